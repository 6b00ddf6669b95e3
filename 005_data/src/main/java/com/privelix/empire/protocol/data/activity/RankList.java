/*
 * Requests one leaderboard by an int type code. The code is set after construction and is zero if
 * setRankType is never called.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 * 排行榜
 */
public class RankList extends AbstractData {

	public RankList(int sessionId, int serial) {
		super((byte) 107, (byte) 7, sessionId, serial);
		}

	public RankList() {
		super((byte) 107, (byte) 7);
	
		}

	/**
	 * 排行榜类型
	 * 1:绝代双骄造型TOP5排行榜
	 */
	private int rankType;

	public int getRankType() {
		return rankType;
	}

	public void setRankType(int rankType) {
		this.rankType = rankType;
	}
	

}
