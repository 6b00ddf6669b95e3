/*
 * Settles a sale of a listed commodity. It looks up the listing by the id in the message and, only
 * if it still exists, lowers the remaining count by the sold amount and pays the seller 90 percent
 * of the list value in the item's price currency. It then deletes or updates the listing, logs a
 * sale entry for the seller and raises a red dot for them. Nothing is sent back, and unknown
 * commodity ids are ignored.
 */
package com.privelix.empire.world.server.handler.transaction;

import com.privelix.empire.protocol.data.transaction.CrossSaleSuccess;
import com.privelix.empire.world.bean.Commodity;
import com.privelix.empire.world.bean.ToolTreasure;
import com.privelix.empire.world.bean.TransactionLog;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMiningService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.base.ITransactionService;
import com.privelix.empire.world.server.service.base.impl.PlayerRedDotService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * @描述：商品售出成功
 *
 */
public class CrossSaleSuccessHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossSaleSuccessHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSaleSuccess css = (CrossSaleSuccess) data;
		int commodityId = css.getCommodityId();
		ITransactionService transactionService = ServiceManager.getManager().getTransactionService();
		Commodity commodity = transactionService.getCommodityById(commodityId);
		if (null != commodity) {
			int quality = css.getQuality();
			IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
			IMiningService miningService = ServiceManager.getManager().getMiningService();
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			ToolTreasure treasure = miningService.getToolTreasureByItemId(commodity.getItemId());
			// 玩家货币信息
			ServiceUtils.ParamInfo param = (ServiceUtils.ParamInfo) treasure.getPriceList().get(0);
			int nowQuality = commodity.getNowQuality() - quality;
			// Clamped at zero so selling more than remains never leaves a negative count; zero
			// then removes the listing below.
			nowQuality = nowQuality >= 0 ? nowQuality : 0;
			commodity.setNowQuality(nowQuality);
			// 价格
			int price = param.getValue() * quality;
			// The seller receives 90 percent, rounded to the nearest unit: a unit price of 15 with
			// 3 sold gives 45, and 45 × 0.9 = 40.5 rounds to 41.
			price = (int) Math.round(price * 0.9);
			// 赠送货币
			WorldPlayer player = playerService.getWorldPlayerById(commodity.getPlayerId());
			playerItemService.givePlayerItem(player, param.getKey(), price, 120003);
			// 更新商品库中的数据
			if (nowQuality == 0) {
				transactionService.delCommodity(commodity);
			} else {
				transactionService.updateCommodity(commodity);
			}
			// 添加交易信息
			TransactionLog tlog = new TransactionLog();
			tlog.setLogType(TransactionLog.LOG_TYPE_SAL);
			tlog.setItemId(commodity.getItemId());
			tlog.setItemNum(quality);
			// 物品原价
			tlog.setPrice(param.getValue() * quality);
			// 实际获得价格
			tlog.setAddSpar(price);
			tlog.setTime(DateUtil.format(new Date()));
			miningService.addTransactionLog(commodity.getPlayerId(), tlog);
			IPlayerRedDotService playerRedDotService = ServiceManager.getManager().getPlayerRedDotService();
			// The seller's red dot of type REDDOTTYPE_200 is raised by a count of 1 for each
			// settled sale.
			playerRedDotService.addRedDot(commodity.getPlayerId(), PlayerRedDotService.REDDOTTYPE_200, (short) 1);
		}
	}
}
