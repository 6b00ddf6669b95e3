/*
 * Message data object with no fields of its own, whose content is only the byte pair 1 and 93
 * given to AbstractData.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

public class UpdateAccountOk extends AbstractData {

	public UpdateAccountOk(int priority
			, int encrypt) {
		super((byte)1, (byte)93, priority, encrypt);
	}

	public UpdateAccountOk(){
		super((byte)1, (byte)93);
	}


}
