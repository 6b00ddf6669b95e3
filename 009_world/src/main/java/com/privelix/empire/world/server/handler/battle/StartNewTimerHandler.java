/*
 * Forwards a client's StartNewTimer message to the sender's current battle. It does so only when
 * the battle id in the message equals the id stored on the sender's WorldPlayer; otherwise nothing
 * is sent.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.StartNewTimer;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class StartNewTimerHandler implements IDataHandler{
	/** 日志  */
	Logger log = Logger.getLogger(StartNewTimerHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		// 获取会话
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		// 通过会话ID获取绑定的游戏对象（角色）
		WorldPlayer player = session.getPlayer(data.getSessionId());
		StartNewTimer startNewTimer = (StartNewTimer)data;
		try {
			// The message is relayed unchanged once the battle ids agree.
			if(startNewTimer.getBattleId() == player.getBattleId()){
				ServiceManager.getManager().getBattleTeamService().synMessageToBattle(player.getBattleId(), data);
			}
			
		} catch (Exception ex) {
			// Any exception while forwarding is logged here and never reaches the caller.
			log.error(ex,ex);
		}
	}


}
