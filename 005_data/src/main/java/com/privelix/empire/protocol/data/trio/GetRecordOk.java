/*
 * Holds one player's combat tallies as eleven int counters, filled either by valueOf in a single
 * call or by setters after construction. Both constructors give AbstractData the bytes 63 and 4,
 * and valueOf uses the two-byte one. The getters only return the stored counters; no ratios or
 * totals are derived here.
 */
package com.privelix.empire.protocol.data.trio;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回个人战绩
 */
public class GetRecordOk  extends AbstractData{
	
	//参战次数
	private int joinTimes;
	//获胜次数
	private int winTimes;
	// mvp次数
	private int mvpTimes;
	// 首杀次数
	private int firstKillTimes;
	// 双杀次数
	private int doubleKillTimes;
	// 三杀次数
	private int tripleKillTimes;
	// 击杀次数
	private int killTimes;
	// 助攻次数
	private int buryTimes;
	// 出手次数
	private int attempts;
	// 命中次数
	private int hitTimes;
	// 被击次数
	private int beKilledTimes;

	/**
	 * All eleven parameters are int, so the compiler cannot catch a swapped pair. Keep the order
	 * joinTimes, winTimes, mvpTimes, firstKillTimes, doubleKillTimes, tripleKillTimes, killTimes,
	 * buryTimes, attempts, hitTimes, beKilledTimes. For example, valueOf(10, 6, 2, 1, 0, 0, 15, 4,
	 * 40, 25, 9) gives getWinTimes() 6 and getHitTimes() 25.
	 */
	public static GetRecordOk valueOf(int joinTimes,int winTimes,int mvpTimes,int firstKillTimes,int doubleKillTimes,int tripleKillTimes,int killTimes,
									  int buryTimes,int attempts,int hitTimes,int beKilledTimes) {
		GetRecordOk vo = new GetRecordOk();
		vo.setJoinTimes(joinTimes);
		vo.setWinTimes(winTimes);
		vo.setMvpTimes(mvpTimes);
		vo.setFirstKillTimes(firstKillTimes);
		vo.setDoubleKillTimes(doubleKillTimes);
		vo.setTripleKillTimes(tripleKillTimes);
		vo.setKillTimes(killTimes);
		vo.setBuryTimes(buryTimes);
		vo.setAttempts(attempts);
		vo.setHitTimes(hitTimes);
		vo.setBeKilledTimes(beKilledTimes);
		return vo;
	}

	/**
	 * A record built this way reports 0 for every counter until its setters run.
	 */
	public GetRecordOk() {
		super((byte) 63,(byte) 4);
	}

	/**
	 * Also leaves every counter at 0, and differs only in the session and id it forwards.
	 */
	public GetRecordOk(int session , int id) {
		super((byte) 63,(byte) 4, session, id);
	}

	public int getJoinTimes() {
		return joinTimes;
	}

	public void setJoinTimes(int joinTimes) {
		this.joinTimes = joinTimes;
	}

	public int getWinTimes() {
		return winTimes;
	}

	public void setWinTimes(int winTimes) {
		this.winTimes = winTimes;
	}

	public int getMvpTimes() {
		return mvpTimes;
	}

	public void setMvpTimes(int mvpTimes) {
		this.mvpTimes = mvpTimes;
	}

	public int getFirstKillTimes() {
		return firstKillTimes;
	}

	public void setFirstKillTimes(int firstKillTimes) {
		this.firstKillTimes = firstKillTimes;
	}

	public int getDoubleKillTimes() {
		return doubleKillTimes;
	}

	public void setDoubleKillTimes(int doubleKillTimes) {
		this.doubleKillTimes = doubleKillTimes;
	}

	public int getTripleKillTimes() {
		return tripleKillTimes;
	}

	public void setTripleKillTimes(int tripleKillTimes) {
		this.tripleKillTimes = tripleKillTimes;
	}

	public int getKillTimes() {
		return killTimes;
	}

	public void setKillTimes(int killTimes) {
		this.killTimes = killTimes;
	}

	public int getBuryTimes() {
		return buryTimes;
	}

	public void setBuryTimes(int buryTimes) {
		this.buryTimes = buryTimes;
	}

	public int getAttempts() {
		return attempts;
	}

	public void setAttempts(int attempts) {
		this.attempts = attempts;
	}

	public int getHitTimes() {
		return hitTimes;
	}

	public void setHitTimes(int hitTimes) {
		this.hitTimes = hitTimes;
	}

	public int getBeKilledTimes() {
		return beKilledTimes;
	}

	public void setBeKilledTimes(int beKilledTimes) {
		this.beKilledTimes = beKilledTimes;
	}
}
