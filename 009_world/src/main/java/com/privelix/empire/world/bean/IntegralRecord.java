/*
 * Plain holder for one integral record. Per-player arrays (id, camp, name, level, head, face,
 * fight, sex, colour, current and total hp) sit beside scalar values for the id, creation time,
 * numMode and wincamp. Unlike HeroBattleRecord, recordStr here is an array of strings rather than
 * one string. All arrays are kept by reference, with no copying or length checks.
 */
package com.privelix.empire.world.bean;

public class IntegralRecord {

	private int[] playerId;
	private int id;
	private int[] camp;
	private String[] playerName;
	private int[] level;
	private int[] headId;
	private int[] faceId;
	private int[] fight;
	private int[] sex;
	private int[] colour;
	private String[] recordStr;
	private long createTime;
	private int numMode;
	/**
	 * wincamp is a single int, and nothing here ties it to a value in the camp array.
	 */
	private int wincamp;
	/**
	 * nowHp and allHp are separate arrays. Nothing here keeps them the same length or keeps each
	 * nowHp entry at or below its allHp entry.
	 */
	private int[] nowHp;
	private int[] allHp;

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int[] getCamp() {
		return camp;
	}

	public void setCamp(int[] camp) {
		this.camp = camp;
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

	public int[] getFight() {
		return fight;
	}

	public void setFight(int[] fight) {
		this.fight = fight;
	}

	public int[] getSex() {
		return sex;
	}

	public void setSex(int[] sex) {
		this.sex = sex;
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	public String[] getRecordStr() {
		return recordStr;
	}

	public void setRecordStr(String[] recordStr) {
		this.recordStr = recordStr;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getNumMode() {
		return numMode;
	}

	public void setNumMode(int numMode) {
		this.numMode = numMode;
	}

	public int getWincamp() {
		return wincamp;
	}

	public void setWincamp(int wincamp) {
		this.wincamp = wincamp;
	}

	public int[] getNowHp() {
		return nowHp;
	}

	public void setNowHp(int[] nowHp) {
		this.nowHp = nowHp;
	}

	public int[] getAllHp() {
		return allHp;
	}

	public void setAllHp(int[] allHp) {
		this.allHp = allHp;
	}
}
