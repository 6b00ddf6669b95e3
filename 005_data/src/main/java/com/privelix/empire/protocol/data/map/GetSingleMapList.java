/*
 * Has no payload fields; both constructors pass the fixed pair 0x63, 0x01 to AbstractData.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

/** 获取单人副本列表 */
public class GetSingleMapList extends AbstractData {
	public GetSingleMapList(int sessionId, int serial) {
		super((byte) 0x63, (byte) 0x01, sessionId, serial);
	}

	public GetSingleMapList() {
		super((byte) 0x63, (byte) 0x01);
	}

}
