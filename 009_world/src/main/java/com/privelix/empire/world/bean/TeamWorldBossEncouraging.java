/*
 * JPA entity for tab_team_world_boss_encouraging rows holding type, cost, rate, cd and val as
 * ints. The class only carries these values and applies none of them itself.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_team_world_boss_encouraging")
@BeanInfo(loadtype = 0)
public class TeamWorldBossEncouraging extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int type;
	/**
	 * A single int here, unlike the cost strings held by other beans in this package.
	 */
	private int cost;
	private int rate;
	private int cd;
	private int val;

	@Column(name = "type")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Column(name = "cost")
	public int getCost() {
		return cost;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	@Column(name = "rate")
	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	@Column(name = "cd")
	public int getCd() {
		return cd;
	}

	public void setCd(int cd) {
		this.cd = cd;
	}

	@Column(name = "val")
	public int getVal() {
		return val;
	}

	public void setVal(int val) {
		this.val = val;
	}
}
