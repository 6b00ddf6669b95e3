/*
 * Carries three ints: an inspire state and two cooldown times. Each one reads 0 until its setter
 * runs, and both constructors pass the byte pair 98 and 25 to the base class.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 鼓舞信息
 * 
 * 
 */
public class InspireOk extends AbstractData {
	private int inspire;// 鼓舞状态0无鼓舞1金币鼓舞2钻石鼓舞
	/**
	 * This class fixes no time unit and stores whatever int the setter receives, and the same
	 * holds for diamondCDTime.
	 */
	private int goldCDTime;// 金币鼓舞CD时间
	private int diamondCDTime;// 钻石鼓舞CD时间

	public InspireOk(int sessionId, int serial) {
		super((byte) 98, (byte) 25, sessionId, serial);
	}

	public InspireOk() {
		super((byte) 98, (byte) 25);
	}

	public int getInspire() {
		return inspire;
	}

	public void setInspire(int inspire) {
		this.inspire = inspire;
	}

	public int getGoldCDTime() {
		return goldCDTime;
	}

	public void setGoldCDTime(int goldCDTime) {
		this.goldCDTime = goldCDTime;
	}

	public int getDiamondCDTime() {
		return diamondCDTime;
	}

	public void setDiamondCDTime(int diamondCDTime) {
		this.diamondCDTime = diamondCDTime;
	}
}
