/*
 * Receives the request for exchange information. Its handle method has an empty body, so nothing
 * is read, changed or sent back.
 */
package com.privelix.empire.world.server.handler.exchange;

import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * Description: 请求兑换相关信息<br>
 */
public class RequestExchangeHandler implements IDataHandler {

	Logger log = Logger.getLogger(RequestExchangeHandler.class);
	
	@Override
	public void handle(AbstractData baseData) throws Exception {
	}
}
