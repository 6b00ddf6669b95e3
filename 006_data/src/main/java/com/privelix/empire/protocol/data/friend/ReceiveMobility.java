/*
 * Carries one player id in an AbstractData subclass built with the byte pair 27 and 15. While
 * unset, the id reads 0.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/***
 * （C->S）领取活力
 */
public class ReceiveMobility extends AbstractData {
	private int playerId;					//1 领取活力的玩家

	public ReceiveMobility(int id, int sn) {
		super((byte) 27, (byte) 15, id, sn);
	}

	public ReceiveMobility() {
		super((byte) 27, (byte) 15);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

}
