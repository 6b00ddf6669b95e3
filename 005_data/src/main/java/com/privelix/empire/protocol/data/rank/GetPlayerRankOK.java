/*
 * Reply under codes 111 and 4 to GetPlayerRank. It carries one player's position, the value and
 * experience behind that position, a trend flag, the ranking type it refers to and whether worship
 * is allowed. Each value is a plain field that is filled through its setter before the message is
 * sent.
 */
package com.privelix.empire.protocol.data.rank;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求某个玩家在排行榜中数据返回
 */
public class GetPlayerRankOK extends AbstractData {
	/** 我的排名 */
	private int myRank;
	/**
	 * 当前排行榜对应的值（比如势力排行榜，就是势力值，等级排行榜就是等级，累计势力排名就是累计势力的值）
	 */
	private int rankValue;
	/** 当前排行榜的经验值（累积势力排行榜和累计生命排行榜时用到） */
	private int rankExp;
	/** 趋势排行符号 比如0为不变，1向上，2为向下 */
	private byte myTrendRank;
	/** 0表示累计生命排行榜，1表示累计势力排名，2表示角色等级排名 */
	private byte rankType;
	/** 是不是能够膜拜（0不能，1能） */
	private byte canWorship;

	/**
	 * All six fields default to 0 until set. The field comments read those zeros as rank type 0,
	 * trend unchanged and worship not allowed, so a reply that is never filled in still reads as
	 * valid data.
	 */
	public GetPlayerRankOK(int sessionID, int packetID) {
		super((byte) 111, (byte) 4,
				sessionID, packetID);
	}

	public GetPlayerRankOK() {
		super((byte) 111, (byte) 4);
	}

	public int getMyRank() {
		return myRank;
	}

	public void setMyRank(int myRank) {
		this.myRank = myRank;
	}

	public int getRankValue() {
		return rankValue;
	}

	public void setRankValue(int rankValue) {
		this.rankValue = rankValue;
	}

	public byte getMyTrendRank() {
		return myTrendRank;
	}

	public void setMyTrendRank(byte myTrendRank) {
		this.myTrendRank = myTrendRank;
	}

	public byte getRankType() {
		return rankType;
	}

	public void setRankType(byte rankType) {
		this.rankType = rankType;
	}

	public int getRankExp() {
		return rankExp;
	}

	public void setRankExp(int rankExp) {
		this.rankExp = rankExp;
	}

	public byte getCanWorship() {
		return canWorship;
	}

	public void setCanWorship(byte canWorship) {
		this.canWorship = canWorship;
	}

	

}
