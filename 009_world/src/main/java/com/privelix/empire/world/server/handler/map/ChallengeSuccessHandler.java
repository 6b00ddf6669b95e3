/*
 * Processes a client's report that a map battle has finished, checks that report against a
 * server-side replay of the battle, and then settles the result. The handler decrypts the battle
 * payload and passes its battle log to verify. verify rebuilds the combatants, replays each turn's
 * damage, healing and deaths, and fills three shared outputs: a StringBuffer trace, a list of dead
 * combatants, and dataList. dataList holds the player's turn count, the player's HP percent and,
 * in some cases, a monster's HP percent. handle then dispatches on map type 1 to 4 to the single,
 * daily, tower or train routine. Each routine takes the player out of the map, grants rewards,
 * fires task and activity checks and writes a ChallengeSingleSuccess reply.
 */
package com.privelix.empire.world.server.handler.map;

import com.privelix.empire.protocol.data.map.ChallengeSingleSuccess;
import com.privelix.empire.protocol.data.map.ChallengeSuccess;
import com.privelix.empire.protocol.data.map.GetSingleMapList;
import com.privelix.empire.protocol.data.map.GetTowerInfo;
import com.privelix.empire.world.battle.Combat;
import com.privelix.empire.world.bean.DailyMap;
import com.privelix.empire.world.bean.Monster;
import com.privelix.empire.world.bean.PlayerMap;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.bean.PlayerTrainMes;
import com.privelix.empire.world.bean.SingleMap;
import com.privelix.empire.world.bean.TowerMap;
import com.privelix.empire.world.bean.TrainMap;
import com.privelix.empire.world.common.util.CryptionUtil;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.map.LandlordConfig;
import com.privelix.empire.world.map.LandlordData;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IAwakeService;
import com.privelix.empire.world.server.service.base.IForbiddenZoneService;
import com.privelix.empire.world.server.service.base.IMapService;
import com.privelix.empire.world.server.service.base.IPlayerMapService;
import com.privelix.empire.world.server.service.base.IPlayerTrainService;
import com.privelix.empire.world.server.service.base.ITaskService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.sf.json.JSONObject;

import org.apache.commons.collections.MapUtils;
import org.apache.log4j.Logger;

/**
 * 通关副本
 */
public class ChallengeSuccessHandler implements IDataHandler {

    /**
     * General log output goes under StartChallengeHandler's logger category, so this handler's
     * messages appear under that name.
     */
    Logger log = Logger.getLogger(StartChallengeHandler.class);
    Logger maprecordlog = Logger.getLogger("maprecord");

