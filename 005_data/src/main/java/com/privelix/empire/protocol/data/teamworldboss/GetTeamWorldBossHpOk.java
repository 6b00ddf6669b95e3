/*
 * Holds the current and maximum hp as strings, which are filled through setters after construction
 * and read back through getters. Both constructors pass the byte pair 98 and 23 to the base class.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回boss当前包括血量
 * 
 * 
 */
public class GetTeamWorldBossHpOk extends AbstractData {
	/**
	 * Stays null until setNowHp is called, because no constructor sets it.
	 */
	private String nowHp;// 当前血量
	private String maxHp;// 最大血量

	public GetTeamWorldBossHpOk(int sessionId, int serial) {
		super((byte) 98, (byte) 23, sessionId, serial);
	}

	public GetTeamWorldBossHpOk() {
		super((byte) 98, (byte) 23);
	}

	public String getNowHp() {
		return nowHp;
	}

	public void setNowHp(String nowHp) {
		this.nowHp = nowHp;
	}

	public String getMaxHp() {
		return maxHp;
	}

	public void setMaxHp(String maxHp) {
		this.maxHp = maxHp;
	}
}
