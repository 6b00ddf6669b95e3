/*
 * Holds the arrays itemId and itemNum and a single gridId under the byte codes 83 and 2.
 */
package com.privelix.empire.protocol.data.lottery;

import com.privelix.protocol.data.AbstractData;

public class ReceiveRewardOk extends AbstractData {
	private int[] itemId;
	private int[] itemNum;
	private int gridId;

	public ReceiveRewardOk(int sessionId, int serial) {
		super((byte) 83, (byte) 2, sessionId, serial);
	}

	public ReceiveRewardOk() {
		super((byte) 83, (byte) 2);
	}

	/**
	 * Returns the stored array itself, or null if setItemId was never called.
	 */
	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getItemNum() {
		return itemNum;
	}

	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}

	public int getGridId() {
		return gridId;
	}

	public void setGridId(int gridId) {
		this.gridId = gridId;
	}
}
