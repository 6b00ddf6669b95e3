package com.privelix.empire.battle.bean;

/**
 * A hero-cup battle in progress, kept as JSON in Redis so other servers can list it for watching.
 */
public class BattleInfo {

	/**
	 * The two teams facing each other in the hero-cup battle.
	 */
	private int teamId1;
	private int teamId2;
	private int schedule;
	/**
	 * Stored as given; nothing here counts the watchers.
	 */
	private int watchNum;

	public int getTeamId1() {
		return teamId1;
	}

	public void setTeamId1(int teamId1) {
		this.teamId1 = teamId1;
	}

	public int getTeamId2() {
		return teamId2;
	}

	public void setTeamId2(int teamId2) {
		this.teamId2 = teamId2;
	}

	public int getSchedule() {
		return schedule;
	}

	public void setSchedule(int schedule) {
		this.schedule = schedule;
	}

	public int getWatchNum() {
		return watchNum;
	}

	public void setWatchNum(int watchNum) {
		this.watchNum = watchNum;
	}
}
