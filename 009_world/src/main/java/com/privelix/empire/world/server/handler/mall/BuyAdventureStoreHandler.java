/*
 * Buys one adventure-store entry for a player, using the reward list for the player's sex and the
 * entry's cost list. All checks run first: the sold-out flag, capacity for each kind of reward
 * (mining items, pets, pet babies, non-entity items), bag space, then every cost. Only after that
 * are costs spent and rewards given. The entry is then flagged as bought in the player's
 * PlayerAdventureStore, which is written to the cache service. The reply echoes the reward string.
 */
package com.privelix.empire.world.server.handler.mall;

import com.privelix.empire.protocol.data.mall.BuyAdventureStore;
import com.privelix.empire.protocol.data.mall.BuyAdventureStoreOk;
import com.privelix.empire.world.bean.AdventureStore;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerAdventureStore;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IMallService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class BuyAdventureStoreHandler implements IDataHandler {
	Logger log = Logger.getLogger(BuyAdventureStoreHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		BuyAdventureStore buyStore = (BuyAdventureStore) data;
		int storeId = buyStore.getStoreId();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		IMallService mallService = ServiceManager
				.getManager().getMallService();
		IPlayerItemService playerItemService = ServiceManager
				.getManager().getPlayerItemService();
		AdventureStore adventureStore = mallService
				.getAdventureStore(storeId);
		// Sex 0 selects the boy reward string; any other value selects the girl one.
		int sex = player.getPlayer().getSex().byteValue();
		if (null == adventureStore) {
			throw new Exception("该商品不存在");
		}
		String store = null;
		if (sex == 0) {
			store = adventureStore.getStoreBoy();
		} else {
			store = adventureStore.getStoreGirl();
		}
		// The reward string parses into item id/count pairs, which are used for the capacity
		// checks, the bag check and the grant loop.
		List<ServiceUtils.ParamInfo> storeInfos = ServiceUtils
				.parseParam(store);
		PlayerAdventureStore playerStore = mallService
				.getPlayerAdventureStore(player.getPlayer());
		// A flag of 1 under this store id, keyed as a string, rejects the purchase. The flag is
		// set to 1 after a successful buy, so each entry sells once per player.
		if (playerStore.getStoreList().get(storeId + "") == 1) {
			throw new Exception("商品已售罄");
		}
		// 获取花费
		List<ServiceUtils.ParamInfo> costInfos = ServiceUtils.parseParam(adventureStore
				.getCost());
		// 判断背包空间
		// 小马的数量
		IItemService itemService = ServiceManager.getManager().getItemService();
		Map<Integer, Integer> miningItem = new HashMap<Integer, Integer>();
		int addPetNum = 0;
		Map<Integer, Integer> petBabyMap = new HashMap<Integer, Integer>();
		Map<Integer, Integer> prayMap = new HashMap<Integer, Integer>();
		// The else-if order decides the category: mining comes first, then non-baby pets, whose
		// counts are summed into one total, then pet babies by id, then non-entity items. Ids with
		// no item record skip these checks but are still passed to isCanInPack and given.
		for (ServiceUtils.ParamInfo info : storeInfos) {
			Item itemById = itemService.getItemById(info.getKey());
			if (itemById == null) {
				continue;
			}
			if (itemById.isMining()) {
				miningItem.put(info.getKey(), info.getValue());
			} else if (itemById.isPet() && !itemById.isPetBaby()) {
				addPetNum += info.getValue();
			} else if (itemById.isPetBaby()) {
				petBabyMap.put(info.getKey(), info.getValue());
			} else if (itemById.isNotEntity()) {
				prayMap.put(info.getKey(), info.getValue());
			}
		}
		// Each capacity check runs only when its category has entries. All of them finish before
		// any cost is taken, so a failure leaves the player's items untouched.
		if (!miningItem.isEmpty()) {
			if (!ServiceManager.getManager().getMiningService()
					.canAddItem(player.getId(), miningItem)) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),
						"BAG_FULL_TITLE"), data.getSerial(), data.getSessionId(),
						data.getType(), data.getSubType());
			}
		}
		if (addPetNum > 0 || petBabyMap.size() > 0) {
			if (!ServiceManager.getManager().getPlayerPetService()
					.canAddPet(player, addPetNum, petBabyMap)) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),
						"MAIL_PET_MAX"), data.getSerial(), data.getSessionId(),
						data.getType(), data.getSubType());
			}
		}
		if (prayMap.size() > 0) {
			if (!ServiceManager.getManager().getPrayService()
					.canAddPrey(player, prayMap)) {
				throw new ProtocolException(GameMessageService
						.getGameMessage(player.getLanguage(), "MAIL_PRAY_MAX"),
						data.getSerial(), data.getSessionId(), data.getType(),
						data.getSubType());
			}
		}
		if (!ServiceManager.getManager().getPlayerItemService()
				.isCanInPack(player, storeInfos)) {
			throw new ProtocolException(GameMessageService
					.getGameMessage(player.getLanguage(), "FUND_BAG_FULL"),
					data.getSerial(), data.getSessionId(), data.getType(),
					data.getSubType());
		}
		// Every cost is verified before any is spent, so a shortfall in a later cost never leaves
		// earlier ones deducted. Spending uses reason code 23004 and granting uses 23005.
		for (ServiceUtils.ParamInfo costInfo : costInfos) {
			if (!playerItemService.enoughByItemId(player, costInfo.getKey(),
					costInfo.getValue())) {
				throw new Exception("物品ID:" + costInfo.getKey() + "不足");
			}
		}
		for (ServiceUtils.ParamInfo costInfo : costInfos) {
			playerItemService.usePlayerItemByItemId(player, costInfo.getKey(),
					costInfo.getValue(), 23004);
		}
		for (ServiceUtils.ParamInfo storeInfo : storeInfos) {
			playerItemService.givePlayerItem(player, storeInfo.getKey(),
					storeInfo.getValue(), 23005);
		}
		// The bought flag is set in memory before the cache write. A failing write is printed and
		// swallowed, so the reply is still sent.
		playerStore.getStoreList().put(storeId + "", 1);
		try {
			ServiceManager.getManager().getCacheService().update(playerStore);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		BuyAdventureStoreOk ok = new BuyAdventureStoreOk(data.getSessionId(),data.getSerial());
		ok.setStore(store);
		session.write(ok);
	}
}
