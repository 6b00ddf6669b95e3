/*
 * A request with no fields of its own; the constructors only give AbstractData the codes 65 and 3.
 */
package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求更换对手,请求更换对手数据. </br>(协议号65,功能号3)
 * 
 *
 */
public class ChangePlayer extends AbstractData {

	public ChangePlayer(int i, int j) {
		super((byte) 65, (byte) 3, i,
				j);
	}

	public ChangePlayer() {
		super((byte) 65, (byte) 3);
	}
}
