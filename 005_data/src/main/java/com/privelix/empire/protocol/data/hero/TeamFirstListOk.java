/*
 * Holds three arrays, teamId, teamName and periodNum, on an AbstractData built with the byte pair
 * 120 and 82.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回历届冠军奖列表
 */
public class TeamFirstListOk extends AbstractData {
	// 战队iD
	private int[] teamId;
	// 战队名
	private String[] teamName;
	// 第几届
	private int[] periodNum;

	public TeamFirstListOk(int pid, int sn) {
		super((byte) 120, (byte) 82, pid, sn);
	}

	public TeamFirstListOk() {
		super((byte) 120, (byte) 82);
	}

	/**
	 * Getters return the stored array itself, not a copy, and setters keep the caller's array, so
	 * later changes on either side show through.
	 */
	public int[] getTeamId() {
		return teamId;
	}

	public void setTeamId(int[] teamId) {
		this.teamId = teamId;
	}

	public String[] getTeamName() {
		return teamName;
	}

	public void setTeamName(String[] teamName) {
		this.teamName = teamName;
	}

	public int[] getPeriodNum() {
		return periodNum;
	}

	public void setPeriodNum(int[] periodNum) {
		this.periodNum = periodNum;
	}

}
