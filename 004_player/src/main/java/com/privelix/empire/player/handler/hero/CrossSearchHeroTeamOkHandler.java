/*
 * Forwards a hero team lookup result unchanged to the server named by its server id. It pairs with
 * CrossSearchHeroTeamHandler and likewise sends without first looking up a session.
 */
package com.privelix.empire.player.handler.hero;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.hero.CrossSearchHeroTeamOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 
 * 跨服查询英雄阵容－返回
 */
public class CrossSearchHeroTeamOkHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossSearchHeroTeamOkHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSearchHeroTeamOk csho = (CrossSearchHeroTeamOk) data;
		ISessionService sessionService = ServiceManager.getManager().getSessionService();
		// 将返回发给目标服务器
		int serverId = csho.getServerId();
		// Only the server id is read, and the whole reply object is what gets sent.
		sessionService.sendMessageToServer(data, String.valueOf(serverId));
	}
}
