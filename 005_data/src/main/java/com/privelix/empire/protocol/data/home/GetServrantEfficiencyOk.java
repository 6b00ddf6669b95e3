/*
 * Carries four int values in a reply: status, efficiency, bless and refreshTime. Each is set and
 * read through plain accessors, and the message is identified only by the numbers passed to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 响应获得仆人效率信息
 * 
 */
public class GetServrantEfficiencyOk extends AbstractData {
	private int status;// 状态
	private int efficiency;// 效率
	private int bless;// 祝福
	private int refreshTime;// 刷新次数
	
	public GetServrantEfficiencyOk(int packetId, int dataSn) {
		super((byte) 26, (byte) 45, packetId, dataSn);
	}

	/**
	 * The no-arg form leaves all four fields at 0 until their setters run.
	 */
	public GetServrantEfficiencyOk() {
		super((byte) 26, (byte) 45);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getEfficiency() {
		return efficiency;
	}

	public void setEfficiency(int efficiency) {
		this.efficiency = efficiency;
	}

	public int getBless() {
		return bless;
	}

	public void setBless(int bless) {
		this.bless = bless;
	}

	public int getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(int refreshTime) {
		this.refreshTime = refreshTime;
	}
}
