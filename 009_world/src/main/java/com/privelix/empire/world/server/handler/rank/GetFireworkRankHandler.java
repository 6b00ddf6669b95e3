/*
 * Handles a firework rank request by checking that the session has a player, then choosing one of
 * three rank service send methods by the request's rank type; that service does the sending.
 */
package com.privelix.empire.world.server.handler.rank;

import com.privelix.empire.protocol.data.rank.GetFireworkRank;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 
  * @ClassName: GetFireworkRankHandler
  * @Description: 获取烟花榜数据
 */
public class GetFireworkRankHandler implements IDataHandler {
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        // Requests from a session with no player are dropped without a reply.
        if (player == null) {
            return;
        }
        GetFireworkRank req = (GetFireworkRank) data;
        try {
            if(req.getRankType()==1){
                ServiceManager.getManager().getRankService().sendFireWorkRank(player) ;
            }else if(req.getRankType()==2){
                ServiceManager.getManager().getRankService().sendPenaltyRank(player) ;
            }else if(req.getRankType()==3){
                ServiceManager.getManager().getRankService().sendFootballQuizRank(player) ;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
