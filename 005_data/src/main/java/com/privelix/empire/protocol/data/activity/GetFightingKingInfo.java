/*
 * Carries one int rankType on an AbstractData base given the fixed byte pair 107 and 34; it
 * defaults to 0 and accepts any int.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class GetFightingKingInfo extends AbstractData {

	/** 斗圣榜类型 */
	private int rankType;

	public GetFightingKingInfo(int sessionId, int serial) {
		super((byte) 107, (byte) 34, sessionId, serial);
	}
	
	public GetFightingKingInfo() {
		super((byte) 107, (byte) 34);
	}
	

	public int getRankType() {
		return rankType;
	}

	public void setRankType(int rankType) {
		this.rankType = rankType;
	}

}
