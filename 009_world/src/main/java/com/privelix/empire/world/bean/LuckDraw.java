/*
 * JPA entity mapped to game_luck_draw, with type, rare and weight as columns. reward is a
 * @Transient SingleProperty that JPA neither loads nor saves, so it is null until set in memory.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.converter.SingleProperty;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_luck_draw")
@BeanInfo(loadtype = 0)
public class LuckDraw extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private int type;
	private SingleProperty reward;
	private boolean rare;
	private int weight;

	@Column(name = "type")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Transient
	public SingleProperty getReward() {
		return reward;
	}

	public void setReward(SingleProperty reward) {
		this.reward = reward;
	}

	/**
	 * The boolean getter is named getRare rather than isRare, and it carries the mapping to the
	 * rare column.
	 */
	@Column(name = "rare")
	public boolean getRare() {
		return rare;
	}

	public void setRare(boolean rare) {
		this.rare = rare;
	}

	@Column(name = "weight")
	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}
}
