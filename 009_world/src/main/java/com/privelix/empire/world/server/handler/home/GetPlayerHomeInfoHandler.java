/*
 * Builds the home view one player requests of another player's home, or of their own. The
 * requester must meet the home open level and have created a home. A target on another server is
 * handled by forwarding a CrossGetHomeInfo through the player skeleton, and this handler sends no
 * reply itself. For a target on this server it checks the target the same way and flattens the
 * target's buildings and servants into parallel arrays, with timers turned into remaining seconds.
 * It repairs negative storage counts, works out per-servant steal eligibility and icons, and sends
 * one GetPlayerHomeInfoOk.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.CrossGetHomeInfo;
import com.privelix.empire.protocol.data.home.GetPlayerHomeInfo;
import com.privelix.empire.protocol.data.home.GetPlayerHomeInfoOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.HomeBuilding;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PetAdvanced;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.bean.ServrantInfo;
import com.privelix.empire.world.home.Building;
import com.privelix.empire.world.home.HomeMap;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPetAdvancedService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 玩家家园信息
 */
public class GetPlayerHomeInfoHandler extends BaseDataHandler {

    private Logger logger = Logger.getLogger(GetPlayerHomeInfoHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        // The player is resolved from the session by session id; an unknown session is dropped
        // silently with no error reply.
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) {
            return;
        }
        GetPlayerHomeInfo getPlayerHomeInfo = (GetPlayerHomeInfo) data;
        try {
            ServiceManager manager = ServiceManager.getManager();
            IHomeService homeService = manager.getHomeService();
            IOperationParamService operationParamService = manager.getOperationParamService();
            IPetAdvancedService petAdvancedService = ServiceManager.getManager().getPetAdvancedService();
            IItemService itemService = ServiceManager.getManager().getItemService();
            //检查等级是否达到家园开放等级
            int level = wPlayer.getLevel();
            int playerId = wPlayer.getId();
            // The requester's own level is checked first, so a low-level player cannot view any
            // home, even one that exists.
            if (level < homeService.getOpenLevel()) {
                throwException(wPlayer, data, "LEVEL_INSUFFICIENT");
            }
            //判断自己是否创建家园了
            PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
            // A null create date is how "home not created" is detected, here and for the target
            // below.
            if (playerHomeInfo.getCreateDate() == null) {
                //没创建
                throwException(wPlayer, data);
            }

            //要查看的目标玩家
            int targetPlayerId = getPlayerHomeInfo.getTargetPlayerId();
            PlayerHomeInfo targetPlayerHomeInfo = null;
            PlayerService playerService = manager.getPlayerService();
            // The target's location decides the path: not on this server means a cross-server
            // request, otherwise the target's data is read directly.
            boolean inServer = playerService.isInServer(targetPlayerId);
            if (!inServer) {
                //不在线
                String playerServerIdStr = playerService.getPlayerServerIdStr(targetPlayerId);
                // A target whose server id string cannot be found is rejected rather than
                // forwarded.
                if (playerServerIdStr == null) {
                    throwException(wPlayer, data);
                }
                String serverIdStr = String.valueOf(Server.config.getServerId());
                // The request carries the requester's id, the target id, the target's server id
                // string and this server's id, so the answer can be routed back.
                CrossGetHomeInfo cGetInfo = CrossGetHomeInfo.valueOf(playerId, targetPlayerId, playerServerIdStr, serverIdStr);
                manager.getPlayerSkeleton().send(cGetInfo);
                return;
            } else {
                //在线
                WorldPlayer targetWplayer = playerService.getWorldPlayerById(targetPlayerId);
                int tLevel = targetWplayer.getLevel();
                if (tLevel < homeService.getOpenLevel()) {
                    throwException(wPlayer, data, "LEVEL_INSUFFICIENT");
                }
                targetPlayerHomeInfo = homeService.getPlayerHomeInfo(targetWplayer);
                if (targetPlayerHomeInfo == null || targetPlayerHomeInfo.getCreateDate() == null) {
                    //没创建
                    throwException(wPlayer, data);
                }
                int hostPlayerId = targetPlayerHomeInfo.getPlayerId();
                // Random sundries are generated only when the viewed home belongs to the
                // requester, so visiting others never spawns them.
                if (hostPlayerId == playerId) {
                    //如果是自己的家园，看看需不需要产生随机的杂物
                    homeService.generateSundries0(wPlayer, targetPlayerHomeInfo);
                }
                String name = StringUtils.defaultString(targetPlayerHomeInfo.getHomeName());
                int homeLevel = targetPlayerHomeInfo.getLevel();
                int homeExp = targetPlayerHomeInfo.getExp();
                int sheerLuxury = targetPlayerHomeInfo.getSheerLuxury();
                HomeMap homeMap = targetPlayerHomeInfo.getHomeMap();
                // These two counters come from the requester's home info, not the target's, unlike
                // the other home fields sent.
                int times0 = playerHomeInfo.getTimes0();
                int times1 = playerHomeInfo.getTimes1();
                Map<Integer, Building> buildingMap = homeMap.getBuildingMap();
                //装客户端结构
                int size = buildingMap.size();
                int[] xArr = new int[size];
                int[] yArr = new int[size];
                int[] configIdArr = new int[size];
                byte[] flipStatusArr = new byte[size];
                byte[] buildingStatusArr = new byte[size];
                int[] countdownArr = new int[size];
                int[] productItemIdArr = new int[size];
                int[] currentNumArr = new int[size];
                // The servant arrays are sized from the target's servant list and filled in list
                // order by the second loop.
                int servrantNum = targetPlayerHomeInfo.getServrantInfoList().size();
                int[] servrantId = new int[servrantNum];
                int[] servrantItemId = new int[servrantNum];
                int[] servrantEfficient = new int[servrantNum];
                int[] servrantEndTime = new int[servrantNum];
                String[] icon = new String[servrantNum];
                String[] animation = new String[servrantNum];
                int[] advancedLevel = new int[servrantNum];
                //最大工作的仆人数量
                int maxServrantNum = targetPlayerHomeInfo.getMaxServantCount();
                int[] canSteal = new int[servrantNum];
                //剩余的被打时间（秒）
                int hurtEndTime = playerHomeInfo.getHurtLastTime() - (int) (System.currentTimeMillis() / 1000);
                if (hurtEndTime < 0) {
                    hurtEndTime = 0;
                }
                //守护怪物
                int guardromonId = (Integer) targetPlayerHomeInfo.getGuardromonMap().getOrDefault("id", 0);
                int guardStartTime = (Integer) targetPlayerHomeInfo.getGuardromonMap().getOrDefault("startTime", 0);
                int guardTime = (Integer) targetPlayerHomeInfo.getGuardromonMap().getOrDefault("time", 0);
                // With no guardian (id 0) the raw duration is sent unchanged; otherwise the time
                // left is start plus duration minus now, for example 1000 + 600 - 1300 = 300,
                // clamped at 0.
                int guardEndTime = guardTime;
                if (guardromonId != 0) {
                    guardEndTime = guardStartTime + guardTime - (int) (System.currentTimeMillis() / 1000);
                    if (guardEndTime < 0) {
                        guardEndTime = 0;
                    }
                }
                //可抢的仆人数量
                String homeThiefConfigStr = operationParamService.getHomeThiefConfig();
                int maxStealNum = 0;
                if (StringUtils.isNotEmpty(homeThiefConfigStr)) {
                    JSONObject homeThiefConfig = JSONObject.fromObject(homeThiefConfigStr);
                    maxStealNum = homeThiefConfig.getInt("max");
                }
                int i = 0;
                Date now = new Date();
                Map<Integer, Building> buildingByIndex = new HashMap<>();
                for (Map.Entry<Integer, Building> entry : buildingMap.entrySet()) {
                    Integer key = entry.getKey();
                    Building building = entry.getValue();
                    // The map key packs coordinates as x * 100 + y, so key 1205 gives x = 12 and y
                    // = 5; this holds only while y stays under 100.
                    int x = key / 100;
                    int y = key % 100;
                    xArr[i] = x;
                    yArr[i] = y;
                    configIdArr[i] = building.getConfigId();
                    flipStatusArr[i] = building.getStatus();
                    byte buildingStatus = building.getBuildingStatus();
                    buildingStatusArr[i] = buildingStatus;
                    countdownArr[i] = homeService.getBuildingCountdown(building, now);
                    productItemIdArr[i] = building.getProductId();
                    currentNumArr[i] = (int) building.getCurrentNum0();
                    // A negative current count is treated as invalid and the building is
                    // remembered by its array index so it can be repaired after the loop.
                    if (building.getCurrentNum0() < 0) {
                        buildingByIndex.put(i, building);
                    }
                    i++;
                }
                // For each remembered building, the first function of type 1 (storage) supplies
                // its capacity in element 3, which replaces the count in both the reply array and
                // the building. Without such a function the negative value is left as is. One
                // updatePlayerHomeInfo call with playerHomeInfo follows all repairs.
                if (!buildingByIndex.isEmpty()) {
                    for (Map.Entry<Integer, Building> entry : buildingByIndex.entrySet()) {
                        int index = entry.getKey();
                        Building building = entry.getValue();
                        HomeBuilding homeBuilding = homeService.getHomeBuilding(configIdArr[index]);
                        Integer[][] functionArr = homeBuilding.getFunction();
                        for (Integer[] function : functionArr) {
                            int functionType = function[0];
                            if (functionType == 1) {
                                //这是存储类建筑
                                int maxNum = function[3];
                                currentNumArr[index] = maxNum;
                                building.setCurrentNum0(maxNum);
                                break;
                            }
                        }
                    }
                    homeService.updatePlayerHomeInfo(playerHomeInfo);
                }
                // The index is reset because the servant arrays are filled from 0 independently of
                // the building arrays.
                i = 0;
                for (ServrantInfo servrantInfo : targetPlayerHomeInfo.getServrantInfoList()) {
                    servrantId[i] = servrantInfo.getPetId();
                    servrantItemId[i] = servrantInfo.getItemId();
                    servrantEfficient[i] = servrantInfo.getEfficiency();
                    // Remaining work time, computed and clamped the same way as the hurt timer
                    // above.
                    servrantEndTime[i] = servrantInfo.getEndTime() - (int) (System.currentTimeMillis() / 1000);
                    if (servrantEndTime[i] < 0) {
                        servrantEndTime[i] = 0;
                    }

                    //判断自己可不可以再抢人（已经工作完毕，自己没抢过，没被抢的了）
                    if (!servrantInfo.getThieves().contains(wPlayer.getId()) && servrantInfo.getEndTime() <= System.currentTimeMillis() / 1000) {
                        canSteal[i] = servrantInfo.getScoundrels().size() < maxStealNum ? 1 : 0;
                    } else {
                        canSteal[i] = 0;
                    }

                    //仆人的icon
                    PetAdvanced petAdvanced = petAdvancedService.getPetAdvanced((short) servrantInfo.getAdvancedLevel(), servrantInfo.getItemId());
                    if (petAdvanced == null) {
                        //还没进化
                        Item item = itemService.getItemById(servrantInfo.getItemId());
                        icon[i] = item.getIcon();
                        animation[i] = item.getAnimationIndexCode();
                    } else {
                        icon[i] = petAdvanced.getEvoIcon();
                        animation[i] = petAdvanced.getAnimation();
                    }

                    advancedLevel[i] = servrantInfo.getAdvancedLevel();
                    i++;
                }
                // The host id comes from the target's home info, so the client can tell whose home
                // is shown.
                GetPlayerHomeInfoOk ok = GetPlayerHomeInfoOk.valueOf(hostPlayerId, name, homeLevel, homeExp, sheerLuxury,
                        xArr, yArr, configIdArr, flipStatusArr, buildingStatusArr, countdownArr, productItemIdArr, currentNumArr,
                        times0, times1, servrantId, servrantItemId, servrantEfficient, servrantEndTime, maxServrantNum,
                        canSteal, hurtEndTime, guardromonId, guardEndTime, icon, animation, advancedLevel);
                wPlayer.sendData(ok);
            }
        } catch (ProtocolException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex, ex);
            throwException(wPlayer, data);
        }
    }

}
