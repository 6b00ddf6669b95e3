/*
 * Receives a CrossPushFireworkResult from the cross-server side and passes it unchanged to the
 * new-year activity service's useFirwork, which carries out the result. No player lookup,
 * validation or error handling happens here, so exceptions from the service propagate out of
 * handle.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.CrossPushFireworkResult;
import com.privelix.empire.world.server.service.base.INewYearActivityService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 发放烟花提供的奖励
 */
public class CrossPushFireworkResultHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossPushFireworkResultHandler.class);

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.privelix.protocol.handler.IDataHandler#handle(com.privelix.protocol.data.
	 * AbstractData)
	 */
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossPushFireworkResult crossPushFireworkResult = (CrossPushFireworkResult) data;
		ServiceManager manager = ServiceManager.getManager();
		INewYearActivityService newYearActivityService = manager
				.getNewYearActivityService();
		newYearActivityService.useFirwork(crossPushFireworkResult);

	}
}
