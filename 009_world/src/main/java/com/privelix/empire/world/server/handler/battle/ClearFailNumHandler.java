package com.privelix.empire.world.server.handler.battle;

import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * Handles this message type by ignoring it, so receiving it has no effect on any state.
 */
public class ClearFailNumHandler implements IDataHandler {

	Logger log = Logger.getLogger(ClearFailNumHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
	}

}
