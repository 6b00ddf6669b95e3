/*
 * Request under codes 111 and 1 for the top entries of a ranking, selected by a byte rankType;
 * GetRankRecordOK replies under 111 and 2.
 */
package com.privelix.empire.protocol.data.rank;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求排行榜的信息(知道排行榜的前20名)
 */
public class GetRankRecord extends AbstractData {
	/**
	 * 0表示累计生命排行榜，1表示累计势力排名，2表示角色等级排名,3武力排行,4竞技场排行
	 * 5回合PVP挑战赛排行 6回合PVP挑战赛争霸胜利排行
	 */
	private byte rankType;

	public GetRankRecord(int sessionID, int packetID) {
		super((byte) 111, (byte) 1,
				sessionID, packetID);
	}

	public GetRankRecord() {
		super((byte) 111, (byte) 1);
	}

	public byte getRankType() {
		return rankType;
	}

	/**
	 * The byte type keeps type codes within -128..127.
	 */
	public void setRankType(byte rankType) {
		this.rankType = rankType;
	}
}
