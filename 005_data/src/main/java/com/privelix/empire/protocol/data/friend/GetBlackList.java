/*
 * A field-less request under 0x1b/0x30, the id right after BlackListOperateOk's 0x2f.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 黑名单 - 获取黑名单
 */
public class GetBlackList extends AbstractData {

	public GetBlackList(int sessionId, int serial) {
		super((byte) 0x1b, (byte) 0x30, sessionId, serial);
	}

	public GetBlackList() {
		super((byte) 0x1b, (byte) 0x30);
	}

}
