/*
 * Reports the player's raffle board without changing it: a mark for each of five positions, plus
 * the status, draw count and reset count.
 */
package com.privelix.empire.world.server.handler.pray;

import com.privelix.empire.protocol.data.pray.GetRaffleInfoOk;
import com.privelix.empire.world.bean.PlayerRaffle;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPrayService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 获取抽奖信息
 */
public class GetRaffleInfoHandler implements IDataHandler {

    Logger log = Logger.getLogger(GetRaffleInfoHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        IPrayService prayService = ServiceManager.getManager().getPrayService();
        if (!prayService.isOpenPray(player.getLevel())) {// 功能是否开启
            return;
        }
        GetRaffleInfoOk ok = new GetRaffleInfoOk();
        PlayerRaffle playerRaffle = prayService.getPlayerRaffle(player.getId());
        Map<Integer, Integer> raffleInfo = playerRaffle.getRaffleInfo();
        // Always five entries, for positions 0 to 4. Stored keys outside that range are not sent,
        // and a position with no stored value is filled with 6. For example, {0:2, 3:4} becomes
        // [2, 6, 6, 4, 6].
        int[] raffleMark = new int[5];
        for (int i = 0; i < 5; i++) {
            if (raffleInfo.containsKey(i)) {
                raffleMark[i] = raffleInfo.get(i);
            } else {
                raffleMark[i] = 6;
            }
        }
        ok.setRaffleMark(raffleMark);
        // Status 1 is the state GiveRaffleRewardHandler requires before it pays out.
        ok.setStatus(playerRaffle.getStatus());
        ok.setRaffleNum(playerRaffle.getRaffleNum());
        ok.setRaffleReset(playerRaffle.getRaffleResetNum());
        player.sendData(ok);
    }
}
