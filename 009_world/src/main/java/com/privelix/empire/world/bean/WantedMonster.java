package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_wanted_monster")
@BeanInfo(loadtype = 0)
public class WantedMonster extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private String reward;
	private List<Integer> monsterIds;
	private int needKillTimes;
	private int addScore;
	private byte mainType;
	private int weight;

	@Column(name = "reward")
	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	@Transient
	public List<Integer> getMonsterIds() {
		return monsterIds;
	}

	public void setMonsterIds(List<Integer> monsterIds) {
		this.monsterIds = monsterIds;
	}

	@Column(name = "need_kill_times")
	public int getNeedKillTimes() {
		return needKillTimes;
	}

	public void setNeedKillTimes(int needKillTimes) {
		this.needKillTimes = needKillTimes;
	}

	@Column(name = "add_score")
	public int getAddScore() {
		return addScore;
	}

	public void setAddScore(int addScore) {
		this.addScore = addScore;
	}

	@Column(name = "main_type")
	public byte getMainType() {
		return mainType;
	}

	public void setMainType(byte mainType) {
		this.mainType = mainType;
	}

	@Column(name = "weight")
	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

}
