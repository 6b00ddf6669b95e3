/*
 * Holds one vigorNum byte, 0 until set; the constructors pass the bytes 27 and 70 to AbstractData.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

public class GetVigorNum extends AbstractData {
	private byte vigorNum;

	public GetVigorNum(int sessionId, int serial) {
		super((byte) 27, (byte) 70, sessionId, serial);
	}

	public GetVigorNum() {
		super((byte) 27, (byte) 70);
	}

	public byte getVigorNum() {
		return vigorNum;
	}

	public void setVigorNum(byte vigorNum) {
		this.vigorNum = vigorNum;
	}
}
