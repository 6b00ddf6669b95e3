/*
 * Request carrying the room id whose pairing the player wants to end, under codes 60 and 34;
 * EndPairOk has the same single field and uses code 35.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * 结束配对
 *
 */
public class EndPair extends AbstractData{
	//玩家选择结束配对的Id
	private int roomId;
	

	public EndPair(int SessionId,int Serial){
		super((byte)60,(byte)34,SessionId,Serial);
	}
	
	public EndPair(){
		super((byte)60,(byte)34);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	
}
