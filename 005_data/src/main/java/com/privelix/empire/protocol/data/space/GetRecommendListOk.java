/*
 * Lists recommended players for a client as arrays with only accessors. Compared with
 * CrossRecommentInfoOk, it has a cross array in place of serverIds and names its level array level
 * rather than levels. Code that copies from one message to the other must map those fields by
 * hand.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

public class GetRecommendListOk extends AbstractData {
	private int[] cross;
	private int[] playerIds;
	private String[] playerNames;
	private String[] photoUrl;
	private int[] sexs;
	private int[] level;

	public GetRecommendListOk(int sessionId, int serial) {
		super((byte) 15, (byte) 73, sessionId, serial);
	}

	public GetRecommendListOk() {
		super((byte) 15, (byte) 73);
	}

	public int[] getCross() {
		return cross;
	}

	public void setCross(int[] cross) {
		this.cross = cross;
	}

	public int[] getPlayerIds() {
		return playerIds;
	}

	public void setPlayerIds(int[] playerIds) {
		this.playerIds = playerIds;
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

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}
}
