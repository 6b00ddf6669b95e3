/*
 * Carries an order number, a key string and a channel id under AbstractData pair (74, 21). The
 * strings stay null and the channel stays 0 until their setters run, and the setters accept any
 * value without checks.
 */
package com.privelix.empire.protocol.data.purchase;

import com.privelix.protocol.data.AbstractData;

public class IOSSendProductCheckInfo extends AbstractData {
	private String orderNum;
	private String key;
	private int channelId;

	public IOSSendProductCheckInfo(int sessionId, int serial) {
		super((byte) 74, (byte) 21, sessionId, serial);
	}

	public IOSSendProductCheckInfo() {
		super((byte) 74, (byte) 21);
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
}
