/*
 * Holds no fields; both constructors pass the byte pair 3, 31 to AbstractData, and the
 * two-argument one also forwards sessionNnm and SerialNum.
 */
package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

public class GetGPSServerConfigure extends AbstractData {
	public GetGPSServerConfigure(int sessionNnm, int SerialNum) {
		super((byte) 3, (byte) 31, sessionNnm, SerialNum);
	}

	public GetGPSServerConfigure() {
		super((byte) 3, (byte) 31);
	}
}
