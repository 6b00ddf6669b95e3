/*
 * Request under byte codes 21 and 0x13 describing equipment to take off: a type, two ids and a
 * status code. Each field is stored and returned unchanged, and each int starts at 0 until set.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 装备卸载
 * 
 */
public class UnloadEquipment extends AbstractData {
	/**
	 * Its values are not defined here and are not checked.
	 */
	private int equipmentType; // 要更换装备的类型
	private int playerItemId; // 玩家装备id
	/**
	 * Kept separately from playerItemId; nothing here checks that the two ids belong together.
	 */
	private int itemId; // 装备id
	/**
	 * Its values are not defined here; it is stored and returned as given and defaults to 0.
	 */
	private int takeStatus; // 取下状态

	public UnloadEquipment(int channel, int serial) {
		super((byte) 21, (byte) 0x13, channel, serial);
	}

	public UnloadEquipment() {
		super((byte) 21, (byte) 0x13);
	}

	public int getEquipmentType() {
		return equipmentType;
	}

	public void setEquipmentType(int equipmentType) {
		this.equipmentType = equipmentType;
	}

	public int getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getTakeStatus() {
		return takeStatus;
	}

	public void setTakeStatus(int takeStatus) {
		this.takeStatus = takeStatus;
	}
}
