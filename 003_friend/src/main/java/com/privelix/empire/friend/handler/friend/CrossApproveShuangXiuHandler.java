/*
 * Forwards a CrossApproveShuangXiu message to the server given by getToServerId through the friend
 * service. It is sent now if that server is connected and held in the delay list if not.
 */
package com.privelix.empire.friend.handler.friend;

import com.privelix.empire.friend.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.friend.CrossApproveShuangXiu;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 申请方发送到同意方，同意方发送到靠近申请方一侧的ISession
 * 
 * 
 */
public class CrossApproveShuangXiuHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossApproveShuangXiu req = (CrossApproveShuangXiu) data;
		ServiceManager.getManager().getFriendService().sendDataToServer(req, req.getToServerId());
	}

}
