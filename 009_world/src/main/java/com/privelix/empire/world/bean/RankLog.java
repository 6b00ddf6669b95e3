/*
 * Plain holder for one ranked-match log entry: creation date, log type code, score, segment level
 * and opponent name. It has getters and setters only and no persistence annotations, so no table
 * is mapped here.
 */
package com.privelix.empire.world.bean;

import java.util.Date;

public class RankLog {

	private Date createDate;
	/**
	 * Kept as a byte, so type codes must fit in -128 to 127.
	 */
	private byte logType;
	private int score;
	private int segmentLevel;
	private String opponentName;

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public byte getLogType() {
		return logType;
	}

	public void setLogType(byte logType) {
		this.logType = logType;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getSegmentLevel() {
		return segmentLevel;
	}

	public void setSegmentLevel(int segmentLevel) {
		this.segmentLevel = segmentLevel;
	}

	public String getOpponentName() {
		return opponentName;
	}

	public void setOpponentName(String opponentName) {
		this.opponentName = opponentName;
	}
}
