/*
 * Answers a request for the caller's own place on one ranking. The rank type picks a ranking key
 * from RankService and a source for the shown value. getMemberRank, keyed by the player id as a
 * string, gives the position. The results go back in a GetPlayerRankOK on the same session. Values
 * come from the player, the in-use pet, the marriage, mentoring, achievement or player space
 * services, or straight from the Redis score. The reply also carries a canWorship flag, decided
 * from the stored rank worship time.
 */
package com.privelix.empire.world.server.handler.rank;

import com.privelix.empire.protocol.data.rank.GetPlayerRank;
import com.privelix.empire.protocol.data.rank.GetPlayerRankOK;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.bean.PlayerSpace;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.base.impl.RankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * @ClassName: GetPlayerRankHandler
 * @Description: 查询个人排行榜
 * 
 */
public class GetPlayerRankHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {

        /** 取得对应的会话 */
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());

        GetPlayerRank getPlayerRank = (GetPlayerRank) data;

        //当前排行榜信息排名数、名次数值信息
        int myRank = 0;
        // myRank stays 0 for a rank type the switch does not match, or for an empty cumulative
        // key, and the +1 shift below then reports it as 1. rankValue and rankExp stay 0 in those
        // cases.
        int rankValue = 0;
        int rankExp = 0;
        //排行上升下降状态
        byte myTrendRank = 0;
        //当前排行榜实例
        IRankService rankService = ServiceManager.getManager().getRankService();
        IRedisService redisService = ServiceManager.getManager().getRedisService();

        int playerId = player.getId();
        switch (getPlayerRank.getRankType()) {
            case 1:
                myRank = rankService.getMemberRank(RankService.RANK_HALL_FORCE, String.valueOf(playerId));
                rankValue = player.getFighting();
                break;
            case 2:
                myRank = rankService.getMemberRank(RankService.RANK_HALL_LEVEL, String.valueOf(playerId));
                rankValue = player.getLevel();
                break;
            case 3:
                myRank = rankService.getMemberRank(RankService.RANK_HALL_PETFORCE, String.valueOf(playerId));
                // With no in-use pet the value stays 0, but the position is still looked up.
                PlayerPet playerPet = ServiceManager.getManager().getPlayerPetService().getInUsePet(playerId);
                if (playerPet != null) {
                    rankValue = playerPet.getFighting();
                }
                break;
            case 23: //夫妻
                // When sex is 1, the love ranking is looked up under the couple id instead of the
                // caller's own id.
                if (player.getPlayer().getSex().byteValue() == 1) {
                    playerId = player.getPlayer().getCoupleId();
                }
                myRank = rankService.getMemberRank(RankService.RANK_SOCIAL_LOVE, String.valueOf(playerId));
                MarryRecord mr = null;
                // getMarryRecord is given the sex-0 partner's id first: a sex-0 caller passes its
                // own id and then the couple id, and any other caller passes them in reverse. Love
                // level and experience are read only when a record is found.
                if (player.getPlayer().getSex() == 0) {
                    mr = ServiceManager.getManager().getMarryService()
                            .getMarryRecord(player.getId(), player.getPlayer().getCoupleId());
                } else {
                    mr = ServiceManager.getManager().getMarryService()
                            .getMarryRecord(player.getPlayer().getCoupleId(), player.getId());
                }
                if (mr != null) {
                    rankValue = mr.getLoveLevel();
                    rankExp = mr.getLoveExp();
                }

                break;
            case 22:
                myRank = rankService.getMemberRank(RankService.RANK_SOCIAL_DISCIPLES, String.valueOf(playerId));

                PlayerMentoring playerMentoring =
                        ServiceManager.getManager().getMentoringService().getPlayerMentoring(player.getId());
                rankValue = playerMentoring.getMoralityLevel();
                rankExp = playerMentoring.getMoralityExp();
                break;
            case 12:
                myRank = rankService.getMemberRank(RankService.RANK_HONOR_WICTORY, String.valueOf(playerId));
                // The value and experience come from the player's tournament level and integral,
                // not from the ranking score.
                rankValue = player.getPlayer().getTournamentLevel();
                rankExp = player.getPlayer().getTournamentIntegral();
                break;
            case 13:
                myRank = rankService.getMemberRank(RankService.RANK_HONOR_ACHIEVEMENT, String.valueOf(playerId));
                rankValue = ServiceManager.getManager().getAchievementService().getAchievementNum(player.getId());
                break;
            case 26://周鲜花榜
                IPlayerSpaceService playerSpaceService1 = ServiceManager.getManager().getPlayerSpaceService();
                PlayerSpace playerSpace1 = playerSpaceService1.getPlayerSpace(playerId);
                rankValue = playerSpace1.getRecFlowersThisWeek();
                // The weekly flower key is fetched from the rank service at request time rather
                // than taken from a RankService constant.
                String rankKeyOfWeeklyFlower = ServiceManager.getManager().getRankService().getRankKeyOfWeeklyFlower();
                myRank = rankService.getMemberRank(rankKeyOfWeeklyFlower, String.valueOf(playerId));
                break;
            case 27://总鲜花榜
                IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
                PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(playerId);
                rankValue = playerSpace.getCharmNum();
                myRank = rankService.getMemberRank(RankService.RANK_PLAYER_SPACE_TOTAL_FLOWER, String.valueOf(playerId));
                break;
            case 38:
            case 39:
            case 40:
            case 41:
                //累计获得
                String rankKey = RankService.getCumulativeRankKey(getPlayerRank.getRankType());
                if (StringUtils.isEmpty(rankKey)) {
                    break;
                }
                myRank = rankService.getMemberRank(rankKey, String.valueOf(playerId));
                // The Redis score is divided by RankService.CONTROLDIGI, and the int cast drops
                // any fractional part.
                rankValue = (int) (redisService.score(rankKey, String.valueOf(playerId)) / RankService.CONTROLDIGI);
                break;
            case 42:
                // The WorldPlayer sex picks the key: 0 selects RANK_FLOWER_MAN and any other value
                // selects RANK_FLOWER_WOMAN. Position and scaled value then come from that same
                // key.
                String key = (player.getSex() == 0) ? RankService.RANK_FLOWER_MAN : RankService.RANK_FLOWER_WOMAN;
                myRank = rankService.getMemberRank(key, String.valueOf(playerId));
                rankValue = (int) (redisService.score(key, String.valueOf(playerId)) / RankService.CONTROLDIGI);
                break;
            default:
                break;
        }

        //回复协议对象
        GetPlayerRankOK ok = new GetPlayerRankOK(data.getSessionId(), data.getSerial());

        //redis排名从0开始，-1表示未上榜
        if (myRank != -1) {
            // A 0-based position of 4 is sent as 5, and -1 is sent unchanged.
            myRank += 1;
        }
        ok.setMyRank(myRank);
        ok.setRankValue(rankValue);
        ok.setRankExp(rankExp);
        //排行上升下降状态
        ok.setMyTrendRank(myTrendRank);
        // myTrendRank is never changed, so the trend sent is always 0. The requested rank type is
        // echoed as-is, including types the switch ignores.
        ok.setRankType(getPlayerRank.getRankType());

        Date curDate = DateUtil.getMorning(new Date());
        // canWorship is 0 only when the stored worship time equals, to the millisecond, what
        // DateUtil.getMorning returns for now; any other stored value gives 1.
        if (player.getPlayer().getRankWorshipTime() == curDate.getTime()) {
            ok.setCanWorship((byte) 0);
        } else {
            ok.setCanWorship((byte) 1);
        }

        // 发送协议
        session.write(ok);

    }



}
