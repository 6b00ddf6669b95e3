/*
 * Receives the request for the exchange item list. Its handle method is empty, so the request
 * changes no state and gets no reply.
 */
package com.privelix.empire.world.server.handler.exchange;

import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * Description: 请求兑换道具列表<br>
 */
public class RequestItemListHandler implements IDataHandler {
	
	Logger log = Logger.getLogger(RequestItemListHandler.class);
	
	@Override
	public void handle(AbstractData baseData) throws Exception {
	}
}
