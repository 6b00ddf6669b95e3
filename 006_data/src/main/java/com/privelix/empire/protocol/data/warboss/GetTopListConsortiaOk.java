/*
 * Holds the guild ranking reply, message code 22 in module 89, as parallel arrays with one slot
 * per ranked guild, plus the caller's own place. Setters keep the caller's array references and
 * getters return them unchanged.
 */
package com.privelix.empire.protocol.data.warboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 战争BOSS-公会排行榜返回
 * 
 */
public class GetTopListConsortiaOk extends AbstractData {

	// 排名
	private int[] rank;

	// 公会名称
	private String[] consortiaNames;

	// 公会对boss伤害
	private String[] consortiaHurts;

	// 最小排名
	private int[] rankleast;

	// 最大排名
	private int[] rankmax;

	// 奖励
	private String[] rewardDetail;

	// 自身排名
	private int myRank;

	/**
	 * Forwards packLen and respCode with the fixed 89 and 22 pair.
	 */
	public GetTopListConsortiaOk(int packLen, int respCode) {
		super((byte) 89, (byte) 22, packLen,
				respCode);
	}

	public GetTopListConsortiaOk() {
		super((byte) 89, (byte) 22);
	}

	/**
	 * 排名
	 */
	public int[] getRank() {
		return rank;
	}

	/**
	 * 排名
	 */
	public void setRank(int[] rank) {
		this.rank = rank;
	}

	/**
	 * 公会名称
	 */
	public String[] getConsortiaNames() {
		return consortiaNames;
	}

	/**
	 * 公会名称
	 */
	public void setConsortiaNames(String[] consortiaNames) {
		this.consortiaNames = consortiaNames;
	}

	/**
	 * 公会对boss伤害
	 */
	public String[] getConsortiaHurts() {
		return consortiaHurts;
	}

	/**
	 * 公会对boss伤害
	 */
	public void setConsortiaHurts(String[] consortiaHurts) {
		this.consortiaHurts = consortiaHurts;
	}

	/**
	 * 最小排名
	 */
	public int[] getRankleast() {
		return rankleast;
	}

	/**
	 * 最小排名
	 */
	public void setRankleast(int[] rankleast) {
		this.rankleast = rankleast;
	}

	/**
	 * 最大排名
	 */
	public int[] getRankmax() {
		return rankmax;
	}

	/**
	 * 最大排名
	 */
	public void setRankmax(int[] rankmax) {
		this.rankmax = rankmax;
	}

	/**
	 * 奖励
	 */
	public String[] getRewardDetail() {
		return rewardDetail;
	}

	/**
	 * 奖励
	 */
	public void setRewardDetail(String[] rewardDetail) {
		this.rewardDetail = rewardDetail;
	}

	/**
	 * 自身排名
	 */
	public int getMyRank() {
		return myRank;
	}

	/**
	 * 自身排名
	 */
	public void setMyRank(int myRank) {
		this.myRank = myRank;
	}

}
