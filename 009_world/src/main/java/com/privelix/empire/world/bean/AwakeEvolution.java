/*
 * Maps a row of tab_awake_evolution to a bean holding a status, a previous id, an awake cost
 * string, a reward string, a property string and an opening level, each bound to its column
 * through the annotated getter. Through the pre_id column one row can name another by id, so rows
 * can form a chain, but this class never follows that link itself.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_awake_evolution")
@BeanInfo(loadtype = 0)
public class AwakeEvolution extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int status;
	/**
	 * Holds another row's id. Nothing here checks that the referenced row exists or that the chain
	 * ends.
	 */
	private int preId;
	private String awakeCost;
	private String reward;
	private String property;
	private int lvOpen;

	@Column(name = "status")
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Column(name = "pre_id")
	public int getPreId() {
		return preId;
	}

	public void setPreId(int preId) {
		this.preId = preId;
	}

	@Column(name = "awake_cost")
	public String getAwakeCost() {
		return awakeCost;
	}

	public void setAwakeCost(String awakeCost) {
		this.awakeCost = awakeCost;
	}

	@Column(name = "reward")
	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	@Column(name = "property")
	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	@Column(name = "lv_open")
	public int getLvOpen() {
		return lvOpen;
	}

	public void setLvOpen(int lvOpen) {
		this.lvOpen = lvOpen;
	}
}
