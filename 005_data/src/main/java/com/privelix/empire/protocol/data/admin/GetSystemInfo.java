/*
 * Holds no fields; its constructors only pass the byte pair 3, 15 to AbstractData, with or without
 * session and serial numbers.
 */
package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

public class GetSystemInfo extends AbstractData {

	public GetSystemInfo(int sessionNum, int serialNumber) {
		super((byte) 3, (byte) 15, sessionNum, serialNumber);
	}

	public GetSystemInfo() {
		super((byte) 3, (byte) 15);
	}
}
