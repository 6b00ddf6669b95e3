/*
 * Answers a request for the pets a player owns. It resolves the player from the connection, loads
 * every pet for that player id through the pet service, and hands the list back to the same
 * service to send.
 */
package com.privelix.empire.world.server.handler.pet;

import com.privelix.empire.world.server.service.base.IPlayerPetService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 请求拥有的宠物列表：回复 PetInfoOK（来源 1 原有，操作类型 0 所有宠物）
 */
public class GetAllPetListHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null != player) {
			IPlayerPetService playerPetService = ServiceManager.getManager().getPlayerPetService();
			// The two trailing bytes are the source and operation codes noted above, 1 and 0.
			// Sending other values changes how the reply describes the list.
			playerPetService.sendResult(player, playerPetService.getAllPetByPlayer(player.getId()).getPlayerPetList(), (byte) 1, (byte) 0);
		}
	}
}
