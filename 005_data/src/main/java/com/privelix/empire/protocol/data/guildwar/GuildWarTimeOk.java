/*
 * Message with codes 125 and 37 carrying a time as text, an int start value and an int open flag.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class GuildWarTimeOk extends AbstractData {

	/** 返回当前时间 */
	private String nowtime;// 当前时间
	/**
	 * An int, unlike the String time above, so the two are not held in the same form and cannot be
	 * compared directly.
	 */
	private int startime;// 开启时间
	/**
	 * Held as an int rather than a boolean, and no allowed values are enforced here.
	 */
	private int open;// 是否开放

	public GuildWarTimeOk(byte reserved1, byte reserved2) {
		super((byte) 125,
				(byte) 37, reserved1, reserved2);
	}

	public GuildWarTimeOk() {
		super((byte) 125,
				(byte) 37);
	}

	public String getNowtime() {
		return nowtime;
	}

	public void setNowtime(String nowtime) {
		this.nowtime = nowtime;
	}

	public int getStartime() {
		return startime;
	}

	public void setStartime(int startime) {
		this.startime = startime;
	}

	public int getOpen() {
		return open;
	}

	public void setOpen(int open) {
		this.open = open;
	}

}
