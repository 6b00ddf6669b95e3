package com.privelix.empire.world.thread;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import org.apache.log4j.Logger;

/**
 * Every 5 seconds pushes the room lists that the room server last sent to the players in the
 * story-mode (1) and cross-server war (10) halls, and sends the room and battle servers the
 * keep-alive of each online player in a room or a battle.
 */
public class RoomThread implements Runnable {

	private static final Logger log = Logger.getLogger(RoomThread.class);

	public void start() {
		Thread t = new Thread(this);
		t.setName("RoomThread-Thread");
		t.setDaemon(true);
		t.start();
	}

	@Override
	public void run() {
		while (true) {
			try {
				// One failure in a round skips the rest of that round only; the catch below keeps
				// the loop running.
				Thread.sleep(5000);
				ServiceManager.getManager().getRoomService().synAllRoomList(1);
				ServiceManager.getManager().getRoomService().synAllRoomList(10);
				// keeps the seats of the players in a room and in a battle (the room and battle servers drop a
				// player after 30 s without it)
				for (WorldPlayer player : ServiceManager.getManager().getPlayerService().getOnlinePlayer()) {
					// 0 means no room or no battle. The two checks are independent, so a player
					// with both gets both keep-alives.
					if (player.getRoomId() != 0) {
						ServiceManager.getManager().getRoomService().battleShake(player);
					}
					if (player.getBattleId() != 0) {
						ServiceManager.getManager().getBattleTeamService().battleShake(player);
					}
				}
			} catch (Throwable e) {
				log.error("", e);
			}
		}
	}
}
