/*
 * Routes a space-info request to the target server when a session for it exists here. Otherwise it
 * marks the request and returns it to the player's own server. Lookup uses the decimal string of
 * the target server id.
 */
package com.privelix.empire.player.handler.space;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.space.CrossGetSpaceInfo;
import com.privelix.net.ISession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 *获取对方的空间资料
 */
public class CrossGetSpaceInfoHandler implements IDataHandler {



	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetSpaceInfo cgsi=(CrossGetSpaceInfo)data;
		int serverId=cgsi.getTargetServerId();
		//玩家所在大区在大区服务器上是否开放，如果没开放，返回通知
		ISessionService sessionService=null;
		ISession iSession=ServiceManager.getManager().getSessionService().getSession(String.valueOf(serverId));
		boolean isServerOpen=iSession!=null;
		// A null session means not open; any non-null session is treated as open.
		if (!isServerOpen) {
			// State 1 is set only on this path, so the player's server receives the same object
			// with the flag, in place of an answer from the target.
			cgsi.setServerState(1);
			int	playerServerId=cgsi.getPlayerServerId();
			sessionService=ServiceManager.getManager().getSessionService();
			sessionService.sendMessageToServer(data, String.valueOf(playerServerId));
		}else {
			sessionService=ServiceManager.getManager().getSessionService();
			sessionService.sendMessageToServer(data, String.valueOf(serverId));
		}
	}

}
