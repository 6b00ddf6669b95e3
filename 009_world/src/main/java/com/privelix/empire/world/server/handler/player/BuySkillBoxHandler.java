/*
 * Accepts a request through IDataHandler; handle does nothing with it and returns without
 * replying.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class BuySkillBoxHandler implements IDataHandler {
	Logger log = Logger.getLogger(BuySkillBoxHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
	}
}
