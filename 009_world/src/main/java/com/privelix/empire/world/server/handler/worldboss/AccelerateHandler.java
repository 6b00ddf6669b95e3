/*
 * Lets a player pay to clear their world boss cooldown on one map. The handler finds the room for
 * the requested map and reads the reset price. It then checks the player's balance of the item
 * given by getHuobiId and spends that amount. After that it clears the player's cooldown in the
 * world boss service, pushes a fresh room state to the client and logs the reset.
 */
package com.privelix.empire.world.server.handler.worldboss;

import com.privelix.empire.protocol.data.worldboss.Accelerate;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.WorldBossService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.worldboss.WorldBossRoom;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class AccelerateHandler implements IDataHandler {
	Logger log = Logger.getLogger(AccelerateHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		Accelerate accelerate = (Accelerate) data;
		try {
			int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
			int mapId = accelerate.getMapId();
			int playerId = player.getId();
			WorldBossService worldBossService = ServiceManager.getManager().getWorldBossService();
			IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
			WorldBossRoom room = worldBossService.getRoomByMapId(mapId);
			// An unknown map is rejected before any balance is checked or anything is spent.
			if (room == null) {
				throw new ProtocolException(
						GameMessageService.getGameMessage(player.getLanguage(), "WORLDBOSS_FAIL_MESSAGE"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			int price = ServiceManager.getManager().getOperationParamService().getWorldBossResetPrice();
			// The balance check comes before spending, so a player who cannot afford the price
			// loses nothing and gets the shortage message instead.
			if (!playerItemService.enoughByItemId(player, huobiId, price)) {
				throw new ProtocolException(
						GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_NEEDDEMOND_MESSAGE"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			// The price is spent before the cooldown is cleared, and 92003 is passed to the item
			// service along with the spend.
			playerItemService.usePlayerItemByItemId(player, huobiId, price, 92003);
			worldBossService.clearCDTime(playerId, mapId);
			// 刷新
			GetRoomStateHandler.getRoomState(player, mapId);
			GameLogService.bossReset(playerId, price);
		}catch( ProtocolException ex){
			// Protocol errors already carry a localised message and are rethrown as they are, so
			// the generic failure message below does not replace them.
			throw ex;
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "WORLDBOSS_FAIL_MESSAGE"),
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}

}
