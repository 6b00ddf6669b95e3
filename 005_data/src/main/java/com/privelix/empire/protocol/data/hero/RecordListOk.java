/*
 * Carries a record list over AbstractData under the pair 120, 110 as seven parallel arrays: name
 * and url as String[], and the rest int[], including a winteamId per entry beside the teamId.
 * Arrays are stored and returned by reference, stay null until set, and are not checked to share a
 * length.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class RecordListOk extends AbstractData {
	private int[] id;
	private int[] teamId;
	private String[] name;
	private String[] url;
	private int[] channel;
	private int[] isnew;
	private int[] winteamId;

	public RecordListOk(int sessionId, int serial) {
		super((byte) 120, (byte) 110, sessionId, serial);
	}

	public RecordListOk() {
		super((byte) 120, (byte) 110);
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}

	public int[] getTeamId() {
		return teamId;
	}

	public void setTeamId(int[] teamId) {
		this.teamId = teamId;
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	public String[] getUrl() {
		return url;
	}

	public void setUrl(String[] url) {
		this.url = url;
	}

	public int[] getChannel() {
		return channel;
	}

	public void setChannel(int[] channel) {
		this.channel = channel;
	}

	/**
	 * isnew is an int array, so any int value can be stored; this class sets no 0-or-1 limit.
	 */
	public int[] getIsnew() {
		return isnew;
	}

	public void setIsnew(int[] isnew) {
		this.isnew = isnew;
	}

	public int[] getWinteamId() {
		return winteamId;
	}

	public void setWinteamId(int[] winteamId) {
		this.winteamId = winteamId;
	}
}
