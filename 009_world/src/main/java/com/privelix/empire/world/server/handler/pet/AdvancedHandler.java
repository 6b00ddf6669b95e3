/*
 * Forwards a pet advance request: the target pet id and the array of other pet ids in the message
 * go to the player pet service with the session's player. The array is not checked here, and
 * exceptions propagate unwrapped.
 */
package com.privelix.empire.world.server.handler.pet;

import com.privelix.empire.protocol.data.pet.Advanced;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 宠物升阶：消耗素材宠物和道具，回复 PetInfoOK（操作类型 3）
 */
public class AdvancedHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null != player) {
			Advanced advanced = (Advanced) data;
			ServiceManager.getManager().getPlayerPetService().advanced(player, advanced.getPlayerPetId(), advanced.getPlayerPetIdArr());
		}
	}
}
