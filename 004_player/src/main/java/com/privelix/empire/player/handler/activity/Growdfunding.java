/*
 * Holds one funding entry: its configuration id, a verify key, a purchase count, and a map from
 * joined player id to join time.
 */
package com.privelix.empire.player.handler.activity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Growdfunding {
	private int configId;
	private int verifyKey;
	private Map<Integer, Integer> joinMap;//参与该合同的玩家<Id,加入时间>
	private int current;//购买数量
	
	public int getConfigId() {
		return configId;
	}
	public void setConfigId(int configId) {
		this.configId = configId;
	}
	public int getVerifyKey() {
		return verifyKey;
	}
	public void setVerifyKey(int verifyKey) {
		this.verifyKey = verifyKey;
	}
	public Map<Integer, Integer> getJoinMap() {
		// The map is created only when first needed. The second check under the instance lock
		// stops two first callers from each installing their own map. A map passed to setJoinMap
		// is returned as it is.
		if(joinMap == null){
			synchronized (this) {
				if(joinMap == null){
					joinMap = new ConcurrentHashMap<Integer,Integer>();
				}
			}
		}
		return joinMap;
	}
	public void setJoinMap(Map<Integer, Integer> joinMap) {
		this.joinMap = joinMap;
	}
	public int getCurrent() {
		return current;
	}
	public void setCurrent(int current) {
		this.current = current;
	}
}
