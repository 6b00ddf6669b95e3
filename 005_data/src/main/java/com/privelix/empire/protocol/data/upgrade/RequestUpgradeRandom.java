/*
 * Carries one training request: a count and a practiceType whose codes 0 to 2 are listed on the
 * field. It is sent with the code pair 121 and 0x03, and both ints are stored without checks.
 */
package com.privelix.empire.protocol.data.upgrade;

import com.privelix.protocol.data.AbstractData;

/**
 * 修行
 * 
 *
 */
public class RequestUpgradeRandom extends AbstractData {

	
	/** 招募的六级为零，随机数量 **/
	private int num;


	/** 修习类型：0-是普通，1-金币，2-钻石 */
	private int practiceType;


	public RequestUpgradeRandom(int sessionId, int serial) {
		super((byte) 121, (byte)0x03, sessionId, serial);
	}

	public RequestUpgradeRandom() {
		super((byte) 121, (byte)0x03);
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getPracticeType() {
		return practiceType;
	}

	public void setPracticeType(int practiceType) {
		this.practiceType = practiceType;
	}
	
}
