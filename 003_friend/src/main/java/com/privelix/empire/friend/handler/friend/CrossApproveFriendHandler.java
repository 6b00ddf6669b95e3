/*
 * Relays a friend-approval message to the server id from getTargetServerId.
 * FriendService.sendDataToServer sends it immediately if that server has a session, and otherwise
 * appends it to the delay list that saveDelayMsgToRedis can persist.
 */
package com.privelix.empire.friend.handler.friend;

import com.privelix.empire.friend.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.friend.CrossApproveFriend;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 同意方将数据发给请求方
 * 
 */
public class CrossApproveFriendHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {

		CrossApproveFriend cApproveFriend = (CrossApproveFriend) data;

		int targetServerId = cApproveFriend.getTargetServerId();
		
		ServiceManager.getManager().getFriendService().sendDataToServer(data, targetServerId);
	}

}
