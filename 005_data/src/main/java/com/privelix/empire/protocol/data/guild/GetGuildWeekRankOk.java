/*
 * Passes 32 and (byte) 136, which wraps to -120, to AbstractData, and holds ranked rows, a
 * totalPage count and a rankType. Apart from those two scalars every field is an array, and the
 * class does nothing but store and return them.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class GetGuildWeekRankOk extends AbstractData {
	/**
	 * All ten arrays are held by reference as passed, with no length check. Aligning index i
	 * across rank, id, name, prestige, weekPrestige and the rest is left to the code that builds
	 * the object.
	 */
	private int[] rank;
	private int[] id;
	private String[] name;
	private int[] level;
	private int[] prestige;
	private int[] weekPrestige;
	private int totalPage;
	/**
	 * The setter takes a byte, so a caller narrowing an int rankType must keep it within -128..127
	 * or the value wraps.
	 */
	private byte rankType;
	private int[] setting;
	private int[] rankMatchLevel;
	private int[] members;
	private int[] joinVipLevel;

	public GetGuildWeekRankOk(int sessionId, int serial) {
		super((byte) 32, (byte) 136, sessionId, serial);
	}

	public GetGuildWeekRankOk() {
		super((byte) 32, (byte) 136);
	}

	public int[] getRank() {
		return rank;
	}

	public void setRank(int[] rank) {
		this.rank = rank;
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public int[] getPrestige() {
		return prestige;
	}

	public void setPrestige(int[] prestige) {
		this.prestige = prestige;
	}

	public int[] getWeekPrestige() {
		return weekPrestige;
	}

	public void setWeekPrestige(int[] weekPrestige) {
		this.weekPrestige = weekPrestige;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public byte getRankType() {
		return rankType;
	}

	public void setRankType(byte rankType) {
		this.rankType = rankType;
	}

	public int[] getSetting() {
		return setting;
	}

	public void setSetting(int[] setting) {
		this.setting = setting;
	}

	public int[] getRankMatchLevel() {
		return rankMatchLevel;
	}

	public void setRankMatchLevel(int[] rankMatchLevel) {
		this.rankMatchLevel = rankMatchLevel;
	}

	public int[] getMembers() {
		return members;
	}

	public void setMembers(int[] members) {
		this.members = members;
	}

	public int[] getJoinVipLevel() {
		return joinVipLevel;
	}

	public void setJoinVipLevel(int[] joinVipLevel) {
		this.joinVipLevel = joinVipLevel;
	}
}
