/*
 * Runs on the home owner's server when a player from another server tries to steal from one of the
 * owner's servants. It checks the request under a per-owner lock, decides an outcome status,
 * computes any stolen items, records the attempt on the owner's home and answers through the
 * player skeleton. Status 1 is a successful steal, 2 means this thief already hit the servant, 3
 * means the servant's thief limit is reached, 4 means a guard beast repelled the thief, and 5
 * means no servant has the requested id. The CrossStealWorkRewardOk reply is the message
 * CrossStealWorkRewardOkHandler consumes to grant items or apply the hurt state.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.home.CrossStealWorkReward;
import com.privelix.empire.protocol.data.home.CrossStealWorkRewardOk;
import com.privelix.empire.world.bean.Guardromon;
import com.privelix.empire.world.bean.HomeStealLog;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.bean.ServrantEfficiency;
import com.privelix.empire.world.bean.ServrantInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerPetService;
import com.privelix.empire.world.server.service.base.impl.HomeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.skeleton.PlayerSkeleton;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 跨服小偷小摸
 */
public class CrossStealWorkRewardHandler implements IDataHandler {
    private Logger log = Logger.getLogger(CrossStealWorkRewardHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        CrossStealWorkReward cswr = (CrossStealWorkReward) data;
        ServiceManager manager = ServiceManager.getManager();
        PlayerService playerService = manager.getPlayerService();
        PlayerSkeleton playerSkeleton = manager.getPlayerSkeleton();
        IHomeService homeService = manager.getHomeService();
        // 读取家园基本设置配置
        IOperationParamService operationParamService = manager.getOperationParamService();
        IPlayerPetService playerPetService = ServiceManager.getManager().getPlayerPetService();
        // An owner who is not on this server, or who cannot be loaded, still gets the thief's side
        // an answer: a bare reply built only from the thief's id and server id, with none of the
        // outcome fields below filled in.
        if (!playerService.isInServer(cswr.getTargetPlayerId())) {
            CrossStealWorkRewardOk ok = CrossStealWorkRewardOk.valueOf(cswr.getPlayerId(), cswr.getServerId());
            playerSkeleton.send(ok);
            return;
        }
        WorldPlayer targetPlayer = playerService.getWorldPlayerById(cswr.getTargetPlayerId());
        if (targetPlayer == null) {
            CrossStealWorkRewardOk ok = CrossStealWorkRewardOk.valueOf(cswr.getPlayerId(), cswr.getServerId());
            playerSkeleton.send(ok);
            return;
        }
        // The thief configuration is a JSON object, and this handler reads its max, scale and
        // stealBuff keys; without it the handler logs and returns without sending any reply.
        String homeThiefConfigStr = operationParamService.getHomeThiefConfig();
        JSONObject homeThiefConfig = null;
        if (StringUtils.isNotEmpty(homeThiefConfigStr)) {
            homeThiefConfig = JSONObject.fromObject(homeThiefConfigStr);
        } else {
            log.error("系统配置表未找到小偷小偷资源的配置");
            return;
        }
        // The outcome starts at 1 (success) and is overwritten by each failed check; the other
        // locals keep their zero or empty values unless a later branch sets them, and all of them
        // feed the reply.
        int status = 1;
        List<Integer> itemIds = new ArrayList<>();
        List<Integer> nums = new ArrayList<>();
        int guardromonTime = 0;
        String servrantName = "";
        int guardromonId = 0;
        int isHurt = 0;
        int defend = 0;
        // Locking on the owner's home info, keyed by owner id, serializes the check-then-record
        // steps of concurrent steals in this handler, so two thieves cannot both pass the max
        // check before either is recorded.
        synchronized (LockObjectUtil.getLockObject(PlayerHomeInfo.class, cswr.getTargetPlayerId())) {
            PlayerHomeInfo targetPlayerHomeInfo = homeService.getPlayerHomeInfo(targetPlayer);
            ServrantInfo servrantInfo = null;
            // The targeted servant is found by matching its pet id against the request's servant
            // id, and the first match wins.
            for (ServrantInfo tmp : targetPlayerHomeInfo.getServrantInfoList()) {
                if (tmp.getPetId() == cswr.getServrantId()) {
                    servrantInfo = tmp;
                    break;
                }
            }
            if (servrantInfo == null) {
                status = 5;
            } else {
                // The servant's display name comes from the owner's pet with that id if one
                // exists, otherwise from the item whose id the servant holds, and stays empty if
                // neither is found.
                PlayerPet playerPet = playerPetService.getPlayerPet(targetPlayer, servrantInfo.getPetId());
                if (playerPet != null) {
                    servrantName = playerPet.getName();
                } else {
                    IItemService itemService = ServiceManager.getManager().getItemService();
                    Item item = itemService.getItemById(servrantInfo.getItemId());
                    if (item != null) {
                        servrantName = item.getName();
                    }
                }

                // A thief may steal from a given servant once, so already being in its thieves
                // list gives status 2; otherwise a list already holding max entries gives status
                // 3, e.g. with max 3 and three earlier thieves the fourth is refused.
                if (servrantInfo.getThieves().contains(cswr.getPlayerId())) {
                    status = 2;
                } else if (servrantInfo.getThieves().size() >= homeThiefConfig.getInt("max")) {
                    status = 3;
                }
            }
            if (status == 1) {
                // 是否守护兽生效
                Map<String, Object> guardromonMap = targetPlayerHomeInfo.getGuardromonMap();

                // The guard beast counts only when its id is set, its definition exists and
                // startTime + time, in epoch seconds, is still after now; for example startTime
                // 1000 and time 3600 guard until second 4600.
                if (guardromonMap.get("id") != null) {
                    int guardTime = (Integer) guardromonMap.getOrDefault("time", 0);
                    int guardStartTime = (Integer) guardromonMap.getOrDefault("startTime", 0);
                    Guardromon guardromon = homeService.getGuardromonById((Integer.parseInt(guardromonMap.get("id").toString())));
                    if (guardromon != null && guardStartTime + guardTime > System.currentTimeMillis() / 1000) {
                        guardromonId = guardromon.getId();
                        // A random number is drawn with bounds 1 and 10000, and the defence
                        // triggers when the beast's value is at least that number, so value works
                        // as a chance out of ten thousand: a value of 2500 defends on draws up to
                        // 2500.
                        int randomNum = ServiceUtils.getRandomNum(1, 10000);
                        if (guardromon.getValue() >= randomNum) {
                            // 触发了守护兽的防御效果
                            status = 4;
                            // The beast's time becomes the hurt duration sent back, and any
                            // positive time also marks the thief as hurt.
                            guardromonTime = guardromon.getTime();
                            isHurt = guardromon.getTime() > 0 ? 1 : 0;
                            defend = 1;
                        }
                    }
                }

                if (status == 1) {
                    // 偷取成功
                    servrantInfo.getScoundrels().add(cswr.getPlayerId());
                    // Rewards come from the servant's efficiency tier; an unknown tier yields a
                    // success with no items.
                    ServrantEfficiency efficiency = HomeService.SERVRANT_EFFICIENCY_MAP.get(servrantInfo.getEfficiency());
                    if (efficiency != null) {
                        List<RewardInfo> rewardInfos = efficiency.getRewardInfo(cswr.getSex());
                        // The stealBuff setting is parsed into key/value pairs and only the first
                        // pair is used; a multiplier is drawn between its key and its value, with
                        // value plus one passed as the upper bound.
                        ServiceUtils.ParamInfo stealBuffConfig = (ServiceUtils.ParamInfo) ServiceUtils.parseParam(homeThiefConfig.getString("stealBuff")).get(0);
                        int stealBuff = ServiceUtils.getRandomNum(stealBuffConfig.getKey(), stealBuffConfig.getValue() + 1);
                        for (RewardInfo rewardInfo : rewardInfos) {
                            // Each reward count is scaled by the scale percentage and truncated,
                            // then multiplied by the drawn buff. For example count 40 at scale 30
                            // gives 12 and a buff of 2 makes 24, while count 3 at scale 30
                            // truncates to 0.
                            int itemCount = (int) (rewardInfo.getCount() * homeThiefConfig.getInt("scale") / 100.0);
                            itemIds.add(rewardInfo.getItem().getId());
                            nums.add(itemCount * stealBuff);
                        }
                    }
                }

                // The attempt is logged on the owner's side, the thief is marked on the servant so
                // repeat attempts get status 2, and the home is saved; this runs for statuses 1
                // and 4, while 2, 3 and 5 change nothing.
                addStealLog(cswr.getPlayerId(), cswr.getPlayerName(), targetPlayerHomeInfo, targetPlayer, servrantName, guardromonId, isHurt, defend);
                servrantInfo.getThieves().add(cswr.getPlayerId());
                homeService.updatePlayerHomeInfo(targetPlayerHomeInfo);
            }
        }
        // The reply swaps roles: its target fields address the thief and the thief's server, and
        // its player fields carry the owner, so the receiving side finds its own player through
        // getTargetPlayerId.
        CrossStealWorkRewardOk ok = new CrossStealWorkRewardOk();
        ok.setTargetPlayerId(cswr.getPlayerId());
        ok.setTargetServerId(cswr.getServerId());
        ok.setPlayerId(cswr.getTargetPlayerId());
        ok.setPlayerName(targetPlayer.getName());
        ok.setItemId(ServiceUtils.getInts(itemIds));
        ok.setNum(ServiceUtils.getInts(nums));
        ok.setStatus(status);
        ok.setServrantId(cswr.getServrantId());
        ok.setGuardromonTime(guardromonTime);
        ok.setServrantName(servrantName);
        ok.setGuardromonId(guardromonId);
        ok.setIsHurt(isHurt);
        ok.setDefend(defend);
        playerSkeleton.send(ok);
    }

    /**
     * Builds a type 2 steal log stamped with the current epoch second and appends it to the
     * owner's home info; the caller saves the home afterwards.
     */
    private void addStealLog(int playerId, String playerName, PlayerHomeInfo targetPlayerHomeInfo, WorldPlayer targetPlayer, String servrantName, int guardromonId, int isHurt, int defend) {
        // 添加记录
        HomeStealLog targetLog = new HomeStealLog();
        targetLog.setType(2);
        targetLog.setTime((int) (System.currentTimeMillis() / 1000));
        targetLog.setPlayerId(playerId);
        targetLog.setPlayerName(playerName);
        targetLog.setServrantName(servrantName);
        targetLog.setGuardromonId(guardromonId);
        targetLog.setHurt(isHurt);
        targetLog.setDefend(defend);
        targetPlayerHomeInfo.addStealLogs(targetLog);
    }
}
