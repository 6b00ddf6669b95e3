/*
 * Data built with the byte pair (21, 43) with no fields of its own; GetEffectInfoListOk uses (21,
 * 44).
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class GetEffectInfoList extends AbstractData{

	public GetEffectInfoList() {
		super((byte) 21, (byte) 43);
	}
	
	public GetEffectInfoList(int src, int dst) {
		super((byte) 21, (byte) 43, src, dst);
	}
}
