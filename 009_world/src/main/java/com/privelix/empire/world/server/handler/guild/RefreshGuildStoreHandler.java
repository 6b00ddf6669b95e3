/*
 * Accepts a guild store refresh request and does nothing with it: handle is empty, so no reply is
 * sent and no state changes.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class RefreshGuildStoreHandler implements IDataHandler {
	private Logger log = Logger.getLogger(RefreshGuildStoreHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		
	}

}
