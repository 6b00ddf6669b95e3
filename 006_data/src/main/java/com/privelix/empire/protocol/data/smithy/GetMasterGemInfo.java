/*
 * Has no fields; the message is only the byte pair 85 and 47, with or without platform and server
 * ids.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 大师宝石信息
 * 
 * 
 */
public class GetMasterGemInfo extends AbstractData {

	public GetMasterGemInfo(int platformId, int serverId) {
		super((byte) 85, (byte) 47, platformId, serverId);
	}

	public GetMasterGemInfo() {
		super((byte) 85, (byte) 47);
	}

}
