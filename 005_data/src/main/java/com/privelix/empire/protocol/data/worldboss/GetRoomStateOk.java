/*
 * Describes one map's boss state. Single ints cover the map, the boss's health, level and state,
 * and values such as hurt, myRank, inspire and three cooldowns. A set of arrays covers a ranking
 * list and per-entry appearance. Every array is stored as handed in, and nothing here checks that
 * the arrays agree in length.
 */
package com.privelix.empire.protocol.data.worldboss;

import com.privelix.protocol.data.AbstractData;

public class GetRoomStateOk extends AbstractData {
	private int mapId;
	private int bossBloodMax;
	/**
	 * Nothing here keeps bossBloodCurrent at or below bossBloodMax or at or above zero, because
	 * the two are set independently.
	 */
	private int bossBloodCurrent;
	private int bossLevel;
	/**
	 * rankPlayerId, rankPlayerName and rankHurt are separate references. A reader pairing index i
	 * across them relies on the sender filling them in step.
	 */
	private int[] rankPlayerId;
	private String[] rankPlayerName;
	private int[] rankHurt;
	/**
	 * Holds a single int, unlike the rankHurt array above, and the class does not tie it to any
	 * entry there.
	 */
	private int hurt;
	private int cdTime;
	private int accelerateCost;
	private int inspire;
	private int myRank;
	/**
	 * goldCDTime, dimaCDTime and cdTime are three separate ints, and this class enforces no
	 * relation between them.
	 */
	private int goldCDTime;
	private int dimaCDTime;
	private int bossState;
	private int openTime;
	private int[] headId;
	private int[] faceId;
	/**
	 * Sex codes are bytes, matching GetHouseRankInfoOk, whereas MakePairOk uses ints.
	 */
	private byte[] sex;
	private int[] headColor;
	private int[] vipLevel;
	private int[] level;

	/**
	 * Shares the first byte constant with CrossKillBoss and GetRoomState, so only the second
	 * constant distinguishes these constructors.
	 */
	public GetRoomStateOk(int sessionId, int serial) {
		super((byte) 97, (byte) 19, sessionId, serial);
	}

	public GetRoomStateOk() {
		super((byte) 97, (byte) 19);
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public int getBossBloodMax() {
		return bossBloodMax;
	}

	public void setBossBloodMax(int bossBloodMax) {
		this.bossBloodMax = bossBloodMax;
	}

	public int getBossBloodCurrent() {
		return bossBloodCurrent;
	}

	public void setBossBloodCurrent(int bossBloodCurrent) {
		this.bossBloodCurrent = bossBloodCurrent;
	}

	public int getBossLevel() {
		return bossLevel;
	}

	public void setBossLevel(int bossLevel) {
		this.bossLevel = bossLevel;
	}

	public int[] getRankPlayerId() {
		return rankPlayerId;
	}

	public void setRankPlayerId(int[] rankPlayerId) {
		this.rankPlayerId = rankPlayerId;
	}

	public String[] getRankPlayerName() {
		return rankPlayerName;
	}

	public void setRankPlayerName(String[] rankPlayerName) {
		this.rankPlayerName = rankPlayerName;
	}

	public int[] getRankHurt() {
		return rankHurt;
	}

	/**
	 * Keeps the array reference, so later changes the caller makes to it show in this message.
	 */
	public void setRankHurt(int[] rankHurt) {
		this.rankHurt = rankHurt;
	}

	public int getHurt() {
		return hurt;
	}

	public void setHurt(int hurt) {
		this.hurt = hurt;
	}

	public int getCdTime() {
		return cdTime;
	}

	public void setCdTime(int cdTime) {
		this.cdTime = cdTime;
	}

	public int getAccelerateCost() {
		return accelerateCost;
	}

	public void setAccelerateCost(int accelerateCost) {
		this.accelerateCost = accelerateCost;
	}

	public int getInspire() {
		return inspire;
	}

	public void setInspire(int inspire) {
		this.inspire = inspire;
	}

	public int getMyRank() {
		return myRank;
	}

	public void setMyRank(int myRank) {
		this.myRank = myRank;
	}

	public int getGoldCDTime() {
		return goldCDTime;
	}

	public void setGoldCDTime(int goldCDTime) {
		this.goldCDTime = goldCDTime;
	}

	public int getDimaCDTime() {
		return dimaCDTime;
	}

	public void setDimaCDTime(int dimaCDTime) {
		this.dimaCDTime = dimaCDTime;
	}

	public int getBossState() {
		return bossState;
	}

	/**
	 * Takes bossState as a plain int with no range check.
	 */
	public void setBossState(int bossState) {
		this.bossState = bossState;
	}

	public int getOpenTime() {
		return openTime;
	}

	public void setOpenTime(int openTime) {
		this.openTime = openTime;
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
}
