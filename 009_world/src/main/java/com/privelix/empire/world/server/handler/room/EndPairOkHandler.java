/*
 * Relays the room server's end-pairing confirmation to the player it names. The player is looked
 * up among online players by the message's session ID field. Offline players are skipped, and any
 * error is logged rather than thrown.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.EndPairOk;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class EndPairOkHandler implements IDataHandler {

    Logger log = Logger.getLogger(EndPairOkHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        EndPairOk endPairOk = (EndPairOk) data;
        try {
            // On this inbound message the session ID field carries the player ID, not a client
            // session.
            int playerId = endPairOk.getSessionId();
            WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);

            if (null == player) {
                return;
            }

            player.sendData(endPairOk);
            HeroTeam team = ServiceManager.getManager().getHeroService().getHeroTeam(player.getPlayer().getHeroTeamId());
            if (team != null) {
                if (team.getRoomId() == endPairOk.getRoomId() && endPairOk.getRoomId() != 0) {
                }
            }
        } catch (Exception ex) {
            log.error(ex, ex);
        }
    }
}
