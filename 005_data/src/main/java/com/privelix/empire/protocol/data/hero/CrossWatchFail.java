/*
 * Failure notice for a cross-server watch attempt, built with the byte pair 120 and 51. It has
 * only a no-argument constructor, so it never takes a session id or command.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

//进入英雄跨服观察 失败
public class CrossWatchFail extends AbstractData {

	private byte msgType;//战队类型	
	private byte msgSubType;//匹配类型
	private int playerId;
	/**
	 * Reason code: 0 means a watch error and 1 means the team is missing or disbanded; no other
	 * values are listed here.
	 */
	private byte code;//0：观察出错，1：队伍不存在或者解散
	
	public CrossWatchFail() {
		super((byte) 120, (byte) 51);
	}

	public byte getMsgType() {
		return msgType;
	}

	public void setMsgType(byte msgType) {
		this.msgType = msgType;
	}

	public byte getMsgSubType() {
		return msgSubType;
	}

	public void setMsgSubType(byte msgSubType) {
		this.msgSubType = msgSubType;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public byte getCode() {
		return code;
	}

	public void setCode(byte code) {
		this.code = code;
	}

}
