/*
 * Holds a ranking table and passes 107, 162 to AbstractData. The three scalars are rankType,
 * myRanking and myCount, and eighteen arrays carry per-row data. Each field moves only through its
 * own getter and setter, and no method reads one field to compute another.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class RankListOk extends AbstractData {
	private int rankType;
	/**
	 * The arrays are set one by one, and nothing here checks that they share a length, so whoever
	 * fills them must keep rows aligned by index.
	 */
	private int[] ranking;
	private int[] playerId;
	private String[] name;
	private int[] faceId;
	private int[] headId;
	/**
	 * sex and vipLevel are byte arrays, so each entry lies between -128 and 127, while level and
	 * winCount hold ints.
	 */
	private byte[] sex;
	private int[] level;
	private byte[] vipLevel;
	private int[] winCount;
	private String[] guildName;
	/**
	 * The String param arrays run 1, 2, 3 and then 5 through 8, and their accessors follow the
	 * same numbering.
	 */
	private String[] param1;
	private String[] param2;
	private String[] param3;
	private String[] param5;
	private String[] param6;
	private String[] param7;
	private String[] param8;
	private int[] colour;
	/**
	 * myRanking and myCount are single ints kept apart from the arrays and read as 0 when unset.
	 */
	private int myRanking;
	private int myCount;

	/**
	 * (byte) 162 wraps to -94; this constructor also hands sessionId and serial to AbstractData,
	 * and the empty one does not.
	 */
	public RankListOk(int sessionId, int serial) {
		super((byte) 107, (byte) 162, sessionId, serial);
	}

	public RankListOk() {
		super((byte) 107, (byte) 162);
	}

	public int getRankType() {
		return rankType;
	}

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

	public byte[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(byte[] vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int[] getWinCount() {
		return winCount;
	}

	public void setWinCount(int[] winCount) {
		this.winCount = winCount;
	}

	public String[] getGuildName() {
		return guildName;
	}

	public void setGuildName(String[] guildName) {
		this.guildName = guildName;
	}

	public String[] getParam1() {
		return param1;
	}

	public void setParam1(String[] param1) {
		this.param1 = param1;
	}

	public String[] getParam2() {
		return param2;
	}

	public void setParam2(String[] param2) {
		this.param2 = param2;
	}

	public String[] getParam3() {
		return param3;
	}

	public void setParam3(String[] param3) {
		this.param3 = param3;
	}

	public String[] getParam5() {
		return param5;
	}

	public void setParam5(String[] param5) {
		this.param5 = param5;
	}

	public String[] getParam6() {
		return param6;
	}

	public void setParam6(String[] param6) {
		this.param6 = param6;
	}

	public String[] getParam7() {
		return param7;
	}

	public void setParam7(String[] param7) {
		this.param7 = param7;
	}

	public String[] getParam8() {
		return param8;
	}

	public void setParam8(String[] param8) {
		this.param8 = param8;
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	public int getMyRanking() {
		return myRanking;
	}

	public void setMyRanking(int myRanking) {
		this.myRanking = myRanking;
	}

	public int getMyCount() {
		return myCount;
	}

	public void setMyCount(int myCount) {
		this.myCount = myCount;
	}
}
