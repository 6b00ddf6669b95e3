/*
 * Delivers a cross-server flowers-list reply to the player who asked. The reply is unpacked only
 * when that player belongs to this server and is online; otherwise it is dropped. The info data is
 * deserialised back into GetFlowersListOk and sent on unchanged.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossGetFlowersListOk;
import com.privelix.empire.protocol.data.space.GetFlowersListOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossGetFlowersListOkHandler implements IDataHandler{
 
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetFlowersListOk cgflOk = (CrossGetFlowersListOk)data;
		int playerId = cgflOk.getTargetId();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		if(playerService.isInServer(playerId) && playerService.playerIsOnline(playerId)){
			//获得在线玩家
			WorldPlayer player = playerService.getWorldPlayerById(playerId);
			// The cast holds only when the sender packed a GetFlowersListOk, as
			// CrossGetFlowersListHandler does.
			GetFlowersListOk gflOk = (GetFlowersListOk)ProtocolManager.makeObject(cgflOk.getInfoData()); 
			player.sendData(gflOk);
		}
	}
}
