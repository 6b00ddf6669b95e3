/*
 * Holds one int id, a String item and an int leaveNum, passing 107, 160 to AbstractData, each as a
 * plain field with getter and setter.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class PurchaseFootballQuizStoreOk extends AbstractData {
	private int id;
	/**
	 * item is a single String here and stays null until setItem runs.
	 */
	private String item;
	private int leaveNum;

	public PurchaseFootballQuizStoreOk(int sessionId, int serial) {
		super((byte) 107, (byte) 160, sessionId, serial);
	}

	public PurchaseFootballQuizStoreOk() {
		super((byte) 107, (byte) 160);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public int getLeaveNum() {
		return leaveNum;
	}

	public void setLeaveNum(int leaveNum) {
		this.leaveNum = leaveNum;
	}
}
