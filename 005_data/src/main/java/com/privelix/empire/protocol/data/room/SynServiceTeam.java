/*
 * Team sync object with no fields and codes 60 and 59, built only without a session id.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * 同步服务队伍
 */
public class SynServiceTeam extends AbstractData {
	public SynServiceTeam() {
		super((byte) 60, (byte) 59);
	}
}
