/*
 * Gathers the result of a boss fight into one object, with win and timeout flags, damage totals,
 * boss hp as strings, killer arrays, a gold count and a remaining-player count. Every field is set
 * one by one through setters after construction, and both constructors pass the byte pair 98 and
 * 30 to the base class. Until they are set, ints read 0, booleans read false, and strings and
 * arrays are null.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 结算信息
 * 
 * 
 */
public class SendSettlementInfo extends AbstractData {
	private boolean win;// 是否赢得了战斗
	private int myHurt;// 我的伤害
	private int teamHurt;// 队伍伤害
	private String bossMaxHp;// boss最大血量
	/**
	 * killerId and killerName are set separately, and nothing here keeps their lengths equal.
	 * Check both arrays before reading the same index from each.
	 */
	private int killerId[];// 击杀数组索引[0 自己1队友 2所有角色]
	private String killerName[];// 击杀数组名字[0 自己1队友 2所有角色]
	private int goldNum;// 队长获得金币数量
	private String bossNowHp;// Boss当前血量
	private int leaveNum;// 剩余人数（该字段只在客户端离线 /战斗超时时出现）
	private boolean timeOver;// 是否超时

	public SendSettlementInfo(int sessionId, int serial) {
		super((byte) 98, (byte) 30, sessionId, serial);
	}

	public SendSettlementInfo() {
		super((byte) 98, (byte) 30);
	}

	public boolean isWin() {
		return win;
	}

	public void setWin(boolean win) {
		this.win = win;
	}

	public int getMyHurt() {
		return myHurt;
	}

	public void setMyHurt(int myHurt) {
		this.myHurt = myHurt;
	}

	public int getTeamHurt() {
		return teamHurt;
	}

	public void setTeamHurt(int teamHurt) {
		this.teamHurt = teamHurt;
	}

	public String getBossMaxHp() {
		return bossMaxHp;
	}

	public void setBossMaxHp(String bossMaxHp) {
		this.bossMaxHp = bossMaxHp;
	}

	public int[] getKillerId() {
		return killerId;
	}

	/**
	 * Keeps the caller's array itself rather than a copy, so later edits to that array show
	 * through this object. setKillerName works the same way.
	 */
	public void setKillerId(int[] killerId) {
		this.killerId = killerId;
	}

	public String[] getKillerName() {
		return killerName;
	}

	public void setKillerName(String[] killerName) {
		this.killerName = killerName;
	}

	public int getGoldNum() {
		return goldNum;
	}

	public void setGoldNum(int goldNum) {
		this.goldNum = goldNum;
	}

	public String getBossNowHp() {
		return bossNowHp;
	}

	public void setBossNowHp(String bossNowHp) {
		this.bossNowHp = bossNowHp;
	}

	public int getLeaveNum() {
		return leaveNum;
	}

	public void setLeaveNum(int leaveNum) {
		this.leaveNum = leaveNum;
	}

	public boolean isTimeOver() {
		return timeOver;
	}

	public void setTimeOver(boolean timeOver) {
		this.timeOver = timeOver;
	}
}
