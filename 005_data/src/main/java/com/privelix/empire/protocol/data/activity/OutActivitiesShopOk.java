/*
 * Holds no data beyond AbstractData. The two constructors differ only in whether a session id and
 * serial are supplied.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class OutActivitiesShopOk extends AbstractData {

	public OutActivitiesShopOk(int sessionId, int serial) {
		super((byte) 107, (byte) 80, sessionId, serial);
	
		}
	public OutActivitiesShopOk() {
		super((byte) 107, (byte) 80);
	
		}
}
