package com.privelix.empire.world.player;

public class RankPlayerInfo {

	private int serverId;
	private int score;
	private int fightNum;
	private int winNum;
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
}
