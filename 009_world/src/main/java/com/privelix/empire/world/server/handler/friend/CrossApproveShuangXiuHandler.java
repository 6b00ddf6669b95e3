/*
 * Passes a dual-cultivation approval from another server to the friend service, with the sender's
 * server id, the sender, the receiver and the operation type.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.protocol.data.friend.CrossApproveShuangXiu;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 组队同意双修
 */
public class CrossApproveShuangXiuHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossApproveShuangXiu req = (CrossApproveShuangXiu)data;
		ServiceManager.getManager().getFriendService().approveShuangXiu(req.getFromServerId(), req.getFromId(),
				req.getToId(), req.getOpType());
	}

}
