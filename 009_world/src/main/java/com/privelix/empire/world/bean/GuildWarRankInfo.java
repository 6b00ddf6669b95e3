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
}
