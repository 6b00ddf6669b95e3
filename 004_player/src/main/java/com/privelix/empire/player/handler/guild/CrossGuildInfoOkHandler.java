/*
 * Forwards a guild info reply unchanged to the server named in it, but only when a session for
 * that server id exists. With no session the reply is silently dropped, and the requester gets
 * nothing back.
 */
package com.privelix.empire.player.handler.guild;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.guild.CrossGuildInfoOk;
import com.privelix.net.ISession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 
 * 跨服联赛－返回，转发给在线的目标服务器
 */
public class CrossGuildInfoOkHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossGuildInfoOkHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGuildInfoOk cgio = (CrossGuildInfoOk) data;
		ISessionService sessionService = ServiceManager.getManager()
				.getSessionService();
		// 将返回发给目标服务器
		int serverId = cgio.getServerId();
		ISession iSession = ServiceManager.getManager().getSessionService()
				.getSession(String.valueOf(serverId));
		// The check mirrors CrossGuildInfoHandler: a null session means the server is not
		// connected, and the same string id serves as both the lookup key and the send key.
		boolean isServerOpen = iSession != null;
		if (isServerOpen) {
			sessionService.sendMessageToServer(data, String.valueOf(serverId));
		}
	}
}
