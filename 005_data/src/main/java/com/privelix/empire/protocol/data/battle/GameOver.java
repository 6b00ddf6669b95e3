/*
 * Holds one battle's final result as flat fields: single values for the battle, the winner, the
 * MVP and the first kill, and parallel arrays with one slot per player. It also holds
 * before-and-gain values for rank score, sport score, experience and weekly income. A caller
 * either fills it through the setters or builds the battle part at once with valueOf. valueOf
 * turns int server ids into the String form that serverId holds and leaves the other fields at
 * their defaults.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class GameOver extends AbstractData {
	private int mvpId;
	private int mvpTimes;
	private int continuousKillNums;
	private int continuousKillTimes;
	private int continuousWinTimes;
	/**
	 * integralAdds is never set by valueOf, so a message built there carries null for it.
	 */
	private int[] integralAdds;
	private int preRankLevel;
	private int preRankScore;
	private int addRankScore;
	private int preSportLevel;
	private int preSportScore;
	private int addSportScore;
	private int prePlayerLevel;
	private int prePlayerExp;
	private int addExp;
	/**
	 * The week* limits and incomes are plain ints with no check that an income stays under its
	 * limit.
	 */
	private int weekIncomeLimit;
	private int gainCoin;
	private int weekCoinIncomeLimit;
	private int battleId;
	private int winCamp;
	private int firstKillPlayerId;
	/**
	 * playerIds, serverId, playerCamp, killCount, integral, shootRate and tournamentLevel are read
	 * by the same index for one player, but no matching length is enforced.
	 */
	private int[] playerIds;
	private String[] serverId;
	private int[] playerCamp;
	private int[] killCount;
	private int[] integral;
	private int[] shootRate;
	private int[] tournamentLevel;
	private int weekIncome;
	private int weekCoinIncome;

	/**
	 * The session id and serial go to AbstractData together with the fixed (70, 123); valueOf uses
	 * the no-argument form instead.
	 */
	public GameOver(int sessionId, int serial) {
		super((byte) 70, (byte) 123, sessionId, serial);
	}

	public GameOver() {
		super((byte) 70, (byte) 123);
	}

	public int getMvpId() {
		return mvpId;
	}

	public void setMvpId(int mvpId) {
		this.mvpId = mvpId;
	}

	public int getMvpTimes() {
		return mvpTimes;
	}

	public void setMvpTimes(int mvpTimes) {
		this.mvpTimes = mvpTimes;
	}

	public int getContinuousKillNums() {
		return continuousKillNums;
	}

	public void setContinuousKillNums(int continuousKillNums) {
		this.continuousKillNums = continuousKillNums;
	}

	public int getContinuousKillTimes() {
		return continuousKillTimes;
	}

	public void setContinuousKillTimes(int continuousKillTimes) {
		this.continuousKillTimes = continuousKillTimes;
	}

	public int getContinuousWinTimes() {
		return continuousWinTimes;
	}

	public void setContinuousWinTimes(int continuousWinTimes) {
		this.continuousWinTimes = continuousWinTimes;
	}

	public int[] getIntegralAdds() {
		return integralAdds;
	}

	public void setIntegralAdds(int[] integralAdds) {
		this.integralAdds = integralAdds;
	}

	public int getPreRankLevel() {
		return preRankLevel;
	}

	public void setPreRankLevel(int preRankLevel) {
		this.preRankLevel = preRankLevel;
	}

	public int getPreRankScore() {
		return preRankScore;
	}

	public void setPreRankScore(int preRankScore) {
		this.preRankScore = preRankScore;
	}

	public int getAddRankScore() {
		return addRankScore;
	}

	public void setAddRankScore(int addRankScore) {
		this.addRankScore = addRankScore;
	}

	public int getPreSportLevel() {
		return preSportLevel;
	}

	public void setPreSportLevel(int preSportLevel) {
		this.preSportLevel = preSportLevel;
	}

	public int getPreSportScore() {
		return preSportScore;
	}

	public void setPreSportScore(int preSportScore) {
		this.preSportScore = preSportScore;
	}

	public int getAddSportScore() {
		return addSportScore;
	}

	public void setAddSportScore(int addSportScore) {
		this.addSportScore = addSportScore;
	}

	public int getPrePlayerLevel() {
		return prePlayerLevel;
	}

	public void setPrePlayerLevel(int prePlayerLevel) {
		this.prePlayerLevel = prePlayerLevel;
	}

	public int getPrePlayerExp() {
		return prePlayerExp;
	}

	public void setPrePlayerExp(int prePlayerExp) {
		this.prePlayerExp = prePlayerExp;
	}

	public int getAddExp() {
		return addExp;
	}

	public void setAddExp(int addExp) {
		this.addExp = addExp;
	}

	public int getWeekIncomeLimit() {
		return weekIncomeLimit;
	}

	public void setWeekIncomeLimit(int weekIncomeLimit) {
		this.weekIncomeLimit = weekIncomeLimit;
	}

	public int getGainCoin() {
		return gainCoin;
	}

	public void setGainCoin(int gainCoin) {
		this.gainCoin = gainCoin;
	}

	public int getWeekCoinIncomeLimit() {
		return weekCoinIncomeLimit;
	}

	public void setWeekCoinIncomeLimit(int weekCoinIncomeLimit) {
		this.weekCoinIncomeLimit = weekCoinIncomeLimit;
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int getWinCamp() {
		return winCamp;
	}

	public void setWinCamp(int winCamp) {
		this.winCamp = winCamp;
	}

	public int getFirstKillPlayerId() {
		return firstKillPlayerId;
	}

	public void setFirstKillPlayerId(int firstKillPlayerId) {
		this.firstKillPlayerId = firstKillPlayerId;
	}

	public int[] getPlayerIds() {
		return playerIds;
	}

	public void setPlayerIds(int[] playerIds) {
		this.playerIds = playerIds;
	}

	public String[] getServerId() {
		return serverId;
	}

	/**
	 * This setter takes String ids as they are; only valueOf converts from int.
	 */
	public void setServerId(String[] serverId) {
		this.serverId = serverId;
	}

	public int[] getPlayerCamp() {
		return playerCamp;
	}

	public void setPlayerCamp(int[] playerCamp) {
		this.playerCamp = playerCamp;
	}

	public int[] getKillCount() {
		return killCount;
	}

	public void setKillCount(int[] killCount) {
		this.killCount = killCount;
	}

	public int[] getIntegral() {
		return integral;
	}

	public void setIntegral(int[] integral) {
		this.integral = integral;
	}

	public int[] getShootRate() {
		return shootRate;
	}

	public void setShootRate(int[] shootRate) {
		this.shootRate = shootRate;
	}

	public int[] getTournamentLevel() {
		return tournamentLevel;
	}

	public void setTournamentLevel(int[] tournamentLevel) {
		this.tournamentLevel = tournamentLevel;
	}

	public int getWeekIncome() {
		return weekIncome;
	}

	public void setWeekIncome(int weekIncome) {
		this.weekIncome = weekIncome;
	}

	public int getWeekCoinIncome() {
		return weekCoinIncome;
	}

	public void setWeekCoinIncome(int weekCoinIncome) {
		this.weekCoinIncome = weekCoinIncome;
	}

	/**
	 * The world's game-over answer; server ids are sent as strings, as the battle server does.
	 */
	public static GameOver valueOf(int battleId, int firstKillPlayerId, int[] integral, int[] killCount, int mvpId,
			int[] playerCamp, int[] playerIds, int[] serverId, int[] shootRate, int[] tournamentLevel, int winCamp) {
		// Built with the no-argument constructor, so the result carries no session id or serial.
		GameOver vo = new GameOver();
		vo.battleId = battleId;
		vo.firstKillPlayerId = firstKillPlayerId;
		// The int arrays are stored by reference, not copied, so later changes by the caller show
		// up in the message.
		vo.integral = integral;
		vo.killCount = killCount;
		vo.mvpId = mvpId;
		vo.playerCamp = playerCamp;
		vo.playerIds = playerIds;
		// A new array of the same length is made, so an empty serverId input gives an empty String
		// array, while a null input throws NullPointerException here.
		vo.serverId = new String[serverId.length];
		for (int i = 0; i < serverId.length; i++) {
			// String.valueOf writes the int in decimal, e.g. {1001, 7, -1} becomes {"1001", "7",
			// "-1"}.
			vo.serverId[i] = String.valueOf(serverId[i]);
		}
		vo.shootRate = shootRate;
		vo.tournamentLevel = tournamentLevel;
		vo.winCamp = winCamp;
		// The streak, rank, sport, experience, coin and week fields, and integralAdds, are never
		// touched here, so they stay 0 or null until set by other means.
		return vo;
	}
}
