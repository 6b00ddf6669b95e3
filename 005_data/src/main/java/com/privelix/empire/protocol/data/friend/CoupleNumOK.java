/*
 * Holds two ints under 0x1b/0x2d, the id right after CoupleNum's 0x2c.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 夫妻情缘
 */
public class CoupleNumOK extends AbstractData {

	/**
	 * The default 0 differs from the -1 absent marker, so set -1 explicitly when there is no
	 * record.
	 */
	private int loveNum; // 怜情数值（-1为不存在）
	/**
	 * The range 0 to 4 is not enforced here.
	 */
	private int loveLevel; // 怜情等级（0~4）

	public CoupleNumOK(int sessionId, int serial) {
		super((byte) 0x1b, (byte) 0x2d, sessionId, serial);
	}

	public CoupleNumOK() {
		super((byte) 0x1b, (byte) 0x2d);
	}

	public int getLoveNum() {
		return loveNum;
	}

	public void setLoveNum(int loveNum) {
		this.loveNum = loveNum;
	}

	public int getLoveLevel() {
		return loveLevel;
	}

	public void setLoveLevel(int loveLevel) {
		this.loveLevel = loveLevel;
	}

}
