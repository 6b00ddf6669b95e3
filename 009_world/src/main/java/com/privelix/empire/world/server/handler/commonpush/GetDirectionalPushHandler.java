/*
 * Reads the channel id, push type and function id from the request and hands them, with the
 * sender's player, to the push service, which picks the items and sends the answer.
 */
package com.privelix.empire.world.server.handler.commonpush;

import com.privelix.empire.protocol.data.commonpush.GetDirectionalPush;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 请求定向推送：按渠道、推送类型和功能挑选礼包，回复 GetDirectionalPushOk
 */
public class GetDirectionalPushHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// When no player is bound to the session id, the request is dropped without a reply.
		if (null != player) {
			GetDirectionalPush getDirectionalPush = (GetDirectionalPush) data;
			ServiceManager.getManager().getPushService().pushItemToPlayer(player, getDirectionalPush.getChannelId(),
					getDirectionalPush.getPushType(), getDirectionalPush.getFuncId());
		}
	}
}
