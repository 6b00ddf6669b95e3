/*
 * Refreshes the player's pet store in exchange for a configured item cost. After a level gate, the
 * player's pet info object serves as a lock, so the refresh limit check, the cost check, the item
 * deduction and the store refresh run without interleaving with other threads locking the same
 * object. Shortfalls throw localized protocol errors; any other throwable is logged and turned
 * into a generic error. The refreshed store is pushed to the client last.
 */
package com.privelix.empire.world.server.handler.pet;

import com.privelix.empire.world.bean.PlayerPetInfo;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IButtonInfoService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerPetService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class RefreshStoreHandler implements IDataHandler {
	private static Logger logger = Logger.getLogger(RefreshStoreHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		ServiceManager manager = ServiceManager.getManager();

		IPlayerPetService playerPetService = manager.getPlayerPetService();
		IPlayerItemService playerItemService = manager.getPlayerItemService();
		IButtonInfoService buttonInfoService = manager.getButtonInfoService();
		try {
			// The gate compares against the open level configured for button 88; below it the
			// request ends with no reply.
			if (worldPlayer.getLevel() < buttonInfoService.getOpenLevel(88))
				return;
			int playerId = worldPlayer.getId();
			PlayerPetInfo playerPetInfo = playerPetService.getAllPetByPlayer(playerId);// 玩家宠物信息
			synchronized (playerPetInfo) {
				boolean refreshTimeLimit = playerPetService.isRefreshTimeLimit(worldPlayer);
				if (!refreshTimeLimit) {
					// throwException always throws, so control never goes past a failed check.
					throwException(data, "PET_STORE_REFRESH_TIMES_LIMIT");
				}
				RewardInfo rewardInfo = playerPetService.getRefreshCostInfo();
				int refreshCostNum = rewardInfo.getCount(); // 刷新需要的物品数量
				int refreshCostId = rewardInfo.getItem().getId(); // 宠物刷新需要的物品ID
				int playerItemNum = playerItemService.getPlayerItemNum(worldPlayer, refreshCostId);// 刷新需要的物品，玩家拥有的数量

				if (playerItemNum < refreshCostNum)
					throwException(data, "PET_STORE_COST_NO_ENOUGH");
				// The item is deducted before the refresh; if the refresh then throws, the catch
				// below reports only the generic error.
				playerItemService.usePlayerItemByItemId(worldPlayer, refreshCostId, refreshCostNum,
						72008);
				playerPetService.refreshPlayerPetStore(worldPlayer, playerPetInfo);
				playerPetService.pushPlayerPetStore(worldPlayer);
			}
		} catch (ProtocolException e) {
			throw e;
		} catch (Throwable e) {
			logger.error("", e);
			throwException(data, "UNKNOWN_ERROR_MESSAGE");
		}

	}

	/**
	 * Resolves the player again from the session to pick the message language, then always throws;
	 * it never returns normally.
	 */
	private void throwException(AbstractData data, String msg) throws ProtocolException {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		throw new ProtocolException(data, GameMessageService.getGameMessage(worldPlayer.getLanguage(), msg));

	}
}
