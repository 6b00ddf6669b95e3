/*
 * Handles an upgrade roll request. It resolves the sender's WorldPlayer, reads the amount and
 * practice type from RequestUpgradeRandom, and passes both to the upgrade attribute service.
 */
package com.privelix.empire.world.server.handler.upgrade;

import com.privelix.empire.protocol.data.upgrade.RequestUpgradeRandom;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 修炼：按修炼值和修炼类型（0 普通 1 双倍）随机提升属性，回复 RequestUpgradeRandomOk
 */
public class RequestUpgradeRandomHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// Unbound session ids end the request with no roll and no reply.
		if (null != player) {
			RequestUpgradeRandom requestUpgradeRandom = (RequestUpgradeRandom) data;
			// This handler does not check num or practice type; both values go to the service
			// exactly as read from the message.
			ServiceManager.getManager().getUpgradeAttributeService().requestUpgradeRandom(player, requestUpgradeRandom.getNum(),
					requestUpgradeRandom.getPracticeType());
		}
	}
}
