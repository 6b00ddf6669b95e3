/*
 * Data built with the byte pair (21, 46) with no fields of its own; GetAllGunListOk uses (21, 47).
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class GetAllGunList extends AbstractData{
	public GetAllGunList() {
		super((byte) 21, (byte) 46);
	}
	
	public GetAllGunList(int src, int dst) {
		super((byte) 21, (byte) 46, src, dst);
	}
}
