/*
 * Plain holder for one guild task message: a player id, a long time value and the message text. It
 * has no logic beyond get and set.
 */
package com.privelix.empire.world.bean;

public class GuildTaskMsg {

	private int playerid;
	private long time;
	private String msg;

	public int getPlayerid() {
		return playerid;
	}

	public void setPlayerid(int playerid) {
		this.playerid = playerid;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
