/*
 * Holds a ranking table as fifteen arrays plus four scalars for a single player's own standing.
 * Instances come from valueOf, which fills every field in one call, or from either constructor
 * followed by setters. Both constructors pass the bytes 63 and 6 to AbstractData. valueOf goes
 * through the no-argument constructor, so it never supplies session or id. Setters and getters
 * store and hand back array references as given, with no copying and no length checks.
 */
package com.privelix.empire.protocol.data.trio;

import com.privelix.protocol.data.AbstractData;

public class GetMatchRankOk  extends AbstractData{
	
	/**
	 * Nothing ties these arrays to one length. Code that reads entry i from each of them needs
	 * every array filled with at least i+1 elements, or it gets ArrayIndexOutOfBoundsException. An
	 * array whose setter never ran stays null.
	 */
	private int[] rank;
	private int[] serverId;
	private int[] playerId;
	private String[] name;
	private int[] faceId;
	private int[] headId;
	private int[] headColour;
	private byte[] sex;
	private int[] level;
	private byte[] vipLevel;
	private int[] matchLevel;
	private int[] matchScore;
	private int[] matchConfigId;
	private int[] battleTimes;
	private int[] winTimes;

	/**
	 * These scalars default to 0 until set, so an object built without valueOf reports rank 0 for
	 * the player unless setPlayerRank runs.
	 */
	private int playerRank;
	private int playerMatchLevel;
	private int playerMatchSocre;
	private int playerMatchConfigId;
	
	/**
	 * The arguments are positional and many share the type int, so swapping two of them, say
	 * matchLevel and matchScore, still compiles and silently stores each in the other's field. For
	 * example, passing playerRank 7 makes getPlayerRank return 7, and the rank array passed in is
	 * the very object getRank later returns.
	 */
	public static GetMatchRankOk valueOf(int[] rank,int[] serverId,int[] playerId,String[] name,int[] faceId,int[] headId,int[] headColour,
			byte[] sex,int[] level,byte[] vipLevel,int[] matchLevel,int[] matchScore,int[] matchConfigId,int[] battleTimes,int[] winTimes,
			int playerRank,int playerMatchLevel,int playerMatchSocre,int playerMatchConfigId) {
		GetMatchRankOk vo = new GetMatchRankOk();
		vo.setRank(rank);
		vo.setServerId(serverId);
		vo.setPlayerId(playerId);
		vo.setName(name);
		vo.setFaceId(faceId);
		vo.setHeadId(headId);
		vo.setHeadColour(headColour);
		vo.setSex(sex);
		vo.setLevel(level);
		vo.setVipLevel(vipLevel);
		vo.setMatchLevel(matchLevel);
		vo.setMatchScore(matchScore);
		vo.setMatchConfigId(matchConfigId);
		vo.setBattleTimes(battleTimes);
		vo.setWinTimes(winTimes);
		vo.setPlayerRank(playerRank);
		vo.setPlayerMatchLevel(playerMatchLevel);
		vo.setPlayerMatchSocre(playerMatchSocre);
		vo.setPlayerMatchConfigId(playerMatchConfigId);
		return vo;
	}

	public GetMatchRankOk() {
		super((byte) 63,(byte) 6);
	}

	public GetMatchRankOk(int session , int id) {
		super((byte) 63,(byte) 6, session, id);
	}

	/**
	 * Returns the stored array itself, so writing rank[0] through the result changes what this
	 * object holds.
	 */
	public int[] getRank() {
		return rank;
	}

	public void setRank(int[] rank) {
		this.rank = rank;
	}

	public int[] getServerId() {
		return serverId;
	}

	public void setServerId(int[] serverId) {
		this.serverId = serverId;
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	public int[] getFaceId() {
		return faceId;
	}

	public void setFaceId(int[] faceId) {
		this.faceId = faceId;
	}

	public int[] getHeadId() {
		return headId;
	}

	public void setHeadId(int[] headId) {
		this.headId = headId;
	}

	public int[] getHeadColour() {
		return headColour;
	}

	public void setHeadColour(int[] headColour) {
		this.headColour = headColour;
	}

	public byte[] getSex() {
		return sex;
	}

	public void setSex(byte[] sex) {
		this.sex = sex;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public byte[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(byte[] vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int[] getMatchLevel() {
		return matchLevel;
	}

	public void setMatchLevel(int[] matchLevel) {
		this.matchLevel = matchLevel;
	}

	public int[] getMatchScore() {
		return matchScore;
	}

	public void setMatchScore(int[] matchScore) {
		this.matchScore = matchScore;
	}

	public int[] getMatchConfigId() {
		return matchConfigId;
	}

	public void setMatchConfigId(int[] matchConfigId) {
		this.matchConfigId = matchConfigId;
	}

	public int[] getBattleTimes() {
		return battleTimes;
	}

	public void setBattleTimes(int[] battleTimes) {
		this.battleTimes = battleTimes;
	}

	public int[] getWinTimes() {
		return winTimes;
	}

	public void setWinTimes(int[] winTimes) {
		this.winTimes = winTimes;
	}

	public int getPlayerRank() {
		return playerRank;
	}

	public void setPlayerRank(int playerRank) {
		this.playerRank = playerRank;
	}

	public int getPlayerMatchLevel() {
		return playerMatchLevel;
	}

	public void setPlayerMatchLevel(int playerMatchLevel) {
		this.playerMatchLevel = playerMatchLevel;
	}

	public int getPlayerMatchSocre() {
		return playerMatchSocre;
	}

	public void setPlayerMatchSocre(int playerMatchSocre) {
		this.playerMatchSocre = playerMatchSocre;
	}

	public int getPlayerMatchConfigId() {
		return playerMatchConfigId;
	}

	public void setPlayerMatchConfigId(int playerMatchConfigId) {
		this.playerMatchConfigId = playerMatchConfigId;
	}

}
