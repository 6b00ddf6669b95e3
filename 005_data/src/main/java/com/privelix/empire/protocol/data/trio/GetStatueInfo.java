/*
 * Declares no fields; both constructors pass the bytes 63 and 23, the second adding session and
 * id.
 */
package com.privelix.empire.protocol.data.trio;

import com.privelix.protocol.data.AbstractData;

public class GetStatueInfo  extends AbstractData{

	public GetStatueInfo() {
		super((byte) 63,(byte) 23);
	}
	
	public GetStatueInfo(int session,int id) {
		super((byte) 63,(byte) 23,session,id);
	}

}
