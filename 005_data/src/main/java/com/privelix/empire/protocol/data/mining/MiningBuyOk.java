/*
 * Returns one int count under the byte pair 100 and 8. The count defaults to 0, and setBuyNum does
 * not check its range.
 */
package com.privelix.empire.protocol.data.mining;

import com.privelix.protocol.data.AbstractData;

/**
 * 可购买次数返回
 */
public class MiningBuyOk extends AbstractData {

	// 可购买次数
	private int buyNum;

	public MiningBuyOk(int session, int flowId) {
		super((byte) 100, (byte) 8, session, flowId);

	}

	public MiningBuyOk() {
		super((byte) 100, (byte) 8);

	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

}
