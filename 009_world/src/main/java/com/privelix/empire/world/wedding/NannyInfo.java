/*
 * Plain holder for a nanny's cost entries (ParamInfo), a lastTime timestamp as a long, and a
 * devote value, set and read through getters and setters with no logic.
 */
package com.privelix.empire.world.wedding;

import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.List;

/**
 * 保姆信息类
 *
 *
 */
public class NannyInfo {
	private List<ServiceUtils.ParamInfo> cost;
	private long lastTime;
	private int devote; //亲密度/贡献度
	
	public List<ServiceUtils.ParamInfo> getCost() {
		return cost;
	}
	public void setCost(List<ServiceUtils.ParamInfo> cost) {
		this.cost = cost;
	}
	public long getLastTime() {
		return lastTime;
	}
	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}
	public int getDevote() {
		return devote;
	}
	public void setDevote(int devote) {
		this.devote = devote;
	}

}
