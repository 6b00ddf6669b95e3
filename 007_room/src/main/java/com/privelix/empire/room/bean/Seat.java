/*
 * Mutable state of one room seat: its player, whether it is open, ready, a robot or disconnected,
 * the time of the disconnect, the last shake time and a battle counter. The seat does no locking
 * of its own; the room BackToRoomHandler changes seats while holding the room's lock.
 */
package com.privelix.empire.room.bean;

/**
 * 房间座位
 */
public class Seat {
	// 座位序号
	private int index;
	// 所属阵营
	private int camp;
	// 座位是否开启
	private boolean used;
	// 座位上的玩家
	private WorldPlayer player;
	// 是否机器人
	private boolean robot;
	// 是否准备
	private boolean ready;
	// 是否掉线
	private boolean lost;
	// 掉线时间
	private long lostTime;
	// 最后摇人(活动)时间
	private long shakeTime;
	// 战斗次数
	private int battleTimes;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getCamp() {
		return camp;
	}

	public void setCamp(int camp) {
		this.camp = camp;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	public WorldPlayer getPlayer() {
		return player;
	}

	public void setPlayer(WorldPlayer player) {
		this.player = player;
	}

	public boolean isRobot() {
		return robot;
	}

	public void setRobot(boolean robot) {
		this.robot = robot;
	}

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public boolean isLost() {
		return lost;
	}

	/**
	 * 掉线时记下掉线时间
	 */
	public void setLost(boolean lost) {
		// Only a change from not lost to lost records the time. A repeated setLost(true) keeps the
		// first timestamp, and setLost(false) leaves the old value in lostTime.
		if (lost && !this.lost) {
			lostTime = System.currentTimeMillis();
		}
		this.lost = lost;
	}

	public long getLostTime() {
		return lostTime;
	}

	public long getShakeTime() {
		return shakeTime;
	}

	public void setShakeTime(long shakeTime) {
		this.shakeTime = shakeTime;
	}

	public void setBattleTimes(int battleTimes) {
		this.battleTimes = battleTimes;
	}

	/**
	 * Adds one on each call; the room BackToRoomHandler calls it once for every seat when a battle
	 * ends.
	 */
	public void addBattleTimes() {
		battleTimes++;
	}
}
