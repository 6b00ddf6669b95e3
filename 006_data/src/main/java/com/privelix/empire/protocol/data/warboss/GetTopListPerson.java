/*
 * Requests the personal damage ranking for one boss, as message code 19 in module 89. The matching
 * reply class here uses code 20, and bossId is 0 until set.
 */
package com.privelix.empire.protocol.data.warboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 战争BOSS-请求个人排行榜
 * 
 */
public class GetTopListPerson extends AbstractData {

	// bossID
	private int bossId;

	public GetTopListPerson(int packLen, int respCode) {
		super((byte) 89, (byte) 19, packLen, respCode);
	}

	public GetTopListPerson() {
		super((byte) 89, (byte) 19);
	}

	/**
	 * bossID
	 */
	public int getBossId() {
		return bossId;
	}

	/**
	 * bossID
	 */
	public void setBossId(int bossId) {
		this.bossId = bossId;
	}

}
