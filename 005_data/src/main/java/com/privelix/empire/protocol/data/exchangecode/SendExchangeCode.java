/*
 * Message under the pair 82 and 1 that carries one text field. getMessage returns whatever
 * setMessage last stored, or null if it was never called.
 */
package com.privelix.empire.protocol.data.exchangecode;

import com.privelix.protocol.data.AbstractData;

/**
 * 发送兑换码
 */
public class SendExchangeCode extends AbstractData {

	public SendExchangeCode(int sessionId, int serial) {
		super((byte) 82, (byte) 1, sessionId, serial);
	}

	public SendExchangeCode() {
		super((byte) 82, (byte) 1);
	}

	/** 兑换码消息 */
	private String message;

	/**
	 * 获取消息
	 * 
	 * @return message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * 设置消息
	 * 
	 * @param message
	 *            消息
	 */
	public void setMessage(String message) {
		this.message = message;
	}
}
