/*
 * Plain, unmapped record of one donation; GuildInfo.addDonateLog keeps these newest first and
 * drops the oldest beyond GuildInfo.MAX_LOG_SIZE entries. Unlike the donate config, cost and
 * reward here are ints, and costType is only stored.
 */
package com.privelix.empire.world.bean;

import java.util.Date;

public class GuildDonateLog {

	private String username;
	private int costType;
	private int cost;
	private int reward;
	private Date createTime;
	private int post;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getCostType() {
		return costType;
	}

	public void setCostType(int costType) {
		this.costType = costType;
	}

	public int getCost() {
		return cost;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	public int getReward() {
		return reward;
	}

	public void setReward(int reward) {
		this.reward = reward;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public int getPost() {
		return post;
	}

	public void setPost(int post) {
		this.post = post;
	}
}
