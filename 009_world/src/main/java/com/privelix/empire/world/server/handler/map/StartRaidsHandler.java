/*
 * Handles a request to sweep a single map several times. It checks bag space, the map, the
 * player's record for it, the VIP level needed for multiple runs, vigor, the pass limit and the
 * sweep ticket. Tickets and vigor are then taken once for the whole batch. One loop iteration per
 * run computes fixed and random rewards, marks the map passed, grants the items and updates task
 * and trader progress. The reply carries flat lists of reward ids and counts, plus the number of
 * rewards per run so the client can split those lists.
 */
package com.privelix.empire.world.server.handler.map;

import com.privelix.empire.protocol.data.map.StartRaids;
import com.privelix.empire.protocol.data.map.StartRaidsOk;
import com.privelix.empire.world.bean.PlayerMap;
import com.privelix.empire.world.bean.SingleMap;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IAwakeService;
import com.privelix.empire.world.server.service.base.IMallService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 扫荡
 *
 */
public class StartRaidsHandler implements IDataHandler {

    Logger log = Logger.getLogger(StartChallengeHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }
        StartRaids startRaids = (StartRaids) data;

        if (ServiceManager.getManager().getPlayerItemService().isFull(player)) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "FUND_BAG_FULL"), data.getSerial(),
                    data.getSessionId(), data.getType(), data.getSubType());
        }

        try {
            SingleMap singleMap = ServiceManager.getManager().getMapService().getSingleMap(startRaids.getPointId());
            if (null == singleMap) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ILLEGAL_OPERATION_ERROR"),
                        data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
            }
            int times = startRaids.getTimes();
            // Any count below 1 becomes a single run.
            times = times < 1 ? 1 : times;

            int useVigor = singleMap.getPlayConsume() + singleMap.getPassConsume();// 每次扫荡消耗体力
            // Example: 2 plus 4 per run over 3 runs needs 18 vigor, so a player with 17 fails the
            // check below.
            useVigor = Math.multiplyExact(useVigor, times);// 扫荡后消耗体力
            int vigor = player.getVigor();// 当前玩家体力

            boolean unlimited = singleMap.getPassTimes() == -1;// 是否无限次数
            // Together with the >= test below, the +1 enforces that current passes plus runs must
            // not exceed the limit.
            int canPassTimes = singleMap.getPassTimes() + 1 - times;// 当前还可以扫荡的次数

            PlayerMap playerSingleMap = ServiceManager.getManager().getPlayerMapService().getPlayerMapByMapId(player.getId(),
                    (byte) 1, singleMap.getId());

            // The player must already have a record for this map with a pass count of at least 0.
            if (playerSingleMap == null || playerSingleMap.getPassTimes() < 0) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ILLEGAL_OPERATION_ERROR"),
                        data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
            }
            // A single run is open to everyone, but more than one run requires the VIP level from
            // the operation params.
            if (times > 1 && player.getVIPLevel() < ServiceManager.getManager().getOperationParamService().getRaidsVipLevel()) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ILLEGAL_OPERATION_ERROR"),
                        data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
            }
            if ((vigor - useVigor) < 0) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "VIGOR_LOW"), data.getSerial(),
                        data.getSessionId(), data.getType(), data.getSubType());
            }
            // Example: with a limit of 5 and 3 passes, 2 runs give canPassTimes 4 and 3 >= 4 is
            // false, so the sweep proceeds. 3 runs give 3 >= 3 and are rejected.
            if (!unlimited && (playerSingleMap != null && playerSingleMap.getPassTimes() >= canPassTimes)) {// 不是无限次数
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "SINGLEMAP_PASS_LIMIT"),
                        data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
            }
            // Map type 3 costs one item 201 per run and is allowed only when map_num is 3; other
            // types cost one item 106 per run. Each check comes before its use, so nothing is
            // spent on a shortfall.
            if (singleMap.getMapType() == 3) {
                // 稀有副本使用历练扫荡票
                if (singleMap.getMap_num() != 3
                        || !ServiceManager.getManager().getPlayerItemService().enoughByItemId(player, 201, times)) {
                    throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ILLEGAL_OPERATION_ERROR")
                            , data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
                }
                ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, 201, times, 52018);
            } else {
                if (!ServiceManager.getManager().getPlayerItemService().enoughByItemId(player, 106, times)) {
                    throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ILLEGAL_OPERATION_ERROR")
                            , data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
                }
                ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, 106, times, 52016);
            }

            player.useVigor(useVigor, 95004);

            List<Integer> rewardNum = new ArrayList<>();
            List<Integer> rewardId = new ArrayList<>();
            List<Integer> rewardCount = new ArrayList<>();
            IAwakeService awakeService = ServiceManager.getManager().getAwakeService();

            for (int i = 0; i < times; i++) {

                List<RewardInfo> mapRewards = new ArrayList<>();
                List<RewardInfo> fixedRewards = new ArrayList<>();
                // Fixed rewards are fetched again on each run by map, sex and level. Each is
                // copied into a new RewardInfo with the awake-adjusted count, so this code does
                // not change the fetched entries.
                for (RewardInfo ri : ServiceManager.getManager().getMapService().getSingleMapFixedReward(singleMap.getId(),
                        player.getPlayer().getSex(), player.getLevel())) {// 获取固定的奖励
                    RewardInfo rewardInfo = new RewardInfo();
                    rewardInfo.setItem(ri.getItem());
                    int count = awakeService.addPercentCount(ri.getItem().getId(), player.getId(), 1, ri.getCount());
                    rewardInfo.setCount(count);
                    fixedRewards.add(rewardInfo);
                }

                // The map is marked passed once per run.
                ServiceManager.getManager().getPlayerMapService().playerPassMap(player.getId(), singleMap.getId(), (byte) 1, 0);

                // The repeat check reads playTimes from the record loaded before the loop. With
                // five fixed rewards, only those at indexes 3 and 4 are kept.
                if (singleMap.getMapType() == 3 && singleMap.getMap_num() == 3
                        && playerSingleMap.getPlayTimes() > 1) {// 重复挑战时只保留最后两个固定奖励
                    for (int j = 0; j < fixedRewards.size(); j++) {
                        if (j >= fixedRewards.size() - 2) {
                            mapRewards.add(fixedRewards.get(j));
                        }
                    }
                } else {
                    mapRewards.addAll(fixedRewards);
                }

                mapRewards.addAll(ServiceManager.getManager().getMapService().getSingleMapRandomReward(singleMap.getId(), player));// 获取随机奖励
                // Each reward is appended to the flat lists and granted at its per-run count; the
                // loop itself supplies the repetition.
                for (RewardInfo reward : mapRewards) {
                    rewardId.add(reward.getItem().getId());
                    rewardCount.add(reward.getCount());
                    ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, reward.getItem().getId(), reward.getCount(),
                            91003);
                }
                // rewardNum lets the client split the flat lists: runs with 3 and 4 rewards give
                // rewardNum [3, 4] and seven ids.
                rewardNum.add(mapRewards.size());
                // Task progress uses the star value from the record loaded before the loop, and it
                // is updated once per run.
                ServiceManager.getManager().getTaskService().addDRFBTask(player.getId(), singleMap.getId(), playerSingleMap.getStar());
                ServiceManager.getManager().getGuildTaskService().checkGuildTask(singleMap.getId(), "ghdrfb", player);

                int singleMapType = singleMap.getMapType();

                IMallService mallService = ServiceManager.getManager().getMallService();

                // Map types 1, 2 and 3 try traders 6, 7 and 8 on every run; other types try none.
                if (singleMapType == 1) {
                    mallService.try2ActivateTrader(player, (byte) 6);
                } else if (singleMapType == 2) {
                    mallService.try2ActivateTrader(player, (byte) 7);
                } else if (singleMapType == 3) {
                    mallService.try2ActivateTrader(player, (byte) 8);
                }
            }

            StartRaidsOk ok = new StartRaidsOk(data.getSessionId(), data.getSerial());
            ok.setPointId(startRaids.getPointId());
            ok.setRewardNum(ServiceUtils.ListToInts(rewardNum));
            ok.setRewardId(ServiceUtils.ListToInts(rewardId));
            ok.setRewardCount(ServiceUtils.ListToInts(rewardCount));
            session.write(ok);
            GameLogService.saodan(player.getId(), singleMap.getId(), times);
        } catch (ProtocolException ex) {
            throw ex;
        } catch (Exception ex) {
            ex.printStackTrace();
            log.error(ex, ex);
            throw new ProtocolException(data, ex.getMessage());
        }
    }
}
