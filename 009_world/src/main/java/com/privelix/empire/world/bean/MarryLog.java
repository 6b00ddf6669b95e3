/*
 * Plain holder for one relationship log line: an action type byte, a date, the initiator's and
 * partner's names and a count. It has no persistence annotations and no logic, and the Date is
 * stored and returned by reference.
 */
package com.privelix.empire.world.bean;

import java.util.Date;

/**
 * 求婚、结婚、离婚实体
 */
public class MarryLog{

	//行为类型
	private byte logType;
	//创建日期
	private Date createDate;
	//发起人名称
	private String playerName;
	//伴侣名称
	private String coupleName;
	//数量
	private int num;

	public byte getLogType() {
		return logType;
	}

	public void setLogType(byte logType) {
		this.logType = logType;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public String getCoupleName() {
		return coupleName;
	}

	public void setCoupleName(String coupleName) {
		this.coupleName = coupleName;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

}
