/*
 * Maps each row of table tab_tower_map to a cached entity for one tower floor. floorNum is the
 * property marked @CacheKey. Each floor holds three pass thresholds (HP, rounds, times) and three
 * reward strings: fixed, one-time and floor. Every member is a plain accessor, and nothing is
 * derived or checked.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_tower_map")
@BeanInfo(loadtype = 0)
public class TowerMap extends BaseBean {
	private static final long serialVersionUID = 1L;
	private int floorNum;
	private int passHP;
	private int passRound;
	private int passTimes;
	private String fixedReward;
	private String oneReward;
	private String floorReward;

	@Basic
	@CacheKey
	@Column(name = "floor_num")
	public int getFloorNum() {
		return floorNum;
	}

	public void setFloorNum(int floorNum) {
		this.floorNum = floorNum;
	}

	@Basic
	@Column(name = "fixed_reward")
	public String getFixedReward() {
		return fixedReward;
	}

	public void setFixedReward(String fixedReward) {
		this.fixedReward = fixedReward;
	}

	@Basic
	@Column(name = "one_reward")
	public String getOneReward() {
		return oneReward;
	}

	public void setOneReward(String oneReward) {
		this.oneReward = oneReward;
	}

	@Basic
	@Column(name = "floor_reward")
	public String getFloorReward() {
		return floorReward;
	}

	public void setFloorReward(String floorReward) {
		this.floorReward = floorReward;
	}

	@Basic
	@Column(name = "pass_hp", precision = 10)
	public int getPassHP() {
		return passHP;
	}

	public void setPassHP(int passHP) {
		this.passHP = passHP;
	}

	@Basic
	@Column(name = "pass_round", precision = 10)
	public int getPassRound() {
		return passRound;
	}

	public void setPassRound(int passRound) {
		this.passRound = passRound;
	}

	@Basic
	@Column(name = "pass_times", precision = 10)
	public int getPassTimes() {
		return passTimes;
	}

	public void setPassTimes(int passTimes) {
		this.passTimes = passTimes;
	}
}
