/*
 * Carries no fields. The byte pair 108 and 1 alone identifies it, with optional session and flowId
 * like the other classes.
 */
package com.privelix.empire.protocol.data.mounts;

import com.privelix.protocol.data.AbstractData;

/**
 * 获得所有坐骑列表
 *
 */
public class GetAllMountsList extends AbstractData {

	public GetAllMountsList(int session, int flowId) {
		super((byte) 108, (byte) 1, session, flowId);

	}

	public GetAllMountsList() {
		super((byte) 108, (byte) 1);

	}

}
