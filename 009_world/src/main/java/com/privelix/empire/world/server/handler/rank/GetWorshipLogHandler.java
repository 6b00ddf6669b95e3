/*
 * Builds the worship log reply from the rank service's RankWorship. Each log entry is spread into
 * three parallel lists (player name, creation time in seconds and worship name), which are turned
 * into arrays and written back on the session. The same index in each of the three arrays
 * describes the same entry.
 */
package com.privelix.empire.world.server.handler.rank;

import com.privelix.empire.protocol.data.rank.GetWorshipLogOK;
import com.privelix.empire.world.bean.RankWorship;
import com.privelix.empire.world.bean.RankWorshipLog;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 
  * @ClassName: GetWorshipLogHandler
  * @Description: 查看膜拜日志
 */
public class GetWorshipLogHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        // No player lookup is made, so the log is sent to any session that asks.
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        // 新建回复协议
        GetWorshipLogOK ok = new GetWorshipLogOK(data.getSessionId(), data.getSerial());

        RankWorship rankWorship = ServiceManager.getManager().getRankService().getRankWorship();
        // The loop runs over a copy, so changes made to the shared log list after the copy is
        // taken do not affect this reply.
        List<RankWorshipLog> logList = new ArrayList<RankWorshipLog>(rankWorship.getLogList());
        List<String> playerName = new ArrayList<String>();
        List<Integer> worshipDate = new ArrayList<Integer>();
        List<String> worshipName = new ArrayList<String>();
        for (RankWorshipLog log : logList) {
            playerName.add(log.getPlayerName());
            // Milliseconds are divided by 1000 and cast to int; for example, 1,700,000,000,123
            // becomes 1,700,000,000.
            worshipDate.add((int) (log.getCreateDate().getTime() / 1000));
            worshipName.add(log.getWorshipName());
        }
        ok.setPlayerName(ServiceUtils.getStrings(playerName.toArray()));
        ok.setWorshipDate(ServiceUtils.getInts(worshipDate.toArray()));
        ok.setWorshipName(ServiceUtils.getStrings(worshipName.toArray()));
        // 发送协议
        session.write(ok);
    }

}
