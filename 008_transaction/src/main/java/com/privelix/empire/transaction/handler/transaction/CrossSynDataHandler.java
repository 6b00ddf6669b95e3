/*
 * Turns a CrossSynData batch into Commodity objects, one per commodity id, and adds each to the
 * transaction service under the message's server id.
 */
package com.privelix.empire.transaction.handler.transaction;

import com.privelix.empire.protocol.data.transaction.CrossSynData;
import com.privelix.empire.transaction.bean.Commodity;
import com.privelix.empire.transaction.service.ITransactionService;
import com.privelix.empire.transaction.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossSynDataHandler implements IDataHandler {
	
	Logger log = Logger.getLogger(CrossSynDataHandler.class);

	@Override
	public 	void handle(AbstractData data) throws Exception {
		CrossSynData csd = (CrossSynData)data;
		ITransactionService transactionService = ServiceManager.getManager().getTransactionService();
		int[] commodityid = csd.getCommodityId();
		int[] itemId = csd.getItemId();
		byte[] itemType = csd.getItemType();
		byte[] itemQuality = csd.getItemQuality();
		int[] nowQuality = csd.getNowQuality();
		// The arrays are parallel: index i of every array describes the same commodity, so each
		// must be at least as long as the id array or indexing throws. Byte type and quality
		// values widen to int with their sign kept.
		for (int i = 0; i < commodityid.length; i++) {
			Commodity commodity = new Commodity();
			commodity.setId(commodityid[i]);
			commodity.setSercerId(csd.getServerId());
			commodity.setItemId(itemId[i]);
			commodity.setItemType(itemType[i]);
			commodity.setItemQuality(itemQuality[i]);
			commodity.setNowQuality(nowQuality[i]);
			transactionService.addCommodity(commodity);
		}
	}
	
}
