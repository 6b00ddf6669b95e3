/*
 * Holds the overview reply, message code 2 in module 89, listing every boss as parallel arrays
 * with one slot per boss. myActiveNum is the only scalar field. Setters keep the caller's array
 * references and getters return them as is. No check ties the array lengths together, so the
 * filler must keep index i meaning the same boss in each array.
 */
package com.privelix.empire.protocol.data.warboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 战争BOSS-请求战争详情返回
 * 
 */
public class GetWarInfoOk extends AbstractData {

	// BOSS召唤条件
	private int[] activeRequireNums;

	// 当前活跃度数量
	private int myActiveNum;

	// BOSS是否可以被召唤
	private boolean[] myActiveStatus;

	// bossID
	private int[] bossId;

	// bossName
	private String[] bossName;

	// BOSS主图标
	private String[] bossBodyIcon;

	// boss状态
	private int[] bossState;

	// 当前血
	private String[] currHp;

	// 总血
	private String[] fullHp;
	
	// 刷新剩余时间
	private int[] appearRestTime;

	// boss动画形象
	private String[] bossPng;

	// boss大小
	private int[] scale;

	// 公会宝箱是否开启
	private boolean[] consortiaBoxOpen;
	
	// 个人宝箱是否开启
	private boolean[] personBoxOpen;
	
	// boss品质
	private int[] bossQuality;

	/**
	 * Forwards packLen and respCode with the fixed 89 and 2 pair.
	 */
	public GetWarInfoOk(int packLen, int respCode) {
		super((byte) 89, (byte) 2, packLen, respCode);
	}

	public GetWarInfoOk() {
		super((byte) 89, (byte) 2);
	}

	/**
	 * 当前活跃度数量
	 */
	public int getMyActiveNum() {
		return myActiveNum;
	}

	/**
	 * 当前活跃度数量
	 */
	public void setMyActiveNum(int myActiveNum) {
		this.myActiveNum = myActiveNum;
	}

	/**
	 * bossID
	 */
	public int[] getBossId() {
		return bossId;
	}

	/**
	 * bossID
	 */
	public void setBossId(int[] bossId) {
		this.bossId = bossId;
	}

	/**
	 * bossName
	 */
	public String[] getBossName() {
		return bossName;
	}

	/**
	 * bossName
	 */
	public void setBossName(String[] bossName) {
		this.bossName = bossName;
	}

	/**
	 * boss状态
	 */
	public int[] getBossState() {
		return bossState;
	}

	/**
	 * boss状态
	 */
	public void setBossState(int[] bossState) {
		this.bossState = bossState;
	}

	/**
	 * BOSS召唤条件
	 */
	public int[] getActiveRequireNums() {
		return activeRequireNums;
	}

	/**
	 * BOSS召唤条件
	 */
	public void setActiveRequireNums(int[] activeRequireNums) {
		this.activeRequireNums = activeRequireNums;
	}

	/**
	 * BOSS是否可以被召唤
	 */
	public boolean[] getMyActiveStatus() {
		return myActiveStatus;
	}

	/**
	 * BOSS是否可以被召唤
	 */
	public void setMyActiveStatus(boolean[] myActiveStatus) {
		this.myActiveStatus = myActiveStatus;
	}

	/**
	 * boss的剩余血量
	 */
	public String[] getCurrHp() {
		return currHp;
	}

	/**
	 * boss的剩余血量
	 */
	public void setCurrHp(String[] currHp) {
		this.currHp = currHp;
	}

	/**
	 * boss的总血量
	 */
	public String[] getFullHp() {
		return fullHp;
	}

	/**
	 * boss的总血量
	 */
	public void setFullHp(String[] fullHp) {
		this.fullHp = fullHp;
	}

	/**
	 * boss刷新剩余时间
	 */
	public int[] getAppearRestTime() {
		return appearRestTime;
	}

	/**
	 * boss刷新剩余时间
	 */
	public void setAppearRestTime(int[] appearRestTime) {
		this.appearRestTime = appearRestTime;
	}

	/**
	 * boss主图标
	 */
	public String[] getBossBodyIcon() {
		return bossBodyIcon;
	}

	/**
	 * boss主图标
	 */
	public void setBossBodyIcon(String[] bossBodyIcon) {
		this.bossBodyIcon = bossBodyIcon;
	}

	/**
	 * boss动画形象
	 */
	public String[] getBossPng() {
		return bossPng;
	}

	/**
	 * boss动画形象
	 */
	public void setBossPng(String[] bossPng) {
		this.bossPng = bossPng;
	}

	/**
	 * boss大小
	 */
	public int[] getScale() {
		return scale;
	}

	/**
	 * boss大小
	 */
	public void setScale(int[] scale) {
		this.scale = scale;
	}

	/**
	 * 公会宝箱是否开启
	 */
	public boolean[] getConsortiaBoxOpen() {
		return consortiaBoxOpen;
	}

	/**
	 * 公会宝箱是否开启
	 */
	public void setConsortiaBoxOpen(boolean[] consortiaBoxOpen) {
		this.consortiaBoxOpen = consortiaBoxOpen;
	}

	/**
	 * 个人宝箱是否开启
	 */
	public boolean[] getPersonBoxOpen() {
		return personBoxOpen;
	}

	/**
	 * 个人宝箱是否开启
	 */
	public void setPersonBoxOpen(boolean[] personBoxOpen) {
		this.personBoxOpen = personBoxOpen;
	}

	/**
	 * boss品质
	 */
	public int[] getBossQuality() {
		return bossQuality;
	}

	/**
	 * boss品质
	 */
	public void setBossQuality(int[] bossQuality) {
		this.bossQuality = bossQuality;
	}

}
