/*
 * Hands the central server's answer to a friend approval to crossApproveOk, with the player id,
 * the target id and the result code unchanged.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.protocol.data.friend.CrossApproveFriendOk;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 中央服返回添加好友请求
 */
public class CrossApproveFriendOkHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossApproveFriendOk cafOk = (CrossApproveFriendOk)data;
		// The result code is not read here; crossApproveOk decides what it means.
		int result = cafOk.getResult();
		ServiceManager.getManager().getFriendService().crossApproveOk(cafOk.getPlayerId(), cafOk.getTargetId(), result);
	}

}
