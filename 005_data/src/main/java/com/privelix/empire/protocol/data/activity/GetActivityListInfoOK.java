/*
 * Holds six parallel-named arrays (int types, ids, titles, t, param1 and param2) and passes the
 * byte pair 107, 148 to AbstractData; every field is moved only through its own getter and setter.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class GetActivityListInfoOK extends AbstractData {
	/**
	 * Array fields stay null until set, and each setter keeps the caller's array reference rather
	 * than a copy, so later writes to that array show through here.
	 */
	private int[] types;
	private int[] activityIds;
	private String[] titles;
	private int[] t;
	private int[] param1;
	private String[] param2;

	/**
	 * The cast (byte) 148 wraps to -108, because a Java byte tops out at 127; the constructor
	 * without arguments passes the same pair but no sessionId or serial.
	 */
	public GetActivityListInfoOK(int sessionId, int serial) {
		super((byte) 107, (byte) 148, sessionId, serial);
	}

	public GetActivityListInfoOK() {
		super((byte) 107, (byte) 148);
	}

	public int[] getTypes() {
		return types;
	}

	public void setTypes(int[] types) {
		this.types = types;
	}

	public int[] getActivityIds() {
		return activityIds;
	}

	public void setActivityIds(int[] activityIds) {
		this.activityIds = activityIds;
	}

	public String[] getTitles() {
		return titles;
	}

	public void setTitles(String[] titles) {
		this.titles = titles;
	}

	public int[] getT() {
		return t;
	}

	public void setT(int[] t) {
		this.t = t;
	}

	public int[] getParam1() {
		return param1;
	}

	public void setParam1(int[] param1) {
		this.param1 = param1;
	}

	public String[] getParam2() {
		return param2;
	}

	public void setParam2(String[] param2) {
		this.param2 = param2;
	}
}
