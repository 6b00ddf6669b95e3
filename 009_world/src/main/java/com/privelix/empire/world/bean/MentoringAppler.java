/*
 * Carries one player's display data: player id, face and head ids, head colour, sex, level and VIP
 * level, alongside a message and an int time. It is a plain mutable holder with no persistence
 * annotations and no base class, so it is filled and read only through its setters and getters.
 */
package com.privelix.empire.world.bean;

public class MentoringAppler {

	private int playerId;
	private int faceId;
	private int headId;
	private String message;
	private int sex;
	private int level;
	private int headcolour;
	private int vipLevel;
	/**
	 * An int cannot hold current epoch milliseconds, which exceed 2^31 - 1, so any timestamp kept
	 * here must use a coarser unit such as seconds.
	 */
	private int time;

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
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

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getHeadcolour() {
		return headcolour;
	}

	public void setHeadcolour(int headcolour) {
		this.headcolour = headcolour;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}
}
