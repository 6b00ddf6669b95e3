/*
 * Request message for local push data carrying only a server date string; both constructors pass
 * bytes 80 and 8 to AbstractData, one also forwarding serial and version.
 */
package com.privelix.empire.protocol.data.system;

import com.privelix.protocol.data.AbstractData;

/**
 * 本地推送请求信息类<br/>
 * 协议号:8008
 */
public class GetLocalPush extends AbstractData {

	/** 服务器时间 */
	private String serverDate;

	public GetLocalPush(int serial, int version) {
		super((byte) 80, (byte) 8, serial, version);
	}

	public GetLocalPush() {
		super((byte) 80, (byte) 8);
	}

	/**
	 * 获取服务器时间
	 * @return String
	 */
	public String getServerDate() {
		return serverDate;
	}

	/**
	 * 设置服务器时间
	 * @param serverDate String
	 */
	public void setServerDate(String serverDate) {
		this.serverDate = serverDate;
	}
}
