/*
 * Passes a transformation skill choice from the client to the skill service. The player is found
 * from the request's session id and only the skill id is forwarded, so the permanent-shape check
 * described above happens inside the service.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.ChangeShapeSkill;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 更换变身主能技：被动技属于永久变身时设为主能技，再回复 GetShapeSkillListOk
 */
public class ChangeShapeSkillHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null != player) {
			// The cast assumes this handler only receives ChangeShapeSkill data. Any other data
			// type would throw ClassCastException out of handle.
			ChangeShapeSkill changeShapeSkill = (ChangeShapeSkill) data;
			ServiceManager.getManager().getSkillService().changeShapeSkill(player, changeShapeSkill.getSkillId());
		}
	}
}
