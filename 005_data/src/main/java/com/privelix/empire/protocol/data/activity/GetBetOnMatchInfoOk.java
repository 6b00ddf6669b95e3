/*
 * Carries eight int arrays on an AbstractData base given the fixed byte pair 107 and 102: match
 * ids, statuses, home and visiting teams, and win, lose, draw and gain counts. Each array has its
 * own getter and setter and is stored by reference. Any array never set stays null.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description: 竞猜信息返回
 */
public class GetBetOnMatchInfoOk extends AbstractData{
	
	/**
	 * The arrays are independent fields: no code here keeps their lengths equal or ties entry i of
	 * one to entry i of another.
	 */
	private int[] matchId;
	private int[] status;
	private int[] homeTeam;
	private int[] visitTeam;
	private int[] winNum;
	private int[] loseNum;
	private int[] drawNum;
	private int[] gainNum;

	public GetBetOnMatchInfoOk(int sessionId, int serial) {
		super((byte) 107, (byte) 102, sessionId, serial);
	}
	
	public GetBetOnMatchInfoOk() {
		super((byte) 107, (byte) 102);
	}

	public int[] getMatchId() {
		return matchId;
	}

	public void setMatchId(int[] matchId) {
		this.matchId = matchId;
	}

	public int[] getStatus() {
		return status;
	}

	public void setStatus(int[] status) {
		this.status = status;
	}

	public int[] getHomeTeam() {
		return homeTeam;
	}

	public void setHomeTeam(int[] homeTeam) {
		this.homeTeam = homeTeam;
	}

	public int[] getVisitTeam() {
		return visitTeam;
	}

	public void setVisitTeam(int[] visitTeam) {
		this.visitTeam = visitTeam;
	}

	public int[] getWinNum() {
		return winNum;
	}

	public void setWinNum(int[] winNum) {
		this.winNum = winNum;
	}

	public int[] getLoseNum() {
		return loseNum;
	}

	public void setLoseNum(int[] loseNum) {
		this.loseNum = loseNum;
	}

	public int[] getDrawNum() {
		return drawNum;
	}

	public void setDrawNum(int[] drawNum) {
		this.drawNum = drawNum;
	}

	public int[] getGainNum() {
		return gainNum;
	}

	public void setGainNum(int[] gainNum) {
		this.gainNum = gainNum;
	}


}
