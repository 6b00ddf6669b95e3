/*
 * Carries a watch list over AbstractData under the pair 120, 104 as six parallel arrays, with name
 * and url as String[] and four int[]. The same id, teamId, name, url and channel arrays appear in
 * RecordListOk, which drops watchNum, adds isnew and winteamId, and uses the pair 120, 110.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class GetWatchListOk extends AbstractData {
	private int[] id;
	private int[] teamId;
	private String[] name;
	private String[] url;
	private int[] watchNum;
	private int[] channel;

	public GetWatchListOk(int sessionId, int serial) {
		super((byte) 120, (byte) 104, sessionId, serial);
	}

	public GetWatchListOk() {
		super((byte) 120, (byte) 104);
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

	public int[] getWatchNum() {
		return watchNum;
	}

	public void setWatchNum(int[] watchNum) {
		this.watchNum = watchNum;
	}

	public int[] getChannel() {
		return channel;
	}

	public void setChannel(int[] channel) {
		this.channel = channel;
	}
}
