/*
 * Handles a player's request to refresh the equipment store. It reads how many refreshes the
 * player has done and asks the VIP restriction service for the rule covering the next one. It
 * checks that the player holds every item that rule costs, deducts them all, and then pushes a
 * refreshed store to the player. Any exception raised inside this work is logged and reported to
 * the client as a generic unknown-error ProtocolException.
 */
package com.privelix.empire.world.server.handler.equip;

import com.privelix.empire.world.bean.PlayerEquipLuckDraw;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IEquipLotteryService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IVipRestrictionService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

import org.apache.log4j.Logger;

public class RefreshEquipStoreHandler implements IDataHandler {

	Logger log = Logger.getLogger(RefreshEquipStoreHandler.class);
	@Override
	public void handle(AbstractData baseData) throws Exception {

		ConnectSession session = (ConnectSession) baseData.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(baseData.getSessionId());
		if(wPlayer==null){
			return;
		}

		try {
			ServiceManager manager = ServiceManager.getManager();
			IVipRestrictionService vipRestrictionService = manager.getVipRestrictionService();
			IEquipLotteryService equipLotteryService = manager.getEquipLotteryService();

			int playerId = wPlayer.getId();
			PlayerEquipLuckDraw luckDraw = equipLotteryService.getLuckDraw(playerId);
			int refreshTimes = luckDraw.getRefreshTimes();
			byte vipLevel = wPlayer.getVIPLevel();
			// The rule is looked up for the refresh the player is about to make, together with the
			// VIP level and restriction type 19. For example, a player with 2 past refreshes gets
			// the rule for refresh number 3.
			VipRestriction restriction = vipRestrictionService.getRestriction(vipLevel, (refreshTimes+1), (byte) 19);
			// The rule names the VIP level it needs. If the player's level is lower, the refresh
			// is refused with the store refresh limit message.
			if(vipLevel<restriction.getVipLevel()){
				String language = wPlayer.getLanguage();
				throw new ProtocolException(baseData, GameMessageService.getGameMessage(language, "PET_STORE_REFRESH_TIMES_LIMIT"));
			}

			//刷新需要消耗道具
			Map<Integer, Integer> costList = restriction.getCostList();

			//查看道具是否足够
			IPlayerItemService playerItemService = manager.getPlayerItemService();
			// Every cost is checked before any item is taken. A shortage on a later entry
			// therefore leaves the earlier items untouched.
			for(Map.Entry<Integer, Integer>entry : costList.entrySet()){
			    Integer itemId = entry.getKey();
                Integer num = entry.getValue();
                boolean enoughByItemId = playerItemService.enoughByItemId(wPlayer, itemId, num);
                if (!enoughByItemId){
                    String language = wPlayer.getLanguage();
                    throw new ProtocolException(baseData, GameMessageService.getGameMessage(language, "ITEM_NOT_ENOUGHT"));
                }
            }

            //足够则消耗道具
            for(Map.Entry<Integer, Integer>entry : costList.entrySet()){
                Integer itemId = entry.getKey();
                Integer num = entry.getValue();
                // Deduction runs only after the whole check loop has passed, so it consumes
                // exactly the amounts listed in the rule's cost map.
                playerItemService.usePlayerItemByItemId(wPlayer, itemId,num, -1);
            }

			//刷新抽卡售卖的装备
			equipLotteryService.pushPlayerEquipStore(wPlayer, true);
		} catch (Exception e){
			// The error is logged with its stack trace before being rethrown as the generic
			// message in the player's language.
			log.error(e, e);
			throw new ProtocolException(baseData, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
	}
}
