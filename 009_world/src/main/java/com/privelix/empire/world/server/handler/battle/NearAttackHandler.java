/*
 * Forwards a client's NearAttack to the sender's current battle after a battle id check. Before
 * sending, it replaces the message's session id with the sender's player id. A mismatched battle
 * id is dropped without reply.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.NearAttack;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class NearAttackHandler implements IDataHandler{
	/** 日志  */
	Logger log = Logger.getLogger(NearAttackHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		// 获取会话
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		// 通过会话ID获取绑定的游戏对象（角色）
		WorldPlayer player = session.getPlayer(data.getSessionId());
		NearAttack nearAttack = (NearAttack) data;
		try {
			if(nearAttack.getBattleId() == player.getBattleId()){
				// This replacement means the forwarded message carries the acting player's id, not
				// the connection's session id, and it must happen before the send.
				data.setSessionId(player.getId());
				ServiceManager.getManager().getBattleTeamService().synMessageToBattle(player.getBattleId(), data);
			}
			
		} catch (Exception ex) {
			// Failures are logged and not rethrown.
			log.error(ex,ex);
		}
	}

}
