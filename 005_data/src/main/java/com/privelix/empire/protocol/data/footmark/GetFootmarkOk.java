/*
 * Message under the pair 28 and 2 that holds a footmark list as parallel arrays, one array per
 * attribute, plus a single worn footmark id. Nothing here checks that the arrays share a length,
 * so anything that pairs entries by index relies on whoever filled them. Setters store the
 * caller's array reference, and getters hand back that same reference. Every array is null until
 * its setter is called.
 */
package com.privelix.empire.protocol.data.footmark;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取总印记列表OK
 */
public class GetFootmarkOk extends AbstractData{

	private int[] footmarkId;//印记总id
	private int[] upgradeLevel;//印记总等级
	private int[] advancedLevel;//印记进阶等级
	private int[] fighting;//战斗力
	private String[] extMap;//扩展
	private int[] upgradeBlessingValue;
	private int[] advancedBlessingValue;
	private int[] remainingTime;
	
	/**
	 * A single id rather than an array. Unlike the fields above, it holds one value, which is zero
	 * by default.
	 */
	private int useFootmark;				// 穿戴印记id
	
	public GetFootmarkOk(int sessionId, int serial) {
		super((byte) 28, (byte) 2, sessionId, serial);
	}
	
	public GetFootmarkOk() {
		super((byte) 28, (byte) 2);
	}

	public int[] getFootmarkId() {
		return footmarkId;
	}

	/**
	 * Stores the reference itself, so any later edits the caller makes to the array also appear
	 * through getFootmarkId.
	 */
	public void setFootmarkId(int[] footmarkId) {
		this.footmarkId = footmarkId;
	}

	public int[] getUpgradeLevel() {
		return upgradeLevel;
	}

	public void setUpgradeLevel(int[] upgradeLevel) {
		this.upgradeLevel = upgradeLevel;
	}

	public int[] getAdvancedLevel() {
		return advancedLevel;
	}

	public void setAdvancedLevel(int[] advancedLevel) {
		this.advancedLevel = advancedLevel;
	}

	public int[] getFighting() {
		return fighting;
	}

	public void setFighting(int[] fighting) {
		this.fighting = fighting;
	}

	public String[] getExtMap() {
		return extMap;
	}

	public void setExtMap(String[] extMap) {
		this.extMap = extMap;
	}

	public int[] getUpgradeBlessingValue() {
		return upgradeBlessingValue;
	}

	public void setUpgradeBlessingValue(int[] upgradeBlessingValue) {
		this.upgradeBlessingValue = upgradeBlessingValue;
	}

	public int[] getAdvancedBlessingValue() {
		return advancedBlessingValue;
	}

	public void setAdvancedBlessingValue(int[] advancedBlessingValue) {
		this.advancedBlessingValue = advancedBlessingValue;
	}

	public int[] getRemainingTime() {
		return remainingTime;
	}

	public void setRemainingTime(int[] remainingTime) {
		this.remainingTime = remainingTime;
	}

	public int getUseFootmark() {
		return useFootmark;
	}

	public void setUseFootmark(int useFootmark) {
		this.useFootmark = useFootmark;
	}
}
