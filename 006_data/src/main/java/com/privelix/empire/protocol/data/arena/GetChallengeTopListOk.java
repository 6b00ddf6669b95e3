package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

/**
 * Reply to GetChallengeTopList. The player arrays from rank to isRobot are parallel, one index per
 * listed player. rankleast, rankmax and rewardDetail form a separate parallel set, one entry per
 * reward band, and need not match the player count.
 */
public class GetChallengeTopListOk extends AbstractData {

	private int[] rank; // 排名
	private int[] areaId; // 大区ID
	private String[] serverName; // 服名

	private int[] playerIds; // 玩家编号
	private int[] playerSexs; // 玩家性别
	private int[] playerLevels; // 玩家等级
	private String[] playerNames; // 玩家名字
	private int[] playerScore;//胜点
	private boolean[] isRobot;//是否是机器人
	
	/**
	 * Lower bound of a reward band; the entry at the same index in rankmax is its upper bound.
	 */
	private int[] rankleast;//最小排名
	private int[] rankmax;//最大排名
	private String[] rewardDetail;//奖励详情
	/**
	 * Single value, not an array; it is the caller's own position, kept apart from the listed
	 * players.
	 */
	private int myrank;//我的排名

	/**
	 * Type pair (65, 30), one above the request's 29; both constructors must keep the same pair.
	 */
	public GetChallengeTopListOk(int from, int to) {
		super((byte) 65, (byte) 30, from, to);
	}

	public GetChallengeTopListOk() {
		super((byte) 65, (byte) 30);
	}

	/**
	 * @return the rank
	 */
	public int[] getRank() {
		return rank;
	}

	/**
	 * @param rank
	 *            the rank to set
	 */
	public void setRank(int[] rank) {
		this.rank = rank;
	}

	/**
	 * @return the areaId
	 */
	public int[] getAreaId() {
		return areaId;
	}

	/**
	 * @param areaId
	 *            the areaId to set
	 */
	public void setAreaId(int[] areaId) {
		this.areaId = areaId;
	}

	/**
	 * @return the serverName
	 */
	public String[] getServerName() {
		return serverName;
	}

	/**
	 * @param serverName
	 *            the serverName to set
	 */
	public void setServerName(String[] serverName) {
		this.serverName = serverName;
	}

	/**
	 * @return the playerIds
	 */
	public int[] getPlayerIds() {
		return playerIds;
	}

	/**
	 * @param playerIds
	 *            the playerIds to set
	 */
	public void setPlayerIds(int[] playerIds) {
		this.playerIds = playerIds;
	}

	/**
	 * @return the playerSexs
	 */
	public int[] getPlayerSexs() {
		return playerSexs;
	}

	/**
	 * @param playerSexs
	 *            the playerSexs to set
	 */
	public void setPlayerSexs(int[] playerSexs) {
		this.playerSexs = playerSexs;
	}

	/**
	 * @return the playerLevels
	 */
	public int[] getPlayerLevels() {
		return playerLevels;
	}

	/**
	 * @param playerLevels
	 *            the playerLevels to set
	 */
	public void setPlayerLevels(int[] playerLevels) {
		this.playerLevels = playerLevels;
	}

	/**
	 * @return the playerNames
	 */
	public String[] getPlayerNames() {
		return playerNames;
	}

	/**
	 * @param playerNames
	 *            the playerNames to set
	 */
	public void setPlayerNames(String[] playerNames) {
		this.playerNames = playerNames;
	}

	/**
	 * @return the playerScore
	 */
	public int[] getPlayerScore() {
		return playerScore;
	}

	/**
	 * @param playerScore the playerScore to set
	 */
	public void setPlayerScore(int[] playerScore) {
		this.playerScore = playerScore;
	}


	public boolean[] getIsRobot() {
		return isRobot;
	}

	public void setIsRobot(boolean[] isRobot) {
		this.isRobot = isRobot;
	}

	/**
	 * @return the rankleast
	 */
	public int[] getRankleast() {
		return rankleast;
	}

	/**
	 * @param rankleast the rankleast to set
	 */
	public void setRankleast(int[] rankleast) {
		this.rankleast = rankleast;
	}

	/**
	 * @return the rankmax
	 */
	public int[] getRankmax() {
		return rankmax;
	}

	/**
	 * @param rankmax the rankmax to set
	 */
	public void setRankmax(int[] rankmax) {
		this.rankmax = rankmax;
	}

	/**
	 * @return the rewardDetail
	 */
	public String[] getRewardDetail() {
		return rewardDetail;
	}

	/**
	 * @param rewardDetail the rewardDetail to set
	 */
	public void setRewardDetail(String[] rewardDetail) {
		this.rewardDetail = rewardDetail;
	}

	/**
	 * @return the myrank
	 */
	public int getMyrank() {
		return myrank;
	}

	/**
	 * @param myrank the myrank to set
	 */
	public void setMyrank(int myrank) {
		this.myrank = myrank;
	}
}
