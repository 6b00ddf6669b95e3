/*
 * Buys a batch of mall entries, given as parallel arrays of mall ids and counts. Each player may
 * have only one purchase in progress, enforced by an atomic in-buy flag. Every entry is checked
 * with canBuy and limitBuy before buyMall handles the whole batch. Malformed or rejected input
 * returns without a reply.
 */
package com.privelix.empire.world.server.handler.mall;

import com.privelix.empire.protocol.data.mall.BuyItems;
import com.privelix.empire.world.bean.Mall;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMallService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class BuyItemsHandler implements IDataHandler {

	Logger log = Logger.getLogger(BuyItemsHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		// getAndSet claims the flag atomically; if it was already true, another purchase is
		// running and this request is dropped. The return comes before the try, so this request
		// does not clear the other purchase's flag.
		if (player.getInBuy().getAndSet(true)) {// 连续在两次购买确返回
			return;
		}

		try {
			ServiceManager manager = ServiceManager.getManager();
			if (manager.getPlayerItemService().isFull(player)) {
				throw new ProtocolException(data,GameMessageService
						.getGameMessage(player.getLanguage(), "FUND_BAG_FULL"));
			}
			BuyItems buyItems = (BuyItems) data;
			int[] mallId = buyItems.getMallId();
			int[] count = buyItems.getCount();
			// Missing arrays or arrays of different lengths end the request silently; the finally
			// block still releases the flag.
			if (null == mallId || null == count || mallId.length != count.length) {
				return;
			}
			int payType = buyItems.getPayType();
			byte mallSex = buyItems.getSex();// 9表示使用玩家自身性别
			// Sex 9 resolves to the player's own sex for item lookup. buyMall still receives the
			// raw value.
			byte sex = mallSex == 9 ? player.getPlayer().getSex() : mallSex;
			Mall mall = null;
			IMallService mallService = manager.getMallService();

			for (int i = 0, len = mallId.length; i < len; i++) {
				int id = mallId[i];
				// A non-positive count or an unknown mall id anywhere aborts the whole batch
				// before anything is bought.
				if (count[i] <= 0) {
					return;
				}
				mall = manager.getMallService().getMallById(id);
				if (null == mall) {
					return;
				}
				int itemId = mall.getItemId(sex);// 获取对应性别的物品ID
				mallService.canBuy(mall, player,itemId, count[i], data);

				boolean limitBuy = mallService.limitBuy(mall,
						player,itemId, count[i], data.getSerial(),
						data.getSessionId(), data.getType(), data.getSubType(),buyItems.getBuyType());
				if (!limitBuy) {
					return;
				}
			}
			// Reached only when every entry passed both checks, so the batch is bought all
			// together.
			manager.getMallService().buyMall(player, mallId, count, payType,
					buyItems.getBuyType(), mallSex,buyItems.getTargetPlayerId());
		} catch (Throwable e) {
			throw e;
		} finally {
			// Always runs once the flag was claimed, releasing it whether the purchase succeeded,
			// returned early or threw.
			player.getInBuy().set(false);
		}
	}
}
