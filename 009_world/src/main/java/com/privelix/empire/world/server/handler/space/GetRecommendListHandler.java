/*
 * Asks for friend recommendations filtered by sex. The request's sex value is narrowed to a byte
 * and checked. Only a valid value leads to a CrossRecommentInfo message being sent through the
 * player skeleton. No reply is written locally.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossRecommentInfo;
import com.privelix.empire.protocol.data.space.GetRecommendList;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 请求获取好友推荐
 */
public class GetRecommendListHandler implements IDataHandler {
	Logger log = Logger.getLogger(GetRecommendListHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		
		GetRecommendList recomment = (GetRecommendList)data;
		// The value is cast to byte before the range check, so the check applies to the narrowed
		// value.
		byte sex = (byte) recomment.getSex();
		// Only 0, 1 and 2 pass; any other value is dropped without a reply or an error.
		if(sex>=0 && sex<=2){
			// The last argument is true only when the configured cross team value equals 1.
			CrossRecommentInfo info = CrossRecommentInfo.valueOf(Server.config.getServerId(),player.getId(),sex,1 == Server.config.getCrossTeam());
			ServiceManager manager = ServiceManager.getManager();
			manager.getPlayerSkeleton().send(info);
		}
	}
}
