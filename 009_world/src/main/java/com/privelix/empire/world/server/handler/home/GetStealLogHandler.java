/*
 * Sends the player the log of robberies against their home. Each HomeStealLog field is copied into
 * its own list, and the lists are then turned into arrays for GetStealLogOk. The arrays stay
 * parallel, so index k in every array describes the same log entry, in the order the home info
 * returns the logs. An empty log yields empty arrays rather than an error.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.GetStealLogOk;
import com.privelix.empire.world.bean.HomeStealLog;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 被抢劫记录
 *
 */
public class GetStealLogHandler extends BaseDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) {
            return;
        }
        IHomeService homeService = ServiceManager.getManager().getHomeService();
        PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
        List<Integer> logType = new ArrayList<>();
        List<Integer> time = new ArrayList<>();
        List<Integer> playerId = new ArrayList<>();
        List<String> playerName = new ArrayList<>();
        List<String> servrantName = new ArrayList<>();
        List<Integer> guardromonId = new ArrayList<>();
        List<Integer> hurt = new ArrayList<>();
        List<Integer> defend = new ArrayList<>();
        // One pass appends every field of a log at once, which keeps all eight lists the same
        // length and aligned.
        for (HomeStealLog log : playerHomeInfo.getStealLogs()) {
            logType.add(log.getType());
            time.add(log.getTime());
            playerId.add(log.getPlayerId());
            playerName.add(log.getPlayerName());
            servrantName.add(log.getServrantName());
            guardromonId.add(log.getGuardromonId());
            hurt.add(log.getHurt());
            defend.add(log.getDefend());
        }
        GetStealLogOk ok = new GetStealLogOk();
        // Integer lists are converted through ServiceUtils.getInts; the string lists go through
        // toArray first because getStrings is given an Object array.
        ok.setLogType(ServiceUtils.getInts(logType));
        ok.setTime(ServiceUtils.getInts(time));
        ok.setPlayerId(ServiceUtils.getInts(playerId));
        ok.setPlayerName(ServiceUtils.getStrings(playerName.toArray()));
        ok.setServrantName(ServiceUtils.getStrings(servrantName.toArray()));
        ok.setGuardromonId(ServiceUtils.getInts(guardromonId));
        ok.setHurt(ServiceUtils.getInts(hurt));
        ok.setDefend(ServiceUtils.getInts(defend));
        wPlayer.sendData(ok);
    }

}
