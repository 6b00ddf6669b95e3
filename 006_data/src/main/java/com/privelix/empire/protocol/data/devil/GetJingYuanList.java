/*
 * Payload-free request that only fixes the codes 0x40 and 0x0B, with optional main and sub types.
 */
package com.privelix.empire.protocol.data.devil;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 *         获取当前剑元信息
 * 
 */
public class GetJingYuanList extends AbstractData {
	
	public GetJingYuanList(int mainType, int subType) {
		super((byte) 0x40, (byte) 0x0B, mainType, subType);
	}

	public GetJingYuanList() {
		super((byte) 0x40, (byte) 0x0B);
	}
}
