/*
 * Handles a request to claim an activity reward: it finds the player for the session and refuses
 * with a bag-full error before any reward is granted. It then passes the claim to the reward
 * service and turns any failure from that service into a localized ProtocolException.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.ReceiveActivityReward;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 领取活动奖励处理器
 */
public class ReceiveActivityRewardHandler implements IDataHandler {
    private static Logger log = Logger.getLogger(ReceiveActivityRewardHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        // 处理器源
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        ReceiveActivityReward info = (ReceiveActivityReward) data;
        // 处理玩家数据
        WorldPlayer player = session.getPlayer(data.getSessionId());
        // An unknown session is dropped without any reply.
        if (player==null){
            return;
        }
        //检测背包是否已满
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        // The bag check runs before the claim, so a full bag never reaches the reward service. The
        // exception carries the request's serial, session id, type and sub type so the client can
        // match it to the request.
        if(playerItemService.isFull(player)){
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "FUND_BAG_FULL"),//背包已满
                    data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
        try {
            if (info != null && player != null) {
                ServiceManager.getManager().getReceiveActivityRewardService().receiveRewardItems(player, info);
            }
        } catch (Exception ex) {
            // Any exception from the service is logged with its stack trace and replaced by a
            // generic claim-failed message, so the client never sees the underlying cause.
            log.error(ex, ex);
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "RECEIVE_AWARDS_FAILED"),
                    data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }

    }


}
