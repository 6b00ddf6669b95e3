package com.privelix.empire.world.bean;

public class SignReward {

	private int vipLevel;

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}
}
