/*
 * Changes a mount's in-use state after confirming that the player owns the mount; the state change
 * itself is done by the mounts service. A mount the player does not have yields a localized
 * MOUNTS_EXISTS_NOT protocol error. No reply is written here.
 */
package com.privelix.empire.world.server.handler.mounts;

import com.privelix.empire.protocol.data.mounts.ChangeState;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerMountsService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 修改坐骑在用状态
 */
public class ChangeStateHandler implements IDataHandler {
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		ChangeState changeState = (ChangeState) data;
		IPlayerMountsService playerMountsService = ServiceManager.getManager().getPlayerMountsService();
		// 判断坐骑存在
		if (!playerMountsService.exist(player, changeState.getMountsId()))
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MOUNTS_EXISTS_NOT"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		// This is reached only for mount ids that passed the existence check above.
		playerMountsService.changeState(player, changeState.getMountsId());
	}
}
