/*
 * Passes a request for one activity's details, by activity id and type, to the activities info
 * service, which builds and sends the reply itself.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.GetActivityInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class GetActivityInfoHandler implements IDataHandler{
	private static Logger log = Logger.getLogger(GetActivityInfoHandler.class); 
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// If the session has no player, the request gets no reply.
		if (null == player)
			return;
		
		
		GetActivityInfo getInfo = (GetActivityInfo) data;
		int activityId = getInfo.getActivityId();
		
		int activityType= getInfo.getActivityType();
		
		try{
			ServiceManager manager = ServiceManager.getManager();
		
			IActivitiesInfoService activitiesInfoService = manager.getActivitiesInfoService();
			
			activitiesInfoService.sendPlayerActivityInfo(player, activityId,activityType);
		}catch(Exception e){
			log.error(e,e); 
			throw new ProtocolException(data,GameMessageService.getGameMessage(player.getLanguage(), "ACTIVITYINFO_EXPIRED")); 
		}
	}

}
