/*
 * Holds one int count under the byte pair 100 and 7. The count defaults to 0 and accepts any int.
 */
package com.privelix.empire.protocol.data.mining;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买仙界矿洞
 */
public class MiningBuy extends AbstractData {

	// 购买次数
	private int num;

	public MiningBuy(int session, int flowId) {
		super((byte) 100, (byte) 7, session, flowId);

	}

	public MiningBuy() {
		super((byte) 100, (byte) 7);

	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

}
