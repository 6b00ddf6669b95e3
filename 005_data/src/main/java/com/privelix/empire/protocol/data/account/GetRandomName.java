/*
 * Data bean with one int sex; both constructors pass (10, 2) to AbstractData, the first also
 * adding a session id and serial.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

public class GetRandomName extends AbstractData {
	private int sex;

	public GetRandomName(int sessionId, int serial) {
		super((byte) 10, (byte) 2, sessionId, serial);
	}

	public GetRandomName() {
		super((byte) 10, (byte) 2);
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
}
