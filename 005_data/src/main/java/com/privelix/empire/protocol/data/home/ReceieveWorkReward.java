/*
 * Request carrying a single int id, read and written through getId and setId. The id is 0 until
 * set after the no-arg constructor.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求领取打工奖励
 * 
 */
public class ReceieveWorkReward extends AbstractData {
	private int id;// 建筑服务器id
	public ReceieveWorkReward(int packetId, int dataSn) {
		super((byte) 26, (byte) 47, packetId, dataSn);
	}

	public ReceieveWorkReward() {
		super((byte) 26, (byte) 47);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
