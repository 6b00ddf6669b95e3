/*
 * Returns love log entries as six arrays: a byte type, an int creation time, two player names, an
 * item name and an int love value, all stored by reference with no length check between them.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取爱情日志回应
 */
public class GetLoveLogOK extends AbstractData {

	// 爱情日志类型
	private byte[] logType;
	// 创建时间
	private int[] createDate;
	// 玩家1
	private String[] leftPlayerName;
	// 玩家2
	private String[] rightPlayerName;
	// 道具名称
	private String[] itemName;
	// 恩爱值
	private int[] loveExp;

	public GetLoveLogOK(int sessionId, int serial) {
		super((byte) 0x54, (byte) 0x30, sessionId, serial);
	}

	public GetLoveLogOK() {
		super((byte) 0x54, (byte) 0x30);
	}

	/**
	 * One byte per entry; what each value means is decided outside this class.
	 */
	public byte[] getLogType() {
		return logType;
	}

	public void setLogType(byte[] logType) {
		this.logType = logType;
	}

	/**
	 * Creation time is an int, not a Java date type, so any conversion is left to callers.
	 */
	public int[] getCreateDate() {
		return createDate;
	}

	public void setCreateDate(int[] createDate) {
		this.createDate = createDate;
	}

	public String[] getLeftPlayerName() {
		return leftPlayerName;
	}

	public void setLeftPlayerName(String[] leftPlayerName) {
		this.leftPlayerName = leftPlayerName;
	}

	public String[] getRightPlayerName() {
		return rightPlayerName;
	}

	public void setRightPlayerName(String[] rightPlayerName) {
		this.rightPlayerName = rightPlayerName;
	}

	public String[] getItemName() {
		return itemName;
	}

	public void setItemName(String[] itemName) {
		this.itemName = itemName;
	}

	public int[] getLoveExp() {
		return loveExp;
	}

	public void setLoveExp(int[] loveExp) {
		this.loveExp = loveExp;
	}

}
