/*
 * Holds the personal ranking reply, message code 20 in module 89. Parallel arrays give one slot
 * per ranked player, with separate reward band arrays, plus the caller's own place and a text
 * description of it. Setters store references as given, and getters return the same references.
 */
package com.privelix.empire.protocol.data.warboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 战争BOSS-个人排行榜返回
 * 
 */
public class GetTopListPersonOk extends AbstractData {

	// 排名
	private int[] rank;

	// 玩家id
	private int[] playerIds;
	
	// 玩家性别
	private int[] playerSexs;
	
	// 玩家等级
	private int[] playerLevels;

	// 玩家name
	private String[] playerNames;

	// 玩家对boss伤害
	private String[] playerHurts;
	
	// 最小排名
	private int[] rankleast;

	// 最大排名
	private int[] rankmax;

	// 奖励详情
	private String[] rewardDetail;
	
	// 自身的排名
	private int myrank;
	
	// 自身排名描述
	private String myRankDesc;

	/**
	 * Forwards packLen and respCode with the fixed 89 and 20 pair.
	 */
	public GetTopListPersonOk(int packLen, int respCode) {
		super((byte) 89, (byte) 20, packLen,
				respCode);
	}

	public GetTopListPersonOk() {
		super((byte) 89, (byte) 20);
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
	 * 玩家id
	 */
	public int[] getPlayerIds() {
		return playerIds;
	}

	/**
	 * 玩家id
	 */
	public void setPlayerIds(int[] playerIds) {
		this.playerIds = playerIds;
	}
	
	/**
	 * 玩家性别
	 */
	public int[] getPlayerSexs() {
		return playerSexs;
	}

	/**
	 * 玩家性别
	 */
	public void setPlayerSexs(int[] playerSexs) {
		this.playerSexs = playerSexs;
	}
	
	/**
	 * 玩家等级
	 */
	public int[] getPlayerLevels() {
		return playerLevels;
	}

	/**
	 * 玩家等级
	 */
	public void setPlayerLevels(int[] playerLevels) {
		this.playerLevels = playerLevels;
	}

	/**
	 * 玩家name
	 */
	public String[] getPlayerNames() {
		return playerNames;
	}

	/**
	 * 玩家name
	 */
	public void setPlayerNames(String[] playerNames) {
		this.playerNames = playerNames;
	}

	/**
	 * 最小排名
	 */
	public int[] getRankleast() {
		return rankleast;
	}
	
	/**
	 * 玩家对boss伤害
	 */
	public String[] getPlayerHurts() {
		return playerHurts;
	}

	/**
	 * 玩家对boss伤害
	 */
	public void setPlayerHurts(String[] playerHurts) {
		this.playerHurts = playerHurts;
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
	public String[] getrewardDetail() {
		return rewardDetail;
	}

	/**
	 * 奖励
	 */
	public void setRewardDetail(String[] rewardDetail) {
		this.rewardDetail = rewardDetail;
	}

	/**
	 * 自身的排名
	 */
	public int getMyrank() {
		return myrank;
	}

	/**
	 * 自身的排名
	 */
	public void setMyrank(int myrank) {
		this.myrank = myrank;
	}

	/**
	 * 自身排名描述
	 */
	public String getMyRankDesc() {
		return myRankDesc;
	}

	/**
	 * 自身排名描述
	 */
	public void setMyRankDesc(String myRankDesc) {
		this.myRankDesc = myRankDesc;
	}

}
