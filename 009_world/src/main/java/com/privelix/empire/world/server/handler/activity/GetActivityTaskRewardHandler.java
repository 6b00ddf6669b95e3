/*
 * Claims the reward of one activity task for the requesting player. It finds the player's task
 * entry by the requested task id and allows the claim only while that entry's status is 1. It then
 * sets the status to 2, writes the task info back through the cache service, looks up the task
 * definition and grants each of its rewards, and sends a success reply. Last, it scans the
 * player's task list and removes the activity red dot when no entry is still at status 1.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.GetActivityTaskReward;
import com.privelix.empire.protocol.data.activity.GetActivityTaskRewardOk;
import com.privelix.empire.world.bean.ActivityTask;
import com.privelix.empire.world.bean.PlayerActivitiesTaskInfo;
import com.privelix.empire.world.bean.PlayerActivityTask;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class GetActivityTaskRewardHandler implements IDataHandler {

    private Logger log = Logger.getLogger(GetActivityTaskRewardHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        // The session resolves the player from the request's session id, and a request from a
        // session with no bound player is dropped without a reply.
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (player == null) {
            return;
        }
        GetActivityTaskReward request = (GetActivityTaskReward) data;
        int id = request.getId();
        // Without task info for this player there is nothing to claim, so the request ends
        // silently.
        PlayerActivitiesTaskInfo playerActivitiesTaskInfo = ServiceManager.getManager().getActivitiesInfoService().getPlayerActivitiesTaskInfo(player);
        if (playerActivitiesTaskInfo == null) {
            return;
        }
        List<PlayerActivityTask> playerTaskList = playerActivitiesTaskInfo.getPlayerTaskList();
        PlayerActivityTask pac = null;
        // Linear search for the first entry whose task id equals the requested id; if ids repeat,
        // only that first entry is considered.
        for (int i = 0; i < playerTaskList.size() && i < playerTaskList.size(); i++) {
            PlayerActivityTask playerActivityTask = playerTaskList.get(i);
            if (playerActivityTask.getTaskId() == id) {
                pac = playerActivityTask;
                break;
            }
        }
        if (pac == null) {
            return;
        }
        // Only an entry at status 1 can be claimed. Any other status, including the 2 set by an
        // earlier claim, ends the request without a reply, so a repeated request grants nothing
        // more.
        if (pac.getStatus() != 1) {
            return;
        }
        // The status is changed and saved before any reward is given; an exception from the cache
        // update is printed and the handler carries on.
        pac.setStatus(2);
        try {
            ServiceManager.getManager().getCacheService().update(playerActivitiesTaskInfo);
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
        ActivityTask task = null;
        try {
            // The task definition is read from the cache under the same task id; if the lookup
            // throws, the exception is printed, task stays null and the check below logs and
            // returns.
            task = (ActivityTask) ServiceManager.getManager().getCacheService().getBean(ActivityTask.class, pac.getTaskId());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (task == null) {
            log.error("ActivityTask is null ,taskId : " + pac.getTaskId() + ",playerId is : " + player.getId());
            return;
        }
        List<ServiceUtils.ParamInfo> rewardList = task.getRewardList();
        // Each reward pair is granted with its key as the item id and its value as the amount.
        for (ServiceUtils.ParamInfo reward : rewardList) {
            ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, reward.getKey(), reward.getValue(), 130005);
        }
        GetActivityTaskRewardOk ok = new GetActivityTaskRewardOk();
        ok.setStatus(1);
        player.sendData(ok);
        boolean flag = true;
        // The red dot stays while any entry is still at status 1. The entry just claimed is
        // already at 2, so a list with statuses 2,2,0 clears the dot while 2,1 keeps it.
        for (int i = 0; i < playerTaskList.size() && i < playerTaskList.size(); i++) {
            PlayerActivityTask playerActivityTask = playerTaskList.get(i);
            if (playerActivityTask.getStatus() == 1) {
                flag = false;
                break;
            }
        }
        //移除红点
        if (flag){
            ServiceManager.getManager().getPlayerRedDotService().removeRedDotForActivity(player, 6000);
        }
    }
}
