/*
 * Holds no fields; both constructors just hand the byte pair 3, 35 to AbstractData.
 */
package com.privelix.empire.protocol.data.admin;

import com.privelix.protocol.data.AbstractData;

public class CloseAdminSocket extends AbstractData {

	public CloseAdminSocket(int sessionNum, int serialNumber) {
		super((byte) 3, (byte) 35, sessionNum, serialNumber);
	}

	public CloseAdminSocket() {
		super((byte) 3, (byte) 35);
	}

}
