/*
 * Delivers a cross-server message-list reply to the player who asked. It is unpacked only when
 * that player belongs to this server and is online, and is dropped otherwise. The info data is
 * deserialised into GetMessageListOk and sent on unchanged.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossGetMessageListOk;
import com.privelix.empire.protocol.data.space.GetMessageListOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossGetMessageListOkHandler implements IDataHandler{

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetMessageListOk cgmlOk = (CrossGetMessageListOk)data;
		int playerId = cgmlOk.getTargetId();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		if(playerService.isInServer(playerId) && playerService.playerIsOnline(playerId)){
			//获得在线玩家
			WorldPlayer player = playerService.getWorldPlayerById(playerId);
			// The bytes must hold a GetMessageListOk, as packed by CrossGetMessageListHandler, for
			// the cast to succeed.
			GetMessageListOk playerInfo = (GetMessageListOk)ProtocolManager.makeObject(cgmlOk.getInfoData()); 
			player.sendData(playerInfo);
		}
	} 
}
