/*
 * Buys one equipment store entry for the player. It checks the entry's purchase counter in the
 * player's luck-draw record, charges the entry's cost, grants the item for the player's sex,
 * raises the counter and saves the record. Any failure on the way, including the explicit
 * rejections, is logged and reported to the client as the same localized generic error.
 */
package com.privelix.empire.world.server.handler.equip;

import com.privelix.empire.protocol.data.equip.Purchase;
import com.privelix.empire.protocol.data.equip.PurchaseOk;
import com.privelix.empire.world.bean.EquipStore;
import com.privelix.empire.world.bean.PlayerEquipLuckDraw;
import com.privelix.empire.world.common.converter.SingleProperty;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IEquipLotteryService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

import org.apache.log4j.Logger;

//购买
public class PurchaseHandler implements IDataHandler {

	Logger log = Logger.getLogger(PurchaseHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer( data.getSessionId() );
		if (wPlayer == null){
			return;
		}
		
		Purchase purchase = (Purchase) data;

		try {
			// 购买商品的id
			int configId = purchase.getConfigId();

			ServiceManager manager = ServiceManager.getManager();

			IEquipLotteryService equipLotteryService = manager
					.getEquipLotteryService();
			int playerId = wPlayer.getId();
			PlayerEquipLuckDraw luckDraw = equipLotteryService
					.getLuckDraw(playerId);

			// 检查购买次数
			Map<Integer, Integer> storeMap = luckDraw.getStoreMap();
			Integer currentTimes = storeMap.get(configId);
			// A purchase goes ahead only when the entry already exists in storeMap with a count of
			// 0 or less. A missing entry or a positive count is rejected. An entry at 0 is bought,
			// becomes 1, and is then refused on a second attempt.
			if (currentTimes == null || currentTimes.intValue() > 0) {
				String language = wPlayer.getLanguage();
				throw new ProtocolException(
						data,
						GameMessageService.getGameMessage(language,
								"UNKNOWN_ERROR_MESSAGE"));
			}

			EquipStore equipStore = equipLotteryService
					.getEquipStoreById(configId);

			SingleProperty cost = equipStore.getCost();

			IPlayerItemService playerItemService = manager
					.getPlayerItemService();
			// 判断材料是否足够
			boolean enoughByItemId = playerItemService.enoughByItemId(wPlayer, cost.getKey(), cost.getValue());
			if (!enoughByItemId) {
				String language = wPlayer.getLanguage();
				throw new ProtocolException(
						data,
						GameMessageService.getGameMessage(language,
								"UNKNOWN_ERROR_MESSAGE"));
			}
			// 扣除材料
			playerItemService.usePlayerItemByItemId(wPlayer, cost.getKey(), cost.getValue(), 126004);
			// 根据性别给物品
			byte sex = wPlayer.getSex();
			int rewardId = 0;
			int num = 0;
			// Sex 0 gets the boy item, and any other value gets the girl item.
			if (sex == 0) {// 男性
				SingleProperty itemBoy = equipStore.getItemBoy();
				rewardId = itemBoy.getKey();
				num = itemBoy.getValue();
			} else {// 女性
				SingleProperty itemGirl = equipStore.getItemGirl();
				rewardId = itemGirl.getKey();
				num = itemGirl.getValue();
			}

			playerItemService.givePlayerItem(wPlayer, rewardId, num, 126004);

			// 重新计算可购买次数
			storeMap.put(configId, currentTimes.intValue() + 1);
			// 购买成功，保存数据
			equipLotteryService.update(luckDraw);

			// 给客户端返回购买成功
			PurchaseOk ok = PurchaseOk.valueOf(rewardId,num);
			wPlayer.sendData(ok);
		} catch (Exception ex) {
			log.error(ex, ex);
			// This catch also wraps the ProtocolExceptions thrown inside the try, so the client
			// always sees UNKNOWN_ERROR_MESSAGE whatever the failure was.
			throw new ProtocolException(data, GameMessageService.getGameMessage(
					wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
	}
}
