/*
 * Passes the sender's player and the channel id from the request to the push service, which sends
 * what is stored for that channel; this handler writes nothing itself.
 */
package com.privelix.empire.world.server.handler.commonpush;

import com.privelix.empire.protocol.data.commonpush.GetStoredDirectionalPush;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 请求已推送且未过期的定向推送：回复 GetStoredDirectionalPushOk（没有记录时不回复）
 */
public class GetStoredDirectionalPushHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// A session id with no bound player ends the request here, with no answer.
		if (null != player) {
			GetStoredDirectionalPush getStoredDirectionalPush = (GetStoredDirectionalPush) data;
			ServiceManager.getManager().getPushService().pushStoredDirectionalPush(player, getStoredDirectionalPush.getChannelId());
		}
	}
}
