/*
 * Names one mail by its int id for its reward, tagged 38 and 10; GetAllMailReward, tagged 38 and
 * 12, has no id.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求领取邮件奖励 领取某个邮件带的奖励
 * 
 */
public class GetMailReward extends AbstractData {
	/** 邮件ID **/
	private int id;

	public GetMailReward(int iSerial, int iNdx) {
		super((byte) 38, (byte) 10, iSerial, iNdx);
	}

	public GetMailReward() {
		super((byte) 38, (byte) 10);
	}

	public int getId() {
		return this.id;
	}

	public void setId(int iID) {
		this.id = iID;
	}
}
