/*
 * Forwards a guild info request unchanged to the server named in it, but only when the session
 * service holds a session for that server id. Otherwise the message is dropped, with no reply and
 * nothing logged.
 */
package com.privelix.empire.player.handler.guild;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.guild.CrossGuildInfo;
import com.privelix.net.ISession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 
 * 跨服联赛－请求，转发给在线的目标服务器
 */
public class CrossGuildInfoHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossGuildInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGuildInfo cgi = (CrossGuildInfo) data;
		ISessionService sessionService = ServiceManager.getManager()
				.getSessionService();
		// 将请求发给目标服务器
		int serverId = cgi.getServerId();
		ISession iSession = ServiceManager.getManager().getSessionService()
				.getSession(String.valueOf(serverId));
		// A null session is treated as the server being offline. The lookup and the send use the
		// same string key, so server id 12 is looked up and sent to as "12".
		boolean isServerOpen = iSession != null;
		if (isServerOpen) {
			sessionService.sendMessageToServer(data, String.valueOf(serverId));
		}
	}
}
