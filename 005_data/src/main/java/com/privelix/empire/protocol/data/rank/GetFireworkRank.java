/*
 * Request under codes 111 and 9 that picks which firework ranking to return through an int
 * rankType.
 */
package com.privelix.empire.protocol.data.rank;

import com.privelix.protocol.data.AbstractData;

/**
 * 获得烟花排行榜数据
 */
public class GetFireworkRank extends AbstractData {

	/** 返回的排行榜类型 0为烟花数量排行，2为贡献排行 **/
	private int rankType;

	public GetFireworkRank(int sessionID, int packetID) {
		super((byte) 111, (byte) 9,
				sessionID, packetID);
	}

	public GetFireworkRank() {
		super((byte) 111, (byte) 9);
	}

	public int getRankType() {
		return rankType;
	}

	/**
	 * Any int is stored as given, and nothing here checks that it is one of the values listed in
	 * the field comment.
	 */
	public void setRankType(int rankType) {
		this.rankType = rankType;
	}

}
