/*
 * Carries one opType byte choosing world pairing, private pairing or dissolving, sent with the
 * code pair 121 and 0x05. ShuangXiuActionOk, with code 0x06, carries the type back with a result.
 */
package com.privelix.empire.protocol.data.upgrade;

import com.privelix.protocol.data.AbstractData;

/**
 * 开关双修
 * 
 *
 */
public class ShuangXiuAction extends AbstractData {

	/** 操作类型 1：世界双修，2：私人双修，3：解散双修 */
	private byte opType;

	public ShuangXiuAction(int sessionId, int serial) {
		super((byte) 121, (byte)0x05, sessionId, serial);
	}

	public ShuangXiuAction() {
		super((byte) 121, (byte)0x05);
	}

	public byte getOpType() {
		return opType;
	}

	public void setOpType(byte opType) {
		this.opType = opType;
	}
}
