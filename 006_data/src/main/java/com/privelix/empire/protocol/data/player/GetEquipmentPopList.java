/*
 * Data built with the byte pair (21, 15) naming one item by its on-body id, equipment type and
 * subtype; GetEquipmentPopListOk uses (21, 16).
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * All three fields are plain ints that default to 0. An instance whose setters were never called
 * therefore holds zeros, and reading it raises no error.
 */
public class GetEquipmentPopList extends AbstractData {
	/** 身上唯一id */
	private int playerItemId;
	/** 装备类型 */
	private int equipmentType;
	/** 装备子类型 */
	private int equipmentSubType;
	
	public GetEquipmentPopList() {
		super((byte) 21, (byte) 15);
	}
	
	public GetEquipmentPopList(int src, int dst) {
		super((byte) 21, (byte) 15, src, dst);
	}

	public int getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

	public int getEquipmentType() {
		return equipmentType;
	}

	public void setEquipmentType(int equipmentType) {
		this.equipmentType = equipmentType;
	}

	public int getEquipmentSubType() {
		return equipmentSubType;
	}

	public void setEquipmentSubType(int equipmentSubType) {
		this.equipmentSubType = equipmentSubType;
	}
}
