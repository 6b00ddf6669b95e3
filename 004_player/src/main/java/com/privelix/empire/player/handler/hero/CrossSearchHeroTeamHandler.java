/*
 * Forwards a hero team lookup request unchanged to the server named by its server id. Unlike the
 * guild handlers, it sends without first checking that a session for that server exists.
 */
package com.privelix.empire.player.handler.hero;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.hero.CrossSearchHeroTeam;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 
 * 跨服查询英雄阵容－请求
 */
public class CrossSearchHeroTeamHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossSearchHeroTeamHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSearchHeroTeam csh = (CrossSearchHeroTeam) data;
		ISessionService sessionService = ServiceManager.getManager().getSessionService();
		// 将请求发给目标服务器
		int serverId = csh.getServerId();
		// The int id becomes the session key string, so server id 7 is sent to "7".
		sessionService.sendMessageToServer(data, String.valueOf(serverId));
	}
}
