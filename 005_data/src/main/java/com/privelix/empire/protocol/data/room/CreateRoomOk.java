/*
 * Data object with code pair 60/2 carrying a room id as an int; getRoomId returns 0 until
 * setRoomId is called.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class CreateRoomOk extends AbstractData{
	public CreateRoomOk(int sessionId, int serial){
		super ((byte) 60, (byte) 2, sessionId, serial);
	}

	public CreateRoomOk(){
		super ((byte) 60, (byte) 2);
	}

	private int roomId;

	public int getRoomId(){
		return roomId;
	}

	public void setRoomId(int roomId){
		this.roomId = roomId;
	}

}
