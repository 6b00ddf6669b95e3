/*
 * Upgrades a player's permanent shape to its next tier. The shape must be in the player's shape
 * map with a negative day limit, and both its skin and the next skin must load from the cache.
 * Each SpCost item is checked before any is deducted. The old map entry is then replaced by a new
 * permanent entry for the next skin id, exp for the next skin is added, and the shape info is
 * saved. The player gets an empty UpShapeInfoOk followed by the full shape info.
 */
package com.privelix.empire.world.server.handler.shape;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.shape.UpShapeInfo;
import com.privelix.empire.protocol.data.shape.UpShapeInfoOk;
import com.privelix.empire.world.bean.PlayerShape;
import com.privelix.empire.world.bean.PlayerShapeInfo;
import com.privelix.empire.world.bean.ShapeSkins;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IShapeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 进阶时装激活
 * 
 */
public class UpShapeInfoHandler implements IDataHandler {

	Logger log = Logger.getLogger(UpShapeInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		UpShapeInfo upShapeInfo = (UpShapeInfo) data;
		int shapeId = upShapeInfo.getShapeId();

		ICacheService cacheService = ServiceManager.getManager().getCacheService();
		IShapeService shapeService = ServiceManager.getManager().getShapeService();

		PlayerShapeInfo playerShapeInfo = shapeService.getPlayerShapeInfo(player.getId());
		Map<Integer, PlayerShape> shapeMap = playerShapeInfo.getShapeMap();
		// A shape the player does not own is ignored without a reply.
		if (!shapeMap.containsKey(shapeId)) {
			return;
		}
		PlayerShape playerShape = shapeMap.get(shapeId);
		// 仅期限小于0的时装可进阶
		if (playerShape != null && playerShape.getLimitDay() < 0) {
			ShapeSkins shapeSkins = null;
			try {
				// A cache failure leaves the skin null and the handler returns before any cost is
				// taken.
				shapeSkins = (ShapeSkins) cacheService.getBean(ShapeSkins.class, shapeId);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			if (shapeSkins == null) {
				return;
			}
			ShapeSkins nextShape = null;
			try {
				// A skin whose next id has no cached entry cannot be upgraded.
				nextShape = (ShapeSkins) cacheService.getBean(ShapeSkins.class, shapeSkins.getNextId());
			} catch (Throwable e) {
				e.printStackTrace();
			}
			if (nextShape == null) {
				return;
			}

			IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
			List<ParamInfo> parseParam = ServiceUtils.parseParam(shapeSkins.getSpCost());
			// A skin with no parsed cost cannot be upgraded either, so there is no free upgrade.
			if (parseParam == null || parseParam.isEmpty()) {
				return;
			}

			for (ParamInfo paramInfo : parseParam) {
				boolean enoughByItemId = playerItemService.enoughByItemId(player, paramInfo.getKey(),
						paramInfo.getValue());
				if (!enoughByItemId) {
					// The message text is localized by the player's language, and the request's
					// serial and session id are echoed.
					throw new ProtocolException(
							GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"),
							data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
				}
			}

			for (ParamInfo paramInfo : parseParam) {
				// Items are taken only after every check above has passed, using source code
				// 122003.
				playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(),
						122003);
			}

			PlayerShape newPlayerShape = null;

			newPlayerShape = new PlayerShape();
			newPlayerShape.setShapeId(nextShape.getId());
			newPlayerShape.setCreateTime(new Date());
			// A limit of -1 lets the new shape pass the below-zero check when it is upgraded
			// again.
			newPlayerShape.setLimitDay(-1);

			// The old id is removed before the new one is put: with map {5} and next id 6, the
			// result is {6}.
			shapeMap.remove(shapeId);
			shapeMap.put(nextShape.getId(), newPlayerShape);

			playerShapeInfo.setShapeMap(shapeMap);
			// Exp is added for the next skin, not for the one being replaced.
			shapeService.addExp(playerShapeInfo, nextShape);
			try {
				// A failed save is only printed, and the success reply is still sent.
				cacheService.update(playerShapeInfo);
			} catch (Throwable e) {
				e.printStackTrace();
			}

			UpShapeInfoOk ok = new UpShapeInfoOk();
			player.sendData(ok);
			
			// The ok packet carries no data; the state is sent here.
			shapeService.sendPlayerShapeInfo(player);
		}

	}

}
