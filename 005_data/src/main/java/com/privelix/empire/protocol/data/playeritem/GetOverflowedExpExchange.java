/*
 * Empty client request, coded 94/8, asking for overflowed-experience exchange info; the reply
 * class below with the same title uses 94/9.
 */
package com.privelix.empire.protocol.data.playeritem;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取经验溢出兑换信息<br>
 * 客户端发送：<br>
 * 4 bytes: 94<br>
 * 1 byte:  8<br>
 */
public class GetOverflowedExpExchange extends AbstractData{

	public GetOverflowedExpExchange() {
		super((byte) 94, (byte) 8);
	}
	
	public GetOverflowedExpExchange(int id,int sn) {
		super((byte) 94, (byte) 8, id, sn);
	}


}
