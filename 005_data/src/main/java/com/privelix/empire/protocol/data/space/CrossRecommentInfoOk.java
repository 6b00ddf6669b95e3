/*
 * Holds the requesting player's id and six arrays that describe the recommended players, with no
 * logic beyond accessors. Each array is stored by reference, and nothing here checks that their
 * lengths match. Whoever fills them must keep entry i of every array describing the same player.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * The recommended players for CrossRecommentInfo; the arrays are indexed alike.
 */
public class CrossRecommentInfoOk extends AbstractData {

	/** 请求玩家Id */
	private int playerId;
	/**
	 * Entry i here pairs with serverIds[i], levels[i], playerNames[i], photoUrl[i] and sexs[i].
	 * For example, the third player is read from index 2 of all six arrays.
	 */
	private int[] playerIds;
	private int[] serverIds;
	private int[] levels;
	private String[] playerNames;
	private String[] photoUrl;
	private int[] sexs;

	public CrossRecommentInfoOk(int sessionId, int serial) {
		super((byte) 15, (byte) 68, sessionId, serial);
	}

	public CrossRecommentInfoOk() {
		super((byte) 15, (byte) 68);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int[] getPlayerIds() {
		return playerIds;
	}

	public void setPlayerIds(int[] playerIds) {
		this.playerIds = playerIds;
	}

	public int[] getServerIds() {
		return serverIds;
	}

	public void setServerIds(int[] serverIds) {
		this.serverIds = serverIds;
	}

	public int[] getLevels() {
		return levels;
	}

	public void setLevels(int[] levels) {
		this.levels = levels;
	}

	public String[] getPlayerNames() {
		return playerNames;
	}

	public void setPlayerNames(String[] playerNames) {
		this.playerNames = playerNames;
	}

	public String[] getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String[] photoUrl) {
		this.photoUrl = photoUrl;
	}

	public int[] getSexs() {
		return sexs;
	}

	public void setSexs(int[] sexs) {
		this.sexs = sexs;
	}
}
