/*
 * Switches the shape a player displays, or clears it when the shape id is 0, and pushes the change
 * to everyone who shows it. A request for a nonzero shape the player does not own is ignored with
 * no reply. Otherwise the id is written to the dress suit in use, which is saved through the
 * player item service, and to the cached PlayerShapeInfo along with its show flag. The player then
 * gets UseShapeOk and fresh player info, and the room is resynchronised if the player is in one.
 * The couple partner's player info is also resent when that partner is online.
 */
package com.privelix.empire.world.server.handler.shape;

import com.privelix.empire.protocol.data.shape.UseShape;
import com.privelix.empire.protocol.data.shape.UseShapeOk;
import com.privelix.empire.world.bean.DressSuit;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.bean.PlayerShape;
import com.privelix.empire.world.bean.PlayerShapeInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IShapeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

import org.apache.log4j.Logger;

public class UseShapeHandler implements IDataHandler {
	Logger log = Logger.getLogger(UseShapeHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		UseShape useShape = (UseShape) data;
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		IShapeService shapeService = ServiceManager.getManager().getShapeService();
		PlayerShapeInfo playerShapeInfo = shapeService.getPlayerShapeInfo(player.getId());
		Map<Integer, PlayerShape> shapeMap = playerShapeInfo.getShapeMap();
		// 未拥有该外形时不处理，外形编号0表示不使用外形
		if(shapeMap.containsKey(useShape.getShapeId())|| useShape.getShapeId() == 0){
			IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
			PlayerItemInfo playerItemInfo = playerItemService.getPlayerItemInfoByPlayer(player.getId());
			DressSuit dressSuit = playerItemInfo.getDressSuitInUse();
			dressSuit.setShapeId(useShape.getShapeId());
			playerItemService.update(playerItemInfo);
			playerShapeInfo.setUseShapeId(useShape.getShapeId());
			// The show flag follows the id: 0 for shape 0 and 1 for any owned shape.
			if(useShape.getShapeId() == 0){
				playerShapeInfo.setShow(0);
			}else{
				playerShapeInfo.setShow(1);
			}
			try {
				ServiceManager.getManager().getCacheService().update(playerShapeInfo);
			} catch (Throwable e) {
				// A failed cache update is only printed. The reply and notifications below still
				// go out, and the dress suit has already been saved.
				e.printStackTrace();
			}
			UseShapeOk ok = new UseShapeOk();
			ok.setUseShapeId(playerShapeInfo.getUseShapeId());
			player.sendData(ok);
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			playerService.sendPlayerInfo(player);
			if(player.getRoomId() > 0){
				// 有房间则同步房间
				ServiceManager.getManager().getRoomService().synRoomInfo(player);
			}
			
			// The partner is found by the couple id on the player record; if no online player
			// matches, nothing is sent.
			WorldPlayer onlinePlayer = playerService.getOnlinePlayer(player.getPlayer().getCoupleId());
			if(onlinePlayer != null){
				playerService.sendPlayerInfo(onlinePlayer);
			}
		}
	}
}
