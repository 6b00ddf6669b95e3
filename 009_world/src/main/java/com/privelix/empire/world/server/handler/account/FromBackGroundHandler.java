/*
 * Responds when a client reports coming back from the background: if its player is in a battle,
 * the handler forwards a CrossFromBackGround notice with the battle id and player id to that
 * battle through the battle team service.
 */
package com.privelix.empire.world.server.handler.account;

import com.privelix.empire.protocol.data.battle.CrossFromBackGround;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class FromBackGroundHandler implements IDataHandler {
    Logger log = Logger.getLogger(FromBackGroundHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession)data.getHandlerSource();
        WorldPlayer player=session.getPlayer(data.getSessionId());
        // Sessions with no player attached are ignored.
        if (null==player) {
            return;
        }
        try{
            // A battle id of 0 counts as not in a battle, and nothing is sent.
            if (player != null && 0 != player.getBattleId()){
                CrossFromBackGround cfbg = new CrossFromBackGround();
                cfbg.setBattleId(player.getBattleId());
                cfbg.setPlayerId(player.getId());
                ServiceManager.getManager().getBattleTeamService().synMessageToBattle(cfbg.getBattleId(),cfbg);
            }
        }catch (Exception e){
            // Errors are only logged; the client gets no reply either way.
            log.error("",e);
        }
    }
}
