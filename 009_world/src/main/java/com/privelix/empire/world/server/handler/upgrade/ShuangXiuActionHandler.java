/*
 * Handles a ShuangXiu on or off request. It resolves the sender's WorldPlayer and forwards the op
 * type read from ShuangXiuAction to the upgrade attribute service.
 */
package com.privelix.empire.world.server.handler.upgrade;

import com.privelix.empire.protocol.data.upgrade.ShuangXiuAction;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 开启（0）或关闭（1）双修，回复 ShuangXiuActionOk
 */
public class ShuangXiuActionHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// Nothing happens for a session id with no player.
		if (null != player) {
			ShuangXiuAction shuangXiuAction = (ShuangXiuAction) data;
			// opType is not validated here; any byte the client sends is passed straight to the
			// service.
			ServiceManager.getManager().getUpgradeAttributeService().shuangXiuAction(player, shuangXiuAction.getOpType());
		}
	}
}
