/*
 * Assembles the Christmas gift activity screen for one player and one requested activity id. It
 * combines several sources: the gift lottery pool sorted by id, the top of the Christmas
 * integration ranking with player names, and the rank thresholds and rewards parsed as JSON arrays
 * from the activity. It adds the player's cached items and integration and a server-wide
 * integration value read from Redis. It also settles the player's free draw count, creating the
 * player's activity log entry while the activity runs and resetting the daily count to 1 when the
 * last load was not today. Before the reply is sent, a red dot is added when free draws or cached
 * items remain.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.protocol.data.activity.GetChristmasGiftActivityInfo;
import com.privelix.empire.protocol.data.activity.GetChristmasGiftActivityInfoOk;
import com.privelix.empire.world.activity.ChristmasGiftConfig;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.ChristmasCache;
import com.privelix.empire.world.bean.ChristmasGiftLotteryConfig;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerActivityInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.base.impl.RankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;

import redis.clients.jedis.Tuple;

public class GetChristmasGiftActivityInfoHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (null == wPlayer) {
            return;
        }
        GetChristmasGiftActivityInfo req = (GetChristmasGiftActivityInfo) data;
        ServiceManager manager = ServiceManager.getManager();
        IActivitiesInfoService activitiesInfoService = manager.getActivitiesInfoService();
        IRankService rankService = manager.getRankService();
        PlayerService playerService = manager.getPlayerService();
        IRedisService redisService = manager.getRedisService();
        IActivitiesLogInfoService activitiesLogInfoService = manager.getActivitiesLogInfoService();
        IPlayerRedDotService playerRedDotService = manager.getPlayerRedDotService();
        // An unknown activity id ends the request without a reply.
        ActivityInfo activityInfo = activitiesInfoService.getActivityInfoById(req.getActivityId());
        if (activityInfo == null) {
            return;
        }
        GetChristmasGiftActivityInfoOk resp = new GetChristmasGiftActivityInfoOk();
        List<ChristmasGiftLotteryConfig> lotteryList = activitiesInfoService.getChristmasGiftLottery();
        // Sorting by id fixes the order of the reward item and count arrays; List.sort reorders
        // the very list object the service returned.
        lotteryList.sort(Comparator.comparingInt(BaseBean::getId));
        List<Integer> rewardItems = new ArrayList<>();
        List<Integer> rewardCounts = new LinkedList<>();
        List<Integer> rank = new ArrayList<>();
        List<Integer> rankPlayerId = new ArrayList<>();
        List<String> rankPlayerName = new ArrayList<>();
        List<Integer> rankIntegration = new ArrayList<>();
        int myRank = 0;
        for (ChristmasGiftLotteryConfig lottery : lotteryList) {
            rewardItems.add(lottery.getItemId());
            rewardCounts.add(lottery.getNum());
        }
        // Positions 0 through 4 of the RANK_CHRISTMAS_INTEGRATION ranking are requested. Each
        // tuple carries a player id as its element and that player's score.
        Set<Tuple> rankRecord = rankService.getRank(RankService.RANK_CHRISTMAS_INTEGRATION, 0, 4);
        int i = 0;
        for (Tuple tuple : rankRecord) {
            // The counter advances before the null check, so a listed id with no Player still uses
            // up a place. For example, with ids A, a missing B, and C, the ranks sent are 1 and 3.
            i++;
            int playerId = Integer.valueOf(tuple.getElement());
            Player player = playerService.getPlayerById(playerId);
            if (player == null) {
                continue;
            }
            // myRank is set here only when the requester is among the entries read and resolves to
            // a Player.
            if (playerId == wPlayer.getId()) {
                myRank = i;
            }
            rank.add(i);
            rankPlayerId.add(playerId);
            rankPlayerName.add(player.getName());
            // The shown integration is the score divided by RankService.CONTROLDIGI and truncated
            // to an int.
            rankIntegration.add((int) (tuple.getScore() / RankService.CONTROLDIGI));
        }
        // Outside the entries read, the rank comes from getMemberRank and is treated as
        // zero-based, hence the increment: a result of 7 is shown as rank 8.
        if (myRank == 0) {
            myRank = rankService.getMemberRank(RankService.RANK_CHRISTMAS_INTEGRATION, String.valueOf(wPlayer.getId()));
            myRank++;
        }
        int serverIntegration = redisService.getInt(ChristmasGiftLotteryConfig.getServerIntegrationKey());
        resp.setActivityId(req.getActivityId());
        // Start and end times are sent as whole seconds since the epoch, cast to int.
        resp.setStartTime((int) (activityInfo.getStartTime().getTime() / 1000L));
        resp.setEndTime((int) (activityInfo.getEndTime().getTime() / 1000L));
        resp.setRewardItems(ServiceUtils.getInts(rewardItems));
        resp.setRewardCounts(ServiceUtils.getInts(rewardCounts));
        resp.setRank(ServiceUtils.getInts(rank));
        resp.setRankPlayerId(ServiceUtils.getInts(rankPlayerId));
        resp.setRankPlayerName(rankPlayerName.toArray(new String[0]));
        resp.setRankIntegration(ServiceUtils.getInts(rankIntegration));
        resp.setMyRank(myRank);
        List<String> rankParam = new ArrayList<>();
        List<String> rankReward = new ArrayList<>();
        JSONArray conditionArr = JSONArray.fromObject(activityInfo.getFinishCondition());
        JSONArray itemArr = JSONArray.fromObject(activityInfo.getItemFormula());
        for (int k = 0; k < conditionArr.size(); k++) {
            // Each finish-condition element has its num: prefix removed, so num:100 becomes 100;
            // reward elements are passed on in their string form.
            rankParam.add(conditionArr.getString(k).replace("num:", ""));
        }
        for (int k = 0; k < itemArr.size(); k++) {
            rankReward.add(itemArr.getString(k));
        }
        resp.setRankParam(ServiceUtils.getStrings(rankParam.toArray()));
        resp.setRankReward(ServiceUtils.getStrings(rankReward.toArray()));
        // The player's cached Christmas state supplies both the item id and count arrays and the
        // player's own integration.
        ChristmasCache christmasCache = ChristmasCache.valueOf(wPlayer.getId());
        List<ServiceUtils.ParamInfo> items = christmasCache.getItems();
        List<Integer> itemId = new ArrayList<>();
        List<Integer> itemNum = new ArrayList<>();
        for (ServiceUtils.ParamInfo paramInfo: items) {
            itemId.add(paramInfo.getKey());
            itemNum.add(paramInfo.getValue());
        }
        resp.setMyIntegration(christmasCache.getIntegration());
        resp.setItemId(ServiceUtils.getInts(itemId));
        resp.setItemNum(ServiceUtils.getInts(itemNum));
        ChristmasGiftConfig christmasConfig = ChristmasGiftConfig.getInstance();
        // The server integration is not sent as stored in Redis; ChristmasGiftConfig derives the
        // displayed value from it.
        resp.setServerIntegration(christmasConfig.getDisplayServerIntegration(serverIntegration));
        ActivitiesLogInfo logInfo = activitiesLogInfoService.getActivityLogInfoById(wPlayer.getId());
        // While the activity is running and the log has no entry for it, the log is initialised
        // and then fetched again, so the lookup below can find the new entry.
        if (activityInfo.isInActivity(new Date())) {
            if (!logInfo.getActivityInfomation().containsKey(activityInfo.getId())) {
                activitiesLogInfoService.initActivityLogInfo(wPlayer);
                logInfo = activitiesLogInfoService.getActivityLogInfoById(wPlayer.getId());
            }
        }
        PlayerActivityInfo playerActivityInfo = (PlayerActivityInfo) logInfo.getActivityInfomation().get(req.getActivityId());
        boolean beforeStart = false;
        // With no entry, a free count of 1 is shown only before the activity starts, and
        // beforeStart keeps that count from raising the red dot. After the start, a missing entry
        // shows 0.
        if (playerActivityInfo == null) {
            if (activityInfo.getStartTime().after(new Date())) {
                resp.setFreeCount(1);
                beforeStart = true;
            } else {
                resp.setFreeCount(0);
            }
        } else {
            String lastLoadTime = playerActivityInfo.getLastLoadTime();
            // lastLoadTime holds epoch milliseconds as text. When it is empty or falls on a
            // different day from now, count goes back to 1, the load time is set to now and the
            // log is saved.
            if (StringUtils.isEmpty(lastLoadTime) || !DateUtil.isSameDayNew(new Date(Long.parseLong(lastLoadTime)), new Date())) {
                playerActivityInfo.setCount(1);
                playerActivityInfo.setLastLoadTime(String.valueOf(new Date().getTime()));
                activitiesLogInfoService.updateActivityLogInfo(logInfo);
            }
            // The free count comes from ChristmasGiftConfig, using the raw server integration
            // together with the entry's day and count.
            resp.setFreeCount(christmasConfig.getPlayerFreeCount(serverIntegration, playerActivityInfo.getDay(), playerActivityInfo.getCount()));
        }
        // The red dot is added when free draws remain after the start, or whenever the player
        // holds any cached items.
        if ((!beforeStart && resp.getFreeCount() > 0) || resp.getItemId().length > 0) {
            playerRedDotService.addActivityRedDot(wPlayer, 3051);
        }
        wPlayer.sendData(resp);
    }
}
