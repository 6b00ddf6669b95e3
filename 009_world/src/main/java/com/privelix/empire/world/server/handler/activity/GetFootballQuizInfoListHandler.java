/*
 * Checks whether any of the player's current activities has type 5014, and rejects the request
 * with the localized ACTIVITY_NOT_EXIST message if none does. Otherwise it forwards a
 * CrossGetFootballQuizInfoList request, carrying the player id and this server's id, through the
 * player skeleton, and sends nothing back to the client directly.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.CrossGetFootballQuizInfoList;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.skeleton.PlayerSkeleton;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

/**
 * 获取竞猜列表
 */
public class GetFootballQuizInfoListHandler implements IDataHandler {
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		
		ServiceManager manager = ServiceManager.getManager();
		// 获取活动信息
		IActivitiesInfoService activitiesInfoService = manager.getActivitiesInfoService();
		Map<Integer, ActivityInfo> playerActivityInfos =activitiesInfoService.getPlayerActivityInfos(wPlayer);
		boolean exist = false;
		// Only the presence of an activity of type 5014 matters here, so the scan stops at the
		// first match.
		for (ActivityInfo activityInfo : playerActivityInfos.values()) {
			if (activityInfo.getActivityType() == 5014) {
				exist = true;
				break;
			}
		}
		if(!exist) {
			throw new ProtocolException(data,
					GameMessageService.getGameMessage(wPlayer.getLanguage(), "ACTIVITY_NOT_EXIST"));
		}
		CrossGetFootballQuizInfoList req = new CrossGetFootballQuizInfoList();
		int playerId = wPlayer.getId();
		req.setPlayerId(playerId);
		// The server id goes with the player id in the request.
		req.setServerId(Server.config.getServerId());
		PlayerSkeleton playerSkeleton = manager.getPlayerSkeleton();
		playerSkeleton.send(req);
	}
}
