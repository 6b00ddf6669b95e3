/*
 * Holds one int, num, on an AbstractData with the byte pair 26 and 42; num stays 0 until setNum is
 * called.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

public class AddServantOk extends AbstractData {
	private int num;

	public AddServantOk(int pid, int sn) {
		super((byte) 26, (byte) 42, pid, sn);
	}

	public AddServantOk() {
		super((byte) 26, (byte) 42);
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
