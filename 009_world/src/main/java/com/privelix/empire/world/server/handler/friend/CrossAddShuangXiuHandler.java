/*
 * Passes a request from the central server to pair two players for dual cultivation straight to
 * the friend service, with the sender's id first.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.protocol.data.friend.CrossAddShuangXiu;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 中央服请求组队双修
 */
public class CrossAddShuangXiuHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossAddShuangXiu add = (CrossAddShuangXiu)data;
		ServiceManager.getManager().getFriendService().addShuangXiuReq(add.getFromPlayerId(), add.getToPlayerId());
	}

}
