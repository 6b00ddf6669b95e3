/*
 * Resets a player's pass count on one boss map in exchange for a cost. The next reset number is
 * the stored team reset count plus one. The VIP restriction service supplies the cost for that
 * number at the player's VIP level; with no matching restriction, the request does nothing and
 * gets no reply. When every cost item is held in sufficient quantity, all of them are consumed,
 * the reset count and the map's pass count are updated and saved, and a ResetMapOk is written to
 * the session. Rule failures pass through as ProtocolExceptions; other errors become one carrying
 * the exception's message.
 */
package com.privelix.empire.world.server.handler.bossmaproom;

import com.privelix.empire.protocol.data.bossmaproom.ResetMap;
import com.privelix.empire.protocol.data.bossmaproom.ResetMapOk;
import com.privelix.empire.world.bean.PlayerMap;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 重置副本次数
 */
public class ResetMapHandler implements IDataHandler {
    Logger log = Logger.getLogger(ResetMapHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        ResetMap resetMap = (ResetMap) data;

        try {

            PlayerMapInfo playerBossmapInfo = ServiceManager.getManager().getPlayerMapService()
                    .getPlayerMapInfo(player.getId());

            // For example, a player with 2 resets so far is asking for reset 3, and both the cost
            // lookup and the reply use 3.
            int resetTimes = playerBossmapInfo.getTeamResetTimes() + 1;

            VipRestriction vr = ServiceManager.getManager().getVipRestrictionService()
                    .getRestriction(player.getVIPLevel(), resetTimes, (byte) 7);
            // 存在对应的重置配置才允许重置
            if (null != vr) {
                List<RewardInfo> riList = ServiceUtils.getRewardInfo(vr.getCost());
                // 检查消耗物品是否足够
                for (RewardInfo rewardInfo : riList) {
                    if (ServiceManager.getManager().getPlayerItemService().enoughByItemId(player,
                            rewardInfo.getItem().getId(), rewardInfo.getCount()) == false) {
                        throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "TRATE_LOWTICKETNUM_MESSAGE"),
                                data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
                    }
                }

                // 扣除消耗物品
                for (RewardInfo rewardInfo : riList) {
                    // Deduction starts only after the full check above passes; the value 52004
                    // goes with every deduction unchanged.
                    ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player,
                            rewardInfo.getItem().getId(), rewardInfo.getCount(),
                            52004);
                    // Only the cost item with id 1 is written to the two reset logs; other cost
                    // items are consumed without logging.
                    if (rewardInfo.getItem().getId() == 1) {
                        // 日志记录
                        GameLogService.teammapReset(resetMap.getMapId(), rewardInfo.getCount());
                        // 玩家重置记录
                        GameLogService.teammapResetItem(player.getId(), resetMap.getMapId(), rewardInfo.getCount());
                    }
                }

                // The per-player reset count is shared across maps, while the pass count below is
                // changed on the requested map only.
                playerBossmapInfo.setTeamResetTimes(resetTimes);

                PlayerMap pb = ServiceManager.getManager().getPlayerMapService()
                        .getPlayerMapByMapId(player.getId(), (byte) 0, resetMap.getMapId());
                pb.setPassTimes(0);

                // Both in-memory changes above are made before this single update call for the
                // player.
                ServiceManager.getManager().getPlayerMapService().update(player.getId());
                
                ResetMapOk resetMapOk = new ResetMapOk(data.getSessionId(), data.getSerial());
                resetMapOk.setMapId(resetMap.getMapId());
                resetMapOk.setResetTime(resetTimes);
                // The reply goes straight to the session with the request's session id and serial,
                // unlike the other handlers here, which send through the player.
                session.write(resetMapOk);
            }

        }
        catch (ProtocolException ex) {
            // Rethrown as is so the localized shortage message reaches the client instead of being
            // replaced by the generic wrapper below.
            throw ex;
        }
        catch (Exception ex) {
            log.error(ex, ex);
            throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), data.getType(),
                data.getSubType());
        }
    }
}
