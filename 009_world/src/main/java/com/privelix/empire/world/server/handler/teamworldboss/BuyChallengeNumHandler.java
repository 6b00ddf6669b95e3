/*
 * Sells one extra team world boss challenge. It looks up the cost of the player's next purchase by
 * VIP level, checks and then deducts the items, and records the purchase on the room. It then
 * replies with the remaining challenge count and stores that count with a timestamp in a Redis
 * hash. All checks run before any item is taken, so a failed request leaves the inventory
 * unchanged.
 */
package com.privelix.empire.world.server.handler.teamworldboss;

import com.privelix.empire.protocol.data.teamworldboss.BuyChallengeNumOk;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IVipRestrictionService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.TeamWorldBossService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.teamworldboss.PlayerTWBInfo;
import com.privelix.empire.world.teamworldboss.TeamWorldBossConfig;
import com.privelix.empire.world.teamworldboss.TeamWorldBossRoom;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.util.Map;

import net.sf.json.JSONObject;

/**
 * 购买挑战次数
 */
public class BuyChallengeNumHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (null == wPlayer) {
            return;
        }
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        IVipRestrictionService vipRestrictionService = ServiceManager.getManager().getVipRestrictionService();
        IRedisService redisService = ServiceManager.getManager().getRedisService();
        TeamWorldBossService teamWorldBossService = ServiceManager.getManager().getTeamWorldBossService();
        TeamWorldBossRoom room = teamWorldBossService.getTeamWorldBossRoom();
        if (room == null) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "TEAMWORLDBOSS_HAVE_NOT_OPEN"));
        }
        PlayerTWBInfo myInfo = room.findPlayer(wPlayer.getPlayer());
        // The purchase index is the number already bought plus one, so a player who bought twice
        // is priced from the row for purchase 3. A missing row for that VIP level and index ends
        // the request with the purchase-failed message.
        VipRestriction restriction = vipRestrictionService.getRestriction(wPlayer.getVIPLevel(),
                (myInfo.getBuyChallengeNum() + 1), (byte) 26);
        if (restriction == null) {
            throw new ProtocolException(data,
                    GameMessageService.getGameMessage(wPlayer.getLanguage(), "TEAMWORLDBOSS_CHALLENGE_NUM_FAIL"));
        }
        // Every cost entry is checked first and only then are all of them deducted, so a shortfall
        // in the second item cannot leave the first one already spent.
        Map<Integer, Integer> cost = restriction.getCostList();
        // 校验玩家的物品是否足够
        for (Map.Entry<Integer, Integer> paramInfo : cost.entrySet()) {
            if (!playerItemService.enoughByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue())) {
                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));
            }
        }
        // 扣除玩家的物品
        for (Map.Entry<Integer, Integer> paramInfo : cost.entrySet()) {
            playerItemService.usePlayerItemByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue(),
                    92014);
        }
        Player player = wPlayer.getPlayer();
        // 增加一次购买的挑战次数
        room.addBuyChallengeNum(player);
        TeamWorldBossConfig config = TeamWorldBossConfig.getInstance();
        BuyChallengeNumOk ok = new BuyChallengeNumOk();
        // Free challenges plus bought ones minus those used, floored at 0; for example 3 free, 1
        // bought and 2 used gives 2.
        int leaveNum = Math.max((config.getFreeNum() + myInfo.getBuyChallengeNum()  - myInfo.getChallengeNum()), 0);
        ok.setLeaveNum(leaveNum);
        wPlayer.sendData(ok);
        // 缓存记录剩余挑战次数
        ServiceUtils.ParamInfo paramInfo = new ServiceUtils.ParamInfo();
        // The stored JSON pairs the current epoch second with the remaining count, under the
        // player id as the hash field, so a later purchase overwrites the entry.
        paramInfo.setKey((int) (System.currentTimeMillis() / 1000));
        paramInfo.setValue(leaveNum);

        redisService.addHash("TEAMWORLDBOSS:CHALLENGE",
                String.valueOf(wPlayer.getId()), JSONObject.fromObject(paramInfo).toString());
    }
}
