package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.bean.WorldPlayer;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.CrossEnteBattle;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

/**
 * 进入战场: a player's server sends its fighter in; the battle starts when the last one enters.
 */
public class CrossEnteBattleHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossEnteBattleHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossEnteBattle ceb = (CrossEnteBattle) data;
		try {
			// Built fresh from the message for each entry.
			WorldPlayer player = new WorldPlayer();
			// Fields named alike are copied; the others are named differently in the message.
			PropertyUtils.copyProperties(player, ceb);
			// Set after the copy, so these values win over whatever the copy put in these fields.
			player.setId(ceb.getPlayerId());
			player.setHeadColour(ceb.getColour());
			player.setBodyColour(ceb.getBodycolour());
			player.setTrioRankMatchContinuousWinTimes(ceb.getTrioContinuousWinTimes());
			player.setMaxContinuousWinTimesLimit(ceb.getMaxCountinuousWinTimesConfigLimit());
			// Camp, robot and guild boss values go to the team as arguments, not on the player.
			ServiceManager.getManager().getBattleTeamService().enBattleTeam(ceb.getBattleId(), player, ceb.getCamp(),
					ceb.getRobot(), ceb.getGuildBossId(), ceb.getGuildBossNowHp());
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}
}
