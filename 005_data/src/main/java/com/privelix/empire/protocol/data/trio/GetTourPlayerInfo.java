/*
 * Has no fields; both constructors give AbstractData the bytes 63 and 40, optionally with session
 * and id.
 */
package com.privelix.empire.protocol.data.trio;

import com.privelix.protocol.data.AbstractData;

public class GetTourPlayerInfo extends AbstractData{

	public GetTourPlayerInfo() {
		super((byte) 63,(byte) 40);
	}
	
	public GetTourPlayerInfo(int session,int id) {
		super((byte) 63,(byte) 40,session,id);
	}

}
