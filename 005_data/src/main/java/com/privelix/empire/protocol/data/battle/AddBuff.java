/*
 * Message under byte pair 70, 106 carrying a buffId, a useType, a useId and a targetId through
 * plain accessors.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

public class AddBuff extends AbstractData {
	private int buffId;
	/**
	 * useType is a byte, so only values from -128 to 127 fit; the other three fields are ints.
	 */
	private byte useType;
	private int useId;
	private int targetId;

	public AddBuff(int sessionId, int serial) {
		super((byte) 70, (byte) 106, sessionId, serial);
	}

	public AddBuff() {
		super((byte) 70, (byte) 106);
	}

	public int getBuffId() {
		return buffId;
	}

	public void setBuffId(int buffId) {
		this.buffId = buffId;
	}

	public byte getUseType() {
		return useType;
	}

	public void setUseType(byte useType) {
		this.useType = useType;
	}

	public int getUseId() {
		return useId;
	}

	public void setUseId(int useId) {
		this.useId = useId;
	}

	public int getTargetId() {
		return targetId;
	}

	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}
}
