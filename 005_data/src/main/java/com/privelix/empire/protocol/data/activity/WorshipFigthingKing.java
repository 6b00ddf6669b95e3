/*
 * Names the target of a worship action by player id, one int set through setPlayerId after
 * construction. The result codes in WorshipFigthingKingOk include the case where this id matches
 * no player.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 膜拜最强武神
 *
 */
public class WorshipFigthingKing extends AbstractData {

	public WorshipFigthingKing(int sessionId, int serial) {
		super((byte) 107, (byte) 42, sessionId, serial);
	
		}
	public WorshipFigthingKing() {
		super((byte) 107, (byte) 42);
	
		}
	/**
	 * 被膜拜玩家ID
	 */
	private int playerId;
	public int getPlayerId() {
		return playerId;
	}
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
	
}
