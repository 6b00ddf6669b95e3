/*
 * Routes team world boss requests to the battle server session registered under
 * TEAM_WORLDBOSS_SESSION, unpacking the inner payload with ProtocolManager. Subtype 1 first asks
 * the battle service to create the team world boss, and subtype 19 first checks that the session
 * is connected. Unless that check returns early, every request, whatever its subtype, ends by
 * forwarding the rebuilt payload to the session.
 */
package com.privelix.empire.battlemanage.handler.teamworldboss;

import com.privelix.empire.battlemanage.service.IBattleService;
import com.privelix.empire.battlemanage.service.factory.ServiceManager;
import com.privelix.empire.battlemanage.session.BattleSession;
import com.privelix.empire.protocol.data.teamworldboss.CrossCreateTeamWorldBoss;
import com.privelix.empire.protocol.data.teamworldboss.CrossSyncBaseData;
import com.privelix.empire.protocol.data.teamworldboss.GetTeamWorldBossData;
import com.privelix.empire.protocol.data.teamworldboss.GetTeamWorldBossDataOk;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossSyncBaseDataHandler implements IDataHandler {

    private static final Logger log = Logger.getLogger(CrossSyncBaseDataHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
    	CrossSyncBaseData req = (CrossSyncBaseData) data;
    	IBattleService battleService = ServiceManager.getManager().getBattleService();
    	// 1: 创建组队世界BOSS, 19: 获取组队世界BOSS数据
    	if(req.getSubType1() == 1) {
    		// createTeamWorldBoss runs before the payload is decoded; the decoded object is used
    		// here only to log its server id and map id.
    		ServiceManager.getManager().getBattleService().createTeamWorldBoss();
    		CrossCreateTeamWorldBoss abstractData = (CrossCreateTeamWorldBoss) ProtocolManager.makeObject(req.getData());
    		log.info("CreateTeamWorldBoss.serverId: " + abstractData.getServerId() + ",mapId: "+abstractData.getMapId());
    	} else if(req.getSubType1() == 19) {
    		BattleSession battleSession = battleService.getSessionByServer("TEAM_WORLDBOSS_SESSION");
    		// When the boss session is missing or disconnected, the request is answered at once
    		// with a freshly built GetTeamWorldBossDataOk that has no fields set, and the forward
    		// below is skipped.
    		if(battleSession == null || battleSession.isConnected() == false) {
    			GetTeamWorldBossData abstractData = (GetTeamWorldBossData) ProtocolManager.makeObject(req.getData());
        		GetTeamWorldBossDataOk ok = new GetTeamWorldBossDataOk();
        		// The reply goes to the server id decoded from the request, converted to a string
        		// as sendMessageToServer takes it.
        		ServiceManager.getManager().getSessionService().sendMessageToServer(ok, String.valueOf(abstractData.getServerId()));
    			return;
    		}
    	}
    	// Any other subtype reaches here directly, while subtype 1 decodes the payload a second
    	// time for this forward.
    	battleService.sendDataToBattleServer("TEAM_WORLDBOSS_SESSION", ProtocolManager.makeObject(req.getData()));
    }
}
