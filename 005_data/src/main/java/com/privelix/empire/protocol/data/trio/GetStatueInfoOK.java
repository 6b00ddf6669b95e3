/*
 * Holds a list of player appearances as ten arrays with getters and setters and no other
 * behaviour. Both constructors pass the bytes 63 and 22 to AbstractData, while GetStatueInfo
 * passes 23 instead.
 */
package com.privelix.empire.protocol.data.trio;

import com.privelix.protocol.data.AbstractData;

public class GetStatueInfoOK  extends AbstractData{
	
	/**
	 * No length is enforced across these arrays. Any array left unset stays null, and a reader
	 * that indexes into it then throws NullPointerException.
	 */
	private int[] playerId;
	private String[] playerName;
	private int[] playerHeadId;
	private int[] playerFaceId;
	private int[] playerBodyId;
	private int[] playerWingId;
	private byte[] playerSex;
	private int[] headcolour;
	private int[] bodycolour;
	private byte[] statueType;

	/**
	 * Leaves all ten arrays null, so the setters must run before any getter result is indexed.
	 */
	public GetStatueInfoOK(int session,int id) {
		super((byte) 63,(byte) 22,session,id);
	}
	
	public GetStatueInfoOK() {
		super((byte) 63,(byte) 22);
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

	public int[] getHeadcolour() {
		return headcolour;
	}

	public void setHeadcolour(int[] headcolour) {
		this.headcolour = headcolour;
	}

	public int[] getBodycolour() {
		return bodycolour;
	}

	public void setBodycolour(int[] bodycolour) {
		this.bodycolour = bodycolour;
	}

	public byte[] getStatueType() {
		return statueType;
	}

	/**
	 * Keeps the caller's array reference, so later writes to that array show through
	 * getStatueType.
	 */
	public void setStatueType(byte[] statueType) {
		this.statueType = statueType;
	}
}
