/*
 * Message with no fields; both constructor forms pass the byte pair 120 and 7 to the base
 * constructor.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class GetApplyList extends AbstractData {

	public GetApplyList(int sessionId, int command){
		super((byte) 120, (byte) 7,sessionId,command);
	}

	public GetApplyList() {
		super((byte) 120, (byte) 7);
	}
}
