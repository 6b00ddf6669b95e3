/*
 * Holds four arrays, int id, String item, String cost and int leaveNum, and passes 107, 152 to
 * AbstractData, with one getter and setter each.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class GetFootballQuizStoreOk extends AbstractData {
	private int[] id;
	private String[] item;
	/**
	 * cost is kept as a String array, so this class does no parsing of cost values and stores them
	 * exactly as set.
	 */
	private String[] cost;
	private int[] leaveNum;

	public GetFootballQuizStoreOk(int sessionId, int serial) {
		super((byte) 107, (byte) 152, sessionId, serial);
	}

	public GetFootballQuizStoreOk() {
		super((byte) 107, (byte) 152);
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}

	public String[] getItem() {
		return item;
	}

	public void setItem(String[] item) {
		this.item = item;
	}

	public String[] getCost() {
		return cost;
	}

	public void setCost(String[] cost) {
		this.cost = cost;
	}

	public int[] getLeaveNum() {
		return leaveNum;
	}

	public void setLeaveNum(int[] leaveNum) {
		this.leaveNum = leaveNum;
	}
}
