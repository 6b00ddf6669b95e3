/*
 * Delivers a cross-server join-list reply to the requesting player when that player is on this
 * server and online; otherwise the reply is dropped. The info data is deserialised into
 * GetJoinListOk and forwarded as is.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossGetJoinListOk;
import com.privelix.empire.protocol.data.space.GetJoinListOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossGetJoinListOkHandler implements IDataHandler{

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetJoinListOk cgjlOk = (CrossGetJoinListOk)data;
		int playerId = cgjlOk.getTargetId();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		// Both checks must pass before the lookup below, which fetches a player held by this
		// server.
		if(playerService.isInServer(playerId) && playerService.playerIsOnline(playerId)){
			//获得在线玩家
			WorldPlayer player = playerService.getWorldPlayerById(playerId);
			GetJoinListOk gflOk = (GetJoinListOk)ProtocolManager.makeObject(cgjlOk.getInfoData()); 
			player.sendData(gflOk);
		}
	}
}
