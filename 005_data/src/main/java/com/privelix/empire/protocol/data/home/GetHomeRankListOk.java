/*
 * Reply to GetHomeRankList holding the ranking in column form: each per-player field is an array,
 * and entry i of every array describes the same player. playerRank is the only scalar and sits
 * outside the rows. valueOf stores the arrays it receives without copying them or checking their
 * lengths. Callers must therefore pass arrays of equal length in the same row order, or readers
 * will pair players with the wrong values.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取家园排行榜成功
 * 
 *
 */
public class GetHomeRankListOk extends AbstractData {

	private int[] playerId;					// 玩家ID
	/**
	 * This server id is an int array, whereas CrossStealWorkRewardOk keeps its target server id as
	 * a String, so code that moves ids between the two must convert them.
	 */
	private int[] serverId;					// 玩家服ID（预留）
	private String[] name;					// 玩家姓名
	private int[] rank;						// 排名
	private int[] faceId;					// 头像ID
	private int[] headColor;				// 头像颜色
	private int[] headId;					// 头像底ID
	private byte[] sex;						// 性别
	private int[] level;					// 玩家等级
	private int[] vipLevel;					// vip等级
	private int[] homeLevel;				// 家园等级
	private int[] homeExp;					// 家园经验
	private int[] sheerLuxury;				// 家园奢华度
	/**
	 * This is a single value set through valueOf or its setter and is not part of the per-row
	 * arrays.
	 */
	private int playerRank;
	/**
	 * canSteal holds one int per row like the other columns; this class does not restrict its
	 * values.
	 */
	private int[] canSteal;//是否可抢夺
	
	/**
	 * The parameters do not follow the field order: faceId comes first and canSteal last. Since
	 * most parameters are int[], swapped arguments still compile and silently swap columns. For
	 * example, with two players, playerId {7, 9} and rank {1, 2} put player 7 first and player 9
	 * second. name, level, canSteal and every other array then need exactly two entries in that
	 * same order.
	 */
	public static GetHomeRankListOk valueOf(int[] faceId,int[] headColor,int[] headId,int[] homeExp,
			int[] homeLevel,int[] level,String[] name,int[] playerId,
			int[] rank,int[] serverId, byte[] sex,int[] sheerLuxury,
			int[] vipLevel, int playerRank, int[] canSteal) {
		GetHomeRankListOk vo = new GetHomeRankListOk();
		vo.faceId = faceId;
		vo.headColor = headColor;
		vo.headId = headId;
		vo.homeExp = homeExp;
		vo.homeLevel = homeLevel;
		vo.level = level;
		vo.name = name;
		vo.playerId = playerId;
		vo.rank = rank;
		vo.serverId = serverId;
		vo.sex = sex;
		vo.sheerLuxury = sheerLuxury;
		vo.vipLevel = vipLevel;
		vo.playerRank = playerRank;
		vo.canSteal = canSteal;
		return vo;
	}
	
	public GetHomeRankListOk(int sessionId, int serialId) {
		super((byte) 26, (byte) 12, sessionId, serialId);
	}
	public GetHomeRankListOk() {
		super((byte) 26, (byte) 12);
	}
	public int[] getPlayerId() {
		return playerId;
	}
	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}
	public int[] getServerId() {
		return serverId;
	}
	public void setServerId(int[] serverId) {
		this.serverId = serverId;
	}
	public String[] getName() {
		return name;
	}
	public void setName(String[] name) {
		this.name = name;
	}
	public int[] getRank() {
		return rank;
	}
	public void setRank(int[] rank) {
		this.rank = rank;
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
	public int[] getVipLevel() {
		return vipLevel;
	}
	public void setVipLevel(int[] vipLevel) {
		this.vipLevel = vipLevel;
	}
	public int[] getHomeLevel() {
		return homeLevel;
	}
	public void setHomeLevel(int[] homeLevel) {
		this.homeLevel = homeLevel;
	}
	public int[] getHomeExp() {
		return homeExp;
	}
	public void setHomeExp(int[] homeExp) {
		this.homeExp = homeExp;
	}
	public int[] getSheerLuxury() {
		return sheerLuxury;
	}
	public void setSheerLuxury(int[] sheerLuxury) {
		this.sheerLuxury = sheerLuxury;
	}
	public int[] getHeadColor() {
		return headColor;
	}
	public void setHeadColor(int[] headColor) {
		this.headColor = headColor;
	}

	public int getPlayerRank() {
		return playerRank;
	}

	public void setPlayerRank(int playerRank) {
		this.playerRank = playerRank;
	}
	public int[] getCanSteal() {
		return canSteal;
	}
	public void setCanSteal(int[] canSteal) {
		this.canSteal = canSteal;
	}
}
