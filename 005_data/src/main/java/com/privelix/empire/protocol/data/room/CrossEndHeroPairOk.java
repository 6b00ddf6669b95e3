/*
 * Message holding only a player id, tagged for AbstractData with the bytes 60 and 84.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

//跨服其他服比赛结束，随机添加玩家
@SuppressWarnings("serial")
public class CrossEndHeroPairOk extends AbstractData {

	/**
	 * An unset id reads 0.
	 */
	private int playerId;

	public CrossEndHeroPairOk(int sessionId, int serial) {
		super((byte) 60, (byte) 84, sessionId, serial);
	}

	public CrossEndHeroPairOk() {
		super((byte) 60, (byte) 84);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
}
