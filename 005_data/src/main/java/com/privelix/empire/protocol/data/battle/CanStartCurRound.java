/*
 * Message under byte pair 70, 142 bundling six int fields and six arrays: playerIds, oldCTB,
 * nowCTB, nowHP, nowSP and battleRand. All accessors are plain, and arrays are kept by reference
 * and are null until set.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class CanStartCurRound extends AbstractData {
	private int battleId;
	private int[] playerIds;
	private int[] oldCTB;
	private int[] nowCTB;
	/**
	 * nowHP is a String array while nowSP and the CTB arrays are int arrays, so HP values travel
	 * as text and need parsing before any numeric use.
	 */
	private String[] nowHP;
	private int[] nowSP;
	private int minCTBTime;
	private int wind;
	private int windSkillId;
	private int[] battleRand;
	/**
	 * This single playerId sits beside the playerIds array. The two are separate fields, and
	 * nothing here links them.
	 */
	private int playerId;
	/**
	 * hurtFloat holds an int, not a floating-point value.
	 */
	private int hurtFloat;

	public CanStartCurRound(int sessionId, int serial) {
		super((byte) 70, (byte) 142, sessionId, serial);
	}

	public CanStartCurRound() {
		super((byte) 70, (byte) 142);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int[] getPlayerIds() {
		return playerIds;
	}

	public void setPlayerIds(int[] playerIds) {
		this.playerIds = playerIds;
	}

	public int[] getOldCTB() {
		return oldCTB;
	}

	public void setOldCTB(int[] oldCTB) {
		this.oldCTB = oldCTB;
	}

	public int[] getNowCTB() {
		return nowCTB;
	}

	public void setNowCTB(int[] nowCTB) {
		this.nowCTB = nowCTB;
	}

	public String[] getNowHP() {
		return nowHP;
	}

	public void setNowHP(String[] nowHP) {
		this.nowHP = nowHP;
	}

	public int[] getNowSP() {
		return nowSP;
	}

	public void setNowSP(int[] nowSP) {
		this.nowSP = nowSP;
	}

	public int getMinCTBTime() {
		return minCTBTime;
	}

	public void setMinCTBTime(int minCTBTime) {
		this.minCTBTime = minCTBTime;
	}

	public int getWind() {
		return wind;
	}

	public void setWind(int wind) {
		this.wind = wind;
	}

	public int getWindSkillId() {
		return windSkillId;
	}

	public void setWindSkillId(int windSkillId) {
		this.windSkillId = windSkillId;
	}

	public int[] getBattleRand() {
		return battleRand;
	}

	public void setBattleRand(int[] battleRand) {
		this.battleRand = battleRand;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getHurtFloat() {
		return hurtFloat;
	}

	public void setHurtFloat(int hurtFloat) {
		this.hurtFloat = hurtFloat;
	}
}
