/*
 * Reply under codes 111 and 2 that lists ranking entries as parallel arrays, where index i of
 * every array describes the same entry. For a list of 20 entries, each array should have length
 * 20, and entry 0 reads ranking[0], playerId[0], name[0], level[0] and so on. A single rankType
 * byte says which ranking the whole list belongs to. The class holds the arrays by reference and
 * checks nothing, so whoever fills it must give every array the same length and order. A shorter
 * or unset array leaves later entries without that field.
 */
package com.privelix.empire.protocol.data.rank;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求排行榜的信息返回
 */
public class GetRankRecordOK extends AbstractData {
	/**
	 * 0表示累计生命排行榜，1表示累计势力排名，2表示角色等级排名，3表示武力排行榜，4竞技场排行
	 * 5表示回合PVP挑战赛排行，6表示回合PVP挑战赛争霸胜利排行,7世界BOSS 伤害排行
	 * 8世界BOSS 死亡排行， 9国战个人贡献值
	 */
	private byte rankType;
	/** 趋势排行符号 比如0为不变，1向上，2为向下 */
	private byte[] trendRank;
	/** 名次 */
	private int[] ranking;
	/** 玩家ID */
	private int[] playerId;
	/** 角色名 */
	private String[] name;
	/** 脸型 */
	private int[] faceId;
	/** 发型 */
	private int[] headId;
	/** 性别 */
	private byte[] sex;
	/** 等级 */
	private int[] level;
	/** 备用参数1 */
	private String[] param1;
	/** 备用参数2 */
	private String[] param2;
	/** 备用参数3 */
	private String[] param3;
	
	/** 备用参数4 */
	private String[] param4;
	
	/** 备用参数5 */
	private String[] param5;
	
	/** 玩家的军团 */
	private String[] param6;
	
	/**
	 * param7 has no description; like the other paramN arrays, it holds one String per entry at
	 * the same index.
	 */
	private String[] param7;
	/**
	 * vipLevel holds one byte per entry, so each level must fit in -128..127.
	 */
	private byte[] vipLevel;
	/** 玩家的头像，用int类型去映射 */
	private String[] param8;
	/** 玩家的发色 */
	private int[] headColour;

	/**
	 * param9 is another per-entry String with no stated meaning; keep its order aligned with the
	 * other arrays.
	 */
	private String[] param9;
	/** 军团名字 */
	private String[] guildName;
	
	/**
	 * bodyId, bodyColor and wingId each hold one int per entry, aligned by index with playerId.
	 */
	private int[] bodyId;
	private int[] bodyColor;
	private int[] wingId;

	/* 神将信息 */
	private String[] petMessage;
	/* 膜拜次数 */
	private int[] wrshipNum;
	/* 玩家Id */
	private String[] param10;
	/* 玩家阵法 */
	private String[] param11;
	/* 领取结果 */
	private String[] param12;
	/* 参与排名 */
	private String[] param13;
	/**
	 * Every array field starts as null, so any array left unset is read back as null rather than
	 * as an empty array.
	 */
	public GetRankRecordOK(int sessionID, int packetID) {
		super((byte) 111, (byte) 2,
				sessionID, packetID);
	}

	public GetRankRecordOK() {
		super((byte) 111, (byte) 2);
	}

	public byte getRankType() {
		return rankType;
	}

	public void setRankType(byte rankType) {
		this.rankType = rankType;
	}

	/**
	 * Getters return the stored array itself, not a copy, so writing into the result changes the
	 * content of this message.
	 */
	public byte[] getTrendRank() {
		return trendRank;
	}

	/**
	 * Setters keep the caller's array reference, so changing that array afterwards also changes
	 * what this message holds.
	 */
	public void setTrendRank(byte[] trendRank) {
		this.trendRank = trendRank;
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

	public String[] getParam4() {
		return param4;
	}

	public void setParam4(String[] param4) {
		this.param4 = param4;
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

	public byte[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(byte[] vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String[] getParam8() {
		return param8;
	}

	public void setParam8(String[] param8) {
		this.param8 = param8;
	}

	public int[] getHeadColour() {
		return headColour;
	}

	public void setHeadColour(int[] headColour) {
		this.headColour = headColour;
	}

	public String[] getParam9() {
		return param9;
	}

	public void setParam9(String[] param9) {
		this.param9 = param9;
	}

	public String[] getGuildName() {
		return guildName;
	}

	public void setGuildName(String[] guildName) {
		this.guildName = guildName;
	}

	public int[] getBodyId() {
		return bodyId;
	}

	public void setBodyId(int[] bodyId) {
		this.bodyId = bodyId;
	}

	public int[] getBodyColor() {
		return bodyColor;
	}

	public void setBodyColor(int[] bodyColor) {
		this.bodyColor = bodyColor;
	}

	public int[] getWingId() {
		return wingId;
	}

	public void setWingId(int[] wingId) {
		this.wingId = wingId;
	}

	public String[] getPetMessage() {
		return petMessage;
	}

	public void setPetMessage(String[] petMessage) {
		this.petMessage = petMessage;
	}

	/**
	 * wrshipNum holds one int per entry, aligned with the other arrays by index.
	 */
	public int[] getWrshipNum() {
		return wrshipNum;
	}

	public void setWrshipNum(int[] wrshipNum) {
		this.wrshipNum = wrshipNum;
	}

	public String[] getParam10() {
		return param10;
	}

	public void setParam10(String[] param10) {
		this.param10 = param10;
	}

	public String[] getParam11() {
		return param11;
	}

	public void setParam11(String[] param11) {
		this.param11 = param11;
	}

	public String[] getParam12() {
		return param12;
	}

	public void setParam12(String[] param12) {
		this.param12 = param12;
	}

	public String[] getParam13() {
		return param13;
	}

	public void setParam13(String[] param13) {
		this.param13 = param13;
	}
}
