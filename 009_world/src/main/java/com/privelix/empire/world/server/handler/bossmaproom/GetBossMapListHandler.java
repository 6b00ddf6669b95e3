/*
 * Answers a client request for the player's boss map list. It resolves the player from the
 * session, then reads the player's map info and the map list of type byte 0 from the player map
 * service. Each list entry is flattened into three parallel int arrays, which are sent with the
 * team reset count in one SendBossMapList packet. Any failure while building the packet is logged
 * and turned into a ProtocolException carrying the localized MAP_NFM_MESSAGE text and the
 * request's serial, session and type ids.
 */
package com.privelix.empire.world.server.handler.bossmaproom;

import com.privelix.empire.protocol.data.bossmaproom.SendBossMapList;
import com.privelix.empire.world.bean.PlayerMap;
import com.privelix.empire.world.bean.PlayerMapInfo;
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
 * 当前BOSS副本列表
 */
public class GetBossMapListHandler implements IDataHandler {
    Logger log = Logger.getLogger(GetBossMapListHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        // A request from a session with no bound player is dropped without a reply or an error.
        if (null == player) {
            return;
        }
        try {
            sendData(player);
        } catch (Exception ex) {
            log.error(ex, ex);
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MAP_NFM_MESSAGE"),
                data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
    }

    public void sendData(WorldPlayer player) {
        PlayerMapInfo playerBossmapInfo = ServiceManager.getManager().getPlayerMapService()
            .getPlayerMapInfo(player.getId());
        List<PlayerMap> singleMapList = ServiceManager.getManager().getPlayerMapService()
            .getPlayerMapList(player.getId(), (byte) 0);
        // The arrays are parallel: index i of mapId, passTime and starLevel all come from the same
        // list entry. A list of 3 maps yields three arrays of length 3, and an empty list sends
        // three empty arrays.
        int size = singleMapList.size();
        int[] mapId = new int[size];
        int[] passTime = new int[size];
        int[] starLevel = new int[size];
        for (int i = 0; i < size; i++) {
            PlayerMap pb = singleMapList.get(i);
            mapId[i] = pb.getMapId();
            passTime[i] = pb.getPassTimes();
            starLevel[i] = pb.getStar();
        }
        SendBossMapList sendBossMapList = new SendBossMapList();
        sendBossMapList.setMapId(mapId);
        // The reset count comes from the per-player map info, not from any single map entry.
        sendBossMapList.setResetTime(playerBossmapInfo.getTeamResetTimes());
        sendBossMapList.setPassTime(passTime);
        sendBossMapList.setStarLevel(starLevel);
        player.sendData(sendBossMapList);
    }
}
