/*
 * Fieldless healing reply; AbstractData receives only the bytes 26 and 58 to mark its type.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 治疗成功
 * 
 *
 */
public class CureOk extends AbstractData {

	public CureOk(int sessionId, int serialId) {
		super((byte) 26, (byte) 58, sessionId, serialId);
	}
	public CureOk() {
		super((byte) 26, (byte) 58);
	}
}
