/*
 * Searches for an online player by id under message pair (15, 28), holding just the searched id.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 搜索在线玩家--Manager(15, 28)
 * 
 */
public class SearchPlayer extends AbstractData {
	private int searchPlayerId;

	/**
	 * Creates the message with the no-argument constructor, so no session id or serial is
	 * attached, and writes searchPlayerId straight into its field.
	 */
	public static SearchPlayer valueOf(int serverId, int playerId, int searchPlayerId) {
		SearchPlayer searchPlayer = new SearchPlayer();
		searchPlayer.searchPlayerId = searchPlayerId;
		return searchPlayer;
	}

	public SearchPlayer(int sessionId, int serial) {
		super((byte) 15, (byte) 28, sessionId, serial);
	}

	public SearchPlayer() {
		super((byte) 15, (byte) 28);
	}

	public int getSearchPlayerId() {
		return this.searchPlayerId;
	}

	public void setSearchPlayerId(int searchPlayerId) {
		this.searchPlayerId = searchPlayerId;
	}

}
