/*
 * Has no fields; both constructors only hand the fixed byte pair 107 and 72 to AbstractData.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description: 单活动数据请求
 *
 */
public class GetActivityTaskList extends AbstractData{
	
	public GetActivityTaskList(int sessionId, int serial) {
		super((byte) 107, (byte) 72, sessionId, serial);
	}
	
	public GetActivityTaskList() {
		super((byte) 107, (byte) 72);
	}

}
