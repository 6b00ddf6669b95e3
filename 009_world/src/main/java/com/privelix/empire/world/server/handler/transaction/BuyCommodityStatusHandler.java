/*
 * Handles the reply to a purchase request for the player whose id travels in the message serial,
 * and does nothing if that player is offline. When the incoming status is 0, it re-checks bag
 * space and currency, then charges the currency, grants the item and records a buy entry in the
 * transaction log. The final status is written back into the same message and sent to the player:
 * 0 for success, 1 for no room or a non-positive count, 2 for a price outside int range or too
 * little currency. A non-zero incoming status is passed through unchanged.
 */
package com.privelix.empire.world.server.handler.transaction;

import com.privelix.empire.protocol.data.transaction.BuyCommodityStatus;
import com.privelix.empire.world.bean.ToolTreasure;
import com.privelix.empire.world.bean.TransactionLog;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMiningService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * @描述：购买商品返回
 *
 */
public class BuyCommodityStatusHandler implements IDataHandler {

	Logger log = Logger.getLogger(BuyCommodityStatusHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		int playerId = data.getSerial();
		WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
		if (null != player) {
			BuyCommodityStatus bcs = (BuyCommodityStatus) data;
			byte status = bcs.getStatus();
			// 最快购买
			if (status == 0) {
				IMiningService miningService = ServiceManager.getManager().getMiningService();
				IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
				// 购买物品ID
				int itemId = bcs.getItemId();
				// 购买物品数量
				int quality = bcs.getQuality();
				// The item and count go into a one-entry map because the bag capacity check takes
				// a map of item id to count.
				Map<Integer, Integer> itemMap = new HashMap<Integer, Integer>();
				itemMap.put(itemId, quality);
				// 判断 背包已满
				if (quality <= 0 || !miningService.canAddItem(player.getId(), itemMap)) {
					status = 1;
				}
				int price = 0;
				int money = 0;
				if (0 == status) {
					ToolTreasure treasure = miningService.getToolTreasureByItemId(itemId);
					// 玩家货币信息
					ServiceUtils.ParamInfo param = (ServiceUtils.ParamInfo) treasure.getPriceList().get(0);
					money = param.getKey();
					// 估算价格
					long totalPrice = (long) param.getValue() * quality;
					if (totalPrice < 0 || totalPrice > Integer.MAX_VALUE) {
						status = 2;
					} else {
						price = (int) totalPrice;
						// 钱财不足
						if (!playerItemService.enoughByItemId(player, param.getKey(), price)) {
							status = 2;
						}
					}
				}
				// Only reached when both checks left status at 0; for a unit price of 100 and a
				// count of 5, 500 of the currency item is taken before the item is granted.
				if (status == 0) {
					// 扣除货币
					playerItemService.usePlayerItemByItemId(player, money, price, 120001);
					// 赠送物品内容
					playerItemService.givePlayerItem(player, itemId, quality, 120002);
					// 添加交易信息
					TransactionLog tlog = new TransactionLog();
					tlog.setLogType(TransactionLog.LOG_TYPE_BUY);
					tlog.setItemId(itemId);
					tlog.setItemNum(quality);
					tlog.setPrice(price);
					tlog.setTime(DateUtil.format(new Date()));
					miningService.addTransactionLog(player.getId(), tlog);
				}
			}
			bcs.setStatus(status);
			player.sendData(bcs);
		}
	}
}
