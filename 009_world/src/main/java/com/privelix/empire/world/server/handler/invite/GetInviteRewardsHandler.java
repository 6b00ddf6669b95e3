/*
 * Passes an invite reward claim straight to the invite service with the session's player and the
 * raw request. There is no try/catch, so service exceptions leave this handler as thrown.
 */
package com.privelix.empire.world.server.handler.invite;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 领取邀请任务奖励：任务完成且未领取时发放，回复 GetInviteRewardsOk
 */
public class GetInviteRewardsHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// The service is called only when the session has a player. Otherwise the request is
		// dropped and nothing is sent.
		if (null != player) {
			ServiceManager.getManager().getInviteService().requestReward(player, data);
		}
	}
}
