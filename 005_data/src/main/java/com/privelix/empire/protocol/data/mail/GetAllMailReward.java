/*
 * Fieldless request tagged 38 and 12; unlike GetMailReward it has no id field.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求一键领取邮件奖励 领取所有有附件的邮件
 * 
 */
public class GetAllMailReward extends AbstractData {
	public GetAllMailReward(int iSerial, int iNdx) {
		super((byte) 38, (byte) 12, iSerial, iNdx);
	}

	public GetAllMailReward() {
		super((byte) 38, (byte) 12);
	}
}
