/*
 * Holds one signed-up player's sex, weight and expiry, all set only in the constructor; isOverTime
 * reports true only once the current millisecond clock is strictly past the expiry.
 */
package com.privelix.empire.world.wedding;

/**
 * 红娘婚介: 一个报名玩家的性别、权重和有效期
 */
public class DatingServiceInfo {

	private byte sex;
	private int weight;
	/** 有效期截止(毫秒) */
	private long endTime;

	public DatingServiceInfo(byte sex, int weight, long endTime) {
		this.sex = sex;
		this.weight = weight;
		this.endTime = endTime;
	}

	/** 已过有效期 */
	public boolean isOverTime() {
		return System.currentTimeMillis() > endTime;
	}

	public byte getSex() {
		return sex;
	}

	public int getWeight() {
		return weight;
	}
}
