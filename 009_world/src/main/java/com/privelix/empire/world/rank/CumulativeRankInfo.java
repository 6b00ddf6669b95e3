/*
 * Builds one entry of the cumulative ranking: valueOf copies identity and appearance fields from a
 * Player and pairs them with a guild name and a count supplied by the caller. After that the entry
 * is a separate mutable bean, and later changes to the Player do not show up here.
 */
package com.privelix.empire.world.rank;

import com.privelix.empire.world.bean.Player;

/**
 * 累计排行榜
 */
public class CumulativeRankInfo {
	
	private int playerId;
	private String name;
	private byte sex;
	private int level;
	private int vipLevel;
	private String guildName;
	/**
	 * Set only from valueOf's count argument or from setCount; no range is checked, so zero or
	 * negative values are kept as given.
	 */
	private int count;
	private int headId;   //头像
	private int headColor;
	private int faceId;
	private int bodyId;   //衣服
	private int bodyColor;
	private int wingId;	//翅膀id
	
	
	/**
	 * A null player throws NullPointerException on the first getter call; guildName may be null
	 * and is stored as it is.
	 */
	public static CumulativeRankInfo valueOf(Player player,String guildName,int count){
		CumulativeRankInfo rankInfo = new CumulativeRankInfo();
		rankInfo.setPlayerId(player.getId());
		rankInfo.setName(player.getName());
		rankInfo.setSex(player.getSex());
		rankInfo.setLevel(player.getLevel());
		rankInfo.setVipLevel(player.getVipLevel());
		rankInfo.setGuildName(guildName);
		rankInfo.setCount(count);
		rankInfo.setHeadId(player.getHeadId());
		// Player spells these getters getHeadcolour and getBodycolour, while this class uses
		// headColor and bodyColor, so keep both spellings in mind when renaming.
		rankInfo.setHeadColor(player.getHeadcolour());
		rankInfo.setFaceId(player.getFaceId());
		rankInfo.setBodyId(player.getBodyId());
		rankInfo.setBodyColor(player.getBodycolour());
		rankInfo.setWingId(player.getWingId());
		return rankInfo;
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
	public int getVipLevel() {
		return vipLevel;
	}
	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}
	public String getGuildName() {
		return guildName;
	}
	public void setGuildName(String guildName) {
		this.guildName = guildName;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int getHeadId() {
		return headId;
	}
	public void setHeadId(int headId) {
		this.headId = headId;
	}
	public int getHeadColor() {
		return headColor;
	}
	public void setHeadColor(int headColor) {
		this.headColor = headColor;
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
	public int getBodyColor() {
		return bodyColor;
	}
	public void setBodyColor(int bodyColor) {
		this.bodyColor = bodyColor;
	}
	public int getWingId() {
		return wingId;
	}
	public void setWingId(int wingId) {
		this.wingId = wingId;
	}
}
