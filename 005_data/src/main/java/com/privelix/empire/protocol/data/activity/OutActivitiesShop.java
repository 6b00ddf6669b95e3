/*
 * Has no fields. Both constructors hand AbstractData the same byte pair, and one also forwards the
 * session id and serial.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class OutActivitiesShop  extends AbstractData {
	public OutActivitiesShop(int sessionId, int serial) {
		super((byte) 107, (byte) 79, sessionId, serial);
	
		}
	public OutActivitiesShop() {
		super((byte) 107, (byte) 79);
	
		}
}
