/*
 * Message with no payload fields; both constructors just hand AbstractData the code pair 32 and
 * 57.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class RequestGuildTask extends AbstractData {

	//客户端请求公会任务
	
	
	public RequestGuildTask(int reserved1, int reserved2) {
		super((byte) 32,
				(byte) 57,
				reserved1, reserved2);
	}
	
	public RequestGuildTask() {
		super((byte) 32,
				(byte) 57);
	}


}
