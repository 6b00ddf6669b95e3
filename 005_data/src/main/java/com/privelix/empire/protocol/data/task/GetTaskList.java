/*
 * Has no fields and is built with byte codes 20 and 1, optionally with a session id and serial
 * number.
 */
package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

/**
 * 获得玩家所有任务记录信息
 *  
 */
public class GetTaskList extends AbstractData {

	public GetTaskList() {

		super((byte) 20, (byte) 1);
	}

	public GetTaskList(int sessionId, int serialNum) {

		super((byte) 20, (byte) 1, sessionId, serialNum);
	}

}
