/*
 * Handles a captain's Promotion request. The sending player must be in a hero team and be its
 * captain, and the message's pid must be on that team's roster. The team is then changed,
 * persisted through the hero service, and its ready state is resent. Having no team is the only
 * failure reported back to the client; every other failed check returns without a reply.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.Promotion;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 英雄战晋升
 */
public class PromotionHandler implements IDataHandler {

	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		Player player = worldPlayer.getPlayer();
		Promotion message = (Promotion) data;
		if (player == null) {
			return;
		}

		// A hero team id of 0 means the player is in no team, and the client gets a localized
		// NOT_CAPTAIN error.
		if (player.getHeroTeamId() == 0) {
			// 当前没有军队
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_CAPTAIN"), data.getSerial(), data.getSessionId(), data.getType(), data
					.getSubType());
		}

		HeroTeam team = ServiceManager.getManager().getHeroService().getHeroTeam(player.getHeroTeamId());
		if (team != null) {
			// 当前进入了军队
			if (team.getCaptain() == player.getId()) {
				// 是队长
				if (team.getPlayerId().contains(message.getPid())) {
					// 是这军队的成员
					synchronized (team) {
						// The team's lock is held only for the change itself. Persisting and
						// broadcasting run after it is released, and ReadyFightHandler locks the
						// same team object when it edits the room list.
						team.changeViceCaptail(message.getPid());
					}
					ServiceManager.getManager().getHeroService().updateBean(team);

					ServiceManager.getManager().getHeroService().sendReady(team);
				} else {
					return;
				}
			} else {
				// 不是队长
				return;
			}
		} else {
			return;
		}
	}
}
