/*
 * Forwards a combat's X/Y position from a sync message to the other participants in the same
 * battle as an OtherSynPosition; an unknown battle id drops the message.
 */
package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.OtherSynPosition;
import com.privelix.empire.protocol.data.battle.SynPosition;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class SynPositionHandler  implements IDataHandler{
	Logger log=Logger.getLogger(SynPositionHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		SynPosition req = (SynPosition) data;
		try{
			BattleTeam battleTeam = ServiceManager.getManager().getBattleTeamService().getBattleTeam(req.getBattleId());
			if(null==battleTeam){
				return;
			}
			OtherSynPosition osp=new OtherSynPosition();
			osp.setBattleId(req.getBattleId());
			osp.setCombatId(req.getCombatId());
			osp.setPositionX(req.getPositionX());
			osp.setPositionY(req.getPositionY());
			for(Combat combat:battleTeam.getCombatList()){
				// The sender is excluded by comparing each combat id with the message's session
				// id, so this exclusion works only when the two ids match. Lost and robot combats
				// receive nothing.
				if( !combat.isLost() && !combat.isRobot() && combat.getId()!=data.getSessionId()){//在线的非机器人，发送者除外
					combat.getPlayer().sendData(osp);
				}
			}
		}
		catch(Exception e){
			// Errors are only logged; no reply goes back to the sender.
			log.error(e,e);
		}
	}
}
