/*
 * A request with no fields of its own; the constructors only give AbstractData the codes 65 and
 * 11.
 */
package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求竞技排行榜. </br>(协议号65,功能号11)
 * 
 *
 */
public class GetArenaTopList extends AbstractData {

	public GetArenaTopList(int i, int j) {
		super((byte) 65, (byte) 11, i,
				j);
	}

	public GetArenaTopList() {
		super((byte) 65, (byte) 11);
	}
}
