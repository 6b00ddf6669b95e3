/*
 * Forwards a delete-friend message to the server from getTargetServerId through
 * FriendService.sendDataToServer. That method either sends it over the server's session or adds it
 * to the delay list until sendDelayDataToServer runs for that server.
 */
package com.privelix.empire.friend.handler.friend;

import com.privelix.empire.friend.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.friend.CrossDeleteFriend;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 将删除好友数据转发到目标服务器
 * 
 */
public class CrossDeleteFriendHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {

		CrossDeleteFriend cdf = (CrossDeleteFriend) data;

		int targetServerId = cdf.getTargetServerId();

		ServiceManager.getManager().getFriendService().sendDataToServer(data, targetServerId);
	}

}
