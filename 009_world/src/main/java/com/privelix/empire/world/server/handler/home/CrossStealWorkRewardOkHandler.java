/*
 * Runs on the thief's server when the owner's server answers a cross-server steal, applying the
 * outcome to the thief's own home info and then forwarding a StealWorkRewardOk to the thief's
 * client. Here the message's target player id is the thief, and its player fields describe the
 * owner. Status 1 grants the stolen items and counts the steal, status 4 puts the thief into the
 * hurt state, and other statuses reach the client without any data change.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.CrossStealWorkRewardOk;
import com.privelix.empire.protocol.data.home.StealWorkRewardOk;
import com.privelix.empire.world.bean.HomeStealLog;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;

/**
 * 跨服小偷小摸奖励
 */
public class CrossStealWorkRewardOkHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        CrossStealWorkRewardOk cswr = (CrossStealWorkRewardOk) data;
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        PlayerService playerService = ServiceManager.getManager().getPlayerService();
        IHomeService homeService = ServiceManager.getManager().getHomeService();
        WorldPlayer wPlayer = playerService.getWorldPlayerById(cswr.getTargetPlayerId());
        // Status -1 aborts with a generic error message in the thief's language.
        if (cswr.getStatus() == -1) {
            // 服务器错误
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
        }
        // This holds the remaining hurt seconds sent to the client and stays 0 unless a guard
        // beast defended.
        int hurtLastTime = 0;
        if (cswr.getStatus() == 1 || cswr.getStatus() == 4) {
            // 更新偷取次数，如果不在同一天，则重置
            PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
            if (cswr.getStatus() == 1) {
                // Item ids and counts are parallel arrays, so entry i of each forms one grant.
                for (int i = 0; i < cswr.getItemId().length; i++) {
                    playerItemService.givePlayerItem(wPlayer, cswr.getItemId()[i], cswr.getNum()[i], 125024);
                }
                // The daily counter restarts when the last recorded steal time falls on another
                // day. lastStealTime only moves at such a reset, so it marks the day's first
                // steal, and the count is incremented afterwards in every case.
                if (!DateUtil.isSameDayNew(new Date(playerHomeInfo.getLastStealTime() * 1000L), new Date())) {
                    playerHomeInfo.setLastStealTime((int) (System.currentTimeMillis() / 1000));
                    playerHomeInfo.setStealTimes(0);
                }
                playerHomeInfo.setStealTimes(playerHomeInfo.getStealTimes() + 1);
            } else {
                // Guard beast time is in minutes, so the hurt state ends that many minutes from
                // now: a time of 30 ends it 1800 seconds later. That remaining span, floored at 0,
                // is what the client receives.
                playerHomeInfo.setHurtLastTime((int) (System.currentTimeMillis() / 1000) + cswr.getGuardromonTime() * 60);

                hurtLastTime = playerHomeInfo.getHurtLastTime() - (int) (System.currentTimeMillis() / 1000);
                if (hurtLastTime < 0) {
                    hurtLastTime = 0;
                }
            }
            // The thief's home also gets a type 2 log of the attempt, filled from the owner's
            // reply, before the home info is saved.
            HomeStealLog targetLog = new HomeStealLog();
            targetLog.setType(2);
            targetLog.setTime((int) (System.currentTimeMillis() / 1000));
            targetLog.setPlayerId(cswr.getPlayerId());
            targetLog.setPlayerName(cswr.getPlayerName());
            targetLog.setServrantName(cswr.getServrantName());
            targetLog.setGuardromonId(cswr.getGuardromonId());
            targetLog.setHurt(cswr.getIsHurt());
            targetLog.setDefend(cswr.getDefend());
            playerHomeInfo.addStealLogs(targetLog);
            homeService.updatePlayerHomeInfo(playerHomeInfo);
        }
        // The client reply echoes the owner's items, counts and status whatever the outcome.
        StealWorkRewardOk ok = new StealWorkRewardOk();
        ok.setItemId(cswr.getItemId());
        ok.setNum(cswr.getNum());
        ok.setStatus(cswr.getStatus());
        ok.setServrantId(cswr.getServrantId());
        ok.setTime(hurtLastTime);
        wPlayer.sendData(ok);
    }

}
