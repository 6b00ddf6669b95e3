/*
 * A request for a draw that carries a draw type and a count, with the byte pair 61 and 3 passed to
 * AbstractData. Both values are plain ints with no range check, so they read 0 when unset.
 */
package com.privelix.empire.protocol.data.trate;

import com.privelix.protocol.data.AbstractData;

/**
 * 使用宝剑探宝
 */
public class LotteryItems extends AbstractData {
	public LotteryItems(int id, int sqn) {
		super((byte) 61, (byte) 3, id, sqn);
	}

	public LotteryItems() {
		super((byte) 61, (byte) 3);
	}
	/**
	 * 抽取类型
	 */
	private int siphonType;
	/**
	 * 抽取次数
	 */
	private int siphonNum;
	/**
	 * The meaning of each type value is not defined in this class, so it is passed through as
	 * given.
	 */
	public int getSiphonType() {
		return siphonType;
	}
	public void setSiphonType(int siphonType) {
		this.siphonType = siphonType;
	}
	public int getSiphonNum() {
		return siphonNum;
	}
	public void setSiphonNum(int siphonNum) {
		this.siphonNum = siphonNum;
	}	
}
