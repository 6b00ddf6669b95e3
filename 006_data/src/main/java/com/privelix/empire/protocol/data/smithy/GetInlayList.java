/*
 * Has no fields; it is only the byte pair 85 and 23, optionally with platform and server ids.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求镶嵌信息
 * 
 * 
 */
public class GetInlayList extends AbstractData {

	public GetInlayList(int platformId, int serverId) {
		super((byte) 85, (byte) 23, platformId, serverId);
	}

	public GetInlayList() {
		super((byte) 85, (byte) 23);
	}

}
