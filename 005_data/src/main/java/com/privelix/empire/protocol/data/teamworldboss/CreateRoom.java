/*
 * Carries a room name and a password string under byte codes 98 and 5. Both are null until set and
 * are stored as given, with no length or empty-string check.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 创建房间
 *
 */
public class CreateRoom extends AbstractData {
	
	private String roomName;
	private String passWord;
	
	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

    public CreateRoom()    
    {
        super((byte) 98, (byte) 5);
    }
	
    public CreateRoom( int sessionId, int serialNum )   
    {
        super((byte) 98, (byte) 5, sessionId, serialNum );
    }
 
}
