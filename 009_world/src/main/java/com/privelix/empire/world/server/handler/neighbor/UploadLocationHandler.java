/*
 * Stores a player's uploaded latitude, longitude and key. Uploading again within the configured
 * cooldown costs item 1 at the service's upload price, while an upload outside the cooldown is
 * free. After recording, the player gets an acknowledgement and their space position is updated
 * with the coordinates as scaled integers.
 */
package com.privelix.empire.world.server.handler.neighbor;

import com.privelix.empire.protocol.data.neighbor.UploadLocation;
import com.privelix.empire.protocol.data.neighbor.UploadLocationOk;
import com.privelix.empire.world.bean.PlayerNeighbor;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.INeighborService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 玩家上传真实经纬度处理器
 */
public class UploadLocationHandler implements IDataHandler {
	// 日志记录器
	Logger logger = Logger.getLogger(UploadLocationHandler.class);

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
			// 上传坐标信息
			UploadLocation uploadLocation = (UploadLocation) data;
			// Unparsable coordinates throw here, and that exception is caught below and only
			// logged, so the client gets no reply.
			Double lat = Double.parseDouble(uploadLocation.getLat());
			Double lon = Double.parseDouble(uploadLocation.getLon());
			String key = String.valueOf(uploadLocation.getKey());

			int playerId = wPlayer.getId();
			PlayerNeighbor playerNeighbor = neighborService.getPlayerNeighbor(playerId);
			Date updateLocationDate = playerNeighbor.getUpdateLocationDate();
			int uploadLocationCd = neighborService.getUploadLocationCd();
			// The cooldown is in seconds. For example, with a 300 s cooldown and the last upload
			// 120 s ago the charge applies, and at 300 s or more it does not.
			if (updateLocationDate != null //
					&& System.currentTimeMillis() - updateLocationDate.getTime() //
							< uploadLocationCd * 1000) {

				// 获取道具服务类
				IPlayerItemService playerItemService = manager.getPlayerItemService();
				int playerItemNum = playerItemService.getPlayerItemNum(wPlayer, 1);
				// The item count is checked before anything is spent, so a player without enough
				// items is rejected with a localized message and nothing is recorded.
				if (playerItemNum < neighborService.getUploadLocationPrice()) {
					throw new ProtocolException(data, GameMessageService.getGameMessage(//
							wPlayer.getLanguage(), "ITEM_NOT_ENOUGHT"));
				}

				playerItemService.usePlayerItemByItemId(wPlayer, 1, //
						neighborService.getUploadLocationPrice(), 99801);
			}

			neighborService.recordPlayerCoordinate(playerId, lat, lon, key);
			UploadLocationOk infoOk = new UploadLocationOk();
			// The acknowledgement goes out before the space position update, which takes longitude
			// and latitude multiplied by 100000 and truncated, e.g. 31.234567 becomes 3123456.
			wPlayer.sendData(infoOk);
			// 更新玩家的位置
			manager.getPlayerSpaceService().updateLocation(playerId, (int) (lon * 100000), (int) (lat * 100000), data);
		} catch (ProtocolException ex) {
			throw ex;
		} catch (Throwable e) {
			logger.error(e, e);
		}
	}
}
