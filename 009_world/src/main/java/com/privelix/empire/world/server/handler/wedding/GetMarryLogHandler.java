/*
 * Returns the event log of a wedding room to a player who is inside it, as five parallel arrays
 * built from the room's log queue in iteration order. The room is found by the hall id in the
 * request; an unknown room or a player not in the room gets no reply. Each array index describes
 * one entry: its type, its time in Unix seconds, the player and partner names, and a count.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.GetMarryLog;
import com.privelix.empire.protocol.data.wedding.GetMarryLogOK;
import com.privelix.empire.world.bean.MarryLog;
import com.privelix.empire.world.bean.WeddingRoom;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

public class GetMarryLogHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        GetMarryLog getMarryLog = (GetMarryLog) data;

        // The room map is keyed by the hall id carried in the request.
        WeddingRoom weddingRoom = ServiceManager.getManager().getMarryService().getWeddingRoom().get(getMarryLog.getWeddingHallId());
        if (weddingRoom == null) {
            return;
        }

        // Only a player the marry service counts as inside the room can read its log.
        if (!ServiceManager.getManager().getMarryService().isInRoom(player, weddingRoom)) {
            return;
        }

        List<Byte> logType = new ArrayList<Byte>(); // 日志类型
        List<Integer> createDate = new ArrayList<Integer>(); // 创建日期
        List<String> playerName = new ArrayList<String>(); // 玩家名字
        List<String> coupleName = new ArrayList<String>(); // 配偶名字
        List<Integer> num = new ArrayList<Integer>(); // 数量

        Queue<MarryLog> marryLogQueue = weddingRoom.getMarryLogList();
        // The queue is walked with an iterator, not drained, so the entries stay for later
        // requests.
        Iterator<MarryLog> iter = marryLogQueue.iterator();
        MarryLog marryLog = null;
        while (iter.hasNext()) {
            marryLog = (MarryLog) iter.next();
            logType.add(marryLog.getLogType());
            // Milliseconds are divided down to whole seconds and cast to int.
            createDate.add((int) (marryLog.getCreateDate().getTime() / 1000));
            playerName.add(marryLog.getPlayerName());
            coupleName.add(marryLog.getCoupleName());
            num.add(marryLog.getNum());
        }

        // The reply echoes the request's session id and serial.
        GetMarryLogOK ok = new GetMarryLogOK(data.getSessionId(), data.getSerial());
        ok.setLogType(ServiceUtils.getBytes(logType.toArray()));
        ok.setCreateDate(ServiceUtils.getInts(createDate.toArray()));
        ok.setPlayerName(ServiceUtils.getStrings(playerName.toArray()));
        ok.setCoupleName(ServiceUtils.getStrings(coupleName.toArray()));
        ok.setNum(ServiceUtils.getInts(num.toArray()));
        session.write(ok);
    }

}
