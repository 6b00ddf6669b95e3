package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.Hurt;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class HurtHandler implements IDataHandler{
	/** 日志  */
	Logger log = Logger.getLogger(HurtHandler.class);

	/**
	 * Relays a shot's hurt to the sender's battle when the battle id in the message matches the
	 * player's current one.
	 */
	@Override
	public void handle(AbstractData data) throws Exception {
		// 获取会话
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		// 通过会话ID获取绑定的游戏对象（角色）
		WorldPlayer player = session.getPlayer(data.getSessionId());
		Hurt hurt = (Hurt)data;
		// Any exception here, including one from an unbound session, is logged and not thrown to
		// the caller.
		try {
			// A hurt carrying another battle's id, such as a late shot, is dropped without reply
			// and never reaches the current battle.
			if(hurt.getBattleId() == player.getBattleId()){
				ServiceManager.getManager().getBattleTeamService().synMessageToBattle(player.getBattleId(), data);
			}
		} catch (Exception ex) {
			log.error(ex,ex);
		}
	}

}
