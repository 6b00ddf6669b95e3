/*
 * Marks a team member as ready. The player must have a hero team, the team must exist, the player
 * must not be its captain, and their id must already be in the team's in-room list. The id is then
 * added to the team's ready set and the team's ready state is sent. isCanReady is a separate check
 * that asks the hero service for the team's fight player id and treats any nonzero id as eligible.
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
 * 准备--根据队长决定是否准备
 */
public class ReadyHandler implements IDataHandler {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.privelix.protocol.handler.IDataHandler#handle(com.privelix.protocol.data.AbstractData)
	 */
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		Player player = worldPlayer.getPlayer();
		if (player == null) {
			return;
		}

		// Team id 0 is answered with a localized NOT_INT_HERO_FIGHT error, while every later
		// failed check returns silently.
		if (player.getHeroTeamId() == 0) {
			// 当前没有军队
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_INT_HERO_FIGHT"), data.getSerial(), data.getSessionId(), data.getType(), data
					.getSubType());
		}

		ServiceManager.getManager().getCacheService();
		HeroTeam team = ServiceManager.getManager().getHeroService().getHeroTeam(player.getHeroTeamId());
		if (team != null && team.getCaptain() != player.getId()) {

			List<Integer> inRoomHero = team.getInRoomHero();
			boolean flag = false;

			// Only players who have entered the room through ReadyFightHandler appear in this
			// list, so a member who has not entered cannot mark ready.
			for (int pid : inRoomHero) {
				if (pid == player.getId()) {
					flag = true;
					break;
				}
			}

			if (flag == false) {
				return;
			}

			// 是队员
			Set<Integer> readySet = team.getReadySet();
			// The ready set stores each id once, so repeated ready requests do not add duplicates,
			// though the state is still resent each time.
			readySet.add(player.getId());
			team.setReadySet(readySet);
			ServiceManager.getManager().getHeroService().sendReady(team);

		} else {
			return;
		}
	}

	/**
	 * 判断比赛队伍中是否存在符合比赛条件的队员
	 */
	public boolean isCanReady(HeroTeam team) {
		// Returns true exactly when getFightPlayerId gives a nonzero id, so 0 is read as no
		// eligible player.
		int fightPlayerId = ServiceManager.getManager().getHeroService().getFightPlayerId(team);
		if (fightPlayerId != 0) {
			return true;
		}
		return false;
	}

}
