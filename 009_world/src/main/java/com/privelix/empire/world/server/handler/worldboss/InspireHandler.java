/*
 * Handles a player's request to inspire in a world boss room. The request type selects a
 * WorldBossEncouraging entry that holds a cost, cooldown, success rate and bonus value. One type,
 * chosen by the ticket setting, costs the getHuobiId item and always succeeds. Any other type
 * costs item 2 and succeeds only on a random roll. The cooldown and cost apply either way, the
 * inspire value grows only on success, and the refreshed room state is pushed back.
 */
package com.privelix.empire.world.server.handler.worldboss;

import com.privelix.empire.protocol.data.worldboss.Inspire;
import com.privelix.empire.world.bean.WorldBossEncouraging;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.worldboss.PlayerWBInfo;
import com.privelix.empire.world.worldboss.WorldBossRoom;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class InspireHandler implements IDataHandler {
	Logger log = Logger.getLogger(InspireHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		Inspire inspire = (Inspire) data;
		try {
			int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
			int mapId = inspire.getMapId();
			byte itype = inspire.getItype();
			IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
			WorldBossRoom room = ServiceManager.getManager().getWorldBossService().getRoomByMapId(mapId);
			WorldBossEncouraging wbe = ServiceManager.getManager().getMapService().getWorldBossEncouraging(itype);
			// Inspiring is refused when the map has no room, the type has no entry, or the room is
			// not open.
			if ((room == null) || (wbe == null) || (!room.isOpen())) {
				throw new ProtocolException(
						GameMessageService.getGameMessage(player.getLanguage(), "WORLDBOSS_FAIL_MESSAGE"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			PlayerWBInfo pwbi = room.findPlayer(player);
			// While this inspire type is still cooling down, the request returns with no reply and
			// no charge.
			if (pwbi.getInspireCDTime(wbe.getType()) > 0) {
				return;
			}
			boolean success = false;
			int costId;
			// This is 1 or 70 by the ticket setting; GetRoomStateHandler uses the same value for
			// the cooldown it reports.
			int id=ServiceManager.getManager().getOperationParamService().getIsUseTicket() == 1?1:70;
			if (itype == id) {
				costId = huobiId;
				if (!playerItemService.enoughByItemId(player, costId, wbe.getCost())) {
					throw new ProtocolException(
							GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_NEEDDEMOND_MESSAGE"),
							data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
				}
				success = true;
			} else {
				costId = 2;
				if (!playerItemService.enoughByItemId(player, costId, wbe.getCost())) {
					throw new ProtocolException(
							GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_NEEDGOLD_MESSAGE"),
							data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
				}
				// 按配置的几率（万分比）成功，否则失败
				if (ServiceUtils.getRandomNum(1, 10001) <= wbe.getRate()) {
					success = true;
				}
			}
			// The cooldown is set and the cost is spent even when the roll failed; only the
			// inspire bonus depends on success.
			pwbi.setInspireCDTime(wbe.getType(), wbe.getCd());
			playerItemService.usePlayerItemByItemId(player, costId, wbe.getCost(), 92004);
			if (success) {
				pwbi.setInspire(pwbi.getInspire() + wbe.getVal());
			}
			// 刷新
			GetRoomStateHandler.getRoomState(player, mapId);
			GameLogService.bossInspire(player.getId(), itype, wbe.getCost());
		}catch( ProtocolException ex){
			throw ex;
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(
					GameMessageService.getGameMessage(player.getLanguage(), "WORLDBOSS_FAIL_MESSAGE"), data.getSerial(),
					data.getSessionId(), data.getType(), data.getSubType());
		}
	}

}
