/*
 * Holds item ids and item counts as two int arrays; the constructors pass the bytes 119 and 26 to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.equip;

import com.privelix.protocol.data.AbstractData;

public class ReceiveTenLotteryRewardOk extends AbstractData {
	private int[] itemId;
	private int[] itemCount;

	public ReceiveTenLotteryRewardOk(int sessionId, int serial) {
		super((byte) 119, (byte) 26, sessionId, serial);
	}

	public ReceiveTenLotteryRewardOk() {
		super((byte) 119, (byte) 26);
	}

	public int[] getItemId() {
		return itemId;
	}

	/**
	 * The two arrays are set separately and kept as given, so matching their lengths is up to the
	 * caller.
	 */
	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getItemCount() {
		return itemCount;
	}

	public void setItemCount(int[] itemCount) {
		this.itemCount = itemCount;
	}
}
