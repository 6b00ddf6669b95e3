/*
 * Forwards a social-info initialisation message to the server given by its integer server id. That
 * id is turned into the decimal string the session service uses as its server key.
 */
package com.privelix.empire.player.handler.player;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.player.CrossInitSocialInfo;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 初始化社交信息，转发到对应服务器
 */
public class CrossInitSocialInfoHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossInitSocialInfo cisi=(CrossInitSocialInfo)data;
		int serverId=cisi.getServerId();
		ISessionService iss=ServiceManager.getManager().getSessionService();
		// For example, server id 12 is sent to the session key "12".
		iss.sendMessageToServer(data, String.valueOf(serverId));
	}

}
