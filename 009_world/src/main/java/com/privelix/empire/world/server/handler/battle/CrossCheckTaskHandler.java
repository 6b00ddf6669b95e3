/*
 * Runs a task check and an achievement check for one player when a cross-server message asks for
 * it. The handler only wraps the message in a runnable and queues it on the shared simple thread
 * pool, so the checks run later and off the network thread. If the player is not online by the
 * time the task runs, nothing happens.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.CrossCheckTask;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossCheckTaskHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossCheckTaskHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossCheckTask cct = (CrossCheckTask) data;
		// handle returns as soon as the task is queued, so errors inside the checks never reach
		// the dispatcher.
		ServiceManager.getManager().getSimpleThreadPool().execute(createTask(cct));
	}

	private Runnable createTask(CrossCheckTask cct) {
		return new CheckThread(cct);
	}

	public class CheckThread implements Runnable {

		private CrossCheckTask cct;

		public CheckThread(CrossCheckTask cct) {
			this.cct = cct;
		}

		@Override
		public void run() {
			try {
				WorldPlayer player = ServiceManager.getManager().getPlayerService()
						.getOnlinePlayer(cct.getPlayerId());
				// The check passes the player's own id, not the id from the message, and skips
				// players who are offline.
				if (null != player) {
					// The task check and the achievement check get the same content, count and
					// value. The task check runs first.
					ServiceManager.getManager().getTaskService().taskCheck(player.getId(), cct.getContent(),
							cct.getCount(), cct.getVal());
					ServiceManager.getManager().getAchievementService().check(player.getId(), cct.getContent(),
							cct.getCount(), cct.getVal());
				}
			} catch (Exception ex) {
				log.error(ex, ex);
			}
		}
	}

}
