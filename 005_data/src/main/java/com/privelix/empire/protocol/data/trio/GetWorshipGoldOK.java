/*
 * Declares no fields either; both constructors give AbstractData the bytes 63 and 20, optionally
 * with session and id.
 */
package com.privelix.empire.protocol.data.trio;

import com.privelix.protocol.data.AbstractData;

public class GetWorshipGoldOK  extends AbstractData{

	public GetWorshipGoldOK() {
		super((byte) 63,(byte) 20);
	}

	public GetWorshipGoldOK(int session , int id) {
		super((byte) 63,(byte) 20, session, id);
	}

}
