/*
 * Bean for one guild war fight record. It holds the details of each slot in nine parallel arrays,
 * plus the winning guild, the fight number, the round and the set of players who have viewed the
 * record. Nothing here fills the arrays or ties their lengths together, so callers must keep the
 * positions aligned.
 */
package com.privelix.empire.room.bean;

import java.util.Set;

/**
 * 公会战对战记录，以JSON存于Redis的GUILD:WAR:FIGHT:MES哈希中；各数组按六个参战位一一对应，前三个为阵营0
 */
public class GuildWarRecord {
	// 记录ID
	private int id;
	/**
	 * Positions line up across all nine arrays: index 4 of guildId, playerId and camp all describe
	 * the same slot.
	 */
	private int[] guildId;
	private String[] guildName;
	private int[] playerId;
	private int[] faceId;
	private int[] headId;
	private int[] colour;
	private int[] sex;
	private int[] vip;
	/**
	 * Per the class note, slots 0–2 belong to camp 0.
	 */
	private int[] camp;
	// 胜利公会ID
	private int win;
	// 第几场
	private int index;
	// 轮次
	private int num;
	// 已查看过的玩家
	private Set<Integer> visionSet;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public int getWin() {
		return win;
	}

	/**
	 * Takes a guild id, not a flag; compare it with the entries of guildId to find the winning
	 * side.
	 */
	public void setWin(int win) {
		this.win = win;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * Starts as null until setVisionSet is called, so a caller adding a viewer must check for null
	 * first.
	 */
	public Set<Integer> getVisionSet() {
		return visionSet;
	}

	public void setVisionSet(Set<Integer> visionSet) {
		this.visionSet = visionSet;
	}
}
