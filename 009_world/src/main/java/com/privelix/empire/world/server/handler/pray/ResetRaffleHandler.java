/*
 * Rerolls one of the five slot marks of a pending draw that RaffleHandler saved with status 1. It
 * validates the level gate, the slot index and the status. Once the free reset count from the
 * operation params is used up, it charges through buyRaffleNum. It then rolls the chosen slot
 * again, writes it into the stored slot map and sends back only the new mark. The status stays 1,
 * so the same draw can be reset more than once.
 */
package com.privelix.empire.world.server.handler.pray;

import com.privelix.empire.protocol.data.pray.ResetRaffle;
import com.privelix.empire.protocol.data.pray.ResetRaffleOk;
import com.privelix.empire.world.bean.PlayerRaffle;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPrayService;
import com.privelix.empire.world.server.service.base.IVipRestrictionService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

import org.apache.log4j.Logger;

public class ResetRaffleHandler implements IDataHandler {

    Logger log = Logger.getLogger(ResetRaffleHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        ResetRaffle resetRaffle = (ResetRaffle) data;
        IPrayService prayService = ServiceManager.getManager().getPrayService();
        if (!prayService.isOpenPray(player.getLevel())) {
            return;
        }
        int index = resetRaffle.getIndex();
        //参数验证
        if (index < 0 || index >= 5) {
            return;
        }
        IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
        //是否可以重置
        PlayerRaffle playerRaffle = prayService.getPlayerRaffle(player.getId());
        // Only a pending draw with status 1 can be reset; at status 0 RaffleHandler can start a
        // draw instead.
        if (playerRaffle.getStatus() != 1) {
            return;
        }
        //是否够钱
        int raffleResetNum = operationParamService.getRaffleResetNum();
        // Pricing works as for draws: with 2 free resets and 2 used, buyRaffleNum gets 0 and pays
        // tier 1. RaffleHandler zeroes this counter on each new draw.
        if (raffleResetNum <= playerRaffle.getRaffleResetNum()) {
            boolean flag = buyRaffleNum(player, playerRaffle.getRaffleResetNum() - raffleResetNum, data);
            if (!flag) {
                return;
            }
        }

        playerRaffle.setRaffleResetNum(playerRaffle.getRaffleResetNum() + 1);
        Map<Integer, Integer> raffleInfo = playerRaffle.getRaffleInfo();

        // markNum counts marks of 6 in the four other slots. The reroll gets the same kind of
        // count a draw uses, but taken from all other slots rather than only the earlier ones.
        int markNum = 0;
        for (Map.Entry<Integer, Integer> entry : raffleInfo.entrySet()) {
            if (entry.getKey() == index) {
                continue;
            }
            // The null check keeps a null mark from being unboxed for the comparison.
            if (entry.getValue() != null && entry.getValue() == 6) {
                markNum++;
            }
        }
        int markId = prayService.getRaffleMarkId(index, markNum);
        // put overwrites the slot's old mark in the map taken from the bean, which is then set
        // back and saved.
        raffleInfo.put(index, markId);
        playerRaffle.setRaffleInfo(raffleInfo);
        prayService.updateBean(playerRaffle);
        ResetRaffleOk ok = new ResetRaffleOk();
        ok.setMarkId(markId);
        player.sendData(ok);
        //记录log
        GameLogService.raffleReset(playerRaffle.getPlayerId(),playerRaffle.getRaffleResetNum());
    }

    public boolean buyRaffleNum(WorldPlayer player, int raffleNum, AbstractData data) throws Exception {
        IVipRestrictionService vipRestrictionService = ServiceManager.getManager().getVipRestrictionService();
        // This is the same lookup as in RaffleHandler.buyRaffleNum, but it passes 23 as the last
        // argument where that method passes 22. The tier is again raffleNum + 1, and a missing row
        // throws FUND_VIPLIMIT.
        VipRestriction restriction = vipRestrictionService.getRestriction(player.getVIPLevel(), raffleNum + 1, (byte) 23);
        if (restriction == null) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(player.getLanguage(), "FUND_VIPLIMIT"));
        }
        String cost = restriction.getCost();
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        Map<Integer, Integer> costMap = ServiceUtils.parseProperty(cost);
        // All items are checked first and consumed only afterwards, so a shortfall throws before
        // anything is spent.
        for (Map.Entry<Integer, Integer> entry : costMap.entrySet()) {
            Integer itemId = entry.getKey();
            Integer num = entry.getValue();
            boolean enoughByItemId = playerItemService.enoughByItemId(player, itemId, num);
            if (!enoughByItemId) {
                String language = player.getLanguage();
                throw new ProtocolException(data, GameMessageService.getGameMessage(language, "UNKNOWN_ERROR_MESSAGE"));
            }
        }
        for (Map.Entry<Integer, Integer> entry : costMap.entrySet()) {
            Integer itemId = entry.getKey();
            Integer num = entry.getValue();
            // Consumption passes 130002 where the draw purchase passes 130001.
            playerItemService.usePlayerItemByItemId(player, itemId, num, 130002);
        }
        return true;
    }
}
