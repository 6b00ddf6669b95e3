/*
 * Reply message with codes 32 and 60 carrying an int, a String and a second int, each set on its
 * own through plain accessors.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class RequestFundRewardOk extends AbstractData {

	//领取公会基金成功
	private int success;
	/**
	 * Stays null until setContent is called, while the two int fields default to 0.
	 */
	private String content;
	private int currFund;
	
	
	public RequestFundRewardOk(int reserved1, int reserved2) {
		super((byte) 32,
				(byte) 60,
				reserved1, reserved2);
	}
	
	public RequestFundRewardOk() {
		super((byte) 32,
				(byte) 60);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getCurrFund() {
		return currFund;
	}

	public void setCurrFund(int currFund) {
		this.currFund = currFund;
	}

	public int getSuccess() {
		return success;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

}
