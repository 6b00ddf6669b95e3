/*
 * Resets a player's tower climb in exchange for items. The next reset number picks a cost row from
 * the VIP restriction table. All cost items are checked, then deducted, and then the current
 * floor, rewarded floor and play count are zeroed and saved. It then refreshes the tower red-dot
 * state and replies by running the tower-info handler on the same request. Finally it logs the
 * reset.
 */
package com.privelix.empire.world.server.handler.map;

import com.privelix.empire.protocol.data.map.GetTowerInfo;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 重置爬塔数据
 * 
 * 
 */
public class ResetTowerMapHandler implements IDataHandler {
    Logger log = Logger.getLogger(ResetTowerMapHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = (WorldPlayer) session.getPlayer(data.getSessionId());
        try {
            // 物品服务
            IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();

            // 获取副本对象信息
            PlayerMapInfo pmi = ServiceManager.getManager().getPlayerMapService().getPlayerMapInfo(player.getId());
            // The cost is set for the reset about to happen, so a player with no earlier resets
            // pays the cost for reset 1.
            int towerResetTimes = pmi.getTowerResetTimes() + 1;
            // 获取副本重置消耗
            VipRestriction resetInfo = ServiceManager.getManager().getVipRestrictionService().getRestriction(player.getVIPLevel(), towerResetTimes, (byte) 5);
            // If there is no row for this VIP level and reset number, the request ends with no
            // reply and no charge.
            if (null == resetInfo) {
                return;
            }

            // 检查消耗物品是否充足
            Map<Integer, Integer> daCostList = resetInfo.getCostList();
            // Every entry is checked before any is deducted, so one short item never leaves the
            // player partly charged.
            for (Map.Entry<Integer, Integer> paramInfo : daCostList.entrySet()) {
                if (!playerItemService.enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue())) {
                    // The catch block below catches this and rethrows it with the same message.
                    throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "TRATE_LOWTICKETNUM_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
                }
            }
            // 扣除消耗物品
            for (Map.Entry<Integer, Integer> paramInfo : daCostList.entrySet()) {
                playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(), 92002);
            }
            // 更新副本重置次数
            pmi.setTowerResetTimes(towerResetTimes);

            // Floor 0 means floor 1 is the only one that can be entered next, because
            // StartChallengeHandler admits only the floor one above the current one.
            pmi.setNowTowerFloor(0);
            pmi.setRewTowerFloor(0);
            // Zeroing the play count restores the attempts checked against each tower map's pass
            // limit.
            pmi.setTowerPlayTimes(0);
            ServiceManager.getManager().getPlayerMapService().update(player.getId());
            // This is called after saving, once the floors and play count are already zeroed.
            ServiceManager.getManager().getPlayerMapService().checkTowerRaidsRedDot(player.getId());
            // 返回副本信息
            ProtocolFactory.getDataHandler(GetTowerInfo.class).handle(data);
            
            GameLogService.towerReset(player.getId());

        } catch (Exception ex) {
            log.error(ex, ex);
            // Any failure, including the item shortage above, reaches the client as a protocol
            // error with the original message.
            throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }

    }
}
