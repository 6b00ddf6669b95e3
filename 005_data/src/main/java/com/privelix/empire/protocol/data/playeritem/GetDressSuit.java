/*
 * Empty client request, coded 94/13, asking for the list of owned fashion suits; it carries only
 * the header codes, with or without id and sn.
 */
package com.privelix.empire.protocol.data.playeritem;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取已拥有的时装列表<br>
 * 客户端发送：<br>
 * 4 bytes: 94<br>
 * 1 byte:  13<br>
 */
public class GetDressSuit extends AbstractData{

	public GetDressSuit() {
		super((byte) 94, (byte) 13);
	}

	public GetDressSuit(int id,int sn) {
		super((byte) 94, (byte) 13, id, sn);
	}


}
