/*
 * Lets either partner of a wedding hall remove a player from its room. After checking that the
 * caller's id is the hall's man or woman id, it sends an ExitWeddingOK carrying the target id to
 * each partner it finds and to every player in the room list. The target is then looked up; if
 * found, it is taken out of the room list and a log entry is written. The broadcast comes before
 * the target lookup, so it is sent even when that lookup returns null.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.ExitWeddingOK;
import com.privelix.empire.protocol.data.wedding.PleaseOut;
import com.privelix.empire.world.bean.WeddingRoom;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class PleaseOutHandler implements IDataHandler {

    @Override
    public void handle(AbstractData obj) throws Exception {
        ConnectSession session = (ConnectSession) obj.getHandlerSource();
        WorldPlayer player = (WorldPlayer) session.getPlayer(obj.getSessionId());
        PleaseOut pleaseOut = (PleaseOut) obj;

        WeddingRoom weddingRoom = (WeddingRoom) ServiceManager.getManager().getMarryService().getWeddingRoom().get(pleaseOut.getWeddingHallId());
        if (weddingRoom == null) {
            return;
        }
        // Only the two partners recorded on the hall may remove players.
        if ((player.getPlayer().getId() != weddingRoom.getWedHall().getManId()) && (player.getPlayer().getId() != weddingRoom.getWedHall().getWomanId())) {
            return;
        }

        WorldPlayer worldPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(pleaseOut.getPlayerId());
        ExitWeddingOK ok = new ExitWeddingOK();
        ok.setPlayerId(pleaseOut.getPlayerId());
        WorldPlayer couplePlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(weddingRoom.getWedHall().getManId());
        // Partners are looked up by id, and a null lookup is skipped here.
        if (couplePlayer != null) {
            couplePlayer.sendData(ok);
        }
        couplePlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(weddingRoom.getWedHall().getWomanId());
        if (couplePlayer != null) {
            couplePlayer.sendData(ok);
        }
        // The room list is notified while the target is still in it, so the removed player also
        // receives the exit packet.
        for (WorldPlayer wp : weddingRoom.getPlayerList()) {
            wp.sendData(ok);
        }
        if (worldPlayer == null) {
            return;
        }
        // Removal runs only after the broadcast and only for a found player.
        weddingRoom.getPlayerList().remove(worldPlayer);
        weddingRoom.addMarryLog(worldPlayer.getName(), "", (byte) 2, 0);
    }
}
