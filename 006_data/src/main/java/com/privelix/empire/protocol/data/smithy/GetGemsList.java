/*
 * Carries no fields of its own; it is only the byte pair 85 and 31, with or without platform and
 * server ids.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 宝石列表
 * 
 * 
 */
public class GetGemsList extends AbstractData {

	public GetGemsList(int platformId, int serverId) {
		super((byte) 85, (byte) 31, platformId, serverId);
	}

	public GetGemsList() {
		super((byte) 85, (byte) 31);
	}

}
