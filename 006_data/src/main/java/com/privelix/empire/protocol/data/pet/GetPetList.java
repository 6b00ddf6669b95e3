/*
 * Field-less message whose only content is the fixed pair 24 and 0x01 given to AbstractData.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取宠物列表
 */
public class GetPetList extends AbstractData {

	public GetPetList(int sn, int qty) {
		super((byte) 24, (byte) 0x01, sn, qty);
	}

	public GetPetList() {
		super((byte) 24, (byte) 0x01);
	}

}
