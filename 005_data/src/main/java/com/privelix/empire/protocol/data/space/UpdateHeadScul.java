/*
 * Asks to change the player's portrait to the one at a given index, under message pair (15, 4).
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 头像更新--Manager(15, 4)
 * 
 */
public class UpdateHeadScul extends AbstractData {
	private int index; // 头像编号

	public UpdateHeadScul(int sessionId, int serial) {
		super((byte) 15, (byte) 4, sessionId, serial);
	}

	public UpdateHeadScul() {
		super((byte) 15, (byte) 4);
	}

	public int getIndex() {
		return this.index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

}
