/*
 * Receives the CrossDeleteFriend message that DeleteFriendHandler sends when the deleted friend is
 * on another server. It runs the same three steps as that handler's same-server branch, acting for
 * the local target, with code 2 marking the target as the one deleted.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.protocol.data.friend.CrossDeleteFriend;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 删除好友列表
 */
public class CrossDeleteFriendHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossDeleteFriend cdf = (CrossDeleteFriend)data;
		int playerId = cdf.getPlayerId();
		int targetId = cdf.getTargetId();
		IFriendService friendService = ServiceManager.getManager().getFriendService();
		// 1、删除对方好友.
		friendService.deleteFriend(targetId, playerId);
		// 2.删除已申请列表.
		friendService.deleteAccept(targetId, playerId);
		// 3、发送删除好友通知，参数1为主动删除，2为被删除.
		friendService.sendDeleteFriend(targetId, playerId, (byte) 2);
	}

}
