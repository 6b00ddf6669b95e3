/*
 * Message data object with no fields of its own, whose only content is the byte pair 1 and 95
 * given to AbstractData.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

public class GetAccountInfoOk extends AbstractData {

	public GetAccountInfoOk(int priority
			, int encrypt) {
		super((byte)1, (byte)95, priority, encrypt);
	}

	public GetAccountInfoOk(){
		super((byte)1, (byte)95);
	}


}
