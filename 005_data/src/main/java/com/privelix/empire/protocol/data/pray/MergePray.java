/*
 * Request with the byte pair 0x76, 0x16, carrying an array of pray ids and one int, mergePray,
 * both set by the caller.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 升级祝福命令数据对象
 */
public class MergePray extends AbstractData {
	private int[] prayIds;
	private int mergePray;
	
	public MergePray() {
		super((byte) 0x76, (byte) 0x16);
	}

	public MergePray(byte sessionId, byte serial) {
		super((byte) 0x76, (byte) 0x16, sessionId, serial);
	}

	public int[] getPrayIds() {
		return prayIds;
	}

	/**
	 * Stores the caller's array itself, not a copy, so later edits to that array change this
	 * message.
	 */
	public void setPrayIds(int[] prayIds) {
		this.prayIds = prayIds;
	}

	public int getMergePray() {
		return mergePray;
	}

	public void setMergePray(int mergePray) {
		this.mergePray = mergePray;
	}
}
