/*
 * Carries both server ids and both player ids, unlike the other cross-server classes, which carry
 * one server id. It also holds a single opType byte. The constructors pass the bytes 27 and 58 to
 * AbstractData. Every field is 0 until set, so an unset opType reads as 0.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 跨服回应双修：转发到另一方玩家的服务器
 */
public class CrossApproveShuangXiu extends AbstractData {

	private int fromServerId;// 发送方服务器ID
	private int toServerId;// 接收方服务器ID
	private int fromId;// 发送方玩家ID
	private int toId;// 接收方玩家ID
	private byte opType;// 操作类型

	public CrossApproveShuangXiu(int sessionId, int serial) {
		super((byte) 27, (byte) 58, sessionId, serial);
	}

	public CrossApproveShuangXiu() {
		super((byte) 27, (byte) 58);
	}

	public int getFromServerId() {
		return fromServerId;
	}

	public void setFromServerId(int fromServerId) {
		this.fromServerId = fromServerId;
	}

	public int getToServerId() {
		return toServerId;
	}

	public void setToServerId(int toServerId) {
		this.toServerId = toServerId;
	}

	public int getFromId() {
		return fromId;
	}

	public void setFromId(int fromId) {
		this.fromId = fromId;
	}

	public int getToId() {
		return toId;
	}

	public void setToId(int toId) {
		this.toId = toId;
	}

	public byte getOpType() {
		return opType;
	}

	public void setOpType(byte opType) {
		this.opType = opType;
	}

}
