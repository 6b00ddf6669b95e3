/*
 * Holds one player's profile as flat single values under the 0x1b/0x0e id pair. Callers fill it
 * through setters and read it through getters, with no checks, defaults or derived values in
 * between. Each of its eighteen fields has a same-named array in FriendInfoList. Fields start at
 * Java defaults (0, false, null) until set, and some of those defaults already mean something on
 * the fields' own scales.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回某个好友信息
 */
public class AddFriendInfo extends AbstractData {

	private int playerId; // 要加的好友id
	/**
	 * Null until set, so a reader must handle a missing name.
	 */
	private String playerName; // 玩家昵称
	private int level; // 等级
	private byte sex; // 性别
	/**
	 * Default 0 reads as offline until setOnline is called.
	 */
	private byte online; // 是否在线,0为不在，1为在
	private int fighting; // 战斗力
	private boolean send; // 是否可以发送送花消息，1为可以
	private byte friendType; // 好友的类型
	private int faceItemId; // 脸型
	private int headItemId; // 头像标志
	private int applyDate; // 申请日期（好友类型为申请和黑名单为显示）
	/**
	 * A new instance holds 0, which this scale reads as master, not "none"; set -1 explicitly when
	 * there is no relation.
	 */
	private byte isMentoring; // 当前师徒状态（-1为没有，0师父，1徒弟）
	/**
	 * A plain int with no upper bound checked here.
	 */
	private int friendNum; // 好友数量
	private byte sendGift; // 有/没有 好友送出的礼物
	private byte vipLevel; // 玩家Vip等级
	private int colour; // 玩家颜色
	private int serverId; // 所在游戏服务器编号
	private int mentoringNum; // 师徒数量

	/**
	 * Both constructors pass the same 0x1b/0x0e pair; this one also passes the session id and
	 * serial up to AbstractData.
	 */
	public AddFriendInfo(int sessionId, int serial) {
		super((byte) 0x1b, (byte) 0x0e, sessionId, serial);
	}

	/**
	 * Gives AbstractData only the id pair, for callers that have no session id or serial to
	 * supply.
	 */
	public AddFriendInfo() {
		super((byte) 0x1b, (byte) 0x0e);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public byte getSex() {
		return sex;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}

	public byte getOnline() {
		return online;
	}

	public void setOnline(byte online) {
		this.online = online;
	}

	public int getFighting() {
		return fighting;
	}

	public void setFighting(int fighting) {
		this.fighting = fighting;
	}

	public boolean getSend() {
		return send;
	}

	public void setSend(boolean send) {
		this.send = send;
	}

	public byte getFriendType() {
		return friendType;
	}

	public void setFriendType(byte friendType) {
		this.friendType = friendType;
	}

	public int getFaceItemId() {
		return faceItemId;
	}

	public void setFaceItemId(int faceItemId) {
		this.faceItemId = faceItemId;
	}

	public int getHeadItemId() {
		return headItemId;
	}

	public void setHeadItemId(int headItemId) {
		this.headItemId = headItemId;
	}

	public int getApplyDate() {
		return applyDate;
	}

	public void setApplyDate(int applyDate) {
		this.applyDate = applyDate;
	}

	public byte getIsMentoring() {
		return isMentoring;
	}

	public void setIsMentoring(byte isMentoring) {
		this.isMentoring = isMentoring;
	}

	public int getFriendNum() {
		return friendNum;
	}

	public void setFriendNum(int friendNum) {
		this.friendNum = friendNum;
	}

	public byte getSendGift() {
		return sendGift;
	}

	public void setSendGift(byte sendGift) {
		this.sendGift = sendGift;
	}

	public byte getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(byte vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int getColour() {
		return colour;
	}

	public void setColour(int colour) {
		this.colour = colour;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getMentoringNum() {
		return mentoringNum;
	}

	public void setMentoringNum(int mentoringNum) {
		this.mentoringNum = mentoringNum;
	}

}
