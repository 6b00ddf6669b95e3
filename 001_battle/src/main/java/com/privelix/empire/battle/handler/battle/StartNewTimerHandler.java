/*
 * Sets status 3 on one combat in a battle when a start-new-timer message arrives.
 */
package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.StartNewTimer;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class StartNewTimerHandler  implements IDataHandler{
	Logger log=Logger.getLogger(StartNewTimerHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		StartNewTimer req = (StartNewTimer) data;
		int battleId=req.getBattleId();
		int playerId=req.getPlayerId();
		try{
			// If the battle or the combat is missing, this chain throws; the exception is logged
			// and the message is otherwise ignored.
			ServiceManager.getManager().getBattleTeamService().getBattleTeam(battleId).getCombat(playerId).setStatus(3);
		}
		catch(Exception e){
			log.error(e,e);
		}
	}

}
