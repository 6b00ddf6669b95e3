/*
 * Guild message with code pair 32/127 holding seven single int values, one weekHurt string and
 * four arrays: three for cheer entries and one for rewards. The ints default to 0 and the string
 * and arrays to null. Arrays are stored by reference, with no length check across the three cheer
 * arrays.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class GetGuildBossInfoOk extends AbstractData {
	private int playTimes;
	private int todayGain;
	/**
	 * A String rather than a number, unlike the int hurt values in GetGuildBossHurtRankOk, so a
	 * value beyond int range can still be carried as text.
	 */
	private String weekHurt;
	private int[] cheerId;
	private String[] cheerName;
	private int[] cheerCost;
	private int[] reward;
	/**
	 * Named boosHP as written, and its getter and setter use the same spelling, so renaming the
	 * field means renaming both accessors.
	 */
	private int boosHP;
	private int hurtAdd;
	private int sectionId;
	/**
	 * mapId and sectionId use the same int type as the mapId in GetGuildBossHurtRank and the
	 * sectionId in GetGuildBossRank, so values pass between them without conversion.
	 */
	private int mapId;
	private int dareNum;

	public GetGuildBossInfoOk(int sessionId, int serial) {
		super((byte) 32, (byte) 127, sessionId, serial);
	}

	public GetGuildBossInfoOk() {
		super((byte) 32, (byte) 127);
	}

	public int getPlayTimes() {
		return playTimes;
	}

	public void setPlayTimes(int playTimes) {
		this.playTimes = playTimes;
	}

	public int getTodayGain() {
		return todayGain;
	}

	public void setTodayGain(int todayGain) {
		this.todayGain = todayGain;
	}

	public String getWeekHurt() {
		return weekHurt;
	}

	public void setWeekHurt(String weekHurt) {
		this.weekHurt = weekHurt;
	}

	public int[] getCheerId() {
		return cheerId;
	}

	public void setCheerId(int[] cheerId) {
		this.cheerId = cheerId;
	}

	public String[] getCheerName() {
		return cheerName;
	}

	public void setCheerName(String[] cheerName) {
		this.cheerName = cheerName;
	}

	public int[] getCheerCost() {
		return cheerCost;
	}

	public void setCheerCost(int[] cheerCost) {
		this.cheerCost = cheerCost;
	}

	public int[] getReward() {
		return reward;
	}

	public void setReward(int[] reward) {
		this.reward = reward;
	}

	public int getBoosHP() {
		return boosHP;
	}

	public void setBoosHP(int boosHP) {
		this.boosHP = boosHP;
	}

	public int getHurtAdd() {
		return hurtAdd;
	}

	public void setHurtAdd(int hurtAdd) {
		this.hurtAdd = hurtAdd;
	}

	public int getSectionId() {
		return sectionId;
	}

	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public int getDareNum() {
		return dareNum;
	}

	public void setDareNum(int dareNum) {
		this.dareNum = dareNum;
	}
}
