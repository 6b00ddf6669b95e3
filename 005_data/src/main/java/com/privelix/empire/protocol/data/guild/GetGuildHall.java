/*
 * Passes 32 and (byte) 146, which wraps to -110, to AbstractData and adds no fields of its own.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class GetGuildHall extends AbstractData {
	public GetGuildHall(int sessionId, int serial) {
		super((byte) 32, (byte) 146, sessionId, serial);
	}

	public GetGuildHall() {
		super((byte) 32, (byte) 146);
	}
}
