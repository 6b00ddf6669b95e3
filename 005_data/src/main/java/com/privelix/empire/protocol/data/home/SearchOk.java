/*
 * Reply describing a found player: ids, name, avatar settings, sex, levels, home progress,
 * sheerLuxury and canSteal as an int. It is filled either by valueOf, which sets all thirteen
 * fields at once, or by individual setters after the no-arg constructor, where name stays null and
 * the numbers stay 0 until set.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 响应查找
 * 
 */
public class SearchOk extends AbstractData {
	private int playerId;// id
	private int serverId;// 服务器id
	private String name;// 名字
	private int faceId;// 头像
	private int headColor;// 头像颜色
	private int headId;// 头像框
	private byte sex;// 性别
	private int level;// 等级
	private int vipLevel;// vip等级
	private int homeLevel;// 家园等级
	private int homeExp;// 家园经验
	private int sheerLuxury;// 繁华度
	private int canSteal;// 是否可以掠夺
	/**
	 * 生成自己
	 * @param faceId
	 * @param headColor
	 * @param headId
	 * @param homeExp
	 * @param homeLevel
	 * @param level
	 * @param name
	 * @param playerId
	 * @param serverId
	 * @param sex
	 * @param sheerLuxury
	 * @param vipLevel
	 * @param canSteal
	 * @return 成员对象
	 */
	public static SearchOk valueOf(int playerId, int serverId, String name, int faceId, int headColor, int headId, int homeExp, int homeLevel, 
			int level, byte sex, int sheerLuxury, int vipLevel, int canSteal){
	    // The parameter order (playerId, serverId, name, faceId, headColor, headId, homeExp,
	    // homeLevel, level, sex, sheerLuxury, vipLevel, canSteal) does not follow the field order.
	    // Eleven of the thirteen are int, so two swapped int arguments compile and land in the
	    // wrong fields, for example level passed where homeLevel is expected.
	    SearchOk vo = new SearchOk();
	    vo.faceId = faceId;
	    vo.headColor = headColor;
	    vo.headId = headId;
	    vo.homeExp = homeExp;
	    vo.homeLevel = homeLevel;
	    vo.level = level;
	    vo.name = name;
	    vo.playerId = playerId;
	    vo.serverId = serverId;
	    // sex is a byte parameter, so a caller holding an int value must cast it before calling
	    // valueOf.
	    vo.sex = sex;
	    vo.sheerLuxury = sheerLuxury;
	    vo.vipLevel = vipLevel;
	    vo.canSteal = canSteal;
	    return vo;
	}
	
	/**
	 * Both constructors pass 26 and 28 to AbstractData, while Search passes 27.
	 */
	public SearchOk(int packetId, int dataSn) {
		super((byte) 26, (byte) 28, packetId, dataSn);
	}

	public SearchOk() {
		super((byte) 26, (byte) 28);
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

	public int getCanSteal() {
		return canSteal;
	}

	public void setCanSteal(int canSteal) {
		this.canSteal = canSteal;
	}
}
