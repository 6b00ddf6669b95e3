/*
 * Forwards a client's battle info sync to the sender's current battle, stamped with this server's
 * id. A session with no bound player is ignored. A mismatched battle id raises a ProtocolException
 * carrying the localized "BATTLE_OVER" message and the request's serial, session id, type and
 * subtype. That exception reaches the caller, while any other error is logged and swallowed.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.SynchronousBattleInfo;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class SynchronousBattleInfoHandler implements IDataHandler {
	/** 日志 */
	Logger log = Logger.getLogger(SynchronousBattleInfoHandler.class);

	/** 
	 * @see com.privelix.protocol.handler.IDataHandler#handle(com.privelix.protocol.data.AbstractData)
	 */
	@Override
	public void handle(AbstractData data) throws Exception {
		// 获取会话
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		// 通过会话ID获取绑定的游戏对象（角色）
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// A session with no bound player ends handling here, before any of its fields are read.
		if (null == player) {
			return;
		}
		SynchronousBattleInfo synchronousBattleInfo = (SynchronousBattleInfo) data;
		try {
			if (synchronousBattleInfo.getBattleId() == player.getBattleId()) {
				// The server id comes from this server's config, so any value the client sent is
				// overwritten before forwarding.
				synchronousBattleInfo.setServerId(Server.config.getServerId());
				ServiceManager.getManager().getBattleTeamService().synMessageToBattle(player.getBattleId(), data);
			} else {
				// The message is picked by the player's language, so the text matches that
				// player's setting.
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "BATTLE_OVER"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
		} catch (ProtocolException ex) {
			// The ProtocolException is rethrown so it is not caught by the general handler below.
			throw ex;
		} catch (Exception ex) {
			// All other exceptions are logged only.
			log.error(ex, ex);
		}
	}
}
