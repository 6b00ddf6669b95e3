/*
 * Receives the request to refresh exchange items. Its handle method does nothing, so no state
 * changes and no reply is sent.
 */
package com.privelix.empire.world.server.handler.exchange;

import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * Description: 请求刷新兑换道具<br>
 */
public class RequestRefreshHandler implements IDataHandler {

	Logger log = Logger.getLogger(RequestRefreshHandler.class);
	
	@Override
	public void handle(AbstractData baseData) throws Exception {
	}
}
