/*
 * Holds no fields of its own. Its only content is the byte pair 12 and 11, which either
 * constructor passes to the base class.
 */
package com.privelix.empire.protocol.data.transaction;

import com.privelix.protocol.data.AbstractData;

public class GetTransactionLogList extends AbstractData {

	public GetTransactionLogList(int sessionId, int serial) {
		super((byte) 12, (byte) 11, sessionId, serial);
	}

	public GetTransactionLogList() {
		super((byte) 12, (byte) 11);
	}
}
