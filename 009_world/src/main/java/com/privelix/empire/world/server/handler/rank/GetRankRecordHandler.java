/*
 * Routes a request for a ranking list to the rank service method that builds it, chosen by the
 * request's rank type. The handler writes nothing itself. Each service call receives the player
 * and the rank type, so one method serves several types, and any reply comes from that service.
 */
package com.privelix.empire.world.server.handler.rank;

import com.privelix.empire.protocol.data.rank.GetRankRecord;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 
  * @ClassName: GetRankRecordHandler
  * @Description: 排行榜协议处理成员
 */
public class GetRankRecordHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        /** 取得对应的会话 */
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());

        // A session with no player gets no list.
        if (player == null) {
            return;
        }

        GetRankRecord getRankRecord = (GetRankRecord) data;

        //IRankService实例化
        IRankService rankService = ServiceManager.getManager().getRankService();

        // Rank types not listed fall to the default and are ignored, with no reply.
        switch (getRankRecord.getRankType()) {
            case 1:
                rankService.hallForce(player, getRankRecord.getRankType());
                break;
            case 2:
                rankService.hallLevel(player, getRankRecord.getRankType());
                break;
            case 3:
                rankService.hallPetForce(player, getRankRecord.getRankType());
                break;
            case 12:
                rankService.honorWictory(player, getRankRecord.getRankType());
                break;
            case 13:
                rankService.honorAchievement(player, getRankRecord.getRankType());
                break;
            case 21:
                rankService.socialCharm(player, getRankRecord.getRankType());
                break;
            case 23:
                rankService.socialLove(player, getRankRecord.getRankType());
                break;
            case 22:
                rankService.socialDisciples(player, getRankRecord.getRankType());
                break;
            case 24:
            case 28:
            case 29:
            case 42:
                // The trailing byte separates otherwise identical groups: types 24, 28, 29 and 42
                // call socialWictoryDailyList with 0, while 32, 33, 34 and 44 call it with 1.
                rankService.socialWictoryDailyList(player, getRankRecord.getRankType(), (byte) 0);
                break;
            case 25:
            case 30:
            case 31:
            case 43:
                // History lists follow the same split: 25, 30, 31 and 43 pass 0, and 35, 36, 37
                // and 45 pass 1.
                rankService.socialWictoryDailyHistoryList(player, getRankRecord.getRankType(), (byte) 0);
                break;
            case 26://周鲜花榜
                rankService.playerSpaceWeek(player, getRankRecord.getRankType());
                break;
            case 27://总鲜花榜
                rankService.playerSpaceTotal(player, getRankRecord.getRankType());
                break;
            case 32:
            case 33:
            case 34:
            case 44:
                rankService.socialWictoryDailyList(player, getRankRecord.getRankType(), (byte) 1);
                break;
            case 35:
            case 36:
            case 37:
            case 45:
                rankService.socialWictoryDailyHistoryList(player, getRankRecord.getRankType(), (byte) 1);
                break;

            case 38:
            case 39:
            case 40:
            case 41:
                // Types 38 to 41 match the cumulative types that GetPlayerRankHandler resolves
                // through getCumulativeRankKey.
                rankService.getCumulativeRankList(player, getRankRecord.getRankType());
                break;
            case 46:
            case 47:
                // Types 46 and 47 go to sendFlowerRankList. Type 42, which GetPlayerRankHandler
                // reads from the flower keys, is routed to socialWictoryDailyList here.
                rankService.sendFlowerRankList(player, getRankRecord.getRankType());
                break;
            default:
                break;
        }

    }

}
