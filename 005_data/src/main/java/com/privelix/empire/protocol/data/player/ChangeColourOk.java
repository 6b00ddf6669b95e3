/*
 * Carries colour and itemId int arrays under byte pair 21 and 122.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class ChangeColourOk extends AbstractData {
	/**
	 * Declared before itemId, the reverse of ChangeColour; the setters do not depend on that
	 * order.
	 */
	private int[] colour;
	private int[] itemId;

	public ChangeColourOk(int sessionId, int serial) {
		super((byte) 21, (byte) 122, sessionId, serial);
	}

	public ChangeColourOk() {
		super((byte) 21, (byte) 122);
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}
}
