/*
 * Handles the client going into the background. When the session's player is in a battle (non-zero
 * battle id), it sends a CrossToBackGround with the battle and player ids to that battle through
 * the battle team service.
 */
package com.privelix.empire.world.server.handler.account;

import com.privelix.empire.protocol.data.battle.CrossToBackGround;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * ToBackGroundHandler -游戏进入后台
 */
public class ToBackGroundHandler implements IDataHandler {
    Logger log = Logger.getLogger(FromBackGroundHandler.class);
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if(null == player)
        {
            // Nothing is sent for a session that has no player.
            return;
        }
        try {

            if (player != null && 0 != player.getBattleId()) {
                CrossToBackGround ctbg = new CrossToBackGround();
                ctbg.setBattleId(player.getBattleId());
                ctbg.setPlayerId(player.getId());
                ServiceManager.getManager().getBattleTeamService().synMessageToBattle(ctbg.getBattleId(),ctbg);
            }
        } catch (Exception e) {
            // A failure while forwarding is logged and not reported to the client.
            log.error("", e);
        }

    }


}
