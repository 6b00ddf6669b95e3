/*
 * Holds the same three ints as RemoveHouseBuilding, with the coordinates declared before itemId.
 * Only the second byte constant differs between the two classes.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class RemoveHouseBuildingOk extends AbstractData {
	private int x;
	private int y;
	private int itemId;

	public RemoveHouseBuildingOk(int sessionId, int serial) {
		super((byte) 84, (byte) 127, sessionId, serial);
	}

	public RemoveHouseBuildingOk() {
		super((byte) 84, (byte) 127);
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

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
}
