/*
 * Request with no payload of its own, identified by the codes 0x40 and 0x01 given to AbstractData.
 */
package com.privelix.empire.protocol.data.devil;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 *         获取斩魔令、剑池、逆天魔令
 * 
 */
public class GetDevilList extends AbstractData {

	public GetDevilList(int mainType, int subType) {
		super((byte) 0x40, (byte) 0x01, mainType, subType);
	}

	public GetDevilList() {
		super((byte) 0x40, (byte) 0x01);
	}

}
