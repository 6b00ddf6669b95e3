/*
 * Reply tagged 38 and 11, holding a reward string and a gridFull flag.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

/**
 * 回复领取邮件奖励成功，在邮件头中删除附件
 * 
 */
public class GetMailRewardOk extends AbstractData {
	/** 格式如下：1#20#2000#0##, 这里土豆是0，收到物品数据后再遍历一次 **/
	private String reward;
	/** 背包是否已满 **/
	private boolean gridFull;

	public GetMailRewardOk(int iSerial, int iNdx) {
		super((byte) 38, (byte) 11, iSerial, iNdx);
	}

	public GetMailRewardOk() {
		super((byte) 38, (byte) 11);
	}

	public String getReward() {
		return reward;
	}

	/**
	 * The reward text is stored as given, and no splitting on the # separators shown in the field
	 * comment happens here.
	 */
	public void setReward(String reward) {
		this.reward = reward;
	}

	public boolean isGridFull() {
		return gridFull;
	}

	/**
	 * gridFull defaults to false when it is never set.
	 */
	public void setGridFull(boolean gridFull) {
		this.gridFull = gridFull;
	}
}
