/*
 * Buys mining time for a tool, paying with items from the player's bag. handle refreshes the
 * mining record, checks and charges every price entry of the tool, and adds the tool's time to the
 * record's per-tool map. It then saves the record and sends the mining info back. An unknown tool
 * id charges nothing, but the record is still saved and resent.
 */
package com.privelix.empire.world.server.handler.mining;

import com.privelix.empire.protocol.data.mining.BuyTool;
import com.privelix.empire.world.bean.PlayerMining;
import com.privelix.empire.world.bean.Tool;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMiningService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

/**
 * 购买道具
 *
 */
public class BuyToolHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession cs = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = cs.getPlayer(data.getSessionId());
        if (player == null) {
            return;
        }
        BuyTool bt = (BuyTool) data;
        IMiningService miningService = ServiceManager.getManager().getMiningService();
        //计算挖矿信息
        PlayerMining pm = miningService.getPlayerMining(player.getId());
        miningService.checkMining(pm);
        //获取工具
        Tool tool = miningService.getToolById(bt.getToolId());
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        int itemId = 0;
        int num = 0;
        if (tool != null) {
            //挖矿时长限制
            Map<Integer, Integer> miningItemMap = pm.getMiningItemMap();
            // If the tool's stored time is already above 60, the request ends with no charge, no
            // save and no reply.
            if (miningItemMap.containsKey(tool.getId()) && miningItemMap.get(tool.getId()) > 60) {
                return;
            }
            //校验道具
            Map<Integer, Integer> priceMap = tool.getPriceMap();
            // All price entries are checked before any is consumed, so a shortfall on one of them
            // charges nothing.
            for (Map.Entry<Integer, Integer> entry : priceMap.entrySet()) {
                if (!playerItemService.enoughByItemId(player, entry.getKey(), entry.getValue())) {
                    throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),"NOT_ENOUGH"), data.getSerial(), data.getSessionId(), data.getSubType(), data
                            .getSubType());
                }
            }
            for (Map.Entry<Integer, Integer> entry : priceMap.entrySet()) {
                playerItemService.usePlayerItemByItemId(player, entry.getKey(), entry.getValue(), 110005);
                // itemId and num keep only the last price entry seen, and only those go to the
                // purchase log.
                itemId = entry.getKey();
                num = entry.getValue();
            }
            // The tool's time is multiplied by 60 and added to any stored time. For example, a
            // tool time of 2 adds 120, so a stored 50 becomes 170.
            int time = tool.getTime() * 60;
            if (miningItemMap.containsKey(tool.getId())) {
                miningItemMap.put(tool.getId(), miningItemMap.get(tool.getId()) + time);
            } else {
                miningItemMap.put(tool.getId(), time);
            }
            pm.setMiningItemMap(miningItemMap);
        }
        //更新挖矿信息
        try {
            // Save errors are printed and not rethrown, so the mining info is still sent.
            ServiceManager.getManager().getCacheService().update(pm);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        //发送挖矿信息
        miningService.sendMiningMes(pm, player);
        if (tool != null) {
            GameLogService.buyTool(player.getId(), tool.getId(), itemId, num);
        }
    }

}
