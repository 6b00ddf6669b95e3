/*
 * Describes one team in detail: name, photo URL, declaration, captain and team id as single
 * values, plus eleven per-member arrays, under the byte pair 120 and 117 given to the inherited
 * base. Its fields largely match SearchTeamOk, with differences noted below, and each has only a
 * plain getter and setter.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class TeamFirstDetailOk extends AbstractData {
	private String teamName;
	private String photoURL;
	private String declaration;
	/**
	 * Each member array is null until set and kept by reference; nothing checks that the arrays
	 * share a length.
	 */
	private int[] playerId;
	private String[] name;
	private int[] level;
	private int[] sex;
	private int[] faceId;
	private int[] headId;
	private int[] bodyId;
	private int[] wingId;
	/**
	 * MVP is an int array here, whereas SearchTeamOk stores mvp as one int.
	 */
	private int[] mvpMark;
	/**
	 * captain is a single int, 0 until set, and nothing checks that it appears in playerId.
	 */
	private int captain;
	private int[] colour;
	/**
	 * Spelled with a lower-case c, so its accessors are getBodycolour and setBodycolour rather
	 * than the getBodyColour used by SearchTeamOk and StartWatchOk.
	 */
	private int[] bodycolour;
	/**
	 * teamId is a single int declared after the arrays; its position has no effect on the
	 * accessors.
	 */
	private int teamId;

	/**
	 * Only this constructor forwards session id and serial.
	 */
	public TeamFirstDetailOk(int sessionId, int serial) {
		super((byte) 120, (byte) 117, sessionId, serial);
	}

	public TeamFirstDetailOk() {
		super((byte) 120, (byte) 117);
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getPhotoURL() {
		return photoURL;
	}

	public void setPhotoURL(String photoURL) {
		this.photoURL = photoURL;
	}

	public String getDeclaration() {
		return declaration;
	}

	public void setDeclaration(String declaration) {
		this.declaration = declaration;
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public int[] getSex() {
		return sex;
	}

	public void setSex(int[] sex) {
		this.sex = sex;
	}

	public int[] getFaceId() {
		return faceId;
	}

	public void setFaceId(int[] faceId) {
		this.faceId = faceId;
	}

	public int[] getHeadId() {
		return headId;
	}

	public void setHeadId(int[] headId) {
		this.headId = headId;
	}

	public int[] getBodyId() {
		return bodyId;
	}

	public void setBodyId(int[] bodyId) {
		this.bodyId = bodyId;
	}

	public int[] getWingId() {
		return wingId;
	}

	public void setWingId(int[] wingId) {
		this.wingId = wingId;
	}

	public int[] getMvpMark() {
		return mvpMark;
	}

	public void setMvpMark(int[] mvpMark) {
		this.mvpMark = mvpMark;
	}

	public int getCaptain() {
		return captain;
	}

	public void setCaptain(int captain) {
		this.captain = captain;
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	public int[] getBodycolour() {
		return bodycolour;
	}

	public void setBodycolour(int[] bodycolour) {
		this.bodycolour = bodycolour;
	}

	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}
}
