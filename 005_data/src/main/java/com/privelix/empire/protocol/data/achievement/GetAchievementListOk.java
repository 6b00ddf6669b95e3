/*
 * Protocol data object holding five int arrays about achievements plus one int port value, filled
 * through setters and read through getters. The arrays are kept by reference, so a caller that
 * changes an array after setId or setStatus also changes what this object holds.
 */
package com.privelix.empire.protocol.data.achievement;

import com.privelix.protocol.data.AbstractData;

public class GetAchievementListOk extends AbstractData {
	/**
	 * Nothing here checks that id, status, count, target and complete have equal lengths, and any
	 * array left unset stays null.
	 */
	private int[] id;
	private int[] status;
	private int[] count;
	private int[] target;
	private int[] complete;
	private int achievementPort;

	public GetAchievementListOk(int sessionId, int serial) {
		super((byte) 88, (byte) 1, sessionId, serial);
	}

	public GetAchievementListOk() {
		super((byte) 88, (byte) 1);
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}

	public int[] getStatus() {
		return status;
	}

	public void setStatus(int[] status) {
		this.status = status;
	}

	public int[] getCount() {
		return count;
	}

	public void setCount(int[] count) {
		this.count = count;
	}

	public int[] getTarget() {
		return target;
	}

	public void setTarget(int[] target) {
		this.target = target;
	}

	public int[] getComplete() {
		return complete;
	}

	public void setComplete(int[] complete) {
		this.complete = complete;
	}

	public int getAchievementPort() {
		return achievementPort;
	}

	public void setAchievementPort(int achievementPort) {
		this.achievementPort = achievementPort;
	}
}
