/*
 * Passes 32 and (byte) 131, which wraps to -125, to AbstractData, and holds rows of list data plus
 * a totalPage count. Every field except totalPage is an array, and the class only stores and
 * returns them.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class GetGuildListOk extends AbstractData {
	/**
	 * The ten arrays are set independently and kept by reference, with no length check. Keeping
	 * index i of rank, id, name and the others on the same row is left to whoever fills them.
	 */
	private int[] rank;
	private int[] id;
	private String[] name;
	private int[] level;
	private int[] prestige;
	/**
	 * A plain int that stays 0 when it is never set.
	 */
	private int totalPage;
	private int[] warRank;
	private int[] setting;
	private int[] rankMatchLevel;
	private int[] members;
	private int[] vipLevel;

	public GetGuildListOk(int sessionId, int serial) {
		super((byte) 32, (byte) 131, sessionId, serial);
	}

	public GetGuildListOk() {
		super((byte) 32, (byte) 131);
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

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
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

	public int[] getMembers() {
		return members;
	}

	public void setMembers(int[] members) {
		this.members = members;
	}

	public int[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int[] vipLevel) {
		this.vipLevel = vipLevel;
	}
}
