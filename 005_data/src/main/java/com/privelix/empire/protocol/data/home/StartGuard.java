/*
 * Request carrying a single int id, 0 until setId is called when the no-arg constructor is used.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求派遣守护
 * 
 */
public class StartGuard extends AbstractData {
	private int id;// 英雄服务器id
	public StartGuard(int packetId, int dataSn) {
		super((byte) 26, (byte) 51, packetId, dataSn);
	}

	public StartGuard() {
		super((byte) 26, (byte) 51);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
