/*
 * Server reply, coded 118/14, sent after a spirit is deployed or withdrawn. It gives points per
 * spirit, the deployed spirits with their slots and experience, the bag spirits with their
 * experience, and the total combat power. Every array is a separate field set by its own setter
 * and stored by reference.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 出战下场成功
 */
public class EquipOk extends AbstractData {
	
	/**
	 * 1 byte	祈灵宠物id ，每个宠物拥有的宠物点
	 */
	private int[] prayNum;
	
	/**
	 * 出战祈灵id
	 */
	private int[] equipPrayId;
	
	/**
	 * 出战祈灵所在点
	 */
	private int[] equipId;
	
	/**
	 * 出战祈灵经验
	 */
	private int[] equipExp;
	
	/**
	 * 祈灵背包宠物id
	 */
	private int[] bagIds;
	
	/**
	 * 祈灵背包宠物经验
	 */
	private int[] bagExps;
	
	/**
	 * 背包祈灵
	 */
	private int[] bagPrayIds;
	
	/**
	 * 总战力
	 */
	private int fightNum;
	
	public EquipOk() {
		super((byte) 118, (byte) 14);
	}

	public EquipOk(byte sessionId, byte serial) {
		super((byte) 118, (byte) 14, sessionId, serial);
	}

	public int[] getPrayNum() {
		return prayNum;
	}

	public void setPrayNum(int[] prayNum) {
		this.prayNum = prayNum;
	}

	public int[] getEquipPrayId() {
		return equipPrayId;
	}

	public void setEquipPrayId(int[] equipPrayId) {
		this.equipPrayId = equipPrayId;
	}

	public int[] getEquipId() {
		return equipId;
	}

	/**
	 * equipPrayId, equipId and equipExp are independent arrays, and nothing here ties their
	 * lengths together. Reading them by a shared index works only if the sender filled all three
	 * together.
	 */
	public void setEquipId(int[] equipId) {
		this.equipId = equipId;
	}

	public int[] getBagIds() {
		return bagIds;
	}

	public void setBagIds(int[] bagIds) {
		this.bagIds = bagIds;
	}

	public int[] getBagExps() {
		return bagExps;
	}

	/**
	 * bagIds, bagExps and bagPrayIds are likewise unlinked arrays, each null until its setter
	 * runs.
	 */
	public void setBagExps(int[] bagExps) {
		this.bagExps = bagExps;
	}

	public int[] getBagPrayIds() {
		return bagPrayIds;
	}

	public void setBagPrayIds(int[] bagPrayIds) {
		this.bagPrayIds = bagPrayIds;
	}

	public int[] getEquipExp() {
		return equipExp;
	}

	public void setEquipExp(int[] equipExp) {
		this.equipExp = equipExp;
	}

	public int getFightNum() {
		return fightNum;
	}

	public void setFightNum(int fightNum) {
		this.fightNum = fightNum;
	}

}
