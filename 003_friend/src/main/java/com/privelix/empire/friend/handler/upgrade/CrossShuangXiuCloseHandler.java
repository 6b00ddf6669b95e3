/*
 * Forwards a CrossShuangXiuClose message to the server from getToServerId through the friend
 * service. The message is sent now if that server is connected and is queued in the delay list
 * otherwise.
 */
package com.privelix.empire.friend.handler.upgrade;

import com.privelix.empire.friend.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.upgrade.CrossShuangXiuClose;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossShuangXiuCloseHandler implements IDataHandler{

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossShuangXiuClose add = (CrossShuangXiuClose) data;
		ServiceManager.getManager().getFriendService().sendDataToServer(data, add.getToServerId());
	}
}
