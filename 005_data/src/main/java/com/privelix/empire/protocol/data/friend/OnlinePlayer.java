/*
 * Holds a single sex value as an int, where other friend classes keep sex as bytes; the
 * constructors pass the bytes 27 and 72 to AbstractData.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class OnlinePlayer extends AbstractData {
	private int sex;

	public OnlinePlayer(int sessionId, int serial) {
		super((byte) 27, (byte) 72, sessionId, serial);
	}

	public OnlinePlayer() {
		super((byte) 27, (byte) 72);
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
}
