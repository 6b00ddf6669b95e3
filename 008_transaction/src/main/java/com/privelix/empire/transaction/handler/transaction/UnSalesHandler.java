/*
 * Hands an UnSales request to the transaction service, which drops the commodity from its indexes
 * and answers the requesting session with an UnSalesStatus.
 */
package com.privelix.empire.transaction.handler.transaction;

import com.privelix.empire.protocol.data.transaction.UnSales;
import com.privelix.empire.transaction.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class UnSalesHandler implements IDataHandler {
	
	Logger log = Logger.getLogger(UnSalesHandler.class);

	@Override
	public 	void handle(AbstractData data) throws Exception {
		UnSales unSales = (UnSales)data;
		ServiceManager.getManager().getTransactionService().unSales(unSales);
	}
	
}
