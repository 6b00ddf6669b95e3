/*
 * Routes an incoming BuyCommodity message to the transaction service obtained from ServiceManager,
 * which does the stock check and replies.
 */
package com.privelix.empire.transaction.handler.transaction;

import com.privelix.empire.protocol.data.transaction.BuyCommodity;
import com.privelix.empire.transaction.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class BuyCommodityHandler implements IDataHandler {
	
	Logger log = Logger.getLogger(BuyCommodityHandler.class);

	@Override
	public 	void handle(AbstractData data) throws Exception {
		// The cast throws ClassCastException if any other data type is dispatched here.
		BuyCommodity bc = (BuyCommodity)data;
		ServiceManager.getManager().getTransactionService().buyCommodity(bc);
	}
	
}
