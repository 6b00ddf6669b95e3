/*
 * A plain holder that pairs a hall WorldPlayer with a robot flag and a seat index; it has no logic
 * beyond its getters and setters.
 */
package com.privelix.empire.room.bean;

public class Member {
	// 大厅某玩家信息
	private WorldPlayer player;
	// 是否机器人 true是机器人， false不是机器人
	private boolean robot;
	// 当前玩家的座位
	private int seatIndex;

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

	public int getSeatIndex() {
		return seatIndex;
	}

	public void setSeatIndex(int seatIndex) {
		this.seatIndex = seatIndex;
	}
}
