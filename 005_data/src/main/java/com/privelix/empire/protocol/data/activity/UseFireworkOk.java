/*
 * Declares no fields, so the reply carries only what its constructors pass to AbstractData.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class UseFireworkOk extends AbstractData {

	public UseFireworkOk(int sessionId, int serial) {
		super((byte) 107, (byte) 17, sessionId, serial);
	
		}

	public UseFireworkOk() {
		super((byte) 107, (byte) 17);
	
		}	
	

}
