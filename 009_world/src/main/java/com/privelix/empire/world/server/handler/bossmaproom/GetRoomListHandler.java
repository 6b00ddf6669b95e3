/*
 * Sends the client the list of boss rooms for a requested map number. The GetRoomListOk that the
 * room service returns for that map is copied field by field into a fresh reply packet. When the
 * service returns null, the reply carries a zero count and empty arrays, so the client still
 * receives a complete list packet. Failures are logged and reported back as a ProtocolException
 * with the localized ROOM_GRLF_MESSAGE text.
 */
package com.privelix.empire.world.server.handler.bossmaproom;

import com.privelix.empire.protocol.data.bossmaproom.GetRoomList;
import com.privelix.empire.protocol.data.bossmaproom.GetRoomListOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 获取房间列表
 */
public class GetRoomListHandler implements IDataHandler {
    Logger log = Logger.getLogger(GetRoomListHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        // A missing player ends the request silently, before the packet is even cast.
        if (null == player)
            return;
        GetRoomList getRoomList = (GetRoomList) data;
        try {
            // The player's boss reward is cleared before the lookup, so it is cleared even when
            // the listing later fails.
            player.setBossReward(null);
            GetRoomListOk sendRoomList = new GetRoomListOk();
            GetRoomListOk grlo = (GetRoomListOk) ServiceManager.getManager().getRoomService().getBossRoomList(getRoomList.getMapNum());
            // Every array field is set to length zero to match the room count of 0, so no field of
            // the reply is left unset.
            if (null == grlo) {
                sendRoomList.setRoomCount(0);
                sendRoomList.setRoomId(new int[0]);
                sendRoomList.setRoomName(new String[0]);
                sendRoomList.setBattleStatus(new int[0]);
                sendRoomList.setPlayerCountNum(new int[0]);
                sendRoomList.setPassWord(new String[0]);
                sendRoomList.setPlayerNum(new int[0]);
                sendRoomList.setRoomStaus(new boolean[0]);
                sendRoomList.setMapId(new int[0]);
            }
            else {
                // Each field of the service's result is copied as is, keeping whatever per-room
                // order the service produced.
                sendRoomList.setRoomCount(grlo.getRoomCount());
                sendRoomList.setRoomId(grlo.getRoomId());
                sendRoomList.setRoomName(grlo.getRoomName());
                sendRoomList.setBattleStatus(grlo.getBattleStatus());
                sendRoomList.setPlayerCountNum(grlo.getPlayerCountNum());
                sendRoomList.setPassWord(grlo.getPassWord());
                sendRoomList.setPlayerNum(grlo.getPlayerNum());
                sendRoomList.setRoomStaus(grlo.getRoomStaus());
                sendRoomList.setMapId(grlo.getMapId());
            }
            player.sendData(sendRoomList);
        }
        catch (Exception ex) {
            log.error(ex, ex);
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ROOM_GRLF_MESSAGE"),
                data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
    }
}
