/*
 * Takes the player out of their hero team's ready set, but only when the player appears in the
 * team's in-room list, and then sends the team its ready state. A player with no team gets an
 * error; a missing team or a player not in the room ends the request silently.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;
import java.util.Set;

/**
 * 取消准备
 */
public class CancelReadyHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		Player player = worldPlayer.getPlayer();
		if(player==null) {
			return;
		}
		if (player.getHeroTeamId() == 0) {
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "IN_HERO_TEAM"),
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
		HeroTeam team=ServiceManager.getManager().getHeroService().getHeroTeam(player.getHeroTeamId());
		if(team==null) {
			return;
		}
		List<Integer> inRoomHero=team.getInRoomHero();
		boolean flag=false;
		// Linear scan of the in-room list. A player who is not found gets no reply and the ready
		// set is left unchanged.
		for(int pid:inRoomHero) {
			if(pid==player.getId()) {
				flag=true;
				break;
			}
		}
		if(!flag) {
			return;
		}
		Set<Integer> readySet=team.getReadySet();
		// Removing an id that is not in the ready set changes nothing, and sendReady still runs.
		readySet.remove(player.getId());
		// The set is written back to the team after the removal.
		team.setReadySet(readySet);
		ServiceManager.getManager().getHeroService().sendReady(team);
	}

}
