/*
 * Payload-free message with codes 16 and 7; sessionId and timeStamp fill the AbstractData
 * arguments other messages give from and to.
 */
package com.privelix.empire.protocol.data.chat;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取好友在线状态
 * 
 *
 */
public class GetOnlineFriendList extends AbstractData{

	public GetOnlineFriendList(){
		super((byte) 16, (byte) 7);
	}
	
	public GetOnlineFriendList(int sessionId, int timeStamp){
		super((byte) 16, (byte) 7, sessionId, timeStamp);
	}
}
