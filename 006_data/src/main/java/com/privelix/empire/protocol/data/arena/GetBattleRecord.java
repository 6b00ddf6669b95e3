/*
 * A request with no fields of its own; the constructors only give AbstractData the codes 65 and 9.
 */
package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

/**
 * 获得对战记录.</br>(协议号65,功能号9)
 * 
 *
 */
public class GetBattleRecord extends AbstractData {

	public GetBattleRecord(int i, int j) {
		super((byte) 65, (byte) 9,
				i, j);
	}

	public GetBattleRecord() {
		super((byte) 65, (byte) 9);
	}
}
