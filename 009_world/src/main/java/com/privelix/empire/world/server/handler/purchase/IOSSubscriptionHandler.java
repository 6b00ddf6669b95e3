/*
 * Hands a subscription notification to the verify service through addsct; no session or player is
 * looked up, so no logged-in client is needed.
 */
package com.privelix.empire.world.server.handler.purchase;

import com.privelix.empire.protocol.data.purchase.IOSSubscription;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 苹果服务器订阅通知
 */
public class IOSSubscriptionHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		
		IOSSubscription iosSubscription = (IOSSubscription) data;
		ServiceManager.getManager().getVerifyService().addsct(iosSubscription);
		
	}

}