    /**
     * Entry point for the request. It decrypts the payload, always runs verify for its side
     * effects, enforces the verify result only when map verification is switched on, and then
     * calls the one routine that matches the request's map type.
     */
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        // When the session has no player for this session id, the request is dropped with no reply
        // and no error.
        if (null == player) {
            return;
        }
        ChallengeSuccess challengeSuccess = (ChallengeSuccess) data;
        try {
            List<Combat> deadList = new ArrayList<>();
            // 依次为：玩家回合数、玩家剩余血量百分比、怪物剩余血量百分比
            List<Integer> dataList = new ArrayList<>();
            // While map verification is off, deadNum keeps this default. Daily section 2 then uses
            // it as the upper bound on the reported kill total.
            int deadNum = 18;
            // The encrypted battleVerify string is decrypted with the configured "deckey" and
            // parsed as JSON. The same object also carries the branch-specific fields read later:
            // costTime, score, totalhurt, killmonster1 to 3 and totalExp.
            JSONObject obj = JSONObject.fromObject(CryptionUtil.Decrypt(challengeSuccess.getBattleVerify(), ServiceManager.getManager().getConfiguration().getString("deckey")));
            // Collects a text trace of the raw log and the computed damage values. It is written
            // to the log only when a check fails.
            StringBuffer sb = new StringBuffer();

            // verify runs even when enforcement is off, because the branches read the dataList and
            // deadList it fills. verify also reports the total damage to the task service, but
            // only on its success path.
            int verify = verify(player, obj.getString("verify"), challengeSuccess.getMapType(), sb, deadList, dataList, challengeSuccess.getPointId());
            if (ServiceManager.getManager().getOperationParamService().isMapVerify()) {
                // A nonzero verify code rejects every map type except 4, so train maps go on even
                // after a failed check.
                if (0 != verify && challengeSuccess.getMapType() != 4) {
                    log.info(sb.toString());
                    log.info("verify:" + verify);
                    throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "SINGLEMAP_ILLEGALDATA"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
                }
                // With enforcement on, the kill cap becomes the number of units that the replay
                // saw die.
                deadNum = deadList.size();
            }

            // These are independent checks rather than else-ifs. A map type outside 1 to 4 matches
            // none of them, so nothing is settled and no reply is written.
            if (challengeSuccess.getMapType() == 1) {
                challengeSingleMap(session, challengeSuccess, player, dataList, obj.getInt("costTime"), obj.getInt("score"));
            }

            if (challengeSuccess.getMapType() == 2) {
                challengeDailyMap(session, challengeSuccess, player, obj, deadNum, dataList);
            }

            if (challengeSuccess.getMapType() == 3) {
                challengeTowerMap(session, challengeSuccess, player, sb, dataList);
            }

            if (challengeSuccess.getMapType() == 4) {
                challengeTrainMap(session, challengeSuccess, player, obj, deadNum, dataList);
            }
        } catch (ProtocolException ex) {
            // Protocol errors, including the illegal-data rejection above, are rethrown unchanged
            // so their localized message reaches the client.
            throw ex;
        } catch (Exception ex) {
            // Any other failure is logged and wrapped in a ProtocolException built from the
            // request, so the caller sees one exception type.
            log.error(ex, ex);
            throw new ProtocolException(data, ex.getMessage());
        }
    }

    /**
     * 单人副本通关
     *
     * @param session
     * @param data
     * @param player
     * @throws Exception
     */
    private void challengeSingleMap(ConnectSession session, ChallengeSuccess data, WorldPlayer player, List<Integer> dataList, int duration, int clientScore) throws Exception {
        // The map comes from the request, but the player's current map id is read before outMap.
        // Comparing the two later tells whether the player was really inside this map. Only in
        // that case are vigor spent, the pass recorded and items granted. pileTime, returned by
        // outMap, is only passed on to the pass log.
        int mapId = data.getPointId();
        int playerMapId = player.getMapId();
        //离开地图
        long pileTime = player.outMap();
        // outMap has already run, so a missing map definition still leaves the player out of the
        // map.
        SingleMap singleMap = ServiceManager.getManager().getMapService().getSingleMap(mapId);
        if (null == singleMap) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MAP_NOT_FOUND"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }

        // Bit 1 is always set for a pass. Example: dataList holds 5 turns and 80% HP, with passHp
        // 60 and passRound 6. That gives 1|2|4 = 7. If passHp were 90, the result would be 5. A
        // requirement of -1 disables that check and sets its bit anyway.
        byte factor = 1;        //是否达成条件 1通关 2达成血量要求 4达成回合要求
        if (dataList.get(1) >= singleMap.getPassHp() || singleMap.getPassHp() == -1) {
            factor |= 2;
        }
        if (dataList.get(0) <= singleMap.getPassRound() || singleMap.getPassRound() == -1) {
            factor |= 4;
        }
        // Type 3 maps accept a pass only when both the HP and the round requirement are met, that
        // is, factor 7.
        if (singleMap.getMapType() == 3 && factor != 7) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "SINGLEMAP_ILLEGALDATA"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }

        // Type 5 maps must have an open challenge registered with the forbidden zone service, or
        // the pass is rejected as illegal.
        if (singleMap.getMapType() == 5) {
            ServiceManager manager = ServiceManager.getManager();
            IForbiddenZoneService forbiddenZoneService = manager.getForbiddenZoneService();
            boolean playerInChallenge = forbiddenZoneService.isPlayerInChallenge(player, mapId);
            if (!playerInChallenge) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "SINGLEMAP_ILLEGALDATA"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
            }
        }

        PlayerMap playerMap;
        // When the player was in the map, vigor is deducted by the map's pass cost and the pass is
        // recorded with its factor, which returns the updated record. Otherwise the existing
        // record is only read, so reward lists are still computed for the reply but nothing is
        // granted.
        if (mapId == playerMapId) {     //		player.outMap()判断player是否在地图中
            //扣体力
            int useVigor = singleMap.getPassConsume();
            player.useVigor(useVigor, 95002);
            //通知完成本次挑战
            playerMap = ServiceManager.getManager().getPlayerMapService().playerPassMap(player.getId(), mapId, (byte) 1, factor);
            ServiceManager.getManager().getSummerActivityService().passSingleMap(player, mapId);
        } else {
            playerMap = ServiceManager.getManager().getPlayerMapService().getPlayerMapByMapId(player.getId(), (byte) 1, mapId);
        }

        IAwakeService awakeService = ServiceManager.getManager().getAwakeService();
        //分配奖励

        List<RewardInfo> rewardList = new ArrayList<>();
        List<RewardInfo> mapRewards = new ArrayList<>();
        // Fixed rewards depend on the player's sex and level. Each one is copied into a new
        // RewardInfo whose count is adjusted by the awake service. The adjustment is written to
        // the copy, not to the entry returned by the map service.
        for (RewardInfo ri : ServiceManager.getManager().getMapService().getSingleMapFixedReward(mapId, player.getPlayer().getSex().byteValue(), player.getLevel())) {
            RewardInfo rewardInfo = new RewardInfo();
            rewardInfo.setItem(ri.getItem());
            int count = awakeService.addPercentCount(ri.getItem().getId(), player.getId(), 1, ri.getCount());
            rewardInfo.setCount(count);
            mapRewards.add(rewardInfo);
        }

        // On a type 3 map with map_num 3 that has been played more than once, only the last two
        // fixed rewards are kept. Example: with five fixed rewards, indexes 3 and 4 survive. With
        // two or fewer, all of them are kept.
        if (singleMap.getMapType() == 3 && singleMap.getMap_num() == 3 && playerMap.getPlayTimes() > 1) {
            for (int j = 0; j < mapRewards.size(); j++) {
                if (j >= mapRewards.size() - 2) {
                    rewardList.add(mapRewards.get(j));
                }
            }
        } else {
            rewardList.addAll(mapRewards);
        }

        // Random rewards are added after the fixed ones and go through the same merge and grant
        // loop below.
        rewardList.addAll(ServiceManager.getManager().getMapService().getSingleMapRandomReward(mapId, player));


        int size = rewardList.size();
        // Holds the per-item totals for the reply. Duplicate item ids are summed, so two entries
        // of one item worth 100 and 50 at rate 1.0 show as 150.
        Map<Integer, Integer> rewardMap = new HashMap<>();
        for (int i = 0; i < size; i++) {
            RewardInfo rewardInfo = rewardList.get(i);
            int itemId = rewardInfo.getItem().getId();
            int tempcount = rewardInfo.getCount();
            // Activity 252's rate scales the displayed count, and the int cast drops the fraction.
            // Example: 15 at rate 1.5 gives 22.
            tempcount = (int) (tempcount * ServiceManager.getManager().getActivitiesInfoService().getActivityRate(252, rewardInfo.getItem().getId()));
            if (rewardMap.containsKey(itemId)) {
                rewardMap.put(itemId, rewardMap.get(itemId) + tempcount);
            } else {
                rewardMap.put(itemId, tempcount);
            }
            // Items are granted one list entry at a time, only when the player was in the map, and
            // with the entry's own count.
            if (mapId == playerMapId) {
                ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, itemId, rewardInfo.getCount(), 91003);
            }
        }

        size = rewardMap.size();
        // The map is flattened into parallel id and count arrays. Their order follows HashMap
        // iteration, not the reward list.
        int[] rewardId = new int[size];
        int[] rewardCount = new int[size];
        int i = 0;
        for (Map.Entry<Integer, Integer> entry : rewardMap.entrySet()) {
            rewardId[i] = entry.getKey();
            rewardCount[i] = entry.getValue();
            i++;
        }


        // Follow-up steps run only for a real pass. They sit inside a try block, so a failure in a
        // task or activity hook is logged and the reply below is still sent.
        if (mapId == playerMapId) {
            try {
                //刷新副本信息
                ProtocolFactory.getDataHandler(GetSingleMapList.class).handle(data);
                //任务流程
                if (singleMap.getMapType() != 5) {

                    ServiceManager.getManager().getActivitiesInfoService().activityInfoCheckMain(mapId, 2, player, null, 261);

                    ServiceManager.getManager().getTaskService().addDRFBTask(player.getId(), singleMap.getId(), playerMap.getStar());
                    ServiceManager.getManager().getTaskService().addDRFBSTARSTask(player.getId());
                    ServiceManager.getManager().getGuildTaskService().checkGuildTask(mapId, "ghdrfb", player);
                    GameLogService.passSingle(player.getId(), mapId, playerMap.getStar(), pileTime, singleMap.getMapType());
                } else {
                    ServiceManager manager = ServiceManager.getManager();
                    IForbiddenZoneService forbiddenZoneService = manager.getForbiddenZoneService();
                    //通知底层挑战成功
                    forbiddenZoneService.finishSingleMap(player, mapId);
                }
            } catch (Exception e) {
                log.error("", e);
            }
        }

        IPlayerMapService playerMapService = ServiceManager.getManager().getPlayerMapService();
        int recordFlag = 0;
        // The record flag requires a full-condition pass, factor 7. The map service then decides
        // from the player's fighting power whether this counts as a record.
        if (factor == 7 && playerMapService.checkRecord(player.getFighting(), String.valueOf(mapId), player)) {
            recordFlag = 1;
        }

        //根据回合、血量和用时计算分数
        int battleScore = LandlordConfig.getInstance().getBattleScore(dataList.get(0), dataList.get(1), duration);
        // A client score within 2 of the server's score is taken as given. Example: a server score
        // of 95 accepts a client 97 but replaces a client 98 with 95.
        if (Math.abs(battleScore - clientScore) <= 2) {
            battleScore = clientScore;
        }

        // A landlord record entry is made only for maps other than type 5 with a positive score.
        // Among type 3 maps, only those with map_num 3 qualify.
        if (singleMap.getMapType() != 5 && battleScore > 0 && (singleMap.getMapType() != 3 || (singleMap.getMapType() == 3 && singleMap.getMap_num() == 3))) {
            LandlordData landlordData = new LandlordData();
            landlordData.setPlayerId(player.getId());
            landlordData.setRound(dataList.get(0));
            landlordData.setHp(dataList.get(1));
            landlordData.setDuration(duration);
            landlordData.setScore(battleScore);
            landlordData.setTime(System.currentTimeMillis());
            //生成副本记录
            ServiceManager.getManager().getMapService().genLandlordRecordRank(player, mapId, landlordData);
        }

        ChallengeSingleSuccess css = new ChallengeSingleSuccess(data.getSessionId(), data.getSerial());
        css.setMapId(mapId);
        css.setPassTimes(playerMap.getPassTimes());
        css.setFactor(factor);
        css.setRewardId(rewardId);
        css.setRewardCount(rewardCount);
        css.setRecordFlag(recordFlag);
        session.write(css);


        // Star totals are recomputed from all of the player's single map records after every pass,
        // whether or not the player was in the map.
        PlayerMapInfo playerMapInfo = ServiceManager.getManager().getPlayerMapService().getPlayerMapInfo(player.getId());
        mapTaskCheck(player.getId(), playerMapInfo);


        ServiceManager.getManager().getActivitiesInfoService().activityInfoCheckMain(12, 2, player, new Object[]{1}, 5018);
    }

    /**
     * Sums stars per single map type and reports each sum to the task service under the key
     * "drfbxx*<type>,". The grand total goes under "drfbxx*-1,". Example: type 1 maps with 3 and 2
     * stars and a type 3 map with 1 star report 5, 1 and 6. Errors are logged and not rethrown, so
     * the pass result stands.
     */
    private void mapTaskCheck(int playerId, PlayerMapInfo playerMapInfo) {
        Map<Integer, Integer> mapAndStar = new HashMap<>();
        try {
            Map<Integer, PlayerMap> singleMapData = playerMapInfo.getSingleMapData();
            for (Map.Entry<Integer, PlayerMap> entry : singleMapData.entrySet()) {
                PlayerMap playerMap = entry.getValue();
                SingleMap singleMap = ServiceManager.getManager().getMapService().getSingleMap(playerMap.getMapId());

                //地图星级任务
                //根据副本类型，查询该类型副本的总星星数量
                if (singleMap == null) {
                    // Records whose map definition no longer exists are left out of every total.
                    continue;
                }

                // MapUtils.getInteger supplies 0 the first time a map type is seen.
                mapAndStar.put(singleMap.getMapType(), MapUtils.getInteger(mapAndStar, singleMap.getMapType(), 0) + playerMap.getStar());
            }

            ITaskService taskService = ServiceManager.getManager().getTaskService();

            int val = 0;
            for (Map.Entry<Integer, Integer> entry : mapAndStar.entrySet()) {
                val += entry.getValue();
                String s = "drfbxx*" + entry.getKey() + ",";
                taskService.taskCheck(playerId, s, 0, entry.getValue());
            }

            String findshScript = "drfbxx*-1,";
            taskService.taskCheck(playerId, findshScript, 0, val);

        } catch (Exception e) {
            e.printStackTrace();
            log.error(e, e);
        }
    }

    /**
     * 通关每日副本
     *
     * @param session
     * @param data
     * @param player
     * @param obj
     * @throws Exception
     */
    private void challengeDailyMap(ConnectSession session, ChallengeSuccess data, WorldPlayer player, JSONObject obj, int deadNum, List<Integer> dataList) throws Exception {
        // Unlike the single map routine, this one checks the player's current map against the
        // request. A mismatch skips all settlement, and only the finish log entry below is
        // written. outMap runs in both cases.
        int mapId = player.getMapId();
        player.outMap();
        if (mapId == data.getPointId()) {
            ServiceManager manager = ServiceManager.getManager();
            IMapService mapService = manager.getMapService();
            DailyMap dailyMap = mapService.getDailyMap(mapId);
            if (null == dailyMap) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MAP_NOT_FOUND"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
            }
            IAwakeService awakeService = ServiceManager.getManager().getAwakeService();
            //扣体力
            int useVigor = dailyMap.getPassConsume();
            player.useVigor(useVigor, 95001);
            //根据不同类型分配奖励
            IPlayerMapService playerMapService = manager.getPlayerMapService();
            // Fetched before the pass is recorded. The same object is updated at the end when the
            // section's clear condition was met.
            PlayerMapInfo playerMapInfo = playerMapService.getPlayerMapInfo(player.getId());
            //通知完成本次挑战
            playerMapService.playerPassMap(player.getId(), dailyMap.getSection(), (byte) 2, 0);

            // Set to 1 when the section's clear condition is met. It controls whether the map
            // joins the player's passed daily maps.
            int canRaids = 0;
            if (dailyMap.getSection() == 1) {
                //boss
                Monster guai = manager.getGuaiService().getGuaiById(dailyMap.getMonsterId());
                // A non-positive total damage returns at once. Vigor is already spent, but there
                // is no reward, no reply, no task check and no finish log.
                int totalHurt = obj.getInt("totalhurt");
                if (totalHurt <= 0) {
                    return;
                }
                //如果造成的伤害大于怪物的血量 则视为击杀 按击杀算
                totalHurt = totalHurt > guai.getHp() ? guai.getHp() : totalHurt;
                log.info("totalHurt:" + totalHurt + " Parameter1:" + dailyMap.getParameter1());
                // Item 2's amount is damage times parameter1, rounded up. Example: 10000 × 0.05
                // gives 500. The awake service then adjusts it under category 2.
                int tempMoney = (int) Math.ceil(totalHurt * Float.parseFloat(dailyMap.getParameter1()));
                int doubleMoney = awakeService.addPercentCount(2, player.getId(), 2, tempMoney);
                manager.getPlayerItemService().givePlayerItem(player, 2, doubleMoney, 91004);
                List<Integer> rewardId = new ArrayList<>();
                List<Integer> rewardCount = new ArrayList<>();
                if (totalHurt >= guai.getHp()) {
                    canRaids = 1;
                    //如果通关了，就配固定奖励
                    List<RewardInfo> rewardList = manager.getMapService().getDailyMapFixedReward(mapId, player.getPlayer().getSex().byteValue());
                    for (RewardInfo rewardInfo : rewardList) {
                        int count = awakeService.addPercentCount(rewardInfo.getItem().getId(), player.getId(), 2, rewardInfo.getCount());
                        rewardId.add(rewardInfo.getItem().getId());
                        rewardCount.add(count);
                        manager.getPlayerItemService().givePlayerItem(player, rewardInfo.getItem().getId(), count, 91004);
                    }
                }
                // When DateUtil reports day 7, item 2 and, after a kill, the fixed rewards are
                // granted a second time. The reported counts are doubled to match.
                if (DateUtil.getDayOfWeek(new Date()) == 7) {
                    manager.getPlayerItemService().givePlayerItem(player, 2, doubleMoney, 91004);
                    if (totalHurt >= guai.getHp()) {
                        List<RewardInfo> rewardList = manager.getMapService().getDailyMapFixedReward(mapId, player.getPlayer().getSex().byteValue());
                        for (RewardInfo rewardInfo : rewardList) {
                            int count = awakeService.addPercentCount(rewardInfo.getItem().getId(), player.getId(), 2, rewardInfo.getCount());
                            manager.getPlayerItemService().givePlayerItem(player, rewardInfo.getItem().getId(), count, 91004);
                        }
                    }
                    doubleMoney *= 2;
                    rewardCount.replaceAll(c -> c * 2);
                }
                // Item 2 is appended after the doubling, so its entry is the last one in the reply
                // and already reflects the doubled amount.
                rewardId.add(2);
                rewardCount.add(doubleMoney);
                ChallengeSingleSuccess css = new ChallengeSingleSuccess(data.getSessionId(), data.getSerial());
                css.setMapId(mapId);
                css.setRewardId(ServiceUtils.ListToInts(rewardId));
                css.setRewardCount(ServiceUtils.ListToInts(rewardCount));
                session.write(css);
            } else if (dailyMap.getSection() == 2) {
                String parameter7 = dailyMap.getParameter7();
                // Required kills per monster slot default to 1 each. parameter7 overrides them
                // only when it parses to exactly three entries. A parse error is printed and the
                // defaults remain.
                int[] monsterNum = {1, 1, 1};
                try {
                    Map<Integer, Integer> monsterMap = ServiceUtils.parseProperty(parameter7);
                    if (monsterMap.size() == 3) {
                        monsterNum[0] = monsterMap.getOrDefault(1, monsterNum[0]);
                        monsterNum[1] = monsterMap.getOrDefault(2, monsterNum[1]);
                        monsterNum[2] = monsterMap.getOrDefault(3, monsterNum[2]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                int killmonster1 = obj.getInt("killmonster1");
                int killmonster2 = obj.getInt("killmonster2");
                int killmonster3 = obj.getInt("killmonster3");

                //校验杀怪数量
                if (killmonster1 < 0 || killmonster2 < 0 || killmonster3 < 0) {
                    throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "SINGLEMAP_ILLEGALDATA"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
                }
                long totalKills = (long) killmonster1 + killmonster2 + killmonster3;
                if (totalKills > deadNum) {
                    throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "SINGLEMAP_ILLEGALDATA"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
                }
                // The section counts as cleared only when every slot meets its required kill
                // count.
                if (killmonster1 >= monsterNum[0] && killmonster2 >= monsterNum[1] && killmonster3 >= monsterNum[2]) {
                    canRaids = 1;
                }
                int exp = 0;
                // Each term is kills times a float parameter, and the compound assignment
                // truncates the running total. Example: 3 × 12.5 gives 37, then adding 2 × 10.25
                // gives 57.5, which truncates to 57.
                if (killmonster1 > 0) {
                    exp += killmonster1 * Float.parseFloat(dailyMap.getParameter3());
                }
                if (killmonster2 > 0) {
                    exp += killmonster2 * Float.parseFloat(dailyMap.getParameter4());
                }
                if (killmonster3 > 0) {
                    exp += killmonster3 * Float.parseFloat(dailyMap.getParameter5());
                }
                //计算经验加成
                exp = mapService.getEXPAddition(player.getLevel(), exp, dailyMap.getPlayConsume() + dailyMap.getPassConsume());
                if (DateUtil.getDayOfWeek(new Date()) == 7) {
                    // The day-7 doubling happens before the awake adjustment on item 3.
                    exp *= 2;
                }
                exp = awakeService.addPercentCount(3, player.getId(), 1, exp);
                log.info("单人副本击杀怪物 一:" + killmonster1 + " 二:" + killmonster2 + " 三:" + killmonster3 + " exp:" + exp);
                manager.getPlayerItemService().givePlayerItem(player, 3, exp, 91004);

                ChallengeSingleSuccess css = new ChallengeSingleSuccess(data.getSessionId(), data.getSerial());
                css.setMapId(mapId);
                css.setRewardId(new int[]{3});
                css.setRewardCount(new int[]{exp});
                session.write(css);
            } else if (dailyMap.getSection() == 3) {
                int totalExp = obj.getInt("totalExp");
                // The reported experience is capped at parameter4.
                totalExp = totalExp > Integer.valueOf(dailyMap.getParameter4()) ? Integer.valueOf(dailyMap.getParameter4()) : totalExp;
                Map<Integer, Integer> reward = new HashMap<>();
                Map<Integer, Integer> rewardMap = getTreeMap(dailyMap.getParameter1()).descendingMap();
                //是否通关
                int hpP = dataList.get(dataList.size() - 1);
                if (hpP == 0) {
                    // A monster at 0% adds the full parameter6 bonus and clears the section.
                    totalExp += Integer.valueOf(dailyMap.getParameter6());
                    canRaids = 1;
                }
                if (hpP < Integer.valueOf(dailyMap.getParameter3()) && hpP > 0) {
                    // A monster below the parameter3 threshold adds a share of parameter6 in
                    // proportion to the HP removed. Example: 40% left with parameter6 500 gives 60
                    // × 500 / 100 = 300.
                    int exp = (100 - hpP) * Integer.valueOf(dailyMap.getParameter6()) / 100;
                    totalExp += exp;
                }

                // Entries are read from the largest threshold down, and experience is converted
                // greedily into items. Example: thresholds {1000→A, 100→B} with 2350 give 2 A and
                // 3 B, and the remaining 50 is dropped. A zero threshold would make the division
                // throw.
                for (Map.Entry<Integer, Integer> entry : rewardMap.entrySet()) {
                    int num = totalExp / entry.getKey();
                    if (num <= 0) continue;
                    totalExp -= entry.getKey() * num;
                    if (DateUtil.getDayOfWeek(new Date()) == 7) {
                        num *= 2;
                    }
                    // Two thresholds that map to the same item add their counts together.
                    if (reward.containsKey(entry.getValue())) {
                        reward.put(entry.getValue(), reward.get(entry.getValue()) + num);
                    } else {
                        reward.put(entry.getValue(), num);
                    }
                }

                int[] item = new int[reward.size()];
                int[] itemNum = new int[reward.size()];
                int i = 0;
                for (Map.Entry<Integer, Integer> entry : reward.entrySet()) {
                    // Each item count is adjusted by the awake service before it is granted and
                    // reported, so the reply shows what was actually given.
                    int count = awakeService.addPercentCount(entry.getKey(), player.getId(), 1, entry.getValue());
                    item[i] = entry.getKey();
                    itemNum[i] = count;
                    i++;
                    manager.getPlayerItemService().givePlayerItem(player, entry.getKey(), count, 91004);
                }

                ChallengeSingleSuccess css = new ChallengeSingleSuccess(data.getSessionId(), data.getSerial());
                css.setMapId(mapId);
                css.setRewardId(item);
                css.setRewardCount(itemNum);
                session.write(css);
            }

            // Each section fires its own task and guild task keys. The guild check after the chain
            // runs for every section.
            if (dailyMap.getSection() == 1) {
                manager.getTaskService().addKeyTask(player.getId(), "cyjqfb");
                manager.getGuildTaskService().checkGuildTask(mapId, "ghxdsl", player);
            } else if (dailyMap.getSection() == 2) {
                manager.getTaskService().addKeyTask(player.getId(), "cyjyfb");
                manager.getGuildTaskService().checkGuildTask(mapId, "ghfsem", player);
            } else if (dailyMap.getSection() == 3) {
                manager.getTaskService().addKeyTask(player.getId(), "cycwfb");
                manager.getGuildTaskService().checkGuildTask(mapId, "ghcwdb", player);
            }
            manager.getGuildTaskService().checkGuildTask(mapId, "ghmjbz", player);
            // The reply has already been sent, so a failure while caching the passed daily map is
            // logged and does not fail the request.
            try {
                // 是否通过
                if (canRaids == 1) {
                    playerMapInfo.getPassDailyMap().add(mapId);
                    ServiceManager.getManager().getCacheService().update(playerMapInfo);
                }
            } catch (Throwable e) {
                log.error(e, e);
            }
        }
        // Written even when the player was not in the requested map.
        GameLogService.secretFinish(player.getId(), mapId);

    }

    /**
     * 通关千层塔
     */
    private void challengeTowerMap(ConnectSession session, ChallengeSuccess data, WorldPlayer player, StringBuffer sb, List<Integer> dataList) throws Exception {
        // The player's current map must match the request. Otherwise the player is only taken out
        // of the map, with no reward and no reply.
        int mapId = player.getMapId();
        player.outMap();
        if (mapId == data.getPointId()) {
            TowerMap towerMap = ServiceManager.getManager().getMapService().getTowerMap(mapId);
            if (null == towerMap) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MAP_NOT_FOUND"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
            }
            // Too many rounds or too little HP ends the routine quietly, with the trace logged.
            // There is no exception and no reply, unlike the illegal-data rejection in handle.
            if (dataList.get(0) > towerMap.getPassRound()) {
                log.info("校验失败 计算回合数:" + dataList.get(0));
                log.info(sb.toString());
                return;
            }
            if (dataList.get(1) < towerMap.getPassHP()) {
                log.info("校验失败 剩余血量:" + dataList.get(1));
                log.info(sb.toString());
                return;
            }

            // Low fighting power on high floors is only logged and never blocked. Example:
            // fighting power 25000 on floor 60 writes both entries.
            if (player.getFighting() <= 30000 && towerMap.getFloorNum() >= 40) {
                log.info(player.getName() + " 战斗力:" + player.getFighting() + " 通关层数:" + towerMap.getFloorNum());
                log.info(sb.toString());
            }
            if (player.getFighting() <= 50000 && towerMap.getFloorNum() >= 60) {
                log.info(player.getName() + " 战斗力:" + player.getFighting() + " 通关层数:" + towerMap.getFloorNum());
                log.info(sb.toString());
            }

            PlayerMapInfo pmi = ServiceManager.getManager().getPlayerMapService().getPlayerMapInfo(player.getId());
            // Progress advances only when the cleared floor is exactly one above the current
            // floor. Example: current floor 9 and floor 10 cleared moves it to 10. Replaying floor
            // 5 changes nothing. The rank is updated only when the floor exceeds today's top.
            if (pmi.getNowTowerFloor() == towerMap.getFloorNum() - 1) {
                pmi.setTowerPlayTimes(pmi.getTowerPlayTimes() - 1);
                if (pmi.getTodayTopFloor() < towerMap.getFloorNum()) {
                    ServiceManager.getManager().getPlayerMapService().updateTowerRank(towerMap.getFloorNum(), player.getId());
                }
                pmi.setNowTowerFloor(towerMap.getFloorNum());
            }
            // A new all-time top floor is stored and may trigger a world bulletin.
            if (pmi.getTopTowerFloor() < towerMap.getFloorNum()) {
                pmi.setTopTowerFloor(towerMap.getFloorNum());
                sendBulletin(player, towerMap.getFloorNum());
            }
            // Called after all changes to pmi so that they are saved for this player.
            ServiceManager.getManager().getPlayerMapService().update(player.getId());
            //分配奖励
            IAwakeService awakeService = ServiceManager.getManager().getAwakeService();
            List<RewardInfo> rewardList = ServiceManager.getManager().getMapService().getTowerMapFixedReward(towerMap.getFloorNum(), player.getPlayer().getSex().byteValue(), player.getLevel());
            int size = rewardList.size();
            int[] tempkey = new int[size];
            int[] tempvalue = new int[size];
            for (int i = 0; i < size; i++) {
                RewardInfo rewardInfo = rewardList.get(i);
                tempkey[i] = rewardInfo.getItem().getId();
                // Each count gets the awake adjustment under category 3 and then activity 255's
                // rate, truncated by the cast. The granted amount equals the reported amount.
                int tempcount = awakeService.addPercentCount(rewardInfo.getItem().getId(), player.getId(), 3, rewardInfo.getCount());
                tempcount = (int) (tempcount * ServiceManager.getManager().getActivitiesInfoService().getActivityRate(255, rewardInfo.getItem().getId()));
                tempvalue[i] = tempcount;
                ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, rewardInfo.getItem().getId(), tempcount, 91005);
            }
            //刷新副本信息
            ProtocolFactory.getDataHandler(GetTowerInfo.class).handle(data);

            ServiceManager.getManager().getActivitiesInfoService().activityInfoCheckMain(mapId, 2, player, null, 265);
            ServiceManager.getManager().getTaskService().addLevelTask(player.getId(), "tgpt", towerMap.getFloorNum());
            ServiceManager.getManager().getGuildTaskService().checkGuildTask(mapId, "ghsl", player);

            ChallengeSingleSuccess css = new ChallengeSingleSuccess(data.getSessionId(), data.getSerial());
            css.setMapId(mapId);
            css.setRewardId(tempkey);
            css.setRewardCount(tempvalue);
            session.write(css);

            GameLogService.towerFinish(player.getId(), mapId);
        }
    }

    /**
     * 通关层数为40、50、60层时发送系统公告
     *
     * @param player
     * @param floorNum
     */
    private void sendBulletin(WorldPlayer player, int floorNum) {
        // Only floors 40, 50 and 60 produce a bulletin, and the caller sends one only when that
        // floor is a new top floor.
        if (!(40 == floorNum || 50 == floorNum || 60 == floorNum)) {
            return;
        }
        String bullContent = GameMessageService.getGameMessage(player.getLanguage(), "TOWE_MAP_PASS");
        // {0} in the localized template becomes the player's name and {1} becomes the floor
        // number.
        bullContent = bullContent.replace("{0}", player.getName());
        bullContent = bullContent.replace("{1}", "" + floorNum);
        ServiceManager.getManager().getChatService().sendBulletinToWorld(bullContent.toString(), null, false);
    }

    /**
     * 验证合战记录数据
     *
     * @param player
     * @param verifyText
     * @return 0验证成功 1-反伤超出 2-ctb越界 3-回合间隔过短 4-st1大于st2 5-伤害偏高 6-伤害偏低 7-玩家死亡 8-怪物未死亡 9-校验异常
     */
    private int verify(WorldPlayer player, String verifyText, int mapType, StringBuffer sb, List<Combat> deadList, List<Integer> dataList, int mapId) {
        // The log is split on "|" into a combatant list and a run list. Any exception, such as a
        // malformed field or an id missing from combatMap, is caught and returns 9. Early returns
        // leave dataList empty. An exception can leave it partly filled.
        try {
            // 战斗单位列表(bId,cId,bId,cId...)|回合列表(回合&回合&...)
            sb.append(verifyText);
            sb.append("\r\n");
            String[] datas = verifyText.split("\\|");
            Map<Integer, Combat> combatMap = getCombatMap(player, datas[0]);
            List<RunInfo> runList = getRunList(datas[1], sb);
            int runNum = 0;
            int hurtSum = 0;
            int playerRunNum = 0;
            for (RunInfo run : runList) {
                runNum++;
                Combat runer = combatMap.get(run.getbId());
                // Turns taken by non-monster units are counted. The count becomes dataList's first
                // entry, the round count.
                if (!runer.isMonster()) {
                    playerRunNum++;
                }
                // 死亡
                for (int ksid : run.getKsList()) {
                    Combat hurter = combatMap.get(ksid);
                    hurter.combatDead();
                }
                for (InjuredInfo injured : run.getInjuredList()) {
                    Combat hurter = combatMap.get(injured.getbId());
                    // Targets already at 0 HP are skipped, so none of their damage entries are
                    // checked or applied.
                    if (hurter.getNowHP() < 1) continue;
                    // 增量血量
                    hurter.addHP(injured.getAddHP());
                    for (HurtInfo hurtInfo : injured.getHurtList()) {
                        Combat shooter = combatMap.get(hurtInfo.getAtkId());
                        shooter.setHurtRatio(hurtInfo.getHurtRatio());
                        shooter.setHurtAppend(hurtInfo.getAdditionHurt());
                        //用计算出来的伤害和客户端传过来的伤害做对比
                        int realHurt = shooter.getHurtValue(hurter, 0, new int[]{100000}, hurtInfo.getTotalHurt());
                        hurtSum += realHurt;
                        sb.append("realHurt:" + realHurt + " hurtValue:" + (-hurtInfo.getTotalHurt()));
                        sb.append("\r\n");
                        // The client sends damage as a negative total. A gap of up to 10 is
                        // accepted outright. Otherwise both values, minus the extra damage, must
                        // agree within ±10%, or ±50% when the server value is 100 or less.
                        // Example: server 1000 and client 1150 with 100 extra gives 1050 against
                        // 900 × 1.1 = 990, so the result is 5.
                        if (Math.abs(realHurt + hurtInfo.getTotalHurt()) > 10) {
                            float minRate = 0.9f;
                            float maxRate = 1.1f;
                            if (realHurt <= 100) {
                                minRate = 0.5f;
                                maxRate = 1.5f;
                            }
                            int ch = -hurtInfo.getTotalHurt() - hurtInfo.getAdditionHurt();
                            int rh = realHurt - hurtInfo.getAdditionHurt();
                            if (ch > rh * maxRate) {
                                return 5;    // 伤害偏高
                            } else if (ch < rh * minRate) {
                                return 6;    // 伤害偏低
                            }
                        }
                        // The client's damage, not the server's, is applied. Units that die are
                        // added to deadList.
                        hurter.hurt(shooter, -hurtInfo.getTotalHurt(), 0, deadList, false, false);
                    }
                    // 被弹伤
                    if (0 > injured.getPetHurt()) {
                        runer.setPetHurtRatio(injured.getPetHurtRatio());
                        int basehurt = runer.getPetHurtValue(hurter, new int[]{100000});
                        sb.append("basehurt:" + basehurt + " hurtValue:" + (-injured.getPetHurt()));
                        sb.append("\r\n");
                        if (-injured.getPetHurt() > basehurt * 1.1) return 1;
                        hurter.hurt(null, -injured.getPetHurt(), 0, deadList, true, false);
                    }
                    // 瞬发目标BUFF伤害
                    hurter.hurt(null, -injured.getBuffHurt(), 0, deadList, true, true);
                }
                //ctb 越界或为负
                if (run.getSctb() > 10100) return 2;
                if (run.getEctb() < 0) return 2;
                //行动者存活且不是最后一回合时，回合间隔小于 1000 视为异常
                if (mapType != 2) {
                    // Except on daily maps, a living actor on any run but the last needs a gap of
                    // at least 1000. Example: start 10000, cctb 8500 and ectb 800 leave 700, which
                    // gives code 3.
                    if (runer.getNowHP() > 0 && runNum != runList.size() && (run.getSctb() - run.getCctb() - run.getEctb()) < 1000) {
                        System.out.println("sctb : " + run.getSctb() + ",cctb : " + run.getCctb() + ",ectb : " + run.getEctb());
                        return 3;
                    }
                }
                // st1 大于 st2 视为异常
                if (run.getSt1() > run.getSt2()) return 4;
            }

            Combat cb = null;
            for (Combat combat : combatMap.values()) {
                // Where monster death is checked, any dead player unit gives 7 and any living
                // monster gives 8. On daily maps and first-section train maps, cb instead keeps
                // the last monster reached in HashMap order.
                if (mapType != 2 && isCheckMonsterDead(mapType, mapId)) {
                    if (!combat.isMonster() && combat.isDead()) return 7;
                    if (combat.isMonster() && !combat.isDead()) return 8;
                } else {
                    if (combat.isMonster()) {
                        cb = combat;
                    }
                }
            }
            dataList.add(playerRunNum);
            Combat combat = combatMap.get(player.getId());
            // The player's HP percent is rounded up. Example: 333 of 1000 gives 34. The unit must
            // be keyed by the player's id, or the null lookup leads to 9.
            dataList.add((int) Math.ceil(((double) combat.getNowHP() / (double) combat.getMaxHP()) * 100));

            if (cb != null) {
                dataList.add((int) Math.ceil(((double) cb.getNowHP() / (double) cb.getMaxHP()) * 100));
            }
            // The summed server damage reaches the task service only when the whole check
            // succeeds.
            ServiceManager.getManager().getTaskService().addDCSC(player.getId(), hurtSum);


        } catch (Exception ex) {
            log.error(ex, ex);
            ex.printStackTrace();
            return 9;
        }
        return 0;
    }

    /**
     * Returns false only for type 4 maps whose train map is section 1. A missing train map and any
     * other map type keep the check on.
     */
    public boolean isCheckMonsterDead(int mapType, int mapId) {
        boolean flag = true;
        //训练副本第一段不校验怪物死亡
        if (mapType == 4) {
            IPlayerTrainService playerTrainService = ServiceManager.getManager().getPlayerTrainService();
            TrainMap trainMap = playerTrainService.getTrainMapById(mapId);
            if (trainMap == null) {
                return flag;
            }
            int section = trainMap.getSection();

            if (section == 1) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Reads the combatant list as bId,cId pairs. A positive bId builds a combatant from the
     * calling player. Any other bId builds a monster from cId. An odd count throws, which verify
     * turns into 9. A repeated bId replaces the earlier unit.
     */
    private Map<Integer, Combat> getCombatMap(WorldPlayer player, String combatString) {
        String[] combatDatas = combatString.split(",");
        Map<Integer, Combat> combatMap = new HashMap<>();
        for (int i = 0; i < combatDatas.length; ) {
            int bId = Integer.parseInt(combatDatas[i++]);
            int cId = Integer.parseInt(combatDatas[i++]);
            Combat combat;
            if (bId > 0) {
                combat = new Combat(player, 0, new HashMap<>());
            } else {
                Monster monster = ServiceManager.getManager().getGuaiService().getGuaiById(cId);
                combat = new Combat(monster, 1);
            }
            combatMap.put(bId, combat);
        }
        return combatMap;
    }

    /**
     * Turns are separated by "&" and fields by ",". Field 0 is the actor, field 1 is
     * "sctb;ectb;cctb", field 2 is "st1;st2", field 3 holds the killed ids separated by ";", and
     * field 4 holds injury entries separated by ";". Each run is also appended to the trace.
     * Missing required fields throw.
     */
    private List<RunInfo> getRunList(String battleString, StringBuffer sb) {
        List<RunInfo> runList = new ArrayList<>();
        String[] datas = battleString.split("&");
        for (String data : datas) {
            sb.append(data);
            sb.append("\r\n");
            String[] infos = data.split(",");
            RunInfo run = new RunInfo();
            runList.add(run);
            run.setbId(Integer.parseInt(infos[0]));
            String[] ctbDatas = infos[1].split(";");
            run.setSctb(Integer.parseInt(ctbDatas[0]));
            run.setEctb(Integer.parseInt(ctbDatas[1]));
            run.setCctb(Integer.parseInt(ctbDatas[2]));
            String[] bnDatas = infos[2].split(";");
            run.setSt1(Integer.parseInt(bnDatas[0]));
            run.setSt2(Integer.parseInt(bnDatas[1]));
            if (infos.length > 3 && infos[3].length() > 0) {
                String[] kss = infos[3].split(";");
                for (String ks : kss) {
                    run.addKsList(Integer.parseInt(ks));
                }
            }
            if (infos.length > 4 && infos[4].length() > 0) {
                String[] injuredDatas = infos[4].split(";");
                for (String injuredData : injuredDatas) {
                    // An injury entry is split on ":" into bId, addHP, buffHurt, petHurt and
                    // petHurtRatio, followed by groups of four values: atkId, hurtRatio,
                    // additionHurt and totalHurt. Parsing stops at the end or at an empty field.
                    String[] injureds = injuredData.split(":");
                    InjuredInfo injuredInfo = new InjuredInfo();
                    run.addInjuredList(injuredInfo);
                    injuredInfo.setbId(Integer.parseInt(injureds[0]));
                    injuredInfo.setAddHP(Integer.parseInt(injureds[1]));
                    injuredInfo.setBuffHurt(Integer.parseInt(injureds[2]));
                    injuredInfo.setPetHurt(Integer.parseInt(injureds[3]));
                    injuredInfo.setPetHurtRatio(Float.parseFloat(injureds[4]));
                    int index = 5;
                    while (injureds.length > index && injureds[index].length() > 0) {
                        HurtInfo hurtInfo = new HurtInfo();
                        injuredInfo.addHurtInfo(hurtInfo);
                        hurtInfo.setAtkId(Integer.parseInt(injureds[index++]));
                        hurtInfo.setHurtRatio(Float.parseFloat(injureds[index++]));
                        hurtInfo.setAdditionHurt(Integer.parseInt(injureds[index++]));
                        hurtInfo.setTotalHurt(Integer.parseInt(injureds[index++]));
                    }
                }
            }
        }
        return runList;
    }

    /**
     * <pre> 战斗记录数据解析类</pre>
     */
    private class RunInfo {
        /**
         * Key into the combatant map. Positive values stand for units built from the player.
         */
        private int bId;            //发起战斗的id
        private int sctb;        //合战开始
        private int ectb;        //合战结束
        private int cctb;        //合战回合结束
        /**
         * verify rejects a run in which st1 exceeds st2.
         */
        private int st1;
        private int st2;
        private List<Integer> ksList = new ArrayList<>();                //本回合死亡的单位id
        private List<InjuredInfo> injuredList = new ArrayList<>();        //被伤害目标


        /**
         * @return the bId
         */
        public int getbId() {
            return bId;
        }

        /**
         * @param bId the bId to set
         */
        public void setbId(int bId) {
            this.bId = bId;
        }

        /**
         * @return the sctb
         */
        public int getSctb() {
            return sctb;
        }

        /**
         * @param sctb the sctb to set
         */
        public void setSctb(int sctb) {
            this.sctb = sctb;
        }

        /**
         * @return the ectb
         */
        public int getEctb() {
            return ectb;
        }

        /**
         * @param ectb the ectb to set
         */
        public void setEctb(int ectb) {
            this.ectb = ectb;
        }

        /**
         * @return the st1
         */
        public int getSt1() {
            return st1;
        }

        /**
         * @param st1 the st1 to set
         */
        public void setSt1(int st1) {
            this.st1 = st1;
        }

        /**
         * @return the st2
         */
        public int getSt2() {
            return st2;
        }

        /**
         * @param st2 the st2 to set
         */
        public void setSt2(int st2) {
            this.st2 = st2;
        }

        /**
         * @return the ksList
         */
        public List<Integer> getKsList() {
            return ksList;
        }

        public void addKsList(int cid) {
            ksList.add(cid);
        }

        /**
         * @return the injuredList
         */
        public List<InjuredInfo> getInjuredList() {
            return injuredList;
        }

        public void addInjuredList(InjuredInfo injured) {
            this.injuredList.add(injured);
        }

        /**
         * @return the cctb
         */
        public int getCctb() {
            return cctb;
        }

        /**
         * @param cctb the cctb to set
         */
        public void setCctb(int cctb) {
            this.cctb = cctb;
        }
    }

    /**
     * <pre> 战斗记录数据解析类</pre>
     */
    private class InjuredInfo {
        private int bId;                //被伤害目标id
        private int addHP;                //本次回复血量
        private int buffHurt;            //buff伤害
        /**
         * Negative when a reflected hit occurred. verify negates it before checking and applying
         * it.
         */
        private int petHurt;            //宠物伤害
        private float petHurtRatio;    //宠物伤害系数
        private List<HurtInfo> hurtList = new ArrayList<>();                //各攻击者造成的伤害


        /**
         * @return the bId
         */
        public int getbId() {
            return bId;
        }

        /**
         * @param bId the bId to set
         */
        public void setbId(int bId) {
            this.bId = bId;
        }

        /**
         * @return the addHP
         */
        public int getAddHP() {
            return addHP;
        }

        /**
         * @param addHP the addHP to set
         */
        public void setAddHP(int addHP) {
            this.addHP = addHP;
        }

        /**
         * @return the buffHurt
         */
        public int getBuffHurt() {
            return buffHurt;
        }

        /**
         * @param buffHurt the buffHurt to set
         */
        public void setBuffHurt(int buffHurt) {
            this.buffHurt = buffHurt;
        }

        /**
         * @return the petHurt
         */
        public int getPetHurt() {
            return petHurt;
        }

        /**
         * @param petHurt the petHurt to set
         */
        public void setPetHurt(int petHurt) {
            this.petHurt = petHurt;
        }

        /**
         * @return the petHurtRatio
         */
        public float getPetHurtRatio() {
            return petHurtRatio;
        }

        /**
         * @param petHurtRatio the petHurtRatio to set
         */
        public void setPetHurtRatio(float petHurtRatio) {
            this.petHurtRatio = petHurtRatio;
        }

        /**
         * @return the hurtList
         */
        public List<HurtInfo> getHurtList() {
            return hurtList;
        }

        public void addHurtInfo(HurtInfo hurtInfo) {
            hurtList.add(hurtInfo);
        }

    }

    /**
     * <pre> 战斗记录数据解析类</pre>
     */
    private class HurtInfo {
        private int atkId;            //进攻者id
        private float hurtRatio;    //伤害系数
        private int additionHurt;    //增幅
        /**
         * Sent as a negative number. verify negates it before comparing and applying it.
         */
        private int totalHurt;        //计算总伤害


        /**
         * @return the atkId
         */
        public int getAtkId() {
            return atkId;
        }

        /**
         * @param atkId the atkId to set
         */
        public void setAtkId(int atkId) {
            this.atkId = atkId;
        }

        /**
         * @return the hurtRatio
         */
        public float getHurtRatio() {
            return hurtRatio;
        }

        /**
         * @param hurtRatio the hurtRatio to set
         */
        public void setHurtRatio(float hurtRatio) {
            this.hurtRatio = hurtRatio;
        }

        /**
         * @return the additionHurt
         */
        public int getAdditionHurt() {
            return additionHurt;
        }

        /**
         * @param additionHurt the additionHurt to set
         */
        public void setAdditionHurt(int additionHurt) {
            this.additionHurt = additionHurt;
        }

        /**
         * @return the totalHurt
         */
        public int getTotalHurt() {
            return totalHurt;
        }

        /**
         * @param totalHurt the totalHurt to set
         */
        public void setTotalHurt(int totalHurt) {
            this.totalHurt = totalHurt;
        }
    }

    /**
     * Parses strings such as "[1000,101]&[100,102]" into {100→102, 1000→101}. Input without a
     * leading "[" gives an empty map. Entries with fewer than two fields are skipped, bad numbers
     * are logged and skipped, and a repeated key keeps the last value.
     */
    public TreeMap<Integer, Integer> getTreeMap(String mapStr) {
        TreeMap<Integer, Integer> tm = new TreeMap<>();
        if (!mapStr.startsWith("[")) {
            return tm;
        }
        for (String estr : mapStr.split("&")) {
            try {
                estr = estr.replace("[", "").replace("]", "");
                String[] ea = estr.split(",");
                if (ea.length >= 2) {
                    tm.put(Integer.valueOf(ea[0]), Integer.valueOf(ea[1]));
                }
            } catch (Exception e) {
                e.printStackTrace();
                log.error("", e);
            }
        }
        return tm;
    }

    /**
     * 训练副本结束校验
     *
     * @param player
     * @throws Exception
     */
    private void challengeTrainMap(ConnectSession session, ChallengeSuccess data, WorldPlayer player, JSONObject obj, int deadNum, List<Integer> dataList) throws Exception {
        // Uses the request's map id and compares it with the player's map id captured before
        // outMap. The training record is fetched before the null check on the map definition.
        IPlayerTrainService playerTrainService = ServiceManager.getManager().getPlayerTrainService();
        int mapId = data.getPointId();
        int playerMapId = player.getMapId();
        //离开地图
        long pileTime = player.outMap();
        TrainMap trainMap = playerTrainService.getTrainMapById(mapId);
        PlayerTrainMes playerTrainMes = playerTrainService.getPlayerTrainMes(player.getId());
        if (trainMap == null) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "TRAIN_NOT_FOUND"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }

        if (mapId == playerMapId) {
            Set<Integer> completeIds = playerTrainMes.getCompleteIds();
            List<Integer> itemIds = new ArrayList<>();
            List<Integer> itemCounts = new ArrayList<>();
            // Fixed rewards are given only on the first completion of this map. Later passes reply
            // with empty reward arrays.
            if (!completeIds.contains(mapId)) {
                List<RewardInfo> riList = ServiceUtils.getRewardInfo(trainMap.getFixedReward(), player.getSex());
                int size = riList.size();
                Map<Integer, Integer> rewardMap = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    RewardInfo rewardInfo = riList.get(i);
                    int itemId = rewardInfo.getItem().getId();
                    int tempcount = rewardInfo.getCount();
                    if (rewardMap.containsKey(itemId)) {
                        rewardMap.put(itemId, rewardMap.get(itemId) + tempcount);
                    } else {
                        rewardMap.put(itemId, tempcount);
                    }
                    // Reply lists keep one entry per reward, even when an item id repeats.
                    itemIds.add(itemId);
                    itemCounts.add(tempcount);
                    ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, itemId, rewardInfo.getCount(), 100001);
                }
                completeIds.add(mapId);
            }
            playerTrainMes.setCompleteIds(completeIds);
            // A failure while caching the updated completion set is only printed, and the task
            // check, log and reply still go ahead.
            try {
                ServiceManager.getManager().getCacheService().update(playerTrainMes);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            ServiceManager.getManager().getTaskService().addXLYTask(player.getId(), trainMap.getId());

            GameLogService.passTrain(player.getId(), mapId, pileTime);
            ChallengeSingleSuccess css = new ChallengeSingleSuccess(data.getSessionId(), data.getSerial());
            css.setMapId(mapId);
            css.setRewardId(ServiceUtils.ListToInts(itemIds));
            css.setRewardCount(ServiceUtils.ListToInts(itemCounts));
            session.write(css);
        }
    }
}
