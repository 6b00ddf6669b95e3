/*
 * Requests the room list for one channel under codes 60 and 3; roomChannel stays 0 when
 * setRoomChannel is never called.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取房间列表
 *
 */
public class GetRoomList extends AbstractData{
	//大区
	private int roomChannel;
	
	public GetRoomList(int sessionId,int serial){
		super((byte)60,(byte)3,sessionId,serial);
	}
	
	public GetRoomList(){
		super((byte)60,(byte)3);
	}

	public int getRoomChannel() {
		return roomChannel;
	}

	public void setRoomChannel(int roomChannel) {
		this.roomChannel = roomChannel;
	}
	

}
