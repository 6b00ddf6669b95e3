/*
 * Carries one player's profile as scalar fields, with get/set pairs and no other logic. Both
 * constructors pass the bytes 63 and 28 to AbstractData, and only the second also forwards session
 * and id. Nothing is validated, so any value a setter receives is kept as is.
 */
package com.privelix.empire.protocol.data.trio;

import com.privelix.protocol.data.AbstractData;

public class GetPlayerInfoOK extends AbstractData{
	
	/**
	 * Unset fields keep Java defaults. A fresh instance returns 0 from getPlayerId, getRank,
	 * getTimes and getPlayerSex, and null from getPlayerName, getPetMessage and getTitle, so
	 * readers must handle null strings.
	 */
	private int playerId;
	private String playerName;
	private int playerHeadId;
	private int playerFaceId;
	private int playerBodyId;
	private int playerWingId;
	private byte playerSex;
	private int playerLevel;
	private String petMessage;
	private int fighting;
	private int headColour;
	private int bodyColour;
	private int rank;
	private int times;
	private String title;

	/**
	 * Both constructors leave every field at its default; values arrive only through the setters
	 * below.
	 */
	public GetPlayerInfoOK(int session,int id) {
		super((byte) 63,(byte) 28,session,id);
	}
	
	public GetPlayerInfoOK() {
		super((byte) 63,(byte) 28);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public int getPlayerHeadId() {
		return playerHeadId;
	}

	public void setPlayerHeadId(int playerHeadId) {
		this.playerHeadId = playerHeadId;
	}

	public int getPlayerFaceId() {
		return playerFaceId;
	}

	public void setPlayerFaceId(int playerFaceId) {
		this.playerFaceId = playerFaceId;
	}

	public int getPlayerBodyId() {
		return playerBodyId;
	}

	public void setPlayerBodyId(int playerBodyId) {
		this.playerBodyId = playerBodyId;
	}

	public int getPlayerWingId() {
		return playerWingId;
	}

	public void setPlayerWingId(int playerWingId) {
		this.playerWingId = playerWingId;
	}

	public byte getPlayerSex() {
		return playerSex;
	}

	public void setPlayerSex(byte playerSex) {
		this.playerSex = playerSex;
	}

	public int getPlayerLevel() {
		return playerLevel;
	}

	public void setPlayerLevel(int playerLevel) {
		this.playerLevel = playerLevel;
	}

	public String getPetMessage() {
		return petMessage;
	}

	public void setPetMessage(String petMessage) {
		this.petMessage = petMessage;
	}

	public int getFighting() {
		return fighting;
	}

	public void setFighting(int fighting) {
		this.fighting = fighting;
	}

	public int getHeadColour() {
		return headColour;
	}

	public void setHeadColour(int headColour) {
		this.headColour = headColour;
	}

	public int getBodyColour() {
		return bodyColour;
	}

	public void setBodyColour(int bodyColour) {
		this.bodyColour = bodyColour;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Stores the reference given, null included; nothing here trims or checks the string.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
}
