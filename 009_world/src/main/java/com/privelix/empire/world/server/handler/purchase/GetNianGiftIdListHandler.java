/*
 * Its handle method does nothing, so this request gets neither a reply nor any side effect.
 */
package com.privelix.empire.world.server.handler.purchase;

import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class GetNianGiftIdListHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetNianGiftIdListHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
	}

}
