/*
 * Relays a battle's watch message to spectators on this server. The handler only schedules a task
 * on the shared thread pool. That task sends one shared SynWatchMes to each listed player who is
 * online. For each listed player who is offline, it sends an EndWatch for that player into the
 * battle through the battle team service. Exceptions inside the task are logged.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.CrossWatchMes;
import com.privelix.empire.protocol.data.hero.EndWatch;
import com.privelix.empire.protocol.data.hero.SynWatchMes;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossWatchMesHandler implements IDataHandler{
	Logger log = Logger.getLogger(CrossWatchMesHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossWatchMes cwm = (CrossWatchMes) data;
		ServiceManager.getManager().getSimpleThreadPool().execute(createTask(cwm));
	}
	
	private Runnable createTask(CrossWatchMes cwm) {
		return new RewardThread(cwm);
	}
	
	public class RewardThread implements Runnable{
		private CrossWatchMes cwm;
		
		public RewardThread(CrossWatchMes cwm) {
			this.cwm = cwm;
		}

		@Override
		public void run() {
			try{
				SynWatchMes swm = new SynWatchMes();
				swm.setBattleId(cwm.getBattleId());
				swm.setWatchMes(cwm.getWatchMes());
				// playerId and serverId are parallel arrays, and entries for other servers are
				// skipped. For example, ids [11,12] with servers [1,2] on server 1 handle only
				// player 11.
				for(int i=0; i<cwm.getPlayerId().length; i++){
					int playerId = cwm.getPlayerId()[i];
					int serverId = cwm.getServerId()[i];
					if(serverId == Server.config.getServerId()){
						WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
						if(null != player){
							player.sendData(swm);
						}else{
							// An offline spectator is reported to the battle with an EndWatch
							// naming that player and battle.
							EndWatch watch = new EndWatch();
							watch.setPlayerId(playerId);
							watch.setBattleId(cwm.getBattleId());
							ServiceManager.getManager().getBattleTeamService().synMessageToBattle(watch.getBattleId(), watch);
						}
					}
				}
			}catch(Exception ex){
				log.error(ex, ex);
			}
		}
	}
}
