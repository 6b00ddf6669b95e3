/*
 * Forwards a client's loading progress to the sender's current battle. It does so only when the
 * battle id in the message matches the id stored on the sender's WorldPlayer; otherwise the
 * message is silently dropped.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.LoadingPercent;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class LoadingPercentHandler implements IDataHandler{
	/** 日志  */
	Logger log = Logger.getLogger(LoadingPercentHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		// 获取会话
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		// 通过会话ID获取绑定的游戏对象（角色）
		WorldPlayer player = session.getPlayer(data.getSessionId());
		LoadingPercent loadingPercent = (LoadingPercent)data;
		try {
			// The same id check as in the other battle handlers keeps progress from a stale battle
			// out of the current one.
			if(loadingPercent.getBattleId() == player.getBattleId()){
				ServiceManager.getManager().getBattleTeamService().synMessageToBattle(player.getBattleId(), data);
			}
			
		} catch (Exception ex) {
			// Forwarding errors are logged and swallowed.
			log.error(ex,ex);
		}
	}


}
