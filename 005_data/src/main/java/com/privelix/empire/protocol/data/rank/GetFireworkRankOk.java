/*
 * Carries rank data under AbstractData pair (111, 10): the requested board type, seven arrays
 * describing listed entries, and the caller's own rank and value. The arrays are stored and
 * returned by reference with no length check, so a reader walking them with one index needs them
 * filled to the same length.
 */
package com.privelix.empire.protocol.data.rank;

import com.privelix.protocol.data.AbstractData;

/**
 * 获得烟花排行榜数据返回
 */
public class GetFireworkRankOk extends AbstractData {

	/** 请求的排行榜类型 1烟花 2诛仙阵 3神机妙算 */
	private int rankType;
	/** 名次 */
	private int[] ranking;
	/** 玩家ID */
	private int[] playerId;
	/** 角色名 */
	private String[] name;
	/** 性别 */
	private byte[] sex;
	/** 等级 */
	private int[] level;
	/** vip等级 */
	private byte[] vipLevel;
	/** 排行数值 */
	private int[] value;
	/** 我的名次, 0为未上榜 */
	private int myRank;
	/** 我的数值 */
	private int myValue;

	/**
	 * Type 111, subtype 10 answer GetFireworkRank (subtype 9).
	 */
	public GetFireworkRankOk(int sessionId, int serial) {
		super((byte) 111, (byte) 10, sessionId, serial);
	}

	public GetFireworkRankOk() {
		super((byte) 111, (byte) 10);
	}

	public int getRankType() {
		return rankType;
	}

	/**
	 * Nothing here limits rankType to the three documented values; any int is stored as given.
	 */
	public void setRankType(int rankType) {
		this.rankType = rankType;
	}

	public int[] getRanking() {
		return ranking;
	}

	public void setRanking(int[] ranking) {
		this.ranking = ranking;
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

	/**
	 * Sex and VIP level are byte arrays while level is an int array, so values written to these
	 * two must fit in -128..127.
	 */
	public void setVipLevel(byte[] vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int[] getValue() {
		return value;
	}

	public void setValue(int[] value) {
		this.value = value;
	}

	/**
	 * Reads 0 until setMyRank runs. By the field's convention 0 means not on the board, so a reply
	 * built without setting it shows the player as unranked.
	 */
	public int getMyRank() {
		return myRank;
	}

	public void setMyRank(int myRank) {
		this.myRank = myRank;
	}

	public int getMyValue() {
		return myValue;
	}

	public void setMyValue(int myValue) {
		this.myValue = myValue;
	}
}
