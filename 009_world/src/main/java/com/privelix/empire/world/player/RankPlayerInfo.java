/*
 * Carries one player's ranking entry: server id and player id, a score with fight and win counts,
 * a second h-prefixed set of the same three values, and the name, level and looks shown beside it.
 */
package com.privelix.empire.world.player;

public class RankPlayerInfo {

	private int serverId;
	private int score;
	private int fightNum;
	private int winNum;
	/**
	 * hscore, hfightNum and hwinNum parallel score, fightNum and winNum but are set separately;
	 * nothing here keeps the two sets in step or derives one from the other.
	 */
	private int hscore;
	private int hfightNum;
	private int hwinNum;
	private int id;

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getFightNum() {
		return fightNum;
	}

	public void setFightNum(int fightNum) {
		this.fightNum = fightNum;
	}

	public int getWinNum() {
		return winNum;
	}

	public void setWinNum(int winNum) {
		this.winNum = winNum;
	}

	public int getHscore() {
		return hscore;
	}

	public void setHscore(int hscore) {
		this.hscore = hscore;
	}

	public int getHfightNum() {
		return hfightNum;
	}

	public void setHfightNum(int hfightNum) {
		this.hfightNum = hfightNum;
	}

	public int getHwinNum() {
		return hwinNum;
	}

	public void setHwinNum(int hwinNum) {
		this.hwinNum = hwinNum;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * The display fields are declared after the ranking getters but belong to the same bean; name
	 * stays null until it is set.
	 */
	private String name;
	private int level;
	/**
	 * vipLevel and sex are bytes, the same types that WorldPlayer.getVIPLevel and getSex return,
	 * so those values copy over without a cast.
	 */
	private byte vipLevel;
	private byte sex;
	private int faceId;
	private int headId;
	private int headColour;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public byte getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(byte vipLevel) {
		this.vipLevel = vipLevel;
	}

	public byte getSex() {
		return sex;
	}

	public void setSex(byte sex) {
		this.sex = sex;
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

	public int getHeadColour() {
		return headColour;
	}

	public void setHeadColour(int headColour) {
		this.headColour = headColour;
	}
}
