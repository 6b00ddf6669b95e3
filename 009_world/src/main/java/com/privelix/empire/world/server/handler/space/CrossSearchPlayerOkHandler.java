/*
 * Forwards a cross-server player search result to the searching player, named by the target id, if
 * that player is online here. It adds a cross flag that marks whether the found player is on
 * another server.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossSearchPlayerOk;
import com.privelix.empire.protocol.data.space.SearchPlayerOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * @Description 跨服基友查找返回 
 */
public class CrossSearchPlayerOkHandler implements IDataHandler{

	@Override
	public void handle(AbstractData data) throws Exception {
		
		CrossSearchPlayerOk crossSearchPlayerOk = (CrossSearchPlayerOk) data;
		
		int targetId = crossSearchPlayerOk.getTargetId();
		
		
		WorldPlayer wPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(targetId);
		
		if(wPlayer!=null&&wPlayer.isOnline()){
			int serverId = Server.config.getServerId();
			// cross is 1 when the found player's server differs from this server's configured id,
			// else 0. For example, local 3 with found 7 gives 1.
			int cross=0;
			if(crossSearchPlayerOk.getServerId()!=serverId) cross=1;
			
			// valueOf takes its fields in this order: id, name, photo url, sex, cross flag, level.
			SearchPlayerOk ok = SearchPlayerOk.valueOf(crossSearchPlayerOk.getPlayerId(), crossSearchPlayerOk.getPlayerName(), crossSearchPlayerOk.getPhotoUrl(), crossSearchPlayerOk.getSex(), cross, crossSearchPlayerOk.getLevel());
			
			wPlayer.sendData(ok);
			
		}
		
	}

}
