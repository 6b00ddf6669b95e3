/*
 * Fieldless request; both constructors pass AbstractData the byte pair (96, 1).
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**拥有宠物的列表信息**/
public class GetAllPetList extends AbstractData {

	public GetAllPetList(int sessionId, int errorCode) {
		super((byte)96,(byte)1, sessionId, errorCode);
	}

	public GetAllPetList() {
		super((byte)96,(byte)1);
	}

}
