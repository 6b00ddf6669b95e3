/*
 * Records that the sending player has entered their hero team's room. It then removes from the
 * room list each id that the player service no longer reports online, and sends the team's ready
 * state. Both edits run under the team's lock. A missing session player, a team id of 0 or an
 * unknown team ends the request with no reply.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 准备比赛
 */
public class ReadyFightHandler implements IDataHandler {

	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		if (worldPlayer == null) {
			return;
		}
		Player player = worldPlayer.getPlayer();
		int heroTeamId = player.getHeroTeamId();
		if (heroTeamId == 0) {
			return;
		}

		HeroTeam heroTeam = ServiceManager.getManager().getHeroService().getHeroTeam(heroTeamId);
		if (heroTeam == null) {
			return;
		}

		synchronized (heroTeam) {
			// The caller is added before the cleanup pass, so the broadcast below reflects both
			// the entry and the removals.
			heroTeam.entryRoom(player.getId());
		}

		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		synchronized (heroTeam) {
			// 移除已离线的房间成员
			List<Integer> removeList = new ArrayList<Integer>();
			// Offline ids are collected first and removed in a second pass, because removing from
			// the list inside its own for-each would normally throw
			// ConcurrentModificationException.
			for (int pid : heroTeam.getInRoomHero()) {
				WorldPlayer onlinePlayer = playerService.getOnlinePlayer(pid);
				if (onlinePlayer == null) {
					removeList.add(pid);
				}
			}

			for (int rpid : removeList) {
				int i = 0;
				for (int pid : heroTeam.getInRoomHero()) {
					if (pid == rpid) {
						// remove(i) with an int removes by position, and the break stops iteration
						// right after the change. With [7, 9, 7] and removeList [7, 7], the first
						// pass removes index 0 and the second removes index 1, leaving [9].
						heroTeam.getInRoomHero().remove(i);
						break;
					}
					i++;
				}
			}
		}

		ServiceManager.getManager().getHeroService().sendReady(heroTeam);
	}

}
