/*
 * Holds no fields of its own. Its only content is the byte pair 22 and 1, which is passed to the
 * base class.
 */
package com.privelix.empire.protocol.data.title;

import com.privelix.protocol.data.AbstractData;

public class GetTitleList extends AbstractData {

	public GetTitleList(int sessionId,int serial) {
		super((byte) 22, (byte) 1, sessionId,serial);
	}
	
	public GetTitleList() {
		super((byte) 22, (byte) 1);
	}


}
