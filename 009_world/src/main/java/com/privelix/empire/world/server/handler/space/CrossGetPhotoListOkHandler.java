/*
 * Unpacks a cross-server photo-list reply and sends the inner GetPhotoListOk to the player named
 * by its player id. The inner data is deserialised first, and then the player found by that id
 * receives it.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossGetPhotoListOk;
import com.privelix.empire.protocol.data.space.GetPhotoListOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossGetPhotoListOkHandler implements IDataHandler{

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetPhotoListOk cgplOk = (CrossGetPhotoListOk)data;
		int playerId = cgplOk.getPlayerId();
		// The bytes must hold a GetPhotoListOk, as packed by CrossGetPhotoListHandler.
		GetPhotoListOk gplok = (GetPhotoListOk)ProtocolManager.makeObject(cgplOk.getInfoData()); 
		//获得在线玩家
		WorldPlayer worldPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
		worldPlayer.sendData(gplok);

	}
}
