/*
 * Reply with the byte pair 0x76, 0x17, carrying seven int arrays and one int, fightNum, each set
 * on its own through the setters. The class never reads the arrays or compares their lengths. The
 * arrays stay null and fightNum stays 0 until set.
 */
package com.privelix.empire.protocol.data.pray;

import com.privelix.protocol.data.AbstractData;

/**
 * 升级祝福响应命令数据对象
 */
public class MergePrayOk extends AbstractData {
	private int[] prayNum;
	private int[] equipPrayId;
	private int[] equipId;
	private int[] equipExp;
	private int[] bagIds;
	private int[] bagExps;
	private int[] bagPrayIds;
	private int fightNum;
	
	public MergePrayOk() {
		super((byte) 0x76, (byte) 0x17);
	}

	public MergePrayOk(byte sessionId, byte serial) {
		super((byte) 0x76, (byte) 0x17, sessionId, serial);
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

	public void setEquipId(int[] equipId) {
		this.equipId = equipId;
	}

	/**
	 * bagIds, bagExps and bagPrayIds are separate arrays with no link kept between them here, so
	 * any pairing by position depends on the code that fills them.
	 */
	public int[] getBagIds() {
		return bagIds;
	}

	public void setBagIds(int[] bagIds) {
		this.bagIds = bagIds;
	}

	public int[] getBagExps() {
		return bagExps;
	}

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
