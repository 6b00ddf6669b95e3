/*
 * Reply carrying one int id through getId and setId. Its fields match StartGuard, but it passes 52
 * to AbstractData where StartGuard passes 51.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 响应派遣守护
 * 
 */
public class StartGuardOk extends AbstractData {
	private int id;// 英雄服务器id
	public StartGuardOk(int packetId, int dataSn) {
		super((byte) 26, (byte) 52, packetId, dataSn);
	}

	public StartGuardOk() {
		super((byte) 26, (byte) 52);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
