/*
 * Holds eight integer results sent back after a battle, each set and read directly with no derived
 * values. The constructors fix codes 65 and 8 for AbstractData.
 */
package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

/**
 * 服务器返回最后的胜败情况. </br>(协议号65,功能号8)
 * 
 */
public class GameOverOk extends AbstractData {

	private int loserId;// 对战失败玩家ID
	private int rank;// 玩家当前排名
	private int honor;// 玩家当前权杖

	private int remainderNum; // 剩余匹配次数 
	/**
	 * Seconds held as a plain int; no countdown runs in this class.
	 */
	private int challengeCoolDown;// 挑战冷却时间(s)
	private int maxTopRank;// 历史最高排名
	/**
	 * nowRank sits beside rank, but neither is computed from the other here, so the sender decides
	 * what each holds.
	 */
	private int nowRank;
	/**
	 * All fields start at 0, which a reader cannot tell apart from a value of 0 that was set on
	 * purpose.
	 */
	private int addTicket;

	public GameOverOk(int i, int j) {
		super((byte) 65, (byte) 8, i, j);
	}
	public GameOverOk() {
		super((byte) 65, (byte) 8);
	}

	public int getLoserId() {
		return loserId;
	}

	public void setLoserId(int loserId) {
		this.loserId = loserId;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getHonor() {
		return honor;
	}

	public void setHonor(int honor) {
		this.honor = honor;
	}

	public int getRemainderNum() {
		return remainderNum;
	}

	public void setRemainderNum(int remainderNum) {
		this.remainderNum = remainderNum;
	}

	public int getChallengeCoolDown() {
		return challengeCoolDown;
	}

	public void setChallengeCoolDown(int challengeCoolDown) {
		this.challengeCoolDown = challengeCoolDown;
	}

	public int getMaxTopRank() {
		return maxTopRank;
	}

	public void setMaxTopRank(int maxTopRank) {
		this.maxTopRank = maxTopRank;
	}

	public int getNowRank() {
		return nowRank;
	}

	public void setNowRank(int nowRank) {
		this.nowRank = nowRank;
	}

	public int getAddTicket() {
		return addTicket;
	}

	public void setAddTicket(int addTicket) {
		this.addTicket = addTicket;
	}
}
