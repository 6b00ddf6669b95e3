/*
 * Handles a player's request to start a raffle draw in the pray feature. It checks the level gate
 * and that no draw is pending. Once the free draw count from the operation params is used up, it
 * charges through buyRaffleNum. It then rolls five slot marks, saves them on the PlayerRaffle with
 * status 1 and sends them to the client. ResetRaffleHandler later rerolls single slots of this
 * saved draw and requires that status 1.
 */
package com.privelix.empire.world.server.handler.pray;

import com.privelix.empire.protocol.data.pray.RaffleOk;
import com.privelix.empire.world.bean.PlayerRaffle;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPrayService;
import com.privelix.empire.world.server.service.base.ITaskService;
import com.privelix.empire.world.server.service.base.IVipRestrictionService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 抽奖
 */
public class RaffleHandler implements IDataHandler {

    Logger log = Logger.getLogger(RaffleHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        IPrayService prayService = ServiceManager.getManager().getPrayService();
        if (!prayService.isOpenPray(player.getLevel())) {
            return;
        }
        IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
        //是否可以抽奖
        PlayerRaffle playerRaffle = prayService.getPlayerRaffle(player.getId());
        // Only status 0 may start a draw. Status 1 is set below after a draw, and a pending draw
        // ends the request quietly with no reply.
        if (playerRaffle.getStatus() != 0) {
            return;// 正在抽奖
        }
        //是否够钱
        int raffleNum = operationParamService.getRaffleNum();
        // Draws are free while the stored count is below the configured number. For example, with
        // 3 free draws and a stored count of 3, buyRaffleNum gets 0 and looks up tier 1; a count
        // of 4 gives tier 2.
        if (raffleNum <= playerRaffle.getRaffleNum()) {
            //超出免费次数，购买次数
            boolean flag = buyRaffleNum(player, playerRaffle.getRaffleNum() - raffleNum, data);
            if (!flag) {
                return;
            }
        }

        // The count grows before the slots are rolled, so it includes paid draws, and the value
        // logged at the end is the count after this draw.
        playerRaffle.setRaffleNum(playerRaffle.getRaffleNum() + 1);
        Map<Integer, Integer> raffleInfo = new HashMap<>();
        int[] raffleMark = new int[5];
        // markNum holds how many earlier slots came out as 6, and each later slot is rolled with
        // that running total. For example, marks 6, 2, 6 give markNum 0, 1 and 1 for slots 0, 1
        // and 2, and 2 for slot 3.
        int markNum = 0;
        for (int i = 0; i < 5; i++) {
            //读表，按照每套奖池中的概率随机出5个位置的抽奖内容
            int markId = prayService.getRaffleMarkId(i, markNum);
            // raffleInfo keys are slot indexes 0 to 4, the same index that ResetRaffleHandler
            // receives.
            raffleInfo.put(i, markId);
            raffleMark[i] = markId;
            if (markId == 6) {
                markNum++;
            }
        }
        playerRaffle.setRaffleInfo(raffleInfo);
        playerRaffle.setStatus(1);
        // Zeroing the reset count makes each new draw start again from the free resets and the
        // first paid reset tier.
        playerRaffle.setRaffleResetNum(0);
        prayService.updateBean(playerRaffle);
        RaffleOk ok = new RaffleOk();
        ok.setRaffleMark(raffleMark);
        player.sendData(ok);
        //心诚只至
        ITaskService taskService = ServiceManager.getManager().getTaskService();
        // Credits one step to a task through the task service, then logs the new draw count.
        taskService.addXCXBTask(player.getId(),1);
        GameLogService.raffle(player.getId(),playerRaffle.getRaffleNum());
    }

    /**
     * 买次数
     */
    public boolean buyRaffleNum(WorldPlayer player, int raffleNum, AbstractData data) throws Exception {
        IVipRestrictionService vipRestrictionService = ServiceManager.getManager().getVipRestrictionService();
        // The tier asked for is raffleNum + 1, so with 0 paid draws so far it asks for the first
        // purchase. If no restriction row exists for the player's VIP level and tier,
        // FUND_VIPLIMIT is thrown and the request ends.
        VipRestriction restriction = vipRestrictionService.getRestriction(player.getVIPLevel(), raffleNum + 1, (byte) 22);
        if (restriction == null) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(player.getLanguage(), "FUND_VIPLIMIT"));
        }
        String cost = restriction.getCost();
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        Map<Integer, Integer> costMap = ServiceUtils.parseProperty(cost);
        // Every cost item is checked before any is taken, so a shortfall in one item throws before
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
        // Reached only when every item suffices; each is consumed with 130001 passed as the last
        // argument.
        for (Map.Entry<Integer, Integer> entry : costMap.entrySet()) {
            Integer itemId = entry.getKey();
            Integer num = entry.getValue();
            playerItemService.usePlayerItemByItemId(player, itemId, num, 130001);
        }
        return true;
    }
}
