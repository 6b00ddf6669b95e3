/*
 * Forwards a CrossShuangXiuAddValue settlement message to the server given by getToServerId. The
 * friend service sends it over that server's session, or keeps it in the delay list while the
 * server has none.
 */
package com.privelix.empire.friend.handler.upgrade;

import com.privelix.empire.friend.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.upgrade.CrossShuangXiuAddValue;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 双修经验结算，发给靠近申请方一侧的ISession
 * 
 */
public class CrossShuangXiuAddValueHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossShuangXiuAddValue add = (CrossShuangXiuAddValue) data;
		ServiceManager.getManager().getFriendService().sendDataToServer(data, add.getToServerId());
	}

}
