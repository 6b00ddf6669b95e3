package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

/**
 * 快速通过一个关卡返回 66 26
 */
public class QuickFinishUltimateOk extends AbstractData {

	/** 免费扫荡券 */
	private int restTicket;
	/** 剩余可扫荡次数 */
	private int restTimes;
	/** 剩余激情值 */
	private int restMobility;
	/**是否已经全部通过*/
	private boolean allFinish;
	/** 奖励物品图标 */
	private String[] itemIcon;
	/** 奖励物品数量 */
	private int[] itemNum;
	/**勇气值*/
	private int courage;
	
	/**当前扫荡秘笈数量*/
	private int raidsVolume;
	/**
	 * 构造一个QuickFinishUltimateOk实例
	 * @param sessionid
	 * @param id
	 */
	public QuickFinishUltimateOk(int sessionid, int id) {
			// Codes 66 26 must pair with request 66 25.
			super((byte)66, (byte)26, sessionid, id);
	}
	/**
	 * No-argument form with the same codes as the session constructor.
	 */
	public QuickFinishUltimateOk() {
		super((byte)66, (byte)26);
	}
	/**
	 * @return the restTicket
	 */
	public int getRestTicket() {
		return restTicket;
	}

	/**
	 * @param restTicket the restTicket to set
	 */
	public void setRestTicket(int restTicket) {
		this.restTicket = restTicket;
	}
	/**
	 * @return the restTimes
	 */
	public int getRestTimes() {
		return restTimes;
	}
	/**
	 * @param restTimes the restTimes to set
	 */
	public void setRestTimes(int restTimes) {
		this.restTimes = restTimes;
	}
	/**
	 * @return the restMobility
	 */
	public int getRestMobility() {
		return restMobility;
	}
	/**
	 * @param restMobility the restMobility to set
	 */
	public void setRestMobility(int restMobility) {
		this.restMobility = restMobility;
	}
	/**
	 * @return the allFinish
	 */
	public boolean isAllFinish() {
		return allFinish;
	}
	/**
	 * @param allFinish the allFinish to set
	 */
	public void setAllFinish(boolean allFinish) {
		// When true, every stage has been cleared after this quick finish.
		this.allFinish = allFinish;
	}
	/**
	 * @return the itemIcon
	 */
	public String[] getItemIcon() {
		return itemIcon;
	}
	/**
	 * @param itemIcon the itemIcon to set
	 */
	public void setItemIcon(String[] itemIcon) {
		// Reward icons. itemNum must match this array by index and length.
		this.itemIcon = itemIcon;
	}
	/**
	 * @return the itemNum
	 */
	public int[] getItemNum() {
		return itemNum;
	}
	/**
	 * @param itemNum the itemNum to set
	 */
	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}
	/**
	 * @return the courage
	 */
	public int getCourage() {
		return courage;
	}
	/**
	 * @param courage the courage to set
	 */
	public void setCourage(int courage) {
		this.courage = courage;
	}
	/**
	 * @return the raidsVolume
	 */
	public int getRaidsVolume() {
		return raidsVolume;
	}
	/**
	 * @param raidsVolume the raidsVolume to set
	 */
	public void setRaidsVolume(int raidsVolume) {
		// Scroll count left after this action.
		this.raidsVolume = raidsVolume;
	}

	
}
