/*
 * Holds no fields of its own. Its only content is the byte pair 12 and 5, which is passed to the
 * base class.
 */
package com.privelix.empire.protocol.data.transaction;

import com.privelix.protocol.data.AbstractData;

public class GetSaleList extends AbstractData {

	public GetSaleList(int sessionId, int serial) {
		super((byte) 12, (byte) 5, sessionId, serial);
	}

	public GetSaleList() {
		super((byte) 12, (byte) 5);
	}
}
