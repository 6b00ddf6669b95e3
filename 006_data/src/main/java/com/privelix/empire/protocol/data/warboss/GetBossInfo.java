/*
 * Requests the details of one boss, as message code 5 in module 89. bossId stays 0 until setBossId
 * is called. The detail reply class in this package uses code 6.
 */
package com.privelix.empire.protocol.data.warboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 战争BOSS-请求Boss战争详情
 * 
 */
public class GetBossInfo extends AbstractData {

	// boss的编号
	private int bossId;

	public GetBossInfo(int packLen, int respCode) {
		super((byte) 89, (byte) 5, packLen, respCode);
	}

	public GetBossInfo() {
		super((byte) 89, (byte) 5);
	}

	/**
	 * boss的编号
	 */
	public int getBossId() {
		return bossId;
	}

	/**
	 * boss的编号
	 */
	public void setBossId(int bossId) {
		this.bossId = bossId;
	}

}
