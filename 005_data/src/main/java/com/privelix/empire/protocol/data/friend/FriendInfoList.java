/*
 * Describes a list of players as 24 arrays under 0x1b/0x01, one array per attribute; its getters
 * and setters only store and return references. Nothing here ties the arrays together or checks
 * lengths, so keeping entry i at index i in every array is up to the code that fills them, and
 * readers must guard against arrays left null. Eighteen arrays mirror AddFriendInfo's fields one
 * for one. couple, loginNotify, offlineTime, chum, applychum and spaceTime have no counterpart
 * there.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回好友信息
 */
public class FriendInfoList extends AbstractData {

	private int[] playerId;// 要添加的玩家id
	private String[] playerName; // 玩家昵称
	private int[] level; // 等级
	private byte[] sex; // 性别
	private byte[] online; // 是否在线,0为不在，1为在
	private int[] fighting; // 战斗力
	/**
	 * A new boolean array starts all false, so unfilled slots read as unable to send.
	 */
	private boolean[] send; // 是否可以发送送花消息，1为可以
	/**
	 * Codes run 0 to 3 per element, and an unfilled slot reads 0, a plain friend.
	 */
	private byte[] friendType; // 好友的类型，0好友，1仇人，2申请（在申请中的好友），3黑名单
	private int[] faceItemId; // 脸型
	private int[] headItemId; // 头像标志
	private int[] applyDate; // 申请日期（好友类型为申请和黑名单为显示）
	/**
	 * Slots in a new byte array start at 0, which reads as master, not none; fill -1 where there
	 * is no relation.
	 */
	private byte[] isMentoring; // 当前师徒状态（-1为没有，0师父，1徒弟）
	private int[] friendNum; // 好友数量
	private byte[] sendGift; // 有/没有 好友送出的礼物
	private byte[] couple; // 有/无 当前玩家是否和你开启怜情
	/**
	 * A byte per entry; no values are listed here.
	 */
	private byte[] loginNotify; // 更新好友的上下线通知...
	private byte[] vipLevel; // 玩家Vip等级
	/**
	 * An int per entry with no unit given here.
	 */
	private int[] offlineTime; // 离线时间..
	private int[] colour; // 玩家颜色
	private int[] serverId; // 所在游戏服务器编号
	/**
	 * chum and applychum carry the same field comment and are ints with no code list here; keep
	 * their indexes aligned with playerId like every other array.
	 */
	private int[] chum;// 好友关系
	private int[] applychum;// 好友关系
	private int[] mentoringNum; // 师徒数量
	private int[] spaceTime; // 相处时间的小时数

	/**
	 * Both constructors pass the same 0x1b/0x01 pair; this one also passes the session id and
	 * serial.
	 */
	public FriendInfoList(int sessionId, int serial) {
		super((byte) 0x1b, (byte) 0x01, sessionId, serial);
	}

	public FriendInfoList() {
		super((byte) 0x1b, (byte) 0x01);
	}

	/**
	 * Returns the stored array itself, as every getter here does, so a caller's changes alter this
	 * message.
	 */
	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public byte[] getSex() {
		return sex;
	}

	public void setSex(byte[] sex) {
		this.sex = sex;
	}

	public byte[] getOnline() {
		return online;
	}

	public void setOnline(byte[] online) {
		this.online = online;
	}

	public int[] getFighting() {
		return fighting;
	}

	public void setFighting(int[] fighting) {
		this.fighting = fighting;
	}

	public boolean[] getSend() {
		return send;
	}

	public void setSend(boolean[] send) {
		this.send = send;
	}

	public byte[] getFriendType() {
		return friendType;
	}

	public void setFriendType(byte[] friendType) {
		this.friendType = friendType;
	}

	public int[] getFaceItemId() {
		return faceItemId;
	}

	public void setFaceItemId(int[] faceItemId) {
		this.faceItemId = faceItemId;
	}

	public int[] getHeadItemId() {
		return headItemId;
	}

	public void setHeadItemId(int[] headItemId) {
		this.headItemId = headItemId;
	}

	public int[] getApplyDate() {
		return applyDate;
	}

	public void setApplyDate(int[] applyDate) {
		this.applyDate = applyDate;
	}

	public byte[] getIsMentoring() {
		return isMentoring;
	}

	public void setIsMentoring(byte[] isMentoring) {
		this.isMentoring = isMentoring;
	}

	public int[] getFriendNum() {
		return friendNum;
	}

	public void setFriendNum(int[] friendNum) {
		this.friendNum = friendNum;
	}

	public byte[] getSendGift() {
		return sendGift;
	}

	public void setSendGift(byte[] sendGift) {
		this.sendGift = sendGift;
	}

	public byte[] getCouple() {
		return couple;
	}

	public void setCouple(byte[] couple) {
		this.couple = couple;
	}

	public byte[] getLoginNotify() {
		return loginNotify;
	}

	public void setLoginNotify(byte[] loginNotify) {
		this.loginNotify = loginNotify;
	}

	public byte[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(byte[] vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int[] getOfflineTime() {
		return offlineTime;
	}

	public void setOfflineTime(int[] offlineTime) {
		this.offlineTime = offlineTime;
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	public int[] getServerId() {
		return serverId;
	}

	public void setServerId(int[] serverId) {
		this.serverId = serverId;
	}

	public int[] getChum() {
		return chum;
	}

	public void setChum(int[] chum) {
		this.chum = chum;
	}

	public int[] getApplychum() {
		return applychum;
	}

	public void setApplychum(int[] applychum) {
		this.applychum = applychum;
	}

	public int[] getMentoringNum() {
		return mentoringNum;
	}

	public void setMentoringNum(int[] mentoringNum) {
		this.mentoringNum = mentoringNum;
	}

	public int[] getSpaceTime() {
		return spaceTime;
	}

	public void setSpaceTime(int[] spaceTime) {
		this.spaceTime = spaceTime;
	}

}
