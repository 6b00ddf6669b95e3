/*
 * Passes 125 and 41 to AbstractData and holds one scalar, version, plus sixteen int or String
 * arrays. The class has no logic: each setter stores the reference it receives and each getter
 * returns it.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class GuildFightRecordOk extends AbstractData {
	/**
	 * version is a plain int, 0 until set, and nothing here compares it with anything.
	 */
	private int version;
	/**
	 * size is an array rather than a single count, and nothing ties its values to the lengths of
	 * the other arrays. A size of [3] beside a two-element playerId is stored as is.
	 */
	private int[] size;
	private int[] guildId;
	/**
	 * guildName is the only String array; all others hold ints.
	 */
	private String[] guildName;
	private int[] playerId;
	private int[] faceId;
	private int[] headId;
	private int[] colour;
	private int[] sex;
	private int[] vip;
	private int[] camp;
	private int[] win;
	private int[] index;
	private int[] num;
	private int[] recordId;
	/**
	 * vision is an int array and version is a single int. Setting one does not affect the other.
	 */
	private int[] vision;
	private int[] ids;

	public GuildFightRecordOk(int sessionId, int serial) {
		super((byte) 125, (byte) 41, sessionId, serial);
	}

	public GuildFightRecordOk() {
		super((byte) 125, (byte) 41);
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int[] getSize() {
		return size;
	}

	public void setSize(int[] size) {
		this.size = size;
	}

	public int[] getGuildId() {
		return guildId;
	}

	public void setGuildId(int[] guildId) {
		this.guildId = guildId;
	}

	public String[] getGuildName() {
		return guildName;
	}

	public void setGuildName(String[] guildName) {
		this.guildName = guildName;
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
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

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	public int[] getSex() {
		return sex;
	}

	public void setSex(int[] sex) {
		this.sex = sex;
	}

	public int[] getVip() {
		return vip;
	}

	public void setVip(int[] vip) {
		this.vip = vip;
	}

	public int[] getCamp() {
		return camp;
	}

	public void setCamp(int[] camp) {
		this.camp = camp;
	}

	public int[] getWin() {
		return win;
	}

	public void setWin(int[] win) {
		this.win = win;
	}

	public int[] getIndex() {
		return index;
	}

	public void setIndex(int[] index) {
		this.index = index;
	}

	public int[] getNum() {
		return num;
	}

	public void setNum(int[] num) {
		this.num = num;
	}

	public int[] getRecordId() {
		return recordId;
	}

	public void setRecordId(int[] recordId) {
		this.recordId = recordId;
	}

	public int[] getVision() {
		return vision;
	}

	public void setVision(int[] vision) {
		this.vision = vision;
	}

	public int[] getIds() {
		return ids;
	}

	public void setIds(int[] ids) {
		this.ids = ids;
	}
}
