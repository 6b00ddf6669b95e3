/*
 * Message under byte pair 113, 3 that mixes boxed and primitive fields. genre and maxLevel can be
 * null, while attribute, level and achievementPort read 0 when never set. The two item arrays are
 * held by reference.
 */
package com.privelix.empire.protocol.data.badge;

import com.privelix.protocol.data.AbstractData;

public class UpgradeBadgeOK extends AbstractData {
	/**
	 * Because these two are boxed, they read as null until set, and unboxing them while null
	 * throws NullPointerException.
	 */
	private Byte genre;
	private Integer maxLevel;
	private int attribute;
	private int[] itemId;
	private int[] itemNum;
	private int level;
	private int achievementPort;

	public UpgradeBadgeOK(int sessionId, int serial) {
		super((byte) 113, (byte) 3, sessionId, serial);
	}

	public UpgradeBadgeOK() {
		super((byte) 113, (byte) 3);
	}

	public Byte getGenre() {
		return genre;
	}

	public void setGenre(Byte genre) {
		this.genre = genre;
	}

	public Integer getMaxLevel() {
		return maxLevel;
	}

	public void setMaxLevel(Integer maxLevel) {
		this.maxLevel = maxLevel;
	}

	public int getAttribute() {
		return attribute;
	}

	public void setAttribute(int attribute) {
		this.attribute = attribute;
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getItemNum() {
		return itemNum;
	}

	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getAchievementPort() {
		return achievementPort;
	}

	public void setAchievementPort(int achievementPort) {
		this.achievementPort = achievementPort;
	}
}
