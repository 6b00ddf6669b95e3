/*
 * Forwards a client's end-of-round message to its battle through the battle team service. It does
 * so only when the message's battle id matches the one stored on the sender's WorldPlayer. A
 * mismatch is dropped with no reply.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.EndCurRound;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 结束当前回合
 *
 */
public class EndCurRoundHandler implements IDataHandler{
	/**
	 * Writes to the logger named "battle", not to one named after this class.
	 */
	Logger log = Logger.getLogger("battle");

	@Override
	public void handle(AbstractData data) throws Exception {
		// 获取会话
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		// 通过会话ID获取绑定的游戏对象（角色）
		WorldPlayer player = session.getPlayer(data.getSessionId());
		EndCurRound endCurRound = (EndCurRound)data;
		try {
			// Forwards using the id carried in the message, which this check has just shown to be
			// equal to the player's id.
			if(endCurRound.getBattleId() == player.getBattleId()){
				ServiceManager.getManager().getBattleTeamService().synMessageToBattle(endCurRound.getBattleId(), data);
			}
			
		} catch (Exception ex) {
			// A forwarding failure is logged and swallowed, so the caller never sees it.
			log.error(ex,ex);
		}
	}

}
