/*
 * Handles a request to find another player: it looks up the target's server, ignores the request
 * unless that server is this one or in the same cross team, and otherwise sends a cross-search
 * message through the player skeleton.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossSearchPlayer;
import com.privelix.empire.protocol.data.space.SearchPlayer;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class SearchPlayerHandler implements IDataHandler
{
	@Override
	public void handle(AbstractData data) throws Exception
	{
		ConnectSession session=(ConnectSession)data.getHandlerSource();
		WorldPlayer player=session.getPlayer(data.getSessionId());
		SearchPlayer searchPlayer=(SearchPlayer)data;
		int playerId=player.getId();
		int serverId=Server.config.getServerId();
		int searchPlayerId=searchPlayer.getSearchPlayerId();
		// The target's server comes from the player service, so a target hosted elsewhere can
		// still be checked against the cross team below.
		int searchServerId=ServiceManager.getManager().getPlayerService().getPlayerServerId(searchPlayerId);
		/*
		 * 如果不在同一个服，且不在同一个跨服组内则不给予处理
		 */
		if(serverId!=searchServerId
				&& Server.config.getCrossTeam()!=Server.config.getCrossTeam(searchServerId))
			return;
		// Same-server and cross-team searches both go out as this one message, carrying this
		// server's id and the searcher's id.
		CrossSearchPlayer crossSearchPlayer=CrossSearchPlayer.valueOf(serverId,playerId,searchPlayerId);
		ServiceManager manager=ServiceManager.getManager();
		manager.getPlayerSkeleton().send(crossSearchPlayer);
	}
	
	
}
