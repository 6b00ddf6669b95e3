/*
 * Declares no fields; both constructors give AbstractData the bytes 63 and 27, optionally with
 * session and id.
 */
package com.privelix.empire.protocol.data.trio;

import com.privelix.protocol.data.AbstractData;

public class GetPlayerInfo extends AbstractData{

	public GetPlayerInfo() {
		super((byte) 63,(byte) 27);
	}
	
	public GetPlayerInfo(int session,int id) {
		super((byte) 63,(byte) 27,session,id);
	}

}
