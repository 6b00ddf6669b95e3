/*
 * Routes a player-info request to the target server when that server has a live session here.
 * Otherwise it flags the request and sends it back to the player's own server. Sessions are looked
 * up by the decimal string of the server id.
 */
package com.privelix.empire.player.handler.player;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.player.CrossPlayerInfo;
import com.privelix.net.ISession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 获取对方的资料
 */
public class CrossPlayerInfoHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossPlayerInfoHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossPlayerInfo gpi=(CrossPlayerInfo)data;
		ISessionService sessionService =ServiceManager.getManager().getSessionService();
		int serverId=gpi.getServerId();
		//玩家所在大区在大区服务器上是否开放，如果没开放，返回通知
		ISession iSession=ServiceManager.getManager().getSessionService().getSession(String.valueOf(serverId));
		// A null session is the only test for "not open"; any non-null session counts as
		// reachable.
		boolean isServerOpen=iSession!=null;
		if (!isServerOpen) {
			// Target state 1 is set only in this unreachable branch, and the same object goes back
			// to the player's server id instead, so the requester gets a reply either way.
			gpi.setTargetServerState(1);
			int playerServerId=gpi.getPlayerServerId();
			sessionService.sendMessageToServer(data, String.valueOf(playerServerId));
		}else {
			sessionService.sendMessageToServer(data, String.valueOf(serverId));
		}
	}
  
}
