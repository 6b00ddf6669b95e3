/*
 * Bundles one team's single values (service name, team id, team name, photo URL, declaration, mvp
 * and captain) with ten per-member arrays, under the byte pair 120 and 114 given to the inherited
 * base. Each field has a plain getter and setter with no checks, and no method reads another
 * field.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class SearchTeamOk extends AbstractData {
	private String serviceName;
	/**
	 * The int single values here, teamId, mvp and captain, read as 0 until set, and the String
	 * ones read as null.
	 */
	private int teamId;
	private String teamName;
	private String photoURL;
	private String declaration;
	/**
	 * The member arrays are stored by reference and nothing ties their lengths together, so any
	 * reader indexing them in step relies on whoever filled them.
	 */
	private int[] playerId;
	private int[] headId;
	private int[] faceId;
	private int[] sex;
	/**
	 * mvp is a single int, not an array, and nothing here checks that it matches an entry in
	 * playerId; captain below is treated the same way.
	 */
	private int mvp;
	private int[] bodyId;
	private int[] wingId;
	private int[] level;
	/**
	 * Member names are the only String array among the int arrays of this class.
	 */
	private String[] name;
	private int captain;
	private int[] colour;
	private int[] bodyColour;

	/**
	 * Forwards session id and serial with the byte pair; the no-argument form below passes only
	 * the pair.
	 */
	public SearchTeamOk(int sessionId, int serial) {
		super((byte) 120, (byte) 114, sessionId, serial);
	}

	public SearchTeamOk() {
		super((byte) 120, (byte) 114);
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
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

	public int[] getHeadId() {
		return headId;
	}

	public void setHeadId(int[] headId) {
		this.headId = headId;
	}

	public int[] getFaceId() {
		return faceId;
	}

	public void setFaceId(int[] faceId) {
		this.faceId = faceId;
	}

	public int[] getSex() {
		return sex;
	}

	public void setSex(int[] sex) {
		this.sex = sex;
	}

	public int getMvp() {
		return mvp;
	}

	public void setMvp(int mvp) {
		this.mvp = mvp;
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

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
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

	public int[] getBodyColour() {
		return bodyColour;
	}

	public void setBodyColour(int[] bodyColour) {
		this.bodyColour = bodyColour;
	}
}
