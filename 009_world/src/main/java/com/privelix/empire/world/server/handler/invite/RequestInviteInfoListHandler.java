/*
 * Relays a request for the invited player list to the invite service, giving it the session's
 * player and the raw request. Nothing happens when the session has no player, and service
 * exceptions pass through unwrapped.
 */
package com.privelix.empire.world.server.handler.invite;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 请求邀请玩家列表，回复 InviteInfoListOk
 */
public class RequestInviteInfoListHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null != player) {
			ServiceManager.getManager().getInviteService().requestInviteFriendList(player, data);
		}
	}
}
