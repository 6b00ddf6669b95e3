/*
 * Passes 32 and (byte) 137, which wraps to -119, to AbstractData, and holds the itemId and itemNum
 * arrays. Both are stored by reference, with no check that their lengths match.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class GetHurtRewardOk extends AbstractData {
	private int[] itemId;
	private int[] itemNum;

	public GetHurtRewardOk(int sessionId, int serial) {
		super((byte) 32, (byte) 137, sessionId, serial);
	}

	public GetHurtRewardOk() {
		super((byte) 32, (byte) 137);
	}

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
}
