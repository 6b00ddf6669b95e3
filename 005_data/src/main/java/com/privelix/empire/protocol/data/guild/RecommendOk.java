/*
 * Passes 32 and (byte) 141, which wraps to -115, to AbstractData, and holds eleven arrays of
 * per-row values and nothing else, with no page count. Values go in through setters and come back
 * unchanged through getters.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class RecommendOk extends AbstractData {
	/**
	 * The arrays are stored by reference with no length check. For row i, a reader should check
	 * each array's length before reading rank[i], id[i], name[i] and the rest.
	 */
	private int[] rank;
	private int[] id;
	private String[] name;
	private int[] level;
	private int[] prestige;
	private int[] warRank;
	private int[] setting;
	private int[] rankMatchLevel;
	/**
	 * Compared with GetGuildListOk, this class adds examine and joinVipLevel and lacks totalPage
	 * and vipLevel. Code that fills one of the two classes cannot fill the other without changes.
	 */
	private int[] examine;
	private int[] members;
	private int[] joinVipLevel;

	public RecommendOk(int sessionId, int serial) {
		super((byte) 32, (byte) 141, sessionId, serial);
	}

	public RecommendOk() {
		super((byte) 32, (byte) 141);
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

	public int[] getWarRank() {
		return warRank;
	}

	public void setWarRank(int[] warRank) {
		this.warRank = warRank;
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

	public int[] getExamine() {
		return examine;
	}

	public void setExamine(int[] examine) {
		this.examine = examine;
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
