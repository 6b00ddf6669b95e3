/*
 * Response carrying one int taskId, which is 0 until setTaskId is called; both constructors give
 * AbstractData the fixed pair 0x6b, 0x57.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 0x6b,0x57
 * 功能描述:领取开服任务奖励返回
 * 	
 */
public class GetOpenServerRewardOk extends AbstractData{
	
	private int taskId ;

	public GetOpenServerRewardOk(int sessionId, int serial) {
		super((byte) 0x6b, (byte) 0x57, sessionId, serial);
	}

	public GetOpenServerRewardOk() {
		super((byte) 0x6b, (byte) 0x57);
	}

	public int getTaskId() {
        return taskId;
    }
    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
