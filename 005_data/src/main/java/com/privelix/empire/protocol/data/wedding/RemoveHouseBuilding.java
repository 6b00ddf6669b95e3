/*
 * Carries an item id and the x, y position to remove it from, all as ints that start at zero.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class RemoveHouseBuilding extends AbstractData {
	private int itemId;
	private int x;
	private int y;

	/**
	 * Uses the same two byte constants as the no-argument form, together with sessionId and
	 * serial.
	 */
	public RemoveHouseBuilding(int sessionId, int serial) {
		super((byte) 84, (byte) 126, sessionId, serial);
	}

	public RemoveHouseBuilding() {
		super((byte) 84, (byte) 126);
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
}
