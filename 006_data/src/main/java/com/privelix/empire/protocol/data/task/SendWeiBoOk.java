package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

public class SendWeiBoOk extends AbstractData{

	/**
	 * 发送微薄返回<br>
	 * 协议号：140e<br>
	 * @param serial  序列化 不需要传递
	 * @param version 版本
	 * 
	 */
	public SendWeiBoOk(int serial, int version) {
		// Type byte 14 is the hex 140e. The reply carries no fields.
		super((byte) 20, (byte) 14, serial, version);
		
	}
	public SendWeiBoOk() {
		super((byte) 20, (byte) 14);
	}
}
