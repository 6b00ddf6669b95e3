/*
 * Holds eleven single values for one mount under the byte pair 108 and 4. They use the same names
 * as GetAllMountsListOK's arrays, plus originType, result and fighting. Every field is a primitive
 * or a String, so a new instance reads as 0, false or null until set. The boolean getters use the
 * get prefix rather than is.
 */
package com.privelix.empire.protocol.data.mounts;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回坐骑信息
 *
 */
public class MountsInfoOK extends AbstractData {
	
	//坐骑ID
	private int mountsId;
	
	//坐骑天资等级
	private short upgradeLevel;
	
	//坐骑进阶等级
	private short advancedLevel;
	
	//坐骑祝福值
	private short blessingValue;
	
	//坐骑属性
	private String property;
	
	//是否骑乘
	private boolean isInUsed;
	
	//坐骑原材料获得方式
	private byte originType;
	
	//坐骑激活是否成功  true成功 false失败
	private boolean result;
	
	//坐骑激活id状态 true已激活 false未激活
	private boolean state;
	
	//坐骑的战斗力
	private int fighting;
	
	// 坐骑升级祝福值
	private short upgradeBlessingValue;
	
	public MountsInfoOK(int session, int flowId) {
		super((byte) 108, (byte) 4, session, flowId);

	}

	public MountsInfoOK() {
		super((byte) 108, (byte) 4);

	}

	public int getMountsId() {
		return mountsId;
	}

	public void setMountsId(int mountsId) {
		this.mountsId = mountsId;
	}

	public short getUpgradeLevel() {
		return upgradeLevel;
	}

	/**
	 * upgradeLevel, advancedLevel, blessingValue and upgradeBlessingValue are shorts, so each
	 * holds only -32768 to 32767.
	 */
	public void setUpgradeLevel(short upgradeLevel) {
		this.upgradeLevel = upgradeLevel;
	}

	public short getAdvancedLevel() {
		return advancedLevel;
	}

	public void setAdvancedLevel(short advancedLevel) {
		this.advancedLevel = advancedLevel;
	}

	public short getBlessingValue() {
		return blessingValue;
	}

	public void setBlessingValue(short blessingValue) {
		this.blessingValue = blessingValue;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public boolean getIsInUsed() {
		return isInUsed;
	}

	public void setIsInUsed(boolean isInUsed) {
		this.isInUsed = isInUsed;
	}

	public byte getOriginType() {
		return originType;
	}

	/**
	 * originType is a byte holding -128 to 127, and nothing here maps it to a meaning.
	 */
	public void setOriginType(byte originType) {
		this.originType = originType;
	}

	public boolean getResult() {
		return result;
	}

	/**
	 * result and state are separate flags, so setting one leaves the other unchanged.
	 */
	public void setResult(boolean result) {
		this.result = result;
	}

	public boolean getState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	public int getFighting() {
		return fighting;
	}

	/**
	 * fighting is an int stored as given, and no range is enforced here.
	 */
	public void setFighting(int fighting) {
		this.fighting = fighting;
	}
	
	public short getUpgradeBlessingValue() {
		return upgradeBlessingValue;
	}

	public void setUpgradeBlessingValue(short upgradeBlessingValue) {
		this.upgradeBlessingValue = upgradeBlessingValue;
	}
}
