/*
 * getStatus(Date) computes the state from the window, while getStatus() returns only the stored
 * value last passed to setStatus. Computing a state never updates the stored one.
 */
package com.privelix.empire.world.activity;

import java.util.Date;

/**
 * 限时活动(代言人/世界杯/折扣商贩)的开放时间段与最近一次状态
 */
public class SpokesmanActivity {

	public static final byte STATUS_CLOSE = 0;
	public static final byte STATUS_OPEN = 1;

	private Date startDate;
	private Date endDate;
	/** 最近一次检查得到的状态 */
	private byte status = STATUS_CLOSE;

	/** 日期为null表示未配置, 活动一直关闭 */
	public static SpokesmanActivity valueOf(Date startDate, Date endDate) {
		SpokesmanActivity activity = new SpokesmanActivity();
		activity.startDate = startDate;
		activity.endDate = endDate;
		return activity;
	}

	/** now 落在 [startDate, endDate) 内为开放 */
	public byte getStatus(Date now) {
		if (startDate == null || endDate == null) {
			return STATUS_CLOSE;
		}
		// A now equal to startDate is open; one equal to endDate is already closed.
		return !now.before(startDate) && now.before(endDate) ? STATUS_OPEN : STATUS_CLOSE;
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}
}
