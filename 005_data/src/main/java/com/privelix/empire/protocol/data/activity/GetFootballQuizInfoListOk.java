/*
 * Response holding per-match quiz data as fourteen separate arrays: ids, teams, scores, odds kept
 * as strings, two countdown values, a status and three bet totals. There is no valueOf, so it is
 * filled by constructing it and then calling each setter. Any array left unset stays null. Arrays
 * are stored and returned as the same objects, with no copying and no check that their lengths
 * agree.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 0x6b,0x5e
 * 功能描述:获取竞猜押注信息返回
 */
public class GetFootballQuizInfoListOk extends AbstractData {

	/**
	 * Forwards the fixed pair 0x6b, 0x5e with sessionId and serial to AbstractData and assigns
	 * none of the arrays.
	 */
	public GetFootballQuizInfoListOk(int sessionId, int serial) {
		super((byte) 0x6b, (byte) 0x5e, sessionId, serial);
	}

	public GetFootballQuizInfoListOk() {
		super((byte) 0x6b, (byte) 0x5e);
	}
	
	//比赛id
	private int[] matchId;
	//胜负平第一队
	private int[] homeTeam;
	//胜负平第一队得分
	private int[] homeTeamScore;
	//胜负平第二队
	private int[] visitTeam;
	//胜负平第二队得分
	private int[] visitTeamScore;
	//赔率（胜方）
	private String[] win;
	//赔率（负方）
	private String[] lose;
	//赔率（平局）
	private String[] draw;
	//距開始
	private int[] matchStartLeaveTime;
	//离消失
	private int[] disappearLeaveTime;
	//状态
	private int[] status;
	//主队押注量
	private int[] winNum;
	//客队押注量
	private int[] loseNum;
	//平局押注量
	private int[] drawNum;
	public int[] getMatchId() {
		return matchId;
	}
	public void setMatchId(int[] matchId) {
		this.matchId = matchId;
	}
	public int[] getHomeTeam() {
		return homeTeam;
	}
	public void setHomeTeam(int[] homeTeam) {
		this.homeTeam = homeTeam;
	}
	public int[] getHomeTeamScore() {
		return homeTeamScore;
	}
	public void setHomeTeamScore(int[] homeTeamScore) {
		this.homeTeamScore = homeTeamScore;
	}
	public int[] getVisitTeam() {
		return visitTeam;
	}
	public void setVisitTeam(int[] visitTeam) {
		this.visitTeam = visitTeam;
	}
	public int[] getVisitTeamScore() {
		return visitTeamScore;
	}
	public void setVisitTeamScore(int[] visitTeamScore) {
		this.visitTeamScore = visitTeamScore;
	}
	/**
	 * The odds arrays win, lose and draw hold strings, so any arithmetic on them needs parsing by
	 * the reader; this getter returns the stored array itself.
	 */
	public String[] getWin() {
		return win;
	}
	public void setWin(String[] win) {
		this.win = win;
	}
	public String[] getLose() {
		return lose;
	}
	public void setLose(String[] lose) {
		this.lose = lose;
	}
	public String[] getDraw() {
		return draw;
	}
	public void setDraw(String[] draw) {
		this.draw = draw;
	}
	/**
	 * This countdown and disappearLeaveTime are plain ints with no unit fixed by this class;
	 * values pass through unchanged.
	 */
	public int[] getMatchStartLeaveTime() {
		return matchStartLeaveTime;
	}
	public void setMatchStartLeaveTime(int[] matchStartLeaveTime) {
		this.matchStartLeaveTime = matchStartLeaveTime;
	}
	public int[] getDisappearLeaveTime() {
		return disappearLeaveTime;
	}
	public void setDisappearLeaveTime(int[] disappearLeaveTime) {
		this.disappearLeaveTime = disappearLeaveTime;
	}
	public int[] getStatus() {
		return status;
	}
	public void setStatus(int[] status) {
		this.status = status;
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
}
