package com.privelix.empire.protocol.data.cache;

import com.privelix.protocol.data.AbstractData;

public class GuildWarTask extends AbstractData {
	public GuildWarTask(int sessionId, int serial) {
		super((byte) 102, (byte) 21, sessionId, serial);
	}

	public GuildWarTask() {
		super((byte) 102, (byte) 21);
	}
}
