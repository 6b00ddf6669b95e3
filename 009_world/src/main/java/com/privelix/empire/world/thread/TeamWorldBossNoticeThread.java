/*
 * Checks every three minutes whether the team world boss room is open on a cross server. Once it
 * is, the thread sends chat notice 2 and ends. Until then, errors are logged and the wait repeats.
 */
package com.privelix.empire.world.thread;

import com.privelix.empire.world.Server;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.ChatService;
import com.privelix.empire.world.server.service.impl.TeamWorldBossService;
import com.privelix.empire.world.teamworldboss.TeamWorldBossRoom;

import org.apache.log4j.Logger;

public class TeamWorldBossNoticeThread implements Runnable {

	private Logger log = Logger.getLogger(TeamWorldBossNoticeThread.class);

	@Override
	public void run() {
		TeamWorldBossService teamWorldBossService = ServiceManager.getManager().getTeamWorldBossService();
		// The room is read only once; if it is null here, no notice is ever sent.
		TeamWorldBossRoom room = teamWorldBossService.getTeamWorldBossRoom();
		ChatService chatService = ServiceManager.getManager().getChatService();
		while(true){
			try {
				// 每3分钟检查一次, Boss开启后通知一次即结束
				Thread.sleep(1000L * 60 * 3);
				if(room == null || !room.isOpen() || !Server.config.isCrossServer()) {
					continue;
				}
				chatService.openTeamWorldBoss(2);
				break;	
			} catch (Throwable e){
				log.error("", e);
			}
		}		
	}

}
