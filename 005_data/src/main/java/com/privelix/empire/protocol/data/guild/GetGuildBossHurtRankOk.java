/*
 * Guild message with code pair 32/126 holding one int myRank plus eleven arrays of per-player rank
 * data, with int, byte and String element types. Each setter keeps its array by reference and
 * unset arrays are null. Nothing here checks that the arrays line up in length.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class GetGuildBossHurtRankOk extends AbstractData {
	/**
	 * A single int rather than an array, and 0 when never set, so this field alone cannot tell an
	 * unset rank from a rank of 0.
	 */
	private int myRank;
	private int[] playerId;
	private int[] rank;
	private String[] name;
	private int[] faceId;
	private int[] headId;
	private int[] headColor;
	private byte[] sex;
	private int[] level;
	/**
	 * An int array here, while GetApplyerListOk keeps vipLevel as a byte array, so code copying
	 * between the two must convert element types.
	 */
	private int[] vipLevel;
	private int[] hurt;
	/**
	 * Strings rather than numbers, so any percentage is formatted before it is set and is not
	 * computed by this class.
	 */
	private String[] percent;

	public GetGuildBossHurtRankOk(int sessionId, int serial) {
		super((byte) 32, (byte) 126, sessionId, serial);
	}

	public GetGuildBossHurtRankOk() {
		super((byte) 32, (byte) 126);
	}

	public int getMyRank() {
		return myRank;
	}

	public void setMyRank(int myRank) {
		this.myRank = myRank;
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public int[] getRank() {
		return rank;
	}

	public void setRank(int[] rank) {
		this.rank = rank;
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	public int[] getFaceId() {
		return faceId;
	}

	public void setFaceId(int[] faceId) {
		this.faceId = faceId;
	}

	public int[] getHeadId() {
		return headId;
	}

	public void setHeadId(int[] headId) {
		this.headId = headId;
	}

	public int[] getHeadColor() {
		return headColor;
	}

	public void setHeadColor(int[] headColor) {
		this.headColor = headColor;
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

	public int[] getHurt() {
		return hurt;
	}

	public void setHurt(int[] hurt) {
		this.hurt = hurt;
	}

	public String[] getPercent() {
		return percent;
	}

	public void setPercent(String[] percent) {
		this.percent = percent;
	}
}
