/*
 * Fieldless; both constructors pass AbstractData the byte pair (96, 18).
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求商店
 **/
public class GetPetStore extends AbstractData {
	
	public GetPetStore(int sessionId, int errorCode) {
		super((byte) 96, (byte) 18, sessionId, errorCode);
	}

	public GetPetStore() {
		super((byte) 96, (byte) 18);
	}
	
}
