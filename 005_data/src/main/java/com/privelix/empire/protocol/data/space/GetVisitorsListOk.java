/*
 * Reports a visitor list as per-visitor arrays plus two scalar totals, with only accessors.
 * visitorsNum and todayNum are separate fields, so nothing ties them to the array lengths, and
 * they can differ from those lengths.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

public class GetVisitorsListOk extends AbstractData {
	private int[] playerId;
	private String[] playerName;
	private int[] playerLevel;
	private String[] headScul;
	/**
	 * Visit times are held as strings here, so their format is up to whoever fills the array.
	 */
	private String[] interviewTime;
	private int visitorsNum;
	private int todayNum;
	/**
	 * Holds an int per visitor position and is stored by reference, like the other arrays.
	 */
	private int[] serverId;

	public GetVisitorsListOk(int sessionId, int serial) {
		super((byte) 15, (byte) 74, sessionId, serial);
	}

	public GetVisitorsListOk() {
		super((byte) 15, (byte) 74);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	public int[] getPlayerLevel() {
		return playerLevel;
	}

	public void setPlayerLevel(int[] playerLevel) {
		this.playerLevel = playerLevel;
	}

	public String[] getHeadScul() {
		return headScul;
	}

	public void setHeadScul(String[] headScul) {
		this.headScul = headScul;
	}

	public String[] getInterviewTime() {
		return interviewTime;
	}

	public void setInterviewTime(String[] interviewTime) {
		this.interviewTime = interviewTime;
	}

	public int getVisitorsNum() {
		return visitorsNum;
	}

	public void setVisitorsNum(int visitorsNum) {
		this.visitorsNum = visitorsNum;
	}

	public int getTodayNum() {
		return todayNum;
	}

	public void setTodayNum(int todayNum) {
		this.todayNum = todayNum;
	}

	public int[] getServerId() {
		return serverId;
	}

	public void setServerId(int[] serverId) {
		this.serverId = serverId;
	}
}
