/*
 * Carries a floor number and an enemy string. Both constructors pass 0x63, 0x32 to AbstractData,
 * one past ChangeHeroTowerEnemy's 0x31.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class ChangeHeroTowerEnemyOk extends AbstractData {

	public ChangeHeroTowerEnemyOk(int sessionId, int serial) {
		super((byte) 0x63, (byte) 0x32,sessionId,serial);
	}

	public ChangeHeroTowerEnemyOk() {
		super((byte) 0x63, (byte) 0x32);
	}
	
	private int floor;
	
	private String enemy;

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public String getEnemy() {
		return enemy;
	}

	/**
	 * The enemy string is stored as given and is null until it is set.
	 */
	public void setEnemy(String enemy) {
		this.enemy = enemy;
	}
	
	
}
