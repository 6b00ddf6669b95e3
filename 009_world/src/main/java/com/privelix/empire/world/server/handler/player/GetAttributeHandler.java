/*
 * Accepts an attribute request and does nothing, because handle has an empty body; no reply is
 * sent and no state changes.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class GetAttributeHandler implements IDataHandler {
	
	Logger log  = Logger.getLogger(GetAttributeHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
	}

}
