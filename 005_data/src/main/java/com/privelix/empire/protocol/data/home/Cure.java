/*
 * Fieldless healing request; AbstractData receives only the bytes 26 and 57 to mark its type.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 治疗
 * 
 *
 */
public class Cure extends AbstractData {

	public Cure(int sessionId, int serialId) {
		super((byte) 26, (byte) 57, sessionId, serialId);
	}
	public Cure() {
		super((byte) 26, (byte) 57);
	}
}
