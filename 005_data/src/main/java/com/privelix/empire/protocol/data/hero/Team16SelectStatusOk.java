/*
 * Holds three start and end time pairs as Strings plus four team arrays (id, name, URL and success
 * status) under the byte pair 120 and 116 given to the inherited base. TeamSelectRankOk carries
 * the same fields except name, under 120 and 118.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class Team16SelectStatusOk extends AbstractData {
	/**
	 * Times are kept as Strings and never parsed here, so their format, and whether each start
	 * precedes its end, depend on whoever sets them.
	 */
	private String firstStartTime;
	private String firstEndTime;
	private String secondStartTime;
	private String secondEndTime;
	private String thirdStartTime;
	private String thirdEndTime;
	/**
	 * The team arrays are stored by reference with unchecked lengths and are null until set.
	 */
	private int[] teamId;
	private String[] name;
	private String[] url;
	/**
	 * Success status is a String per element, not a boolean or an int, and nothing here interprets
	 * it.
	 */
	private String[] successStatus;

	public Team16SelectStatusOk(int sessionId, int serial) {
		super((byte) 120, (byte) 116, sessionId, serial);
	}

	public Team16SelectStatusOk() {
		super((byte) 120, (byte) 116);
	}

	public String getFirstStartTime() {
		return firstStartTime;
	}

	public void setFirstStartTime(String firstStartTime) {
		this.firstStartTime = firstStartTime;
	}

	public String getFirstEndTime() {
		return firstEndTime;
	}

	public void setFirstEndTime(String firstEndTime) {
		this.firstEndTime = firstEndTime;
	}

	public String getSecondStartTime() {
		return secondStartTime;
	}

	public void setSecondStartTime(String secondStartTime) {
		this.secondStartTime = secondStartTime;
	}

	public String getSecondEndTime() {
		return secondEndTime;
	}

	public void setSecondEndTime(String secondEndTime) {
		this.secondEndTime = secondEndTime;
	}

	public String getThirdStartTime() {
		return thirdStartTime;
	}

	public void setThirdStartTime(String thirdStartTime) {
		this.thirdStartTime = thirdStartTime;
	}

	public String getThirdEndTime() {
		return thirdEndTime;
	}

	public void setThirdEndTime(String thirdEndTime) {
		this.thirdEndTime = thirdEndTime;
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

	public String[] getSuccessStatus() {
		return successStatus;
	}

	public void setSuccessStatus(String[] successStatus) {
		this.successStatus = successStatus;
	}
}
