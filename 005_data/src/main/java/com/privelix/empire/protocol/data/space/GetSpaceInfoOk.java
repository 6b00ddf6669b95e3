/*
 * Holds one player's space profile, sent under message pair (15, 2), the code after the (15, 1) of
 * GetSpaceInfo. Each field has a plain getter and setter with no checks, so null strings, negative
 * counts and any setting code pass through unchanged. The three int setting fields carry the same
 * settings that GetSpaceSetingOk keeps as bytes and UpdatePlayerInfo keeps as ints. A code such as
 * 3 fits either type, but a byte field holds only -128 to 127, so values beyond that are not
 * carried over intact when copied into GetSpaceSetingOk.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取空间信息反馈--Manager(15, 2)
 * 
 */
public class GetSpaceInfoOk extends AbstractData {
	/**
	 * Paired with serverId further down, the same way RemoveCrossRecomment names a player by both
	 * a server id and a player id.
	 */
	private int playerId; // 玩家ID
	private String playerName; // 角色名
	private int playerSex;// 玩家性别
	private int playerLevel;// 角色等级
	private String title; // 称号
	private String headScul; // 头像
	private String guildName; // 公会名称
	private int position;
	private String mateName; // 配偶
	/**
	 * Kept as free text, with playerAge stored apart as an int; this class never derives one from
	 * the other.
	 */
	private String birthday; // 生日
	private int playerAge; // 年龄
	private int playerCon; // 所处星球
	/**
	 * A String rather than a number, so any units or formatting come from whoever fills it in.
	 */
	private String distance; // 距离
	private String voiceInfo; // 签名
	private int giftNum;
	private int popularity; // 受欢迎度
	private int charmNum; // 魅力值
	private int giftPrice; // 打赏值
	/**
	 * The setter keeps the caller's array reference, so later writes to that array show through
	 * getVisitorsInfos.
	 */
	private String[] visitorsInfos; // 访客信息
	private int locSeting; // 显示地址情况
	private int pahSeting; // 允许陌生人询问路径
	private int msgSeting; // 信息接收情况
	/**
	 * Stored independently of beGFlower; nothing in this class computes the flag from this count
	 * or any limit.
	 */
	private int todayGFNum; // 当日赠送花朵数
	private boolean beGFlower; // 是否可以给该玩家送花
	private int serverId; // 玩家serverID

	public GetSpaceInfoOk(int sessionId, int serial) {
		super((byte) 15, (byte) 2, sessionId, serial);
	}

	public GetSpaceInfoOk() {
		super((byte) 15, (byte) 2);
	}

	public int getPlayerId() {
		return this.playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public String getPlayerName() {
		return this.playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public int getPlayerSex() {
		return this.playerSex;
	}

	public void setPlayerSex(int playerSex) {
		this.playerSex = playerSex;
	}

	public int getPlayerLevel() {
		return this.playerLevel;
	}

	public void setPlayerLevel(int playerLevel) {
		this.playerLevel = playerLevel;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHeadScul() {
		return this.headScul;
	}

	public void setHeadScul(String headScul) {
		this.headScul = headScul;
	}

	public String getGuildName() {
		return this.guildName;
	}

	public void setGuildName(String guildName) {
		this.guildName = guildName;
	}

	public int getPosition() {
		return this.position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getMateName() {
		return this.mateName;
	}

	public void setMateName(String mateName) {
		this.mateName = mateName;
	}

	public String getBirthday() {
		return this.birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getPlayerAge() {
		return this.playerAge;
	}

	public void setPlayerAge(int playerAge) {
		this.playerAge = playerAge;
	}

	public int getPlayerCon() {
		return this.playerCon;
	}

	public void setPlayerCon(int playerCon) {
		this.playerCon = playerCon;
	}

	public String getDistance() {
		return this.distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getVoiceInfo() {
		return this.voiceInfo;
	}

	public void setVoiceInfo(String voiceInfo) {
		this.voiceInfo = voiceInfo;
	}

	public int getGiftNum() {
		return this.giftNum;
	}

	public void setGiftNum(int giftNum) {
		this.giftNum = giftNum;
	}

	public int getPopularity() {
		return this.popularity;
	}

	public void setPopularity(int popularity) {
		this.popularity = popularity;
	}

	public int getCharmNum() {
		return this.charmNum;
	}

	public void setCharmNum(int charmNum) {
		this.charmNum = charmNum;
	}

	public int getGiftPrice() {
		return this.giftPrice;
	}

	public void setGiftPrice(int giftPrice) {
		this.giftPrice = giftPrice;
	}

	public String[] getVisitorsInfos() {
		return this.visitorsInfos;
	}

	public void setVisitorsInfos(String[] visitorsInfos) {
		this.visitorsInfos = visitorsInfos;
	}

	public int getLocSeting() {
		return this.locSeting;
	}

	public void setLocSeting(int locSeting) {
		this.locSeting = locSeting;
	}

	public int getPahSeting() {
		return this.pahSeting;
	}

	public void setPahSeting(int pahSeting) {
		this.pahSeting = pahSeting;
	}

	public int getMsgSeting() {
		return this.msgSeting;
	}

	public void setMsgSeting(int msgSeting) {
		this.msgSeting = msgSeting;
	}

	public int getTodayGFNum() {
		return this.todayGFNum;
	}

	public void setTodayGFNum(int todayGFNum) {
		this.todayGFNum = todayGFNum;
	}

	public boolean getBeGFlower() {
		return this.beGFlower;
	}

	public void setBeGFlower(boolean beGFlower) {
		this.beGFlower = beGFlower;
	}

	public int getServerId() {
		return this.serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

}
