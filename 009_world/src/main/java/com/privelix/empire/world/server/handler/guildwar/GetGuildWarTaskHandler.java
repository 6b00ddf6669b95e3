/*
 * Answers a player's guild war task request with progress counts for three fixed task types and
 * the current task of each task chain. The counts come from the member's task record, which the
 * guild war service holds. The task ids come from walking every configured task in the cache whose
 * predecessor is -1. For each of those, the service is asked which task is reached given the
 * rewards already claimed. Both parts go into one reply sent to the same player.
 */
package com.privelix.empire.world.server.handler.guildwar;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.guildwar.GetGuildWarTaskOk;
import com.privelix.empire.world.bean.GuildMemberTask;
import com.privelix.empire.world.bean.GuildWarTask;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetGuildWarTaskHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
        Player player = worldPlayer.getPlayer();
        // 角色为空，不做处理
        if (player == null) {
            return;
        }

        IGuildWarService guildWarService = ServiceManager.getManager().getGuildWarService();
        GuildMemberTask guildWarTask = guildWarService.getGuildWarTask(player.getId());
        Map<Integer, Integer> typeAndNum = guildWarTask.getTypeAndNum();

        // Types 1 to 3 are always reported, in that order. A type missing from the record keeps 0,
        // so a record of {1:5, 3:2} yields num [5, 0, 2].
        int[] type = new int[]{1, 2, 3};
        int[] num = new int[]{0, 0, 0};
        for (int i = 0; i < type.length; i++) {
            int t = type[i];
            if (typeAndNum.containsKey(t)) {
                num[i] = typeAndNum.get(t);
            }
        }

        ICacheService cacheService = ServiceManager.getManager().getCacheService();
        List<Integer> taskList = new ArrayList<Integer>();
        try {
            List<GuildWarTask> all = cacheService.getAll(GuildWarTask.class);
            Map<Integer, GuildWarTask> map = new HashMap<Integer, GuildWarTask>();
            // The id map is filled completely in a first pass, so every getTaskId call in the
            // second pass can see any task by id.
            for (GuildWarTask gwt : all) {
                map.put(gwt.getId(), gwt);
            }
            for (GuildWarTask gwt : all) {
                if (gwt.getBeforeId() == -1) {
                    int taskId = guildWarService.getTaskId(map, gwt.getId(), guildWarTask.getObtainRewardSet(), 1);
                    // A returned 0 is skipped, so the reply lists only nonzero task ids.
                    if (taskId != 0) {
                        taskList.add(taskId);
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure while reading tasks is printed and swallowed. The reply still goes out
            // with the counts and whatever task ids were gathered before the failure.
            e.printStackTrace();
        }

        GetGuildWarTaskOk ok = new GetGuildWarTaskOk();
        ok.setTypeId(type);
        ok.setNum(num);
        ok.setTaskId(ServiceUtils.getInts(taskList.toArray()));
        worldPlayer.sendData(ok);

    }

}
