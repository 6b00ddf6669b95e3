/*
 * Message for the byte pair 21 and 67 that describes many players at once, with one array per
 * attribute plus a single scene ID. Every field is set and read through a plain getter and setter,
 * with no checks. Building an instance means calling each needed setter, and reading one means
 * pulling each array back out.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 21|67 城镇中玩家信息 (0x43, 67)
 */
public class PlayerSceneInfo extends AbstractData {
	/**
	 * All arrays start null. No field ties their lengths together, so pairing entries by index
	 * works only if whoever fills them uses the same order and length.
	 */
	private int[] playerId;
	/**
	 * This array is typed byte, unlike the int arrays around it, so each entry holds only values
	 * from -128 to 127.
	 */
	private byte[] playerSex;
	private int[] playerLevel;
	private String[] playerName;
	private String[] playerTitle;
	private int[] headId;
	private int[] faceId;
	private int[] bodyId;
	private int[] wingId;
	private String[] petInfo;
	private String[] mountsInfo;
	/**
	 * A null array and an array of all false values are different states here.
	 */
	private boolean[] isMate;
	/**
	 * This is the one scalar field: a single scene ID for the whole message, 0 until set.
	 */
	private int sceneId;
	/**
	 * Each short entry ranges from -32768 to 32767, so wider values have to be narrowed before
	 * they are stored.
	 */
	private short[] petAdvancedLevel;
	private int[] colour;
	private int[] bodycolour;
	private int[] footmark;
	private int[] petSkinItemId;
	private String[] childMes;

	public PlayerSceneInfo(int sessionID, int serial) {
		super((byte) 21, (byte) 67, sessionID, serial);
	}

	public PlayerSceneInfo() {
		super((byte) 21, (byte) 67);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	/**
	 * Stores the caller's array itself, not a copy, as every array setter in this class does.
	 * Editing that array afterwards changes this message.
	 */
	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public byte[] getPlayerSex() {
		return playerSex;
	}

	public void setPlayerSex(byte[] playerSex) {
		this.playerSex = playerSex;
	}

	public int[] getPlayerLevel() {
		return playerLevel;
	}

	public void setPlayerLevel(int[] playerLevel) {
		this.playerLevel = playerLevel;
	}

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}
	public String[] getPlayerTitle() {
		return playerTitle;
	}

	public void setPlayerTitle(String[] playerTitle) {
		this.playerTitle = playerTitle;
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

	public String[] getPetInfo() {
		return petInfo;
	}

	public void setPetInfo(String[] petInfo) {
		this.petInfo = petInfo;
	}

	public String[] getMountsInfo() {
		return mountsInfo;
	}

	public void setMountsInfo(String[] mountsInfo) {
		this.mountsInfo = mountsInfo;
	}

	public boolean[] getIsMate() {
		return isMate;
	}

	public void setIsMate(boolean[] isMate) {
		this.isMate = isMate;
	}

	public int getSceneId() {
		return sceneId;
	}

	public void setSceneId(int sceneId) {
		this.sceneId = sceneId;
	}

	public short[] getPetAdvancedLevel() {
		return petAdvancedLevel;
	}

	public void setPetAdvancedLevel(short[] petAdvancedLevel) {
		this.petAdvancedLevel = petAdvancedLevel;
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

	public int[] getFootmark() {
		return footmark;
	}

	public void setFootmark(int[] footmark) {
		this.footmark = footmark;
	}

	public int[] getPetSkinItemId() {
		return petSkinItemId;
	}

	public void setPetSkinItemId(int[] petSkinItemId) {
		this.petSkinItemId = petSkinItemId;
	}

	public String[] getChildMes() {
		return childMes;
	}

	public void setChildMes(String[] childMes) {
		this.childMes = childMes;
	}

}
