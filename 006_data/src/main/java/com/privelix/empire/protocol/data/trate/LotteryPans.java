/*
 * A pan draw request carrying only a draw count, with the byte pair 61 and 19 passed to
 * AbstractData. The count reads 0 unless set.
 */
package com.privelix.empire.protocol.data.trate;

import com.privelix.protocol.data.AbstractData;

public class LotteryPans extends AbstractData {
	public LotteryPans(int id, int sqn) {
		super((byte) 61, (byte) 19, id, sqn);
	}

	public LotteryPans() {
		super((byte) 61, (byte) 19);
	}
	/**
	 * 抽取次数
	 */
	private int siphonNum;

	public int getSiphonNum() {
		return siphonNum;
	}

	public void setSiphonNum(int siphonNum) {
		this.siphonNum = siphonNum;
	}



}
