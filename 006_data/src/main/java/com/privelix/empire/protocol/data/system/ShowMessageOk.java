/*
 * Server-to-client message holding one display string, sent under bytes 80 and 13 (0x0D, as in the
 * documented "80 0D").
 */
package com.privelix.empire.protocol.data.system;

import com.privelix.protocol.data.AbstractData;

public class ShowMessageOk extends AbstractData{
	/**
	 * 服务器发送要显示的客户端的信息显示<br/>
	 * 协议号:80 0D
	 */
	/** 消息内容,常量,非小贩脚本 有内容的数据*/
	private String message;
	public ShowMessageOk(int serial, int version) {
		super((byte) 80, (byte) 13,serial, version);
	}

	public ShowMessageOk() {
		super((byte) 80, (byte) 13);
	}
	
	/**
	 * Sets only the message; serial and version are left to the base class's two-byte constructor.
	 */
	public ShowMessageOk(String message) {
		super((byte) 80, (byte) 13);
		this.message = message;
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
}
