/*
 * Passes a GetCommodityList request to the transaction service, which looks up the matching
 * commodities and sends the reply to the requesting session itself, so nothing is returned here.
 */
package com.privelix.empire.transaction.handler.transaction;

import com.privelix.empire.protocol.data.transaction.GetCommodityList;
import com.privelix.empire.transaction.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class GetCommodityListHandler implements IDataHandler {
	
	Logger log = Logger.getLogger(GetCommodityListHandler.class);

	@Override
	public 	void handle(AbstractData data) throws Exception {
		GetCommodityList gcl = (GetCommodityList)data;
		ServiceManager.getManager().getTransactionService().getCommodityList(gcl);
	}
	
}
