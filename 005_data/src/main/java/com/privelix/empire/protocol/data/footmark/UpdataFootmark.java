/*
 * Message under the pair 28 and 6 that describes one footmark as single values: the scalar
 * counterpart of one index across GetFootmarkOk's arrays, plus originType and result. All numeric
 * fields start at zero and extMap starts at null. Each setter simply replaces the value, so a
 * freshly built instance reads as origin type zero.
 */
package com.privelix.empire.protocol.data.footmark;

import com.privelix.protocol.data.AbstractData;

/**
 * 更新印记信息
 */
public class UpdataFootmark extends AbstractData{

	private int footmarkId;//印记id
	private int upgradeLevel;//升级等级
	private int advancedLevel;//进阶等级
	private int fighting;//战斗力
	private String extMap;//扩展
	private int upgradeBlessingValue;
	private int advancedBlessingValue;
	private int remainingTime;
	private int originType;//0添加1更新2删除
	/**
	 * An int result. No range is enforced here, so any int passed to setResult is kept as is.
	 */
	private int result;
	public UpdataFootmark(int sessionId, int serial) {
		super((byte) 28, (byte) 6, sessionId, serial);
	}
	public UpdataFootmark() {
		super((byte) 28, (byte) 6);
	}
	public int getFootmarkId() {
		return footmarkId;
	}
	public void setFootmarkId(int footmarkId) {
		this.footmarkId = footmarkId;
	}
	public int getUpgradeLevel() {
		return upgradeLevel;
	}
	public void setUpgradeLevel(int upgradeLevel) {
		this.upgradeLevel = upgradeLevel;
	}
	public int getAdvancedLevel() {
		return advancedLevel;
	}
	public void setAdvancedLevel(int advancedLevel) {
		this.advancedLevel = advancedLevel;
	}
	public int getFighting() {
		return fighting;
	}
	public void setFighting(int fighting) {
		this.fighting = fighting;
	}
	public String getExtMap() {
		return extMap;
	}
	public void setExtMap(String extMap) {
		this.extMap = extMap;
	}
	public int getUpgradeBlessingValue() {
		return upgradeBlessingValue;
	}
	public void setUpgradeBlessingValue(int upgradeBlessingValue) {
		this.upgradeBlessingValue = upgradeBlessingValue;
	}
	public int getAdvancedBlessingValue() {
		return advancedBlessingValue;
	}
	public void setAdvancedBlessingValue(int advancedBlessingValue) {
		this.advancedBlessingValue = advancedBlessingValue;
	}
	public int getRemainingTime() {
		return remainingTime;
	}
	public void setRemainingTime(int remainingTime) {
		this.remainingTime = remainingTime;
	}
	public int getOriginType() {
		return originType;
	}
	/**
	 * Accepts any int. The field's comment lists 0, 1 and 2, but nothing here rejects other
	 * values.
	 */
	public void setOriginType(int originType) {
		this.originType = originType;
	}
	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
}
