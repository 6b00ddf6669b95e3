/*
 * Plain holder for one guild's row in a guild war ranking: a sign-up flag, guild id, rank, last
 * week's contribution, and the guild and captain names. Rows are built either through the setters
 * or through the valueOf factory.
 */
package com.privelix.empire.world.bean;

public class GuildWarRankInfo {

	private boolean signUp;
	private int guildId;
	private int rank;
	private int lastWeekContribute;

	public boolean isSignUp() {
		return signUp;
	}

	public void setSignUp(boolean signUp) {
		this.signUp = signUp;
	}

	public int getGuildId() {
		return guildId;
	}

	public void setGuildId(int guildId) {
		this.guildId = guildId;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getLastWeekContribute() {
		return lastWeekContribute;
	}

	public void setLastWeekContribute(int lastWeekContribute) {
		this.lastWeekContribute = lastWeekContribute;
	}

	private String guildName;
	private String captainName;

	public String getGuildName() {
		return guildName;
	}

	public void setGuildName(String guildName) {
		this.guildName = guildName;
	}

	public String getCaptainName() {
		return captainName;
	}

	public void setCaptainName(String captainName) {
		this.captainName = captainName;
	}

	/**
	 * Fills every field except signUp, which stays false. The argument order puts rank before
	 * guildId, unlike the field order, so callers passing the two ints must keep rank first.
	 */
	public static GuildWarRankInfo valueOf(int rank, int guildId, String guildName, String captainName,
			int lastWeekContribute) {
		GuildWarRankInfo info = new GuildWarRankInfo();
		info.rank = rank;
		info.guildId = guildId;
		info.guildName = guildName;
		info.captainName = captainName;
		info.lastWeekContribute = lastWeekContribute;
		return info;
	}
}
