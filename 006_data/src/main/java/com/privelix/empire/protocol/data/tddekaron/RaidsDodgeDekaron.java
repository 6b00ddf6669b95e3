package com.privelix.empire.protocol.data.tddekaron;

import com.privelix.protocol.data.AbstractData;

/**
 * 闪避挑战扫荡 66 29
 */
public class RaidsDodgeDekaron extends AbstractData {
	/** 选择难度星级，从1开始 */
	private int difficulty;
	/**
	 * 构造一个RaidsDodgeDekaron实例
	 * @param sessionid
	 * @param id
	 */
	public RaidsDodgeDekaron(int sessionid, int id) {
		// Codes 66 29 request a dodge raid, answered by 66 30.
		super((byte)66, (byte)29, sessionid, id);
	}
	
	/**
	 * No-argument form with the same codes as the session constructor.
	 */
	public RaidsDodgeDekaron() {
		super((byte)66, (byte)29);
	}

	/**
	 * @return the difficulty
	 */
	public int getDifficulty() {
		return difficulty;
	}

	/**
	 * @param difficulty the difficulty to set
	 */
	public void setDifficulty(int difficulty) {
		// Difficulty star rating, which starts at 1. It is not range-checked here.
		this.difficulty = difficulty;
	}

}
