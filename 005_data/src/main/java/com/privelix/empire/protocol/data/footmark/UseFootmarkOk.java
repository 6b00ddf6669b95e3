/*
 * Holds int arrays itemId and num; the constructors pass the bytes 28 and 11 to AbstractData, and
 * neither array has a value until its setter runs.
 */
package com.privelix.empire.protocol.data.footmark;

import com.privelix.protocol.data.AbstractData;

public class UseFootmarkOk extends AbstractData {
	private int[] itemId;
	private int[] num;

	public UseFootmarkOk(int sessionId, int serial) {
		super((byte) 28, (byte) 11, sessionId, serial);
	}

	public UseFootmarkOk() {
		super((byte) 28, (byte) 11);
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getNum() {
		return num;
	}

	public void setNum(int[] num) {
		this.num = num;
	}
}
