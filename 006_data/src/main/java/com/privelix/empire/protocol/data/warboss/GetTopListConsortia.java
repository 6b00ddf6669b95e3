/*
 * Requests the guild damage ranking for one boss, as message code 21 in module 89. Its reply class
 * here uses code 22, and bossId is 0 until set.
 */
package com.privelix.empire.protocol.data.warboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 战争BOSS-请求公会排行榜
 * 
 */
public class GetTopListConsortia extends AbstractData {

	// bossId
	private int bossId;

	public GetTopListConsortia(int packLen, int respCode) {
		super((byte) 89, (byte) 21, packLen, respCode);
	}

	public GetTopListConsortia() {
		super((byte) 89, (byte) 21);
	}

	/**
	 * bossId
	 */
	public int getBossId() {
		return bossId;
	}

	/**
	 * bossId
	 */
	public void setBossId(int bossId) {
		this.bossId = bossId;
	}

}
