/*
 * Holds eleven arrays plus two int scalars, myRank and teamHurt, and passes the byte pair 98 and
 * 36 to AbstractData. Callers fill it through the setters and read it back through the getters.
 * Each setter keeps the array reference it is given and each getter returns that same array, so
 * later writes to an array after setting it show up in the message. No length check ties the
 * arrays to each other.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

public class GetHurtRankOk extends AbstractData {
	private int[] playerId;
	private String[] playerName;
	private boolean[] cross;
	private int[] hurt;
	private int[] headId;
	private int[] faceId;
	private byte[] sex;
	private int[] headColor;
	private int[] vipLevel;
	private int[] level;
	private int[] playerNum;
	/**
	 * Left unset, myRank and teamHurt read as 0 and every array field reads as null.
	 */
	private int myRank;
	private int teamHurt;

	/**
	 * Both constructors pass the same byte pair; this one also hands sessionId and serial to
	 * AbstractData.
	 */
	public GetHurtRankOk(int sessionId, int serial) {
		super((byte) 98, (byte) 36, sessionId, serial);
	}

	public GetHurtRankOk() {
		super((byte) 98, (byte) 36);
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

	public boolean[] getCross() {
		return cross;
	}

	public void setCross(boolean[] cross) {
		this.cross = cross;
	}

	public int[] getHurt() {
		return hurt;
	}

	public void setHurt(int[] hurt) {
		this.hurt = hurt;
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

	public byte[] getSex() {
		return sex;
	}

	public void setSex(byte[] sex) {
		this.sex = sex;
	}

	public int[] getHeadColor() {
		return headColor;
	}

	public void setHeadColor(int[] headColor) {
		this.headColor = headColor;
	}

	public int[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int[] vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public int[] getPlayerNum() {
		return playerNum;
	}

	public void setPlayerNum(int[] playerNum) {
		this.playerNum = playerNum;
	}

	public int getMyRank() {
		return myRank;
	}

	public void setMyRank(int myRank) {
		this.myRank = myRank;
	}

	public int getTeamHurt() {
		return teamHurt;
	}

	public void setTeamHurt(int teamHurt) {
		this.teamHurt = teamHurt;
	}
}
