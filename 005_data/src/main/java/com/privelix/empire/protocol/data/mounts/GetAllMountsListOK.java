/*
 * Holds eight arrays under the byte pair 108 and 2: one int, four short, one String and two
 * boolean. They match MountsInfoOK's single values by name and type, minus originType, result and
 * fighting. Every setter keeps the caller's array itself and every getter returns it, so edits on
 * either side are shared.
 */
package com.privelix.empire.protocol.data.mounts;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回所有坐骑列表
 *
 */
public class GetAllMountsListOK extends AbstractData {
	
	//坐骑ID列表多个
	private int [] mountsId;
	
	//坐骑天资等级多个
	private short [] upgradeLevel;
	
	//坐骑进阶等级多个
	private short [] advancedLevel;
	
	//坐骑祝福值多个
	private short [] blessingValue;
	
	//坐骑属性多个
	private String [] property;
	
	//是否骑乘多个
	private boolean [] isInUsed;
	
	//坐骑激活状态 true已激活 false未激活
	private boolean [] state;
	
	//坐骑升级祝福值
	private short [] upgradeBlessingValue;
	
	public GetAllMountsListOK(int session, int flowId) {
		super((byte) 108, (byte) 2, session, flowId);

	}

	public GetAllMountsListOK() {
		super((byte) 108, (byte) 2);

	}

	public int[] getMountsId() {
		return mountsId;
	}

	public void setMountsId(int[] mountsId) {
		this.mountsId = mountsId;
	}

	/**
	 * Each short array element holds only -32768 to 32767. If a caller narrows a larger int to
	 * fit, the value wraps.
	 */
	public short[] getUpgradeLevel() {
		return upgradeLevel;
	}

	public void setUpgradeLevel(short[] upgradeLevel) {
		this.upgradeLevel = upgradeLevel;
	}

	public short[] getAdvancedLevel() {
		return advancedLevel;
	}

	public void setAdvancedLevel(short[] advancedLevel) {
		this.advancedLevel = advancedLevel;
	}

	public short[] getBlessingValue() {
		return blessingValue;
	}

	public void setBlessingValue(short[] blessingValue) {
		this.blessingValue = blessingValue;
	}

	public String[] getProperty() {
		return property;
	}

	public void setProperty(String[] property) {
		this.property = property;
	}

	public boolean[] getIsInUsed() {
		return isInUsed;
	}

	public void setIsInUsed(boolean[] isInUsed) {
		this.isInUsed = isInUsed;
	}

	/**
	 * Nothing here checks that the eight arrays share one length or that any of them is non-null.
	 */
	public boolean[] getState() {
		return state;
	}

	public void setState(boolean[] state) {
		this.state = state;
	}

	public short[] getUpgradeBlessingValue() {
		return upgradeBlessingValue;
	}

	public void setUpgradeBlessingValue(short[] upgradeBlessingValue) {
		this.upgradeBlessingValue = upgradeBlessingValue;
	}
}
