/*
 * Fills in current prices on a commodity list reply before relaying it to the online player named
 * by the message serial; offline players get nothing. For each listed item id, the value of the
 * first price entry is written into the prices array at the same index. The prices array must
 * therefore hold at least as many slots as itemIds.
 */
package com.privelix.empire.world.server.handler.transaction;

import com.privelix.empire.protocol.data.transaction.GetCommodityListOk;
import com.privelix.empire.world.bean.ToolTreasure;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMiningService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * @描述：查询交易列表返回
 *
 */
public class GetCommodityListOkHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetCommodityListOkHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		int playerId = data.getSerial();
		WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
		if (null != player) {
			IMiningService miningService = ServiceManager.getManager().getMiningService();
			GetCommodityListOk gclo = (GetCommodityListOk) data;
			int[] prices = gclo.getPrices();
			int[] itemIds = gclo.getItemIds();
			int i = 0;
			for (int itemId : itemIds) {
				ToolTreasure treasure = miningService.getToolTreasureByItemId(itemId);
				// The index i keeps each price aligned with the position of its item id.
				prices[i] = ((ServiceUtils.ParamInfo) treasure.getPriceList().get(0)).getValue();
				i++;
			}
			gclo.setPrices(prices);
			player.sendData(gclo);
		}
	}
}
