/*
 * Recommends up to sizeNum (20) players that the requester could add as friends, and sends them
 * back as parallel arrays in one reply. Each candidate must match the requested sex, must not be
 * the requester, must not already be a friend and must have no application record with the
 * requester. Candidates are drawn at random from online players first. If that gives too few, a
 * second pass draws from all players. Both passes share one result set and one checkSet of ids
 * already handled, so no player is picked twice.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.protocol.data.friend.OnlinePlayer;
import com.privelix.empire.protocol.data.friend.OnlinePlayerOK;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 获取在线玩家handler
 */
public class OnlinePlayerHandler implements IDataHandler {
    //随机玩家数
    private final int sizeNum = 20;

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());

        // The requested sex becomes the filter for both passes. excludePlayer treats 2 as any sex;
        // for any other value it keeps only players whose sex equals it.
        int ssex = ((OnlinePlayer) data).getSex();
        // These lists are parallel: each iteration of the final loop appends one entry to every
        // list, so index k in each array sent to the client describes the same player.
        List<Integer> playerId = new ArrayList<>();
        List<String> playerName = new ArrayList<>();
        List<Integer> level = new ArrayList<>();
        List<Integer> fighting = new ArrayList<>();
        List<Integer> headId = new ArrayList<>();
        List<Integer> faceId = new ArrayList<>();
        List<Byte> sex = new ArrayList<>();
        List<Byte> isOnline = new ArrayList<>();
        List<Byte> vipLevel = new ArrayList<>();
        Set<WorldPlayer> set = new HashSet<>();
        //已检查过的玩家id
        Set<Integer> checkSet = new HashSet<>();
        List<Integer> colour = new ArrayList<>();
        // Putting the requester's own id into checkSet first makes excludePlayer reject the
        // requester at its first test, in both passes.
        checkSet.add(player.getId());
        List<WorldPlayer> onlineList = ServiceManager.getManager().getPlayerService().getOnlinePlayer();

        // The first pass draws only from online players. The set and checkSet are shared with the
        // second pass, so players already picked there are not picked again.
        addPlayer(player, set, onlineList, checkSet, ssex, true);
        // Only when the online pass yields fewer than sizeNum players does a second pass top up
        // from all players, which can include offline ones. A player deferred for level in the
        // first pass is not in checkSet and can be drawn again here.
        if (set.size() < sizeNum) {
            onlineList = ServiceManager.getManager().getPlayerService().getAllPlayer();
            addPlayer(player, set, onlineList, checkSet, ssex, false);
        }
        // The set is a HashSet, so the order of players in the reply is not the order in which
        // they were drawn.
        for (WorldPlayer worldPlayer : set) {
            playerId.add(worldPlayer.getPlayer().getId());
            playerName.add(worldPlayer.getPlayer().getName());
            level.add(worldPlayer.getPlayer().getLevel());
            fighting.add(worldPlayer.getPlayer().getFight());
            headId.add(worldPlayer.getHeadId());
            faceId.add(worldPlayer.getFaceId());
            sex.add(worldPlayer.getPlayer().getSex());
            // Online state is sent as a byte, 1 for online and 0 otherwise.
            isOnline.add(worldPlayer.isOnline() ? (byte) 1 : (byte) 0);
            vipLevel.add(worldPlayer.getVIPLevel());
            colour.add(worldPlayer.getHeadColour());
        }

        // The reply carries the request's session id and serial.
        OnlinePlayerOK ok = new OnlinePlayerOK(data.getSessionId(), data.getSerial());
        ok.setPlayerId(ServiceUtils.getInts(playerId.toArray()));
        ok.setPlayerName(ServiceUtils.getStrings(playerName.toArray()));
        ok.setLevel(ServiceUtils.getInts(level.toArray()));
        ok.setFighting(ServiceUtils.getInts(fighting.toArray()));
        ok.setFaceId(ServiceUtils.getInts(faceId.toArray()));
        ok.setHeadId(ServiceUtils.getInts(headId.toArray()));
        ok.setSex(ServiceUtils.getBytes(sex.toArray()));
        ok.setIsOnline(ServiceUtils.getBytes(isOnline.toArray()));
        ok.setVipLevel(ServiceUtils.getBytes(vipLevel.toArray()));
        ok.setColour(ServiceUtils.getInts(colour.toArray()));
        session.write(ok);
    }

    //循环体的检测事件
    private boolean excludePlayer(WorldPlayer player, WorldPlayer worldPlayer, Set<Integer> checkSet, int sex) {
        // An id already in checkSet is rejected without being added again. Every other rejection
        // below records the id, so a later draw of the same player ends at this first test.
        if (checkSet.contains(worldPlayer.getId()))
            //重复的人
            return true;
        if (sex != 2 && worldPlayer.getSex() != sex) {
            //限制性别
            checkSet.add(worldPlayer.getId());
            return true;
        }
        // Next come two exclusions: a player who is already the requester's friend, then a
        // candidate who already has an application record for the requester's id.
        if (ServiceManager.getManager().getFriendService().exist(player, worldPlayer.getId())) {
            //已经是好友
            checkSet.add(worldPlayer.getId());
            return true;
        }
        if (ServiceManager.getManager().getFriendService().isApply(worldPlayer, player.getId())) {
            //已存在邀请记录
            checkSet.add(worldPlayer.getId());
            return true;
        }
        return false;

    }

    //按条件抽取玩家
    private void addPlayer(WorldPlayer player, Set<WorldPlayer> set, List<WorldPlayer> playerList, Set<Integer> checkSet, int sex, boolean online) {
        // A candidate qualifies when its level differs from the requester's by at most fluctuates.
        // The widening loop at the end raises this window by addLevel each round.
        int fluctuates = 10;//初始范围
        int addLevel = 5;//不足时扩大范围变化量
        //等级不符合条件的玩家
        List<WorldPlayer> copyList = new ArrayList<>();
        // Picks at random without replacement. Each pick is removed from the list passed in, so
        // the loop ends with sizeNum players or once that list is empty, and the caller's list is
        // left shortened.
        while (set.size() < sizeNum && playerList.size() > 0) {
            int index = ServiceUtils.getRandomNum(0, playerList.size());
            WorldPlayer worldPlayer = playerList.remove(index);
            if (excludePlayer(player, worldPlayer, checkSet, sex)) {
                continue;

            }

            //等级是否达到条件
            if (Math.abs(worldPlayer.getPlayer().getLevel() - player.getPlayer().getLevel()) > fluctuates) {
                // A candidate outside the current window is kept in copyList rather than dropped.
                // It is not put in checkSet, so it stays eligible for the widening rounds.
                copyList.add(worldPlayer);
                continue;
            }
            // An accepted player is recorded in checkSet, so the later pass cannot draw it again.
            checkSet.add(worldPlayer.getId());
            set.add(worldPlayer);
        }
        //防止人数统计异常
        Set<WorldPlayer> dSet = new HashSet<>();
        if (set.size() > sizeNum) {
            for (WorldPlayer wp : set) {
                if (wp.isOnline() && !online) {
                    continue;
                }
                if (set.size() - dSet.size() <= sizeNum) {
                    break;
                }
                if (Math.abs(wp.getPlayer().getLevel() - player.getPlayer().getLevel()) > 5) {
                    dSet.add(wp);
                }
            }
        }
        for (WorldPlayer wp : dSet) {
            set.remove(wp);
            checkSet.remove(wp.getId());
        }

        dSet.clear();
        //缓存的玩家超过规定长度进行距离排序
        IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
        if (set.size() > sizeNum) {
            double maxDistance = 0;
            Map<Double, WorldPlayer> distanceMap = new HashMap<>();
            for (WorldPlayer wp : set) {
                if (wp.isOnline() && !online) {
                    continue;
                }
                String distance = playerSpaceService.getDistance(wp.getId(), player.getId());
                if (distanceMap.size() < sizeNum) {
                    distanceMap.put(Double.valueOf(distance), wp);
                    if (Double.valueOf(distance) > maxDistance) maxDistance = Double.valueOf(distance);
                } else {
                    if (Double.valueOf(distance) > maxDistance) {
                        continue;
                    }
                    distanceMap.put(Double.valueOf(distance), wp);
                    maxDistance = 0;
                    for (double d1 : distanceMap.keySet()) {
                        maxDistance = d1 >= maxDistance ? d1 : maxDistance;
                    }
                }
            }
            set.clear();
            checkSet.clear();
            for (WorldPlayer wp : distanceMap.values()) {
                set.remove(wp);
                checkSet.remove(wp.getId());
            }
        }

        //可用的玩家不足时扩大范围通过等级进行抽取
        int i = 0;//用于改变范围
        // Each widening round adds addLevel to the window, for at most 10 rounds, so the window
        // grows from 10 up to 60. Example: a requester at level 30 and a deferred candidate at
        // level 42 differ by 12; the candidate is taken in the first round, when the window
        // becomes 15.
        while (set.size() < sizeNum && copyList.size() > 0 && i < 10) {
            i++;
            fluctuates += addLevel;
            // Walking copyList from the end lets remove(n) drop an entry without shifting the
            // indices still to be visited.
            for (int n = copyList.size() - 1; n >= 0; n--) {
                // Stops as soon as the set is full, even in the middle of a round.
                if (set.size() >= sizeNum) {
                    break;
                }
                if (n >= copyList.size()) break;
                if (n < 0) break;
                WorldPlayer worldPlayer = copyList.get(n);
                if (Math.abs(worldPlayer.getPlayer().getLevel() - player.getPlayer().getLevel()) <= fluctuates) {
                    copyList.remove(n);
                    checkSet.add(worldPlayer.getId());
                    set.add(worldPlayer);
                }

            }
        }

    }


}
