/*
 * Data bean made of sixteen arrays, mostly int and String plus one byte array, each read and
 * written through a plain getter and setter. Both constructors pass (10, 4) to AbstractData, the
 * four-argument one adding a session id and serial. Nothing here ties the arrays' lengths together
 * or checks them.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

public class GetRoleActorInfoOk extends AbstractData {
	/**
	 * Every array field stays null until its setter runs, and the getters return that null rather
	 * than an empty array.
	 */
	private int[] playerId;
	private String[] name;
	private int[] level;
	private String[] title;
	private int[] fighting;
	private String[] weaponInfo;
	private int[] weaponId;
	private int[] headId;
	private int[] faceId;
	private int[] bodyId;
	private int[] wingId;
	private String[] petMessage;
	/**
	 * The only byte array here; sex is a byte in CreateRoleActor but an int in GetRandomName, so
	 * moving values between these beans needs a cast.
	 */
	private byte[] sex;
	private int[] colour;
	private int[] bodycolour;
	private int[] vipLevel;

	public GetRoleActorInfoOk(int sessionId, int serial) {
		super((byte) 10, (byte) 4, sessionId, serial);
	}

	public GetRoleActorInfoOk() {
		super((byte) 10, (byte) 4);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		// Stores the caller's array itself, not a copy, so later writes to that array show through
		// getPlayerId; every other setter here does the same.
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

	public String[] getTitle() {
		return title;
	}

	public void setTitle(String[] title) {
		this.title = title;
	}

	public int[] getFighting() {
		return fighting;
	}

	public void setFighting(int[] fighting) {
		this.fighting = fighting;
	}

	public String[] getWeaponInfo() {
		return weaponInfo;
	}

	public void setWeaponInfo(String[] weaponInfo) {
		this.weaponInfo = weaponInfo;
	}

	public int[] getWeaponId() {
		return weaponId;
	}

	public void setWeaponId(int[] weaponId) {
		this.weaponId = weaponId;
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

	public String[] getPetMessage() {
		return petMessage;
	}

	public void setPetMessage(String[] petMessage) {
		this.petMessage = petMessage;
	}

	public byte[] getSex() {
		return sex;
	}

	public void setSex(byte[] sex) {
		this.sex = sex;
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

	public int[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int[] vipLevel) {
		this.vipLevel = vipLevel;
	}
}
