/*
 * Holds several players' profiles as fourteen arrays, one per attribute. It mirrors the scalar
 * fields of GetPlayerInfoOK, with worshipTimes and titles in place of rank, times and title. Both
 * constructors pass the bytes 63 and 41 to AbstractData. Access is plain get/set with no copying,
 * so the object shares its arrays with whoever set them.
 */
package com.privelix.empire.protocol.data.trio;

import com.privelix.protocol.data.AbstractData;

public class GetTourPlayerInfoOk extends AbstractData{
	
	/**
	 * Arrays are not checked for matching lengths. If playerName holds three entries but fighting
	 * holds two, reading fighting[2] throws ArrayIndexOutOfBoundsException.
	 */
	private int[] playerId;
	private String[] playerName;
	private int[] playerHeadId;
	private int[] playerFaceId;
	private int[] playerBodyId;
	private int[] playerWingId;
	private byte[] playerSex;
	private int[] playerLevel;
	private String[] petMessage;
	private int[] fighting;
	private int[] headColour;
	private int[] bodyColour;
	private int[] worshipTimes;
	/**
	 * String elements can themselves be null; nothing here fills in empty titles.
	 */
	private String[] titles;

	/**
	 * Both constructors leave every array null until its setter runs.
	 */
	public GetTourPlayerInfoOk(int session,int id) {
		super((byte) 63,(byte) 41,session,id);
	}
	
	public GetTourPlayerInfoOk() {
		super((byte) 63,(byte) 41);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	public int[] getPlayerHeadId() {
		return playerHeadId;
	}

	public void setPlayerHeadId(int[] playerHeadId) {
		this.playerHeadId = playerHeadId;
	}

	public int[] getPlayerFaceId() {
		return playerFaceId;
	}

	public void setPlayerFaceId(int[] playerFaceId) {
		this.playerFaceId = playerFaceId;
	}

	public int[] getPlayerBodyId() {
		return playerBodyId;
	}

	public void setPlayerBodyId(int[] playerBodyId) {
		this.playerBodyId = playerBodyId;
	}

	public int[] getPlayerWingId() {
		return playerWingId;
	}

	public void setPlayerWingId(int[] playerWingId) {
		this.playerWingId = playerWingId;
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

	public String[] getPetMessage() {
		return petMessage;
	}

	public void setPetMessage(String[] petMessage) {
		this.petMessage = petMessage;
	}

	public int[] getFighting() {
		return fighting;
	}

	public void setFighting(int[] fighting) {
		this.fighting = fighting;
	}

	public int[] getHeadColour() {
		return headColour;
	}

	public void setHeadColour(int[] headColour) {
		this.headColour = headColour;
	}

	public int[] getBodyColour() {
		return bodyColour;
	}

	public void setBodyColour(int[] bodyColour) {
		this.bodyColour = bodyColour;
	}

	public int[] getWorshipTimes() {
		return worshipTimes;
	}

	/**
	 * Stores the given array as is, so a later write through the caller's reference changes what
	 * getWorshipTimes returns.
	 */
	public void setWorshipTimes(int[] worshipTimes) {
		this.worshipTimes = worshipTimes;
	}

	public String[] getTitles() {
		return titles;
	}

	public void setTitles(String[] titles) {
		this.titles = titles;
	}
}
