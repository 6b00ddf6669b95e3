/*
 * Handles a claim for a marked task's reward. It finds the session's player, reads the task id and
 * reward type from the request and passes them to the mark task service. A reward type other than
 * 1 or 2 is ignored with no reply.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.ReceiveMarkTaskReward;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 领取标记任务奖励
 */
public class ReceiveMarkTaskRewardHandler implements IDataHandler {
    private static Logger log = Logger.getLogger(ReceiveMarkTaskRewardHandler.class);
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if(null == player){
            return;
        }
        ReceiveMarkTaskReward req = (ReceiveMarkTaskReward) data;
        int taskId = req.getTaskId();
        int rewardType = req.getRewardType();
        try {
            // 奖励类型只能是1或2
            if(rewardType == 1 || rewardType == 2){
                ServiceManager.getManager().getMarkTaskService().receiveReward(player,taskId,rewardType);
            }
        } catch (Throwable e) {
            // Any Throwable, errors included, becomes a ProtocolException whose text is the
            // cause's raw message rather than a localized game message.
            throw new ProtocolException(data,e.getMessage());
        }

    }
}
