/*
 * Tells an online player that a reward is available, by converting a CrossOtherReward into an
 * OtherRewardOk and sending it.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.bossmaproom.OtherRewardOk;
import com.privelix.empire.protocol.data.room.CrossOtherReward;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/*
 * 跨服返回可以领取到其它奖励
 */

public class CrossOtherRewardHandler implements IDataHandler {
    Logger log = Logger.getLogger(CrossOtherRewardHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        CrossOtherReward cor = (CrossOtherReward)data;
        
        try {
            PlayerService playerService = ServiceManager.getManager().getPlayerService();
            // The recipient is the packet's receive id. The packet's player id is copied unchanged
            // into the reply's player id field. A recipient who is not online gets nothing.
            WorldPlayer player = playerService.getOnlinePlayer(cor.getReceiveId());
            if(null != player) {  
        
                OtherRewardOk oro = new OtherRewardOk();
                oro.setPlayerId(cor.getPlayerId());
                oro.setRewardIndex(cor.getRewardIndex());
                player.sendData(oro);
            }
        }catch(Exception ex) {
            log.error(ex,ex);
        }
    }

}
