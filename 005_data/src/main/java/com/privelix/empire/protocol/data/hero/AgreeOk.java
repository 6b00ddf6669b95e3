/*
 * Carries one hero team's details over AbstractData under the pair 120, 93: ints for the team id,
 * captain and counts, strings for name, declaration and photoURL, and the members as a playerId
 * array. CreateTeamOk and NewPhotoAndDecOk declare the same nine fields with the same types and
 * differ only in the second byte sent to the superclass. Keeping the three alike therefore means
 * changing them together.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class AgreeOk extends AbstractData {
	private int captain;
	private String declaration;
	private String photoURL;
	private int[] playerId;
	private int winNum;
	private int fightNum;
	private int score;
	private String teamName;
	private int teamId;

	public AgreeOk(int sessionId, int serial) {
		super((byte) 120, (byte) 93, sessionId, serial);
	}

	public AgreeOk() {
		super((byte) 120, (byte) 93);
	}

	public int getCaptain() {
		return captain;
	}

	public void setCaptain(int captain) {
		this.captain = captain;
	}

	public String getDeclaration() {
		return declaration;
	}

	public void setDeclaration(String declaration) {
		this.declaration = declaration;
	}

	public String getPhotoURL() {
		return photoURL;
	}

	public void setPhotoURL(String photoURL) {
		this.photoURL = photoURL;
	}

	/**
	 * Returns the stored member array itself, so a caller that edits it changes this object's
	 * data.
	 */
	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public int getWinNum() {
		return winNum;
	}

	public void setWinNum(int winNum) {
		this.winNum = winNum;
	}

	public int getFightNum() {
		return fightNum;
	}

	public void setFightNum(int fightNum) {
		this.fightNum = fightNum;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}
}
