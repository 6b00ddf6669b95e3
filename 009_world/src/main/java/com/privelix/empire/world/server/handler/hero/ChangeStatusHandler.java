/*
 * Swaps one member between a hero team's in-room list and its observer list on request, then
 * pushes the team's ready state out through the hero service. All list edits happen while holding
 * the team object's lock. sendReady runs after the lock is released, whether or not anything
 * changed.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.ChangeStatus;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;
import java.util.Set;

/**
 * 阵型变换
 */
public class ChangeStatusHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		Player player = worldPlayer.getPlayer();
		ChangeStatus change = (ChangeStatus) data;
		if (player == null)
			return;
		int heroTeamId = player.getHeroTeamId();// 战队id
		if(heroTeamId == 0)
			return;
		HeroTeam heroTeam = ServiceManager.getManager().getHeroService().getHeroTeam(heroTeamId);
		if (heroTeam == null)
			return;
		synchronized(heroTeam){
			List<Integer> readyHero = heroTeam.getInRoomHero();
			List<Integer> observesHero = heroTeam.getObservesHero();
			// A type id of 1 leaves the lineup untouched, and any other value attempts the swap.
			if((change.getTypeId()) != 1){
				boolean flag = false;
				Set<Integer> readySet = heroTeam.getReadySet();
				// The swap runs only with exactly three in-room members and one observer. For
				// example, in-room [7,8,9], observer [5] and pid 8 give in-room [7,9,5] and
				// observer [8].
				if(readyHero.size() == 3 && observesHero.size() == 1){
					int i = 0;
					for(int pid : readyHero){
						if(pid == change.getPid()){
							// The member is removed by index, and its id is also dropped from the
							// ready set so the outgoing member no longer counts as ready.
							readyHero.remove(i);
							readySet.remove(pid);
							flag = true;
							break;
						}
						i++;
					}
					if (flag) {
						Integer remove = observesHero.remove(0);
						if (remove.intValue() != heroTeam.getCaptain()) {
							readyHero.add(remove);
						} else {
							// A returning captain is inserted at index 0 rather than appended, so
							// the captain lands at the front.
							readyHero.add(0, remove);
						}
						observesHero.add(change.getPid());
					}
				}
				
			}
		}
		ServiceManager.getManager().getHeroService().sendReady(heroTeam);
	}

}
