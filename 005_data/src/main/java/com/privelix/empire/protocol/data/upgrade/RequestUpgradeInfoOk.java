/*
 * Carries the reply to RequestUpgradeInfo under the code pair 121 and 0x02. It holds three int
 * arrays for per-item ids, levels and experience, an attribute list, daily counters and limits,
 * the current state, a pairing status and description, and a remaining time. It is a plain holder:
 * no method checks values or array lengths. Arrays are kept by reference, so a caller that changes
 * an array after setting it changes what this object holds.
 */
package com.privelix.empire.protocol.data.upgrade;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求修习 - 返回
 * 
 *
 */
public class RequestUpgradeInfoOk extends AbstractData {


	/** 个人培养索引 **/
	private int[] idList;
	/** 个人培养等级 **/
	private int[] levelList;
	/** 个人培养经验 **/
	private int[] expList;
	/** 当前状态0-空闲，1-收息中，2-世界双修，3-私人双修**/
	private int itime;
	/** 属性加成列表 **/
	private int[] attrList;
	/** 当天已经培养的次数 */
	private int value;

	/** 下次修行必定加成的次数 **/
	private int nextValue;
	
	/** 当前角色的神力值 **/
	private int vigor;
	/** 所有角色的累计神力值 **/
	private int dayValue;
	/** 当天招募多少个人 **/
	private int maxNum;
	/** 玩家每天能招募的最大数量 **/
	private int maxValue;
	/** 双修信息 0-未双修，1-我双修别人，2-我被别人双修 */
	private byte shuangXiuStatus;
	/** 双修信息 */
	private String shuangXiuInfo;
	/** 世界双修剩余时间 */
	private int timeLimit;

	public RequestUpgradeInfoOk(int sessionId, int serial) {
		super((byte) 121, (byte)0x02, sessionId, serial);
	}

	public RequestUpgradeInfoOk() {
		super((byte) 121, (byte)0x02);
	}

	public int getVigor() {
		return vigor;
	}

	public void setVigor(int vigor) {
		this.vigor = vigor;
	}

	public int getDayValue() {
		return dayValue;
	}

	public void setDayValue(int dayValue) {
		this.dayValue = dayValue;
	}

	public int getItime() {
		return itime;
	}

	/**
	 * Stores the state code as given: the field's comment lists 0 to 3, but any int is accepted.
	 */
	public void setItime(int itime) {
		this.itime = itime;
	}

	public int[] getIdList() {
		return idList;
	}

	/**
	 * Nothing here checks that idList, levelList and expList match in length. A caller filling
	 * them must keep them aligned if they are read side by side.
	 */
	public void setIdList(int[] idList) {
		this.idList = idList;
	}

	public int[] getLevelList() {
		return levelList;
	}

	public void setLevelList(int[] levelList) {
		this.levelList = levelList;
	}

	public int[] getExpList() {
		return expList;
	}

	public void setExpList(int[] expList) {
		this.expList = expList;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}


	public int getNextValue() {
		return nextValue;
	}

	public void setNextValue(int nextValue) {
		this.nextValue = nextValue;
	}

	public int[] getAttrList() {
		return attrList;
	}

	public void setAttrList(int[] attrList) {
		this.attrList = attrList;
	}

	public int getMaxNum() {
		return maxNum;
	}

	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public byte getShuangXiuStatus() {
		return shuangXiuStatus;
	}

	/**
	 * Takes a byte, so the codes 0, 1 and 2 fit directly; any other value is stored without a
	 * check.
	 */
	public void setShuangXiuStatus(byte shuangXiuStatus) {
		this.shuangXiuStatus = shuangXiuStatus;
	}

	public String getShuangXiuInfo() {
		return shuangXiuInfo;
	}

	public void setShuangXiuInfo(String shuangXiuInfo) {
		this.shuangXiuInfo = shuangXiuInfo;
	}

	public int getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}
}
