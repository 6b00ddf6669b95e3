/*
 * Recycle request under module 94, command 27, with playerItemId and num as two arrays. Nothing
 * here checks that they are the same length or that the num values are positive.
 */
package com.privelix.empire.protocol.data.playeritem;

import com.privelix.protocol.data.AbstractData;

public class RecycleItem extends AbstractData {
	private int[] playerItemId;
	private int[] num;

	public RecycleItem(int sessionId, int serial) {
		super((byte) 94, (byte) 27, sessionId, serial);
	}

	public RecycleItem() {
		super((byte) 94, (byte) 27);
	}

	public int[] getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int[] playerItemId) {
		this.playerItemId = playerItemId;
	}

	public int[] getNum() {
		return num;
	}

	public void setNum(int[] num) {
		this.num = num;
	}
}
