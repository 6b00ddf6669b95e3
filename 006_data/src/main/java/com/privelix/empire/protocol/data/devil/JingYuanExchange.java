/*
 * Request carrying one rewardId under the codes 0x40 and 0x0D; the id is a plain int with no range
 * check and reads 0 until set.
 */
package com.privelix.empire.protocol.data.devil;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 *         剑元兑换
 * 
 */
public class JingYuanExchange extends AbstractData {
	//剑元兑换ID
	private int rewardId;

	public JingYuanExchange(int mainType, int subType) {
		super((byte) 0x40, (byte) 0x0D, mainType, subType);
	}

	public JingYuanExchange() {
		super((byte) 0x40, (byte) 0x0D);
	}

	public int getRewardId() {
		return rewardId;
	}

	public void setRewardId(int rewardId) {
		this.rewardId = rewardId;
	}

}
