/*
 * Data bean holding one name string, null until set; both constructors pass (10, 3) to
 * AbstractData, one also adding a session id and serial.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

public class GetRandomNameOk extends AbstractData {
	private String name;

	public GetRandomNameOk(int sessionId, int serial) {
		super((byte) 10, (byte) 3, sessionId, serial);
	}

	public GetRandomNameOk() {
		super((byte) 10, (byte) 3);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
