/*
 * Plain holder for one guild war record: per-side data sits in arrays (guild id and name, player
 * id, face, head, colour, sex, vip, camp), and scalar fields hold win, index, num, recordId and
 * id. Nothing here checks that the arrays have equal lengths. The setters store the given arrays
 * and set directly, so the record shares them with the caller.
 */
package com.privelix.empire.world.bean;

import java.util.Set;

public class GuildWarRecord {

	/**
	 * Each array getter returns the stored array itself, so writing into it changes this record.
	 */
	private int[] guildId;
	private String[] guildName;
	private int[] playerId;
	private int[] faceId;
	private int[] headId;
	private int[] colour;
	private int[] sex;
	private int[] vip;
	private int[] camp;
	private int win;
	private int index;
	private int num;
	private int recordId;
	/**
	 * visionSet has no initializer, so it is null until setVisionSet is called.
	 */
	private Set<Integer> visionSet;
	private int id;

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

	public int getRecordId() {
		return recordId;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public Set<Integer> getVisionSet() {
		return visionSet;
	}

	public void setVisionSet(Set<Integer> visionSet) {
		this.visionSet = visionSet;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
