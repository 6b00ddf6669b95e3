/*
 * Ranking request whose only field is a one-byte rank type, 0 unless setRankType is called.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取结婚纯度排行榜
 */
public class GetHouseRankInfo extends AbstractData {

	// 类型
	private byte rankType;

	public GetHouseRankInfo(int sessionId, int serial) {
		super((byte) 0x54, (byte) 0x53, sessionId, serial);
	}

	public GetHouseRankInfo() {
		super((byte) 0x54, (byte) 0x53);
	}

	public byte getRankType() {
		return rankType;
	}

	/**
	 * Takes a byte, so callers passing int constants need a cast.
	 */
	public void setRankType(byte rankType) {
		this.rankType = rankType;
	}

}
