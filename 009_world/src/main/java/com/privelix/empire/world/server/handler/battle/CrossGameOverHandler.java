/*
 * Ends a cross-server battle by passing the game-over message to the battle team service on the
 * simple thread pool. The network thread only queues the work.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.CrossGameOver;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossGameOverHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossGameOverHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGameOver cgo = (CrossGameOver) data;
		ServiceManager.getManager().getSimpleThreadPool().execute(createTask(cgo));
	}

	private Runnable createTask(CrossGameOver cgo) {
		return new RewardThread(cgo);
	}

	public class RewardThread implements Runnable {

		private CrossGameOver cgo;

		public RewardThread(CrossGameOver cgo) {
			this.cgo = cgo;
		}

		@Override
		public void run() {
			try {
				// Any exception, including one from settling rewards, is logged inside the pooled
				// task, so the sender sees no failure.
				ServiceManager.getManager().getBattleTeamService().gameOver(cgo);
			} catch (Exception ex) {
				log.error(ex, ex);
			}
		}
	}

}
