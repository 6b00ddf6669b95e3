/*
 * Message under the pair 28 and 5 that carries a footmark id and an int num. Both default to zero,
 * and their setters store them without checks.
 */
package com.privelix.empire.protocol.data.footmark;

import com.privelix.protocol.data.AbstractData;

/**
 * 升级
 */
public class UpgradeFootmark extends AbstractData{

	private int footmarkId;//印记id
	private int num;//是否一键升级
	public UpgradeFootmark(int sessionId, int serial) {
		super((byte) 28, (byte) 5, sessionId, serial);
	}
	public UpgradeFootmark() {
		super((byte) 28, (byte) 5);
	}
	public int getFootmarkId() {
		return footmarkId;
	}
	public void setFootmarkId(int footmarkId) {
		this.footmarkId = footmarkId;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
}
