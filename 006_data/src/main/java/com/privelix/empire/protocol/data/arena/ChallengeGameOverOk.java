/*
 * Holds the seven integer results of a finished battle, filled by setters and read by getters with
 * no arithmetic between them. The constructors fix codes 65 and 24 for AbstractData.
 */
package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

/**
 * 战斗结束,正常战斗结束返回. </br>(协议号65,功能号24)
 */
public class ChallengeGameOverOk extends AbstractData {

	private int score;// 本次积分
	private int addScore;// 首胜加成
	private int straighCount;// 连续战斗胜利计数
	private int straighAddScore;// 连胜奖励积分
	/**
	 * No field here is derived from another; for example, score is not summed with addScore or
	 * straighAddScore, so any total must be worked out by the caller.
	 */
	private int feats;
	private int currRank;
	private int upRank;

	/**
	 * The two-argument form forwards both ints to AbstractData untouched.
	 */
	public ChallengeGameOverOk(int i, int j) {
		super((byte) 65, (byte) 24, i, j);
	}
	public ChallengeGameOverOk() {
		super((byte) 65, (byte) 24);
	}


	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getAddScore() {
		return addScore;
	}

	public void setAddScore(int addScore) {
		this.addScore = addScore;
	}

	public int getStraighCount() {
		return straighCount;
	}

	public void setStraighCount(int straighCount) {
		this.straighCount = straighCount;
	}

	public int getStraighAddScore() {
		return straighAddScore;
	}

	public void setStraighAddScore(int straighAddScore) {
		this.straighAddScore = straighAddScore;
	}

	public int getFeats() {
		return feats;
	}

	public void setFeats(int feats) {
		this.feats = feats;
	}

	public int getCurrRank() {
		return currRank;
	}

	public void setCurrRank(int currRank) {
		this.currRank = currRank;
	}

	public int getUpRank() {
		return upRank;
	}

	public void setUpRank(int upRank) {
		this.upRank = upRank;
	}
}
