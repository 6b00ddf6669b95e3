/*
 * Reply with the byte pair 0x76, 0x04, carrying four int arrays: id, prayId, exp and prayerId.
 * Each is set on its own and is null until then.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 祈祷响应命令数据对象
 */
public class PrayOk extends AbstractData {
	private int[] id;
	private int[] prayId;
	private int[] exp;
	private int[] prayerId;
	
	public PrayOk() {
		super((byte) 0x76, (byte) 0x04);
	}

	public PrayOk(byte sessionId, byte serial) {
		super((byte) 0x76, (byte) 0x04, sessionId, serial);
	}

	public int[] getPrayId() {
		return prayId;
	}

	public void setPrayId(int[] prayId) {
		this.prayId = prayId;
	}

	public int[] getExp() {
		return exp;
	}

	public void setExp(int[] exp) {
		this.exp = exp;
	}

	public int[] getPrayerId() {
		return prayerId;
	}

	public void setPrayerId(int[] prayerId) {
		this.prayerId = prayerId;
	}

	public int[] getId() {
		return id;
	}

	/**
	 * Stores the given reference as is, and does not check its length against the other three
	 * arrays.
	 */
	public void setId(int[] id) {
		this.id = id;
	}
}
