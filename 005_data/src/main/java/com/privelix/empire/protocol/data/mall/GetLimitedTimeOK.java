package com.privelix.empire.protocol.data.mall;

import com.privelix.protocol.data.AbstractData;

/**
 * 查询限时抢数据回复
 * 
 *
 */
public class GetLimitedTimeOK extends AbstractData {
	/*** 限时抢物品类型 */
	private byte limitItem;
	/*** 剩余时间 */
	private int leaveTime;
	/*** 总时间 */
	private int fullTime;

	/**
	 * Reply on subtype 11 to GetLimitedTime.
	 */
	public GetLimitedTimeOK(int sessionId, int batchId) {
		super((byte) 61, (byte) 11, sessionId, batchId);
	}

	public GetLimitedTimeOK() {
		super((byte) 61, (byte) 11);
	}
	/** @return 限时抢物品类型 */
	public byte getLimitItem() {
		return limitItem;
	}
	/** @param limitItem 限时抢物品类型 */
	public void setLimitItem(byte limitItem) {
		this.limitItem = limitItem;
	}
	/** @return 剩余时间 */
	public int getLeaveTime() {
		return leaveTime;
	}
	/** @param leaveTime 剩余时间 */
	public void setLeaveTime(int leaveTime) {
		this.leaveTime = leaveTime;
	}
	/** @return 总时间 */
	public int getFullTime() {
		return fullTime;
	}
	/** @param fullTime 总时间 */
	public void setFullTime(int fullTime) {
		this.fullTime = fullTime;
	}

}
