/*
 * Carries a single int, floor. Both constructors pass 0x63, 0x31 to AbstractData, and floor stays
 * 0 until setFloor is called.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class ChangeHeroTowerEnemy extends AbstractData {

	public ChangeHeroTowerEnemy(int sessionId, int serial) {
		super((byte) 0x63, (byte) 0x31,sessionId,serial);
	}

	public ChangeHeroTowerEnemy() {
		super((byte) 0x63, (byte) 0x31);
	}

	private int floor;

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}
}
