/*
 * Holds seventeen arrays describing a list of players: ids, names, levels, sex, head and face item
 * ids, mentoring flags and counts, fighting values, friend counts, online state, vip level,
 * tournament level, colour, server id, isChum and couple. The constructors pass the bytes 27 and
 * 69 to AbstractData. Every field is an array stored by reference, null until its setter runs. No
 * setter checks that the lengths agree, so an index that is valid for one array can be out of
 * range for another.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class GetFriendOK extends AbstractData {
	private int[] playerId;
	private String[] playerName;
	private int[] level;
	private byte[] sex;
	private int[] headItemId;
	private int[] faceItemId;
	/**
	 * isMentoring is a boolean array, while isChum and isOnline hold ints and couple holds bytes;
	 * these flag-like fields have different types, so each must be filled with its own type.
	 */
	private boolean[] isMentoring;
	private int[] playerFighting;
	private int[] friendNum;
	private int[] isOnline;
	/**
	 * vipLevel entries are bytes, limited to -128 to 127, whereas tournamentLevel and level are
	 * ints.
	 */
	private byte[] vipLevel;
	private int[] tournamentLevel;
	private int[] colour;
	private int[] serverId;
	private int[] isChum;
	private int[] mentoringNum;
	private byte[] couple;

	public GetFriendOK(int sessionId, int serial) {
		super((byte) 27, (byte) 69, sessionId, serial);
	}

	public GetFriendOK() {
		super((byte) 27, (byte) 69);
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

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public byte[] getSex() {
		return sex;
	}

	public void setSex(byte[] sex) {
		this.sex = sex;
	}

	public int[] getHeadItemId() {
		return headItemId;
	}

	public void setHeadItemId(int[] headItemId) {
		this.headItemId = headItemId;
	}

	public int[] getFaceItemId() {
		return faceItemId;
	}

	public void setFaceItemId(int[] faceItemId) {
		this.faceItemId = faceItemId;
	}

	public boolean[] getIsMentoring() {
		return isMentoring;
	}

	public void setIsMentoring(boolean[] isMentoring) {
		this.isMentoring = isMentoring;
	}

	public int[] getPlayerFighting() {
		return playerFighting;
	}

	public void setPlayerFighting(int[] playerFighting) {
		this.playerFighting = playerFighting;
	}

	public int[] getFriendNum() {
		return friendNum;
	}

	public void setFriendNum(int[] friendNum) {
		this.friendNum = friendNum;
	}

	public int[] getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(int[] isOnline) {
		this.isOnline = isOnline;
	}

	public byte[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(byte[] vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int[] getTournamentLevel() {
		return tournamentLevel;
	}

	public void setTournamentLevel(int[] tournamentLevel) {
		this.tournamentLevel = tournamentLevel;
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	public int[] getServerId() {
		return serverId;
	}

	public void setServerId(int[] serverId) {
		this.serverId = serverId;
	}

	public int[] getIsChum() {
		return isChum;
	}

	public void setIsChum(int[] isChum) {
		this.isChum = isChum;
	}

	public int[] getMentoringNum() {
		return mentoringNum;
	}

	public void setMentoringNum(int[] mentoringNum) {
		this.mentoringNum = mentoringNum;
	}

	public byte[] getCouple() {
		return couple;
	}

	public void setCouple(byte[] couple) {
		this.couple = couple;
	}
}
