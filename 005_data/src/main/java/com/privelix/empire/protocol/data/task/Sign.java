/*
 * Carries the sign-in type code, documented below, under byte codes 20 and 8. An unset type is 0,
 * which is the first listed code.
 */
package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

/**
 * 签到
 *  
 */
public class Sign extends AbstractData {
	
	/**
	 * 签到类型 0:补签 1:正常签到 2:vip月卡签到
	 */
	private int signType;

	public Sign() {

		super((byte) 20, (byte) 8);
	}

	public Sign(int sessionId, int serialNum) {

		super((byte) 20, (byte) 8, sessionId, serialNum);
	}

	public int getSignType() {
		return signType;
	}

	public void setSignType(int signType) {
		this.signType = signType;
	}

}
