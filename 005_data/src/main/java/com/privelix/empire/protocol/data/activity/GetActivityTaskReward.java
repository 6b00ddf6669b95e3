/*
 * Carries one int id on an AbstractData base given the fixed byte pair 107 and 74; id reads 0
 * until setId is called.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description: 任务领取请求
 */
public class GetActivityTaskReward extends AbstractData{
	
	private int id;

	public GetActivityTaskReward(int sessionId, int serial) {
		super((byte) 107, (byte) 74, sessionId, serial);
	}
	
	public GetActivityTaskReward() {
		super((byte) 107, (byte) 74);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
