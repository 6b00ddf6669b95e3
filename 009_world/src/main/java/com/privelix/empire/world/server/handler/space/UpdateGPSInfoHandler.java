/*
 * Accepts the update request and does nothing with it: no state changes and no reply is sent.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 更新GPS信息hanlder（空实现，不做任何处理）
 *
 */
public class UpdateGPSInfoHandler implements IDataHandler {

	Logger log = Logger.getLogger(UpdateGPSInfoHandler.class);
	
	public void handle(AbstractData data) throws Exception {
	}
}
