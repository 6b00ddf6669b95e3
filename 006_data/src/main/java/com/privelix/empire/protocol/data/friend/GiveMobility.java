/*
 * Carries one player id in an AbstractData subclass built with the byte pair 27 and 13. The id is
 * 0 until set.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/***
 * （C->S）赠送活力
 */
public class GiveMobility extends AbstractData {
	private int playerId;							//1 赠送活力的玩家

	public GiveMobility(int id, int sn) {
		super((byte) 27, (byte) 13, id, sn);
	}

	public GiveMobility() {
		super((byte) 27, (byte) 13);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
