/*
 * Forwards a client's position sync to the sender's current battle. Before sending, it replaces
 * the message's session id with the sender's player id. If the battle id does not match the
 * player's current one, the message is dropped.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.SynPosition;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class SynPositionHandler implements IDataHandler{
	/** 日志  */
	Logger log = Logger.getLogger(SynPositionHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		// 获取会话
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		// 通过会话ID获取绑定的游戏对象（角色）
		WorldPlayer player = session.getPlayer(data.getSessionId());
		SynPosition synPosition = (SynPosition)data;
		try {
			if(synPosition.getBattleId() == player.getBattleId()){
				// This swap makes the forwarded message carry the moving player's id, not the
				// connection's session id, and it must be done before the send.
				data.setSessionId(player.getId());
				ServiceManager.getManager().getBattleTeamService().synMessageToBattle(player.getBattleId(), data);
			}
			
		} catch (Exception ex) {
			// Failures are logged and not rethrown.
			log.error(ex,ex);
		}
	}

}
