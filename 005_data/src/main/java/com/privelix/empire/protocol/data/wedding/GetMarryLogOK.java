/*
 * Holds a wedding log as five separate arrays: entry type, creation date, player name, partner
 * name and gift count. Each setter stores the caller's array reference without copying, and each
 * getter hands back that same array, so later edits on either side show through.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * No code here checks that the five arrays are non-null or of equal length.
 */
public class GetMarryLogOK extends AbstractData {
	/**
	 * 类型
	 */
	private byte[] logType;
	/**
	 * 日期
	 */
	private int[] createDate;
	/**
	 * 玩家名字
	 */
	private String[] playerName;
	/**
	 * 恋人名字
	 */
	private String[] coupleName;
	/**
	 * 礼品数量
	 */
	private int[] num;
	
	/**
	 * 带参构造方法
	 * 
	 * @param sessionId
	 *            表示会话ID
	 * @param serial
	 *            表示流水号
	 */
	public GetMarryLogOK(int sessionId, int serial) {
		super((byte) 84, (byte) 0x2B, sessionId, serial);
	}

	/**
	 * 不带参构造方法
	 */
	public GetMarryLogOK() {
		super((byte) 84, (byte) 0x2B);
	}

	public byte[] getLogType() {
		return logType;
	}

	public void setLogType(byte[] logType) {
		this.logType = logType;
	}

	public int[] getCreateDate() {
		return createDate;
	}

	public void setCreateDate(int[] createDate) {
		this.createDate = createDate;
	}

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	public String[] getCoupleName() {
		return coupleName;
	}

	public void setCoupleName(String[] coupleName) {
		this.coupleName = coupleName;
	}

	public int[] getNum() {
		return num;
	}

	public void setNum(int[] num) {
		this.num = num;
	}
	
	
}
