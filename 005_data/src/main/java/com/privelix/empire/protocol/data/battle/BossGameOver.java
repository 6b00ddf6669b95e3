/*
 * Message under byte pair 70, 165 that carries a battleId, a winCamp, a flopRebate and ten int
 * arrays, all moved in and out through plain getters and setters. The arrays are stored as given
 * and stay null until set. Their lengths are never compared here, so reading them index by index
 * across arrays depends on the sender filling them alike.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class BossGameOver extends AbstractData {
	private int battleId;
	private int winCamp;
	private int[] playerIds;
	private int[] hurtNum;
	private int[] playerExp;
	private int[] playerLevel;
	/**
	 * rewardNum, rewardId and rewardCount form one group of three arrays. flopNum, flopId and
	 * flopCount form a second group with the same name endings. The code keeps all six as
	 * independent fields.
	 */
	private int[] rewardNum;
	private int[] rewardId;
	private int[] rewardCount;
	private int[] flopNum;
	private int[] flopId;
	private int[] flopCount;
	/**
	 * A single int, not an array like the flop fields above it.
	 */
	private int flopRebate;

	public BossGameOver(int sessionId, int serial) {
		super((byte) 70, (byte) 165, sessionId, serial);
	}

	public BossGameOver() {
		super((byte) 70, (byte) 165);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int getWinCamp() {
		return winCamp;
	}

	public void setWinCamp(int winCamp) {
		this.winCamp = winCamp;
	}

	public int[] getPlayerIds() {
		return playerIds;
	}

	public void setPlayerIds(int[] playerIds) {
		this.playerIds = playerIds;
	}

	public int[] getHurtNum() {
		return hurtNum;
	}

	public void setHurtNum(int[] hurtNum) {
		this.hurtNum = hurtNum;
	}

	public int[] getPlayerExp() {
		return playerExp;
	}

	public void setPlayerExp(int[] playerExp) {
		this.playerExp = playerExp;
	}

	public int[] getPlayerLevel() {
		return playerLevel;
	}

	public void setPlayerLevel(int[] playerLevel) {
		this.playerLevel = playerLevel;
	}

	public int[] getRewardNum() {
		return rewardNum;
	}

	public void setRewardNum(int[] rewardNum) {
		this.rewardNum = rewardNum;
	}

	public int[] getRewardId() {
		return rewardId;
	}

	public void setRewardId(int[] rewardId) {
		this.rewardId = rewardId;
	}

	public int[] getRewardCount() {
		return rewardCount;
	}

	public void setRewardCount(int[] rewardCount) {
		this.rewardCount = rewardCount;
	}

	public int[] getFlopNum() {
		return flopNum;
	}

	public void setFlopNum(int[] flopNum) {
		this.flopNum = flopNum;
	}

	public int[] getFlopId() {
		return flopId;
	}

	public void setFlopId(int[] flopId) {
		this.flopId = flopId;
	}

	public int[] getFlopCount() {
		return flopCount;
	}

	public void setFlopCount(int[] flopCount) {
		this.flopCount = flopCount;
	}

	public int getFlopRebate() {
		return flopRebate;
	}

	public void setFlopRebate(int flopRebate) {
		this.flopRebate = flopRebate;
	}
}
