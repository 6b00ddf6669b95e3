/*
 * Steps through the weekly sports-reward exchange with the battle server, one stage per incoming
 * message, on the simple thread pool. Codes 1, 2 and 3 each do their work, stamp this server's id
 * on the same message, raise the code by one and send it back. Any other code ends the exchange.
 * The static flag DailyTournamentService.SENDREWARD is set at stage 1 and cleared at the final
 * stage.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.CrossSportsWeekReward;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.server.service.base.impl.DailyTournamentService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossSportsWeekRewardHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossSportsWeekRewardHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSportsWeekReward cswr = (CrossSportsWeekReward) data;
		ServiceManager.getManager().getSimpleThreadPool().execute(createTask(cswr));
	}
	
	private Runnable createTask(CrossSportsWeekReward cswr) {
		return new RewardThread(cswr);
	}
	
	public class RewardThread implements Runnable {

		private CrossSportsWeekReward cswr;
		
		public RewardThread(CrossSportsWeekReward cswr) {
			this.cswr = cswr;
		}
		
		@Override
		public void run() {
			try {
				// This call runs on every incoming message, whatever its code, and before the code
				// is examined.
				ServiceManager.getManager().getDailyTournamentService().sendWorshipReward(true);

				if (cswr.getCode() == 1) {
					log.info("SportsWeekReward Code:1");
					DailyTournamentService.SENDREWARD = true;
					// Stage 1 stores the week from the message, then passes the reply to stage 2.
					ServiceManager.getManager().getDailyTournamentService().setWeekOfYear(cswr.getWeek());
					// The message object itself is changed and sent back as the reply, so no new
					// message is built.
					cswr.setServerId(Server.config.getServerId() + "");
					cswr.setCode((byte) 2);
					ServiceManager.getManager().getBattleSkeleton().send(cswr);
				} else if (cswr.getCode() == 2) {
					log.info("SportsWeekReward Code:2");
					ServiceManager.getManager().getDailyTournamentService().sendSportsWeekReward();
					cswr.setServerId(Server.config.getServerId() + "");
					cswr.setCode((byte) 3);
					ServiceManager.getManager().getBattleSkeleton().send(cswr);
				} else if (cswr.getCode() == 3) {
					log.info("SportsWeekReward Code:3");
					// Stage 3 clears the rank data for the cross server named in the message.
					ServiceManager.getManager().getDailyTournamentService().clearRankData(cswr.getCrossServerId());
					cswr.setServerId(Server.config.getServerId() + "");
					cswr.setCode((byte) 4);
					ServiceManager.getManager().getBattleSkeleton().send(cswr);
				} else {
					log.info("SportsWeekReward Code:4");
					DailyTournamentService.SENDREWARD = false;
				}
			} catch (Exception ex) {
				log.error(ex, ex);
			}
		}
	}

}
