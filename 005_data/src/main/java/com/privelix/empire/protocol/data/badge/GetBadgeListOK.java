/*
 * Message under byte pair 113, 1 that carries seven arrays and one int achievementPort, each with
 * a plain getter and setter and no checks. Arrays are stored by reference and are null until set,
 * and achievementPort is 0 until set.
 */
package com.privelix.empire.protocol.data.badge;

import com.privelix.protocol.data.AbstractData;

public class GetBadgeListOK extends AbstractData {
	/**
	 * Entries are bytes, so each genre value must fit in -128 to 127, unlike the int arrays beside
	 * it.
	 */
	private byte[] genre;
	private int[] level;
	private int[] maxLevel;
	private int[] attribute;
	private int[] itemId;
	/**
	 * itemNum and itemCount are separate arrays of the same type. Nothing here relates their
	 * lengths to each other or to itemId.
	 */
	private int[] itemNum;
	private int[] itemCount;
	private int achievementPort;

	public GetBadgeListOK(int sessionId, int serial) {
		super((byte) 113, (byte) 1, sessionId, serial);
	}

	public GetBadgeListOK() {
		super((byte) 113, (byte) 1);
	}

	public byte[] getGenre() {
		return genre;
	}

	public void setGenre(byte[] genre) {
		this.genre = genre;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public int[] getMaxLevel() {
		return maxLevel;
	}

	public void setMaxLevel(int[] maxLevel) {
		this.maxLevel = maxLevel;
	}

	public int[] getAttribute() {
		return attribute;
	}

	public void setAttribute(int[] attribute) {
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

	public int[] getItemCount() {
		return itemCount;
	}

	public void setItemCount(int[] itemCount) {
		this.itemCount = itemCount;
	}

	public int getAchievementPort() {
		return achievementPort;
	}

	public void setAchievementPort(int achievementPort) {
		this.achievementPort = achievementPort;
	}
}
