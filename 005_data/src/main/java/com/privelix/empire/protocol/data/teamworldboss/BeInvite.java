/*
 * Carries a room id, a player name, a map id, a passWorld string and a room channel under byte
 * codes 98 and 8. The first byte, 98, is shared by every teamworldboss message here.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 被邀请进队伍
 *
 */
public class BeInvite extends AbstractData {
	
	/**
	 * Every field starts at its Java default, 0 or null, and is filled only through the setters.
	 */
	private int 	roomId;
	private String 	playerName;
	private int 	mapId;
	private String 	passWorld;
	private int 	roomChannel;
	
    public BeInvite()    
    {
        super((byte) 98, (byte) 8);
    }
	
    public BeInvite( int sessionId, int serialNum )   
    {
        super((byte) 98, (byte) 8, sessionId, serialNum );
    }

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public String getPassWorld() {
		return passWorld;
	}

	public void setPassWorld(String passWorld) {
		this.passWorld = passWorld;
	}

	public int getRoomChannel() {
		return roomChannel;
	}

	public void setRoomChannel(int roomChannel) {
		this.roomChannel = roomChannel;
	}
	 
}
