/*
 * Forwards an incoming add-friend request to the game server given by its target server id,
 * through the friend service. The friend service sends it at once when that server has a
 * registered session and otherwise holds it in the delay list until that server's queued messages
 * are delivered.
 */
package com.privelix.empire.friend.handler.friend;

import com.privelix.empire.friend.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.friend.CrossAddFriend;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 将添加好友数据转发到目标服务器
 * 
 */
public class CrossAddFriendHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossAddFriendHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {

		com.privelix.empire.protocol.data.friend.CrossAddFriend cAddFriend = (CrossAddFriend) data;
		
		int targetServerId = cAddFriend.getTargetServerId();

		ServiceManager.getManager().getFriendService().sendDataToServer(data, targetServerId);
	}

}
