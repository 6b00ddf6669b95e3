/*
 * A request with no fields of its own; the constructors only give AbstractData the codes 65 and
 * 17.
 */
package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求获取挑战关卡信息.(协议号65,功能号17)
 * 
 *
 */
public class GetArenaInfo extends AbstractData {

	public GetArenaInfo(int i, int j) {
		super((byte) 65, (byte) 17, i,
				j);
	}

	public GetArenaInfo() {
		super((byte) 65, (byte) 17);
	}
}
