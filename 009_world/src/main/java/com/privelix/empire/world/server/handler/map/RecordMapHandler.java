/*
 * Stores a client-submitted record for a single map after checking that the map id exists. The
 * record, the map id as a string and the client's pairing string are passed to the player map
 * service's addRecord. An empty RecordMapOk is sent back to the player.
 */
package com.privelix.empire.world.server.handler.map;

import com.privelix.empire.protocol.data.map.RecordMap;
import com.privelix.empire.protocol.data.map.RecordMapOk;
import com.privelix.empire.world.bean.SingleMap;
import com.privelix.empire.world.exception.GameMessages;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerMapService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class RecordMapHandler implements IDataHandler {

    Logger log = Logger.getLogger(RecordMapHandler.class);
    Logger maprecordlog = Logger.getLogger("maprecord");

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = (WorldPlayer) session.getPlayer(data.getSessionId());
        if (null == player) { // 玩家不存在时直接返回
            return;
        }
        RecordMap mapRecord = (RecordMap) data;
        SingleMap singleMap = ServiceManager.getManager().getMapService().getSingleMap(mapRecord.getMapId());
        if (singleMap == null) {
            // An unknown map id is rejected with MAP_NOT_FOUND before anything is stored.
            throw new ProtocolException(GameMessages.MAP_NOT_FOUND, data.getSerial(), data.getSessionId(), data.getType(),data.getSubType());
        }
        IPlayerMapService playerMapService = ServiceManager.getManager().getPlayerMapService();
        // The map id is passed as a String.
        playerMapService.addRecord(player, mapRecord.getRecord(), String.valueOf(mapRecord.getMapId()), mapRecord.getMakePairStr());
        RecordMapOk ok = new RecordMapOk();
        // The reply carries no fields and is sent through the player's sendData with no session id
        // or serial set.
        player.sendData(ok);
    }
}
