/*
 * Resolves the player for the requesting connection and has the skill service send that player's
 * skill list. A connection without a player gets no reply.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 客戶端請求技能列表：回复玩家的技能列表（GetSkillListOk）
 */
public class GetSkillListHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// The request carries no parameters that are read here, so every call sends the same full
		// list.
		if (null != player) {
			ServiceManager.getManager().getSkillService().sendSkillList(player);
		}
	}
}
