/*
 * Carries one player's home ranking row: player profile fields plus home level, experience and
 * luxury, built by valueOf. Sorting a list of them puts higher sheerLuxury first.
 */
package com.privelix.empire.world.home;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * 家园排行榜vo
 * 
 *
 */
public class RankVo implements Comparable<RankVo> {
	private int playerId;// 玩家id
	private int serverId;// 玩家服务器id
	private String name;// 玩家昵称
	private int faceId;// 玩家头像id
	private int headId;// 玩家主头像id
	private int headColor;// 玩家主头像颜色
	private byte sex;// 玩家性别 0=女；1=男
	private int level;// 玩家等级
	private int vipLevel;// 玩家vip等级
	private int homeLevel;// 家园等级
	private int homeExp;// 家园经验
	private int sheerLuxury;// 家园豪华度
	/**
	 * valueOf does not fill this, so it stays 0 until setCanSteal is called.
	 */
	private int canSteal;// 是否可以偷取
	
	public static RankVo valueOf(int playerId, int serverId, String name, int faceId, int headId, int headColor,
			byte sex, int level, int vipLevel, int homeLevel, int homeExp, int sheerLuxury) {
		RankVo vo = new RankVo();
		vo.faceId = faceId;
		vo.headId = headId;
		vo.headColor = headColor;
		vo.homeExp = homeExp;
		vo.homeLevel = homeLevel;
		vo.level = level;
		vo.name = name;
		vo.playerId = playerId;
		vo.serverId = serverId;
		vo.sex = sex;
		vo.sheerLuxury = sheerLuxury;
		vo.vipLevel = vipLevel;
		return vo;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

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

	public int getHeadId() {
		return headId;
	}

	public void setHeadId(int headId) {
		this.headId = headId;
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

	public int getHeadColor() {
		return headColor;
	}

	public void setHeadColor(int headColor) {
		this.headColor = headColor;
	}

	/**
	 * Jackson ignores the canSteal property, so it does not appear in JSON written from this
	 * object.
	 */
	@JsonIgnore
	public int getCanSteal() {
		return canSteal;
	}

	public void setCanSteal(int canSteal) {
		this.canSteal = canSteal;
	}

	@Override
	public int compareTo(RankVo o) {
		// Sorts in descending order of luxury: a with 50 against b with 80 returns 80 - 50 = 30,
		// so a sorts after b. Equal luxury returns 0, and no other field breaks the tie.
		return o.sheerLuxury - this.sheerLuxury;
	}
}
