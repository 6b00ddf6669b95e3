/*
 * Carries a hero team list over AbstractData under the pair 120, 103 as four parallel arrays: team
 * ids and player counts as int[], names and photo URLs as String[]. Each array is held by
 * reference and is null until set, and their lengths are not checked against each other.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class GetHeroTeamListOk extends AbstractData {
	private String[] photoURL;
	private int[] teamId;
	private String[] teamName;
	private int[] playerNum;

	public GetHeroTeamListOk(int sessionId, int serial) {
		super((byte) 120, (byte) 103, sessionId, serial);
	}

	public GetHeroTeamListOk() {
		super((byte) 120, (byte) 103);
	}

	public String[] getPhotoURL() {
		return photoURL;
	}

	public void setPhotoURL(String[] photoURL) {
		this.photoURL = photoURL;
	}

	public int[] getTeamId() {
		return teamId;
	}

	public void setTeamId(int[] teamId) {
		this.teamId = teamId;
	}

	public String[] getTeamName() {
		return teamName;
	}

	public void setTeamName(String[] teamName) {
		this.teamName = teamName;
	}

	public int[] getPlayerNum() {
		return playerNum;
	}

	public void setPlayerNum(int[] playerNum) {
		this.playerNum = playerNum;
	}
}
