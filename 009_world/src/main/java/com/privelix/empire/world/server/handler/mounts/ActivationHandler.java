/*
 * Unlocks a mount for the player once the feature tied to button 28 is open at the player's level.
 * Below the required level the request fails with a localized FUNCTION_NOT_OPEN protocol error.
 * Otherwise the mounts service performs the activation, then the player's fight value is
 * recomputed. No reply is written here.
 */
package com.privelix.empire.world.server.handler.mounts;

import com.privelix.empire.protocol.data.mounts.Activation;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IButtonInfoService;
import com.privelix.empire.world.server.service.base.IPlayerMountsService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 开通坐骑
 */
public class ActivationHandler implements IDataHandler {
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		Activation activation = (Activation) data;
		IPlayerMountsService playerMountsService = ServiceManager.getManager().getPlayerMountsService();
		IButtonInfoService buttonInfoService = ServiceManager.getManager().getButtonInfoService();
		// 判断按钮是已开启
		if (buttonInfoService.getOpenLevel(28) > player.getLevel()) {
			throw new ProtocolException(data, GameMessageService.getGameMessage(player.getLanguage(), "FUNCTION_NOT_OPEN"));
		} else {
			playerMountsService.activationMounts(player, activation.getMountsId());
			player.updateFight();
		}
	}
}
