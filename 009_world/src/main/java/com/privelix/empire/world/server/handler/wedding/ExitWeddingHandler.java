/*
 * Handles a player leaving a wedding hall. The room is looked up by hall id in the marry service's
 * room map, and an unknown id ends silently. An exit notice carrying the leaver's id goes only to
 * the leaver when they are the man or the woman of the hall. Any other leaver's notice goes to
 * every player in the room list and to the man and woman if they are online. The player is then
 * detached from the room and the exit is logged.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.ExitWedding;
import com.privelix.empire.protocol.data.wedding.ExitWeddingOK;
import com.privelix.empire.world.bean.WeddingRoom;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 玩家退出婚礼殿堂
 * 
 */
public class ExitWeddingHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());

		ExitWedding exitWedding = (ExitWedding) data;

		WeddingRoom weddingRoom = ServiceManager.getManager().getMarryService().getWeddingRoom()
				.get(exitWedding.getWeddingHallId());
		if (weddingRoom == null) {
			return;
		}

		ExitWeddingOK ok = new ExitWeddingOK();
		ok.setPlayerId(player.getPlayer().getId());
		// When one of the couple leaves, only that player gets the notice.
		if (player.getId() == weddingRoom.getWedHall().getManId()
				|| player.getId() == weddingRoom.getWedHall().getWomanId()) {
			player.sendData(ok);

		} else {
			// The notice is sent before removal, so a leaver who is in the list gets it too.
			for (WorldPlayer wp : weddingRoom.getPlayerList()) {
				wp.sendData(ok);
			}
			WorldPlayer worldPlayer = ServiceManager.getManager().getPlayerService()
					.getWorldPlayerById(weddingRoom.getWedHall().getManId());
			if (worldPlayer != null) {
				worldPlayer.sendData(ok);
			}

			worldPlayer = ServiceManager.getManager().getPlayerService()
					.getWorldPlayerById(weddingRoom.getWedHall().getWomanId());
			if (worldPlayer != null) {
				worldPlayer.sendData(ok);
			}
		}

		// The hall id is cleared only after every notice has been sent.
		player.setWeddingHallId(0);
		// 从婚礼房间中移除
		weddingRoom.getPlayerList().remove(player);
		// Records the leaver's name in the room's marry log.
		weddingRoom.addMarryLog(player.getName(), "", (byte) 2, 0);

	}

}
