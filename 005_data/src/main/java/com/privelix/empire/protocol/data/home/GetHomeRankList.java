/*
 * Request for the home ranking list. rankType is a single byte from the client; this class does
 * not check its value. Both constructors pass 26 and 11 to AbstractData.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取家园排行榜
 * 
 *
 */
public class GetHomeRankList extends AbstractData {
	
	private byte rankType;					// 排行类型
	
	public GetHomeRankList(int sessionId, int serialId) {
		super((byte) 26, (byte) 11, sessionId, serialId);
	}
	public GetHomeRankList() {
		super((byte) 26, (byte) 11);
	}
	public byte getRankType() {
		return rankType;
	}
	public void setRankType(byte rankType) {
		this.rankType = rankType;
	}

}
