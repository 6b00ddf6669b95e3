/*
 * Fetches the child whose id is in the request and has the child service push that child's status
 * to the requesting player; a request from a session with no player is ignored.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.GetChildStatus;
import com.privelix.empire.world.bean.PlayerChildInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 获取宝宝状态
 */
public class GetChildStatusHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession )data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		GetChildStatus req = (GetChildStatus) data;
		IChildService childService = ServiceManager.getManager().getChildService();
		// The lookup uses only the requested id, and its result goes to pushChildStatus with no
		// check here.
		PlayerChildInfo childInfo = childService.getPlayerChildInfoById(req.getChildId());
		childService.pushChildStatus(wPlayer, childInfo);
	}

}
