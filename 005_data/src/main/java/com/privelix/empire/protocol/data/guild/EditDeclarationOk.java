/*
 * Guild message with code pair 32/116 that holds no fields beyond the codes.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class EditDeclarationOk extends AbstractData {
	public EditDeclarationOk(int sessionId, int serial) {
		super((byte) 32, (byte) 116, sessionId, serial);
	}

	public EditDeclarationOk() {
		super((byte) 32, (byte) 116);
	}
}
