package com.privelix.empire.battle.bean;

/**
 * Rank segment row, keyed by level.
 */
public class RankSegment {

	/**
	 * Defaults to 0, so an unset level reads as level 0.
	 */
	private int level;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
