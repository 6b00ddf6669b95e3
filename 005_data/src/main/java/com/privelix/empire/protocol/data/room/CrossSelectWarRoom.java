/*
 * Holds one player's seat change in a cross-server room: the room owner's id, the room and slot
 * being taken, the room and slot being left, plus the same identity, level, battle, appearance,
 * JSON and match fields that CrossSelectRoom carries for a player. Because roomId/index and
 * outRoomId/outIndex are separate pairs, one object can carry both ends of a move. Both
 * constructors give the superclass the fixed pair 60 and 87. The rest are unchecked getters and
 * setters.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * 离开上阵/上阵房间 跨服选人
 */
public class CrossSelectWarRoom extends AbstractData {
	/** 房间主人角色Id */
	private int chairman;
	/** 房间号 */
	private int roomId;
	/** 房间位置 */
	private int index;
	/** 角色ID */
	private int playerId;
	/** 昵称 */
	private String name;
	/** 性别 */
	private byte sex;
	/** 等级 */
	private int level;
	/** 科技等级 */
	private int sportsLevel;
	/** 科技经验 */
	private int sportsExp;
	/** 对战系统 */
	private int battlePalyNum;
	/** 对战系统 */
	private int battleWinNum;
	/**
	 * Single flag that stays false until set; its setter relies on the parameter name differing
	 * from this one in case.
	 */
	private boolean has1V1;

	/** 头顶ID */
	private int headId;
	/** 脸ID */
	private int faceId;
	/** 身体ID */
	private int bodyId;
	/** 武器ID */
	private int weaponId;
	/** 翅膀 */
	private int wingId;
	/** 装备状态 */
	private String weaponJson;
	/** 武器等级 */
	private int weaponLevel;
	/** vip等级 */
	private int vipLevel;
	/** 头衔 */
	private String title;
	/** 战力值 */
	private int fighting;
	/** 宠物 */
	private String petJson;
	/** 匹配id */
	private int matchId;
	/* 头像颜色 */
	private int headcolour;
	/* 身体颜色 */
	private int bodycolour;
	/** 离开的房间号 */
	private int outRoomId;
	/** 离开的房间位置 */
	private int outIndex;
	/* 匹配等级 */
	private int matchLevel;

	/**
	 * Passes 60 and 87 to the superclass and forwards pvn and st unchanged.
	 */
	public CrossSelectWarRoom(int pvn, int st) {
		super((byte) 60, (byte) 87, pvn, st);
	}

	/**
	 * Same fixed pair through the two-argument superclass constructor, without pvn or st.
	 */
	public CrossSelectWarRoom() {
		super((byte) 60, (byte) 87);
	}

	public int getChairman() {
		return chairman;
	}

	/**
	 * Only the id is stored; nothing here checks it against playerId or against any seat.
	 */
	public void setChairman(int chairman) {
		this.chairman = chairman;
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte getSex() {
		return sex;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getSportsLevel() {
		return sportsLevel;
	}

	public void setSportsLevel(int sportsLevel) {
		this.sportsLevel = sportsLevel;
	}

	public int getSportsExp() {
		return sportsExp;
	}

	public void setSportsExp(int sportsExp) {
		this.sportsExp = sportsExp;
	}

	public int getBattlePalyNum() {
		return battlePalyNum;
	}

	public void setBattlePalyNum(int battlePalyNum) {
		this.battlePalyNum = battlePalyNum;
	}

	public int getBattleWinNum() {
		return battleWinNum;
	}

	public void setBattleWinNum(int battleWinNum) {
		this.battleWinNum = battleWinNum;
	}

	public boolean getHas1V1() {
		return has1V1;
	}

	/**
	 * The unqualified assignment writes the field only because has1v1 and has1V1 differ in case.
	 */
	public void setHas1V1(boolean has1v1) {
		has1V1 = has1v1;
	}

	public int getHeadId() {
		return headId;
	}

	public void setHeadId(int headId) {
		this.headId = headId;
	}

	public int getFaceId() {
		return faceId;
	}

	public void setFaceId(int faceId) {
		this.faceId = faceId;
	}

	public int getBodyId() {
		return bodyId;
	}

	public void setBodyId(int bodyId) {
		this.bodyId = bodyId;
	}

	public int getWeaponId() {
		return weaponId;
	}

	public void setWeaponId(int weaponId) {
		this.weaponId = weaponId;
	}

	public int getWingId() {
		return wingId;
	}

	public void setWingId(int wingId) {
		this.wingId = wingId;
	}

	public String getWeaponJson() {
		return weaponJson;
	}

	public void setWeaponJson(String weaponJson) {
		this.weaponJson = weaponJson;
	}

	public int getWeaponLevel() {
		return weaponLevel;
	}

	public void setWeaponLevel(int weaponLevel) {
		this.weaponLevel = weaponLevel;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getFighting() {
		return fighting;
	}

	public void setFighting(int fighting) {
		this.fighting = fighting;
	}

	public String getPetJson() {
		return petJson;
	}

	public void setPetJson(String petJson) {
		this.petJson = petJson;
	}

	public int getMatchId() {
		return matchId;
	}

	public void setMatchId(int matchId) {
		this.matchId = matchId;
	}

	public int getHeadcolour() {
		return headcolour;
	}

	public void setHeadcolour(int headcolour) {
		this.headcolour = headcolour;
	}

	public int getBodycolour() {
		return bodycolour;
	}

	public void setBodycolour(int bodycolour) {
		this.bodycolour = bodycolour;
	}

	public int getOutRoomId() {
		return outRoomId;
	}

	/**
	 * Reads 0 when never set, so this field alone cannot tell an unset value from an explicit 0;
	 * outIndex behaves the same way.
	 */
	public void setOutRoomId(int outRoomId) {
		this.outRoomId = outRoomId;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * No range check; any int, including negatives, is accepted as the seat.
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	public int getOutIndex() {
		return outIndex;
	}

	public void setOutIndex(int outIndex) {
		this.outIndex = outIndex;
	}

	public int getMatchLevel() {
		return matchLevel;
	}

	public void setMatchLevel(int matchLevel) {
		this.matchLevel = matchLevel;
	}

}
