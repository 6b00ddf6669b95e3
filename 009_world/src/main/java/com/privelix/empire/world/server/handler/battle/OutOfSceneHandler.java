/*
 * Forwards a client's OutOfScene message to the sender's current battle. Before sending, it stamps
 * the message's operation id with the sender's player id. Messages naming another battle id are
 * dropped.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.OutOfScene;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class OutOfSceneHandler implements IDataHandler{
	/** 日志  */
	Logger log = Logger.getLogger(OutOfSceneHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		// 获取会话
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		// 通过会话ID获取绑定的游戏对象（角色）
		WorldPlayer player = session.getPlayer(data.getSessionId());
		OutOfScene outOfScene = (OutOfScene)data;
		try {
			if(outOfScene.getBattleId() == player.getBattleId()){
				// The operation id is set on the server from the session's player, so any value
				// the client put there is overwritten.
				outOfScene.setOperationId(player.getId());
				ServiceManager.getManager().getBattleTeamService().synMessageToBattle(player.getBattleId(), data);
			}
			
		} catch (Exception ex) {
			// Errors while forwarding are logged and swallowed.
			log.error(ex,ex);
		}
	}

}
