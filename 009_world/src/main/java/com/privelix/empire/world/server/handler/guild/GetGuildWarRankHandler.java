/*
 * Handles guild war rank requests with an empty body: nothing is read, changed or sent back.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 帮会战排名处理
 *
 */
public class GetGuildWarRankHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
	}

}
