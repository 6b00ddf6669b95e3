/*
 * Carries a signed change to a value between two players who may sit on different servers. It
 * holds the target's server and player ids, the sender's player id and the delta. Both
 * constructors pass AbstractData the codes 121 and 0x07, sharing the first code with the other
 * upgrade messages.
 */
package com.privelix.empire.protocol.data.upgrade;

import com.privelix.protocol.data.AbstractData;

/**
 * 跨服双修增加神力值
 * 
 *
 */
public class CrossShuangXiuAddValue extends AbstractData {
	/** 仙友服务器id **/
	private int toServerId;
	/** 仙友玩家id **/
	private int toPlayerId;
	/** 自己的玩家id **/
	private int fromPlayerId;
	/** 增加、减少的神力值:正数为增加，负数为减少 **/
	private int value;
	
	public CrossShuangXiuAddValue(int sessionId, int serial) {
		super((byte) 121, (byte)0x07, sessionId, serial);
	}

	public CrossShuangXiuAddValue() {
		super((byte) 121, (byte)0x07);
	}

	public int getToServerId() {
		return toServerId;
	}

	public void setToServerId(int toServerId) {
		this.toServerId = toServerId;
	}

	public int getToPlayerId() {
		return toPlayerId;
	}

	public void setToPlayerId(int toPlayerId) {
		this.toPlayerId = toPlayerId;
	}

	public int getFromPlayerId() {
		return fromPlayerId;
	}

	public void setFromPlayerId(int fromPlayerId) {
		this.fromPlayerId = fromPlayerId;
	}

	public int getValue() {
		return value;
	}

	/**
	 * No range check is made, so any int, including zero, is stored exactly as given.
	 */
	public void setValue(int value) {
		this.value = value;
	}

}
