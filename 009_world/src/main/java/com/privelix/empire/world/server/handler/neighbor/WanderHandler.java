/*
 * Moves a player's recorded position to a requested point for a fee. The fee is paid in item 1 and
 * equals the distance between the recorded and target coordinates, divided by 1000 and rounded up,
 * times the wander price. The fee is spent before the new wander coordinate is recorded and
 * acknowledged.
 */
package com.privelix.empire.world.server.handler.neighbor;

import com.privelix.empire.protocol.data.neighbor.Wander;
import com.privelix.empire.protocol.data.neighbor.WanderOk;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerNeighbor;
import com.privelix.empire.world.common.util.LocationUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.INeighborService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class WanderHandler implements IDataHandler {
	// 日志记录器
	Logger logger = Logger.getLogger(WanderHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		// 获取自己的连接会话信息
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		// 获取自己的角色信息
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}

		ServiceManager manager = ServiceManager.getManager();
		INeighborService neighborService = manager.getNeighborService();
		try {
			// 漫游目标坐标
			Wander wander = (Wander) data;
			// Malformed coordinates and other unexpected errors are caught below and only logged,
			// leaving the client without a reply, while protocol errors are rethrown.
			Double targetLat = Double.valueOf(wander.getLat());
			Double targetLon = Double.valueOf(wander.getLon());
			int playerId = wPlayer.getId();

			PlayerNeighbor playerNeighbor = neighborService.getPlayerNeighbor(playerId);
			Double lat = Double.valueOf(playerNeighbor.getRecordLat());
			Double lon = Double.valueOf(playerNeighbor.getRecordLon());

			// When the target exactly equals the recorded point, the request ends with no charge
			// and no reply.
			if (targetLat.doubleValue() == lat.doubleValue() && targetLon.doubleValue() == lon.doubleValue()) {
				return;
			}
			// 计算两点距离
			double distance = LocationUtil.DistanceOfTwoPoints(lon, lat, //
					targetLon, targetLat);
			// The distance is divided by 1000 and rounded up, e.g. 2500 becomes 3 and 1 becomes 1.
			int distance0 = (int) Math.ceil(distance / 1000);

			int costItemId = 1;
			int costNum = distance0 * neighborService.getWanderPrice();
			// A zero or negative cost, as from a non-positive wander price, is rejected as if the
			// player lacked the items.
			if (costNum <= 0) {
				throw new ProtocolException(data, GameMessageService.getGameMessage(//
						wPlayer.getLanguage(), "ITEM_NOT_ENOUGHT"));
			}

			// 获取道具服务类
			IPlayerItemService playerItemService = manager.getPlayerItemService();
			// The item is looked up by its item id and then spent by its player item id.
			PlayerItem playerItemByItemId = playerItemService.getPlayerItemByItemId(playerId, costItemId);
			playerItemService.usePlayerItem(wPlayer, playerItemByItemId.getPlayerItemId(), //
					costNum, 99401);
			neighborService.recordPlayerWanderCoordinate(playerId, targetLat,targetLon);
			WanderOk infoOk = new WanderOk();
			wPlayer.sendData(infoOk);
		} catch (ProtocolException ex) {
			throw ex;
		} catch (Throwable e) {
			logger.error(e, e);
		}

	}

}
