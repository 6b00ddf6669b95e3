/*
 * Short info for several players under module 21, command 129, stored as sixteen separate arrays
 * rather than one object per player. Every setter stores its array by reference and every getter
 * hands it back as is. All arrays start null, and nothing checks that their lengths agree.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class GetSimpleInfoOK extends AbstractData {
	/**
	 * A reader that takes index i from playerId and from each other array gets
	 * ArrayIndexOutOfBoundsException when any of those arrays is shorter.
	 */
	private int[] playerId;
	private String[] name;
	private int[] level;
	private String[] title;
	private int[] fighting;
	private int[] weaponId;
	private int[] headId;
	private int[] faceId;
	private int[] bodyId;
	private int[] wingId;
	private String[] petMessage;
	/**
	 * Unlike GetPlayerInfoOk's boxed Byte, sex here is a primitive byte array, so no entry can be
	 * null and an entry left unwritten in a new array reads 0.
	 */
	private byte[] sex;
	private String[] guildName;
	private int[] wrshipNum;
	private int[] colour;
	private int[] bodycolour;

	public GetSimpleInfoOK(int sessionId, int serial) {
		super((byte) 21, (byte) 129, sessionId, serial);
	}

	public GetSimpleInfoOK() {
		super((byte) 21, (byte) 129);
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

	/**
	 * Keeps the caller's byte array, so a later write to that array changes this message.
	 */
	public void setSex(byte[] sex) {
		this.sex = sex;
	}

	public String[] getGuildName() {
		return guildName;
	}

	public void setGuildName(String[] guildName) {
		this.guildName = guildName;
	}

	public int[] getWrshipNum() {
		return wrshipNum;
	}

	public void setWrshipNum(int[] wrshipNum) {
		this.wrshipNum = wrshipNum;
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
}
