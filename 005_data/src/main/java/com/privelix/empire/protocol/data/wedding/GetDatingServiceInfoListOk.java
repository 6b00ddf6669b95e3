/*
 * Carries a list of player profiles as thirteen separate arrays, one per attribute, mixing int,
 * String, byte and boolean element types. Each setter keeps the reference it receives. Nothing
 * here ties the arrays to one length, so a reader indexing across them relies on whoever filled
 * them.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class GetDatingServiceInfoListOk extends AbstractData {
	private int[] playerId;
	private String[] playerName;
	/**
	 * Sex codes are bytes here, as in GetHouseRankInfoOk and GetRoomStateOk, whereas MakePairOk
	 * holds them as ints.
	 */
	private byte[] sex;
	private int[] level;
	private int[] vipLevel;
	private int[] headId;
	private int[] faceId;
	private int[] headColor;
	/**
	 * Each entry is an arbitrary string, and this class does no format check on it.
	 */
	private String[] photoUrl;
	private int[] fight;
	private String[] guildName;
	private String[] msg;
	/**
	 * Until setRecommend runs this is null, not an array of false values, so a reader must check
	 * for null before indexing.
	 */
	private boolean[] recommend;

	public GetDatingServiceInfoListOk(int sessionId, int serial) {
		super((byte) 84, (byte) 116, sessionId, serial);
	}

	public GetDatingServiceInfoListOk() {
		super((byte) 84, (byte) 116);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	/**
	 * Stores the reference without copying it. For example, an array of three ids passed here and
	 * later overwritten by the caller will read back with the overwritten values.
	 */
	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	public byte[] getSex() {
		return sex;
	}

	public void setSex(byte[] sex) {
		this.sex = sex;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public int[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int[] vipLevel) {
		this.vipLevel = vipLevel;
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

	public int[] getHeadColor() {
		return headColor;
	}

	public void setHeadColor(int[] headColor) {
		this.headColor = headColor;
	}

	public String[] getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String[] photoUrl) {
		this.photoUrl = photoUrl;
	}

	public int[] getFight() {
		return fight;
	}

	public void setFight(int[] fight) {
		this.fight = fight;
	}

	public String[] getGuildName() {
		return guildName;
	}

	public void setGuildName(String[] guildName) {
		this.guildName = guildName;
	}

	public String[] getMsg() {
		return msg;
	}

	public void setMsg(String[] msg) {
		this.msg = msg;
	}

	public boolean[] getRecommend() {
		return recommend;
	}

	public void setRecommend(boolean[] recommend) {
		this.recommend = recommend;
	}
}
