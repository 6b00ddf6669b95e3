/*
 * Forwards a CrossAddShuangXiu message to the server returned by getServerId, not a target or
 * to-server id. FriendService.sendDataToServer sends it now if that server's session is registered
 * and queues it otherwise.
 */
package com.privelix.empire.friend.handler.friend;

import com.privelix.empire.friend.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.friend.CrossAddShuangXiu;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 申请方发送到同意方，同意方发送到靠近申请方一侧的ISession
 * 
 * 
 */
public class CrossAddShuangXiuHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossAddShuangXiu add = (CrossAddShuangXiu) data;
		ServiceManager.getManager().getFriendService().sendDataToServer(add, add.getServerId());
	}

}
