/*
 * Pushes a shop activity's status, limit type and start time to a client as three ints. Each is
 * set separately after construction with no range checks, so values outside the documented codes
 * pass through unchanged.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 节日限时神铺——活动时间通知
 * 
 *
 */
public class PushActivitiesShopMess extends AbstractData {

	public PushActivitiesShopMess(int sessionId, int serial) {
		super((byte) 107, (byte) 76, sessionId, serial);
	
		}
	public PushActivitiesShopMess() {
		super((byte) 107, (byte) 76);
	
		}
	/**
	 * 0: 活动开始，1: 活动结束
	 */
	private int status;
	/**
	 * 限制类型，0:限时， 1：限量
	 */
	private int limitTime;
	/**
	 * 活动开始时间
	 */
	private int startTime;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getLimitTime() {
		return limitTime;
	}
	public void setLimitTime(int limitTime) {
		this.limitTime = limitTime;
	}
	public int getStartTime() {
		return startTime;
	}
	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}
	
}
