/*
 * Holds one step of a weekly reward exchange as four plain fields: a step code, a week number and
 * two server ids. The accessors only store and return them, with no checks, so a value left unset
 * reads as null or 0.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

/**
 * 积分赛周奖励: code 1准备, 2发放, 3清理(crossServerId为清理数据的服务器), 4完成；游戏服务器回复时带上自己的serverId。
 */
public class CrossSportsWeekReward extends AbstractData {
	private String serverId;//服务器Id
	private byte code;//步骤编码
	private int week;//第几周
	private String crossServerId;//清理数据的服务器Id

	public CrossSportsWeekReward() {
		super((byte) 70, (byte) 99);
	}

	/**
	 * Both constructors pass the same pair (70, 99) to AbstractData, and this one also hands on
	 * the session id and serial, so the two pairs must change together.
	 */
	public CrossSportsWeekReward(int sessionId, int serial) {
		super((byte) 70, (byte) 99, sessionId, serial);
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public byte getCode() {
		return code;
	}

	public void setCode(byte code) {
		this.code = code;
	}

	public int getWeek() {
		return week;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	public String getCrossServerId() {
		return crossServerId;
	}

	public void setCrossServerId(String crossServerId) {
		this.crossServerId = crossServerId;
	}
}
