package com.privelix.empire.world.bean;

public class WebpageRecharge {

	private String reward;

	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}
}
