/*
 * A request with no fields of its own; the constructors only give AbstractData the codes 65 and
 * 13.
 */
package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求兑换列表. </br>(协议号65,功能号13)
 * 
 *
 */
public class GetArenaExchangeList extends AbstractData {

	public GetArenaExchangeList(int i, int j) {
		super((byte) 65, (byte) 13, i,
				j);
	}

	public GetArenaExchangeList() {
		super((byte) 65, (byte) 13);
	}
}
