/*
 * Forwards a player's growdfunding request to the cross-server side. It first checks whether any
 * activity in the player's activity map has type 3039, and returns silently if none does.
 * Otherwise it sends a CrossGetGrowdfunding message with the player id and this server's id
 * through the player skeleton. No reply is sent from this handler.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.CrossGetGrowdfunding;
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

import org.apache.log4j.Logger;

public class GetGrowdfundingHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetGrowdfundingHandler.class);
	public GetGrowdfundingHandler() {}
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		try {
			ServiceManager manager = ServiceManager.getManager();
			IActivitiesInfoService activitiesInfoService=manager.getActivitiesInfoService();
			Map<Integer, ActivityInfo> activityInfoMap=activitiesInfoService.getPlayerActivityInfos(wPlayer);
			
			// Set when at least one of the player's activities has type 3039; the loop stops at
			// the first match.
			boolean flag=false;
			for (ActivityInfo activityInfo : activityInfoMap.values()) {
				 if(activityInfo.getActivityType()==3039){
					 flag=true;
					 break;
				 }
			}
			if(!flag)
				return;
			//跨服
			CrossGetGrowdfunding cGetGrowdfunding = new CrossGetGrowdfunding();
			int playerId = wPlayer.getId();
			cGetGrowdfunding.setPlayerId(playerId);
			// Tags the request with the id of this world server.
			cGetGrowdfunding.setServerId(Server.config.getServerId());
			PlayerSkeleton playerSkeleton = manager.getPlayerSkeleton();
			playerSkeleton.send(cGetGrowdfunding);
		}catch (Exception ex) {
			// Any failure is logged and rethrown as a ProtocolException carrying the localized
			// UNKNOWN_ERROR_MESSAGE text.
			log.error(ex,ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
	}

}
