/*
 * Message under the pair 73 and 14 that carries one channel id. The id stays zero after either
 * constructor until setChannelId is called.
 */
package com.privelix.empire.protocol.data.errorcode;

import com.privelix.protocol.data.AbstractData;

/**
 * 拉取短信渠道列表(new)
 * 
 *
 */
public class GetSmsCodeNewList extends AbstractData {

	public GetSmsCodeNewList(int sessionId, int serial) {
		super((byte) 73, (byte) 14, sessionId,
				serial);
	}

	public GetSmsCodeNewList() {
		super((byte) 73, (byte) 14);
	}

	private int channelId;

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

}
