/*
 * Confirmation for ending a pairing, carrying back the room id under codes 60 and 35; it has the
 * same shape as EndPair, which uses code 34.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * 同意结束配对
 */
public class EndPairOk extends AbstractData{
	
	//玩家选择结束配对的Id
	private int roomId;

	public EndPairOk(int SessionId,int Serial){
		super((byte)60,(byte)35,SessionId,Serial);
	}
	
	public EndPairOk(){
		super((byte)60,(byte)35);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}
	
	
}
