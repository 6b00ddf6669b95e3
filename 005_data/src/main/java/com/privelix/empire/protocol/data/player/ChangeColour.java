/*
 * Carries itemId and colour int arrays under byte pair 21 and 121.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class ChangeColour extends AbstractData {
	private int[] itemId;
	/**
	 * Not checked against itemId's length.
	 */
	private int[] colour;

	public ChangeColour(int sessionId, int serial) {
		super((byte) 21, (byte) 121, sessionId, serial);
	}

	public ChangeColour() {
		super((byte) 21, (byte) 121);
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}
}
