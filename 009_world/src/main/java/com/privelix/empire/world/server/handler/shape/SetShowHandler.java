/*
 * Sets a player's show flag to 0 or 1 on both the shape info and the dress suit in use, and saves
 * both. It then confirms to the player and pushes refreshed player info to the player, to their
 * room when they are in one, and to an online partner.
 */
package com.privelix.empire.world.server.handler.shape;

import com.privelix.empire.protocol.data.shape.SetShow;
import com.privelix.empire.protocol.data.shape.SetShowOk;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.bean.PlayerShapeInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IShapeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 设置展示信息
 * 
 */
public class SetShowHandler implements IDataHandler {

	Logger log = Logger.getLogger(SetShowHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		SetShow setShow = (SetShow) data;

		// Requests from a session with no player are dropped.
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}

		// Values other than 0 and 1 are rejected without a reply.
		if (setShow.getShow() != 1 && setShow.getShow() != 0) {
			return;
		}
		
		IShapeService shapeService = ServiceManager.getManager().getShapeService();
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		PlayerItemInfo playerItemInfo = playerItemService.getPlayerItemInfoByPlayer(player.getId());
		
		PlayerShapeInfo playerShapeInfo = shapeService.getPlayerShapeInfo(player.getId());
		playerShapeInfo.setShow(setShow.getShow());
		//同步当前套装的展示状态
		playerItemInfo.getDressSuitInUse().setIsShow(setShow.getShow());
		// Item info is saved before the shape info; a later cache failure can leave the two stores
		// disagreeing.
		playerItemService.update(playerItemInfo);
		
		try {
			ServiceManager.getManager().getCacheService().update(playerShapeInfo);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		SetShowOk ok = new SetShowOk();
		// The reply reads the value back from the shape info just set.
		ok.setShow(playerShapeInfo.getShow());
		player.sendData(ok);
		
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		//同步玩家信息
		ServiceManager.getManager().getPlayerService().sendPlayerInfo(player);
		//在房间中则同步房间信息
		if(player.getRoomId() > 0)
			ServiceManager.getManager().getRoomService().synRoomInfo(player);
		//通知在线的伴侣
		WorldPlayer coupler = playerService.getOnlinePlayer(player.getPlayer().getCoupleId());
		if(coupler != null){
			playerService.sendPlayerInfo(coupler);
		}
	}

}
