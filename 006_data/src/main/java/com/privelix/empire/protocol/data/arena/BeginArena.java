/*
 * Holds the fields of one request message as plain values that setters store and getters return,
 * with no checks. Both constructors hand the fixed codes 65 and 5 to AbstractData, and the
 * two-argument one also passes its ints on unchanged.
 */
package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求开始竞技.(协议号65,功能号5)
 * 
 *
 */
public class BeginArena extends AbstractData {

	private int playerId;// 对手ID
	private boolean isRobot;	// 是否机器人

	private int playerRank;// 对手排名
	/**
	 * Unset fields keep Java defaults: this one stays null, and the numbers stay 0 or false.
	 */
	private String updateTime;// 请求时间(时间戳格式)

	public BeginArena(int i, int j) {
		super((byte) 65, (byte) 5, i,
				j);
	}

	public BeginArena() {
		super((byte) 65, (byte) 5);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public boolean getIsRobot() {
		return isRobot;
	}

	public void setIsRobot(boolean isRobot) {
		this.isRobot = isRobot;
	}

	public int getPlayerRank() {
		return playerRank;
	}

	public void setPlayerRank(int playerRank) {
		this.playerRank = playerRank;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
