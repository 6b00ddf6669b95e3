/*
 * Has no fields of its own; each constructor passes the bytes 63 and 5, and one of them also
 * passes session and id.
 */
package com.privelix.empire.protocol.data.trio;

import com.privelix.protocol.data.AbstractData;

public class GetMatchRank  extends AbstractData{

	public GetMatchRank() {
		super((byte) 63,(byte) 5);
	}

	public GetMatchRank(int session , int id) {
		super((byte) 63,(byte) 5, session, id);
	}


}
