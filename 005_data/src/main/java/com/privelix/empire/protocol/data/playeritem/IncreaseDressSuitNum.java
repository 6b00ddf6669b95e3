/*
 * Empty client request, coded 94/17, to raise the capacity of the fashion suit bag; it carries
 * nothing beyond the header codes, with or without id and sn.
 */
package com.privelix.empire.protocol.data.playeritem;

import com.privelix.protocol.data.AbstractData;

/**
 * 提升时装包裹上限<br>
 * 客户端发送：<br>
 * 4 bytes: 94<br>
 * 1 byte:  17<br>
 */
public class IncreaseDressSuitNum extends AbstractData{

	public IncreaseDressSuitNum() {
		super((byte) 94, (byte) 17);
	}

	public IncreaseDressSuitNum(int id,int sn) {
		super((byte) 94, (byte) 17, id, sn);
	}


}
