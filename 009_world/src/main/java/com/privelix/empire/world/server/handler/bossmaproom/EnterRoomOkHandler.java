/*
 * Applies a room entry confirmation to an online player: the room id is stored, the player is
 * placed on the map and the message is forwarded to their client. Errors are logged, not rethrown.
 */
package com.privelix.empire.world.server.handler.bossmaproom;

import com.privelix.empire.protocol.data.bossmaproom.EnterRoomOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class EnterRoomOkHandler implements IDataHandler{
	Logger log = Logger.getLogger(EnterRoomOkHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		EnterRoomOk enterRoomOk = (EnterRoomOk)data;
		try{
			// The session id field carries the player id here, not a client session.
			int playerId = enterRoomOk.getSessionId(); 
			WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
			if(null == player){return;}
			player.setRoomId(enterRoomOk.getRoomId());
			player.inMap(enterRoomOk.getMapId());
			player.sendData(enterRoomOk);
		}catch (Exception ex) {
			log.error(ex, ex);
		}
	}
}
