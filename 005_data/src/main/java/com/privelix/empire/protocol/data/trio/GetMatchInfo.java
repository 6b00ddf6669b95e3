/*
 * Declares no fields; both constructors hand AbstractData the bytes 63 and 1, the second adding
 * session and id.
 */
package com.privelix.empire.protocol.data.trio;

import com.privelix.protocol.data.AbstractData;

public class GetMatchInfo  extends AbstractData{

	public GetMatchInfo() {
		super((byte) 63,(byte) 1);
	}

	public GetMatchInfo(int session , int id) {
		super((byte) 63,(byte) 1, session, id);
	}

}
