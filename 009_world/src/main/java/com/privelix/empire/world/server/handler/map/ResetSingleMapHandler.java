/*
 * Resets a player's progress on one single-player map in exchange for items. The next reset number
 * picks a cost row from the VIP restriction table. Every cost item is checked and then deducted,
 * the pass count is cleared, and the record is saved. The reply comes from running the map-list
 * handler on the same request. Any failure inside is logged and rethrown as a protocol error for
 * this request.
 */
package com.privelix.empire.world.server.handler.map;

import com.privelix.empire.protocol.data.map.GetSingleMapList;
import com.privelix.empire.protocol.data.map.ResetSingleMap;
import com.privelix.empire.world.bean.PlayerMap;
import com.privelix.empire.world.bean.SingleMap;
import com.privelix.empire.world.bean.VipRestriction;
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
 * 重置副本数据
 * 
 * 
 */
public class ResetSingleMapHandler implements IDataHandler {
    Logger log = Logger.getLogger(ResetSingleMapHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = (WorldPlayer) session.getPlayer(data.getSessionId());

        ResetSingleMap psm = (ResetSingleMap) data;

        try {
            int mapId = psm.getMapId();
            SingleMap singleMap = ServiceManager.getManager().getMapService().getSingleMap(mapId);
            // Maps of type 3 are never reset here, and the request ends with no reply and no
            // charge.
            if (singleMap.getMapType() == 3) {
                return;
            }
            // 物品服务
            IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();

            // 获取副本对象信息
            PlayerMap playerMap = ServiceManager.getManager().getPlayerMapService().getPlayerMapByMapId(player.getId(), (byte) 1, mapId);
            // The cost is chosen by the reset this would become: with 2 earlier resets, the row
            // for reset 3 is looked up.
            int resetTimes = playerMap.getResetTimes() + 1;
            // 获取副本重置消耗
            VipRestriction resetInfo = ServiceManager.getManager().getVipRestrictionService().getRestriction(player.getVIPLevel(), resetTimes, (byte) 6);
            // If there is no row for this VIP level and reset number, the request ends silently
            // and nothing is deducted.
            if (null == resetInfo) {
                return;
            }

            // 检查消耗物品是否充足
            Map<Integer, Integer> daCostList = resetInfo.getCostList();
            // Every cost entry is checked before any is taken, so a shortage in one item leaves
            // every item untouched.
            for (Map.Entry<Integer, Integer> paramInfo : daCostList.entrySet()) {
                if (!playerItemService.enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue())) {
                    // The catch block below catches this and rethrows a new protocol error with
                    // the same message.
                    throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "TRATE_LOWTICKETNUM_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
                }
            }
            // 扣除消耗物品
            for (Map.Entry<Integer, Integer> paramInfo : daCostList.entrySet()) {
                playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(), 92005);
            }
            // 更新副本重置次数
            playerMap.setResetTimes(resetTimes);
            // Clearing the pass count reopens the attempts that StartChallengeHandler counts
            // against the map's pass limit.
            playerMap.setPassTimes(0);
            ServiceManager.getManager().getPlayerMapService().update(player.getId());

            // 返回副本信息
            ProtocolFactory.getDataHandler(GetSingleMapList.class).handle(data);

        } catch (Exception ex) {
            // The full stack trace is logged, and only the message text goes on to the client's
            // error.
            log.error(ex, ex);
            throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }

    }
}
