/*
 * Relays a cross-server end-of-hero-pairing notice by sending an empty EndHeroPairOk to the named
 * player when that player is online here. If the player is not online, the notice is dropped. The
 * player is found by the id in the payload, not through a session as in the other room handlers.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.hero.EndHeroPairOk;
import com.privelix.empire.protocol.data.room.CrossEndHeroPairOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossEndHeroPairOkHandler implements IDataHandler{
    Logger log = Logger.getLogger(CrossEndHeroPairOkHandler.class);
	
    @Override
	public void handle(AbstractData data) throws Exception {
    	CrossEndHeroPairOk cehp = (CrossEndHeroPairOk)data;
        int playerId = cehp.getPlayerId();
        PlayerService playerService = ServiceManager.getManager().getPlayerService();
        WorldPlayer player = playerService.getOnlinePlayer(playerId);
        if (null == player) {
            return;
        }
         EndHeroPairOk ok = new EndHeroPairOk();
         player.sendData(ok);
    }
}
