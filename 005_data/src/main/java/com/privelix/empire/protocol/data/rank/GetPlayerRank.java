/*
 * Request under codes 111 and 3 asking for one player's standing on the ranking chosen by
 * rankType; GetPlayerRankOK answers under 111 and 4.
 */
package com.privelix.empire.protocol.data.rank;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求某个玩家在排行榜中数据
 */
public class GetPlayerRank extends AbstractData {
	/**
	 * 0表示累计生命排行榜，1表示累计势力排名，2表示角色等级排名,3表示武力排行榜
	 */
	private byte rankType;

	public GetPlayerRank(int sessionID, int packetID) {
		super((byte) 111, (byte) 3,
				sessionID, packetID);
	}

	public GetPlayerRank() {
		super((byte) 111, (byte) 3);
	}

	public byte getRankType() {
		return rankType;
	}

	/**
	 * rankType is a byte, so a type code must fit in -128..127.
	 */
	public void setRankType(byte rankType) {
		this.rankType = rankType;
	}
}
