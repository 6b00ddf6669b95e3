/*
 * Handles a task reward claim. It finds the sender's WorldPlayer from the connection session and
 * the message's session id, then passes the task id carried by GetTaskReward to the task service.
 */
package com.privelix.empire.world.server.handler.task;

import com.privelix.empire.protocol.data.task.GetTaskReward;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 领取任务奖励
 */
public class GetTaskRewardHandler implements IDataHandler {
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        // A session id with no bound player ends the call here, with no reply and no reward handed
        // out.
        if (null != player) {
            ServiceManager.getManager().getTaskService().receiveAwards(player, ((GetTaskReward) data).getId());
        }
    }
}
