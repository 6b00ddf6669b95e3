/*
 * Describes a searched player, with profile fields such as name, face, head, sex, level and vip
 * level plus home level, exp and sheerLuxury, together with targatServerIdStr and targetPlayerId
 * for the asking side, on an AbstractData with the byte pair 26 and 30. valueOf sets all fifteen
 * fields in one call, while the constructors leave them at 0 or null for the setters to fill.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 跨服查询角色（反馈）
 * 
 *
 */
public class CrossSearchOk extends AbstractData {
	//被查询玩家的角色id
	private int playerId;
	//被查询玩家的区
	private int serverId;
	//被查询玩家的名字
	private String name;
	//被查询玩家的相貌
	private int faceId;
	//被查询玩家的头像边框颜色
	private int headColor;
	//被查询玩家头像id
	private int headId;
	//被查询玩家的性别
	private byte sex;
	//被查询玩家的等级
	private int level;
	//被查询玩家的Vip等级
	private int vipLevel;
	//被查询玩家的家园等级
	private int homeLevel;
	//被查询玩家的家园经验
	private int homeExp;
	//被查询玩家的家园升华
	private int sheerLuxury;
	
	//本服请求服务器id
	private String targatServerIdStr;
	//本服请求角色id
	private int targetPlayerId;
	//0不可偷取，1可偷取
	private int canSteal;
	
	/**
	 * 跨服查询角色（反馈）
	 * 
	 * @param playerId
	 *            被查询玩家的角色id
	 * @param serverId
	 *            被查询玩家的服务器id
	 * @param name
	 *            被查询玩家的名字
	 * @param faceId
	 *            被查询玩家的相貌
	 * @param headColor
	 *            被查询玩家的头像边框颜色
	 * @param headId
	 *            被查询玩家头像id
	 * @param homeExp
	 *            被查询玩家的家园经验值
	 * @param homeLevel
	 *            被查询玩家的家园等级
	 * @param level
	 *            被查询玩家的等级
	 * @param sex
	 *            被查询玩家的性别
	 * @param sheerLuxury
	 *            被查询玩家的家园升华
	 * @param vipLevel
	 *            被查询玩家的Vip等级
	 */
	public static CrossSearchOk valueOf(int playerId, int serverId, String name, int faceId, int headColor, int headId, int homeExp, int homeLevel, int level, byte sex, int sheerLuxury, int vipLevel, 
			String targatServerIdStr, int targetPlayerId, int canSteal) {
		// Parameters run playerId, serverId, name, faceId, headColor, headId, homeExp, homeLevel,
		// level, sex, sheerLuxury, vipLevel, then the three asking-side values; most are plain
		// ints, so an out-of-order argument still compiles and lands in the wrong field.
		CrossSearchOk vo = new CrossSearchOk();
		vo.faceId = faceId;
		vo.headColor = headColor;
		vo.headId = headId;
		vo.homeExp = homeExp;
		vo.homeLevel = homeLevel;
		vo.level = level;
		vo.name = name;
		vo.playerId = playerId;
		vo.serverId = serverId;
		vo.sex = sex;
		vo.sheerLuxury = sheerLuxury;
		vo.vipLevel = vipLevel;
		vo.targatServerIdStr = targatServerIdStr;
		vo.targetPlayerId = targetPlayerId;
		// canSteal is an int here, documented as 0 or 1, while CrossGetHomeInfoOk keeps canSteal
		// as an int array.
		vo.canSteal = canSteal;
		return vo;
	}
	public CrossSearchOk(int pid, int sn) {
		super((byte)26, (byte)30, pid, sn);
	}
	public CrossSearchOk(){
		super((byte)26, (byte)30);
	}
	
	public int getPlayerId() {
		return playerId;
	}
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
	/**
	 * serverId is an int, unlike the String server ids used in the other cross-server classes.
	 */
	public int getServerId() {
		return serverId;
	}
	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getFaceId() {
		return faceId;
	}
	public void setFaceId(int faceId) {
		this.faceId = faceId;
	}
	public int getHeadColor() {
		return headColor;
	}
	public void setHeadColor(int headColor) {
		this.headColor = headColor;
	}
	public int getHeadId() {
		return headId;
	}
	public void setHeadId(int headId) {
		this.headId = headId;
	}
	/**
	 * sex is a byte here but an int in CrossStealWorkReward, so copying an int sex into this field
	 * needs a narrowing cast.
	 */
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
	public int getVipLevel() {
		return vipLevel;
	}
	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}
	public int getHomeLevel() {
		return homeLevel;
	}
	public void setHomeLevel(int homeLevel) {
		this.homeLevel = homeLevel;
	}
	public int getHomeExp() {
		return homeExp;
	}
	public void setHomeExp(int homeExp) {
		this.homeExp = homeExp;
	}
	public int getSheerLuxury() {
		return sheerLuxury;
	}
	public void setSheerLuxury(int sheerLuxury) {
		this.sheerLuxury = sheerLuxury;
	}
	/**
	 * targatServerIdStr and targetPlayerId name the requesting side, per their field comments, not
	 * the searched player held in playerId and serverId.
	 */
	public String getTargatServerIdStr() {
		return targatServerIdStr;
	}
	public void setTargatServerIdStr(String targatServerIdStr) {
		this.targatServerIdStr = targatServerIdStr;
	}
	public int getTargetPlayerId() {
		return targetPlayerId;
	}
	public void setTargetPlayerId(int targetPlayerId) {
		this.targetPlayerId = targetPlayerId;
	}
	public int getCanSteal() {
		return canSteal;
	}
	public void setCanSteal(int canSteal) {
		this.canSteal = canSteal;
	}
	
	
}
