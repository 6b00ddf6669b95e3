/*
 * Records one mining event: a type, a long time, an item id, and the mining exp and level, with no
 * persistence mapping.
 */
package com.privelix.empire.world.bean;

public class PlayerMiningLog {

	private int type;
	/**
	 * Unlike the int time in MentoringAppler, this time is a long, so it can carry epoch
	 * milliseconds without overflow.
	 */
	private long time;
	private int itemId;
	private int miningExp;
	private int miningLevel;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getMiningExp() {
		return miningExp;
	}

	public void setMiningExp(int miningExp) {
		this.miningExp = miningExp;
	}

	public int getMiningLevel() {
		return miningLevel;
	}

	public void setMiningLevel(int miningLevel) {
		this.miningLevel = miningLevel;
	}
}
