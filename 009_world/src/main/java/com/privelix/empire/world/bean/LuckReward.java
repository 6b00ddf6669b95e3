/*
 * Value holder for one luck reward: an id, the luck value tied to it and an unparsed reward
 * string. All three are set by the single constructor and can be changed later through setters.
 */
package com.privelix.empire.world.bean;

/**
 * 福运牌九奖励实体
 */
public class LuckReward {

	// id
	private int id;
	// 福运值
	private int luckNum;
	// 奖励参数
	private String reward;
	
	public LuckReward(int id, int luckNum, String reward){
		this.id = id;
		this.luckNum = luckNum;
		this.reward = reward;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getLuckNum() {
		return luckNum;
	}

	public void setLuckNum(int luckNum) {
		this.luckNum = luckNum;
	}

	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}
	
	
}
