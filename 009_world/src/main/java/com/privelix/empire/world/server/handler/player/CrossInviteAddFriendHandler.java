/*
 * Handles a cross-server friend invite. It reads the inviting and invited player ids from the
 * message and adds the friendship on this server through the friend service's no-approval path.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.CrossInviteAddFriend;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 跨服添加好友
 *
 */
public class CrossInviteAddFriendHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossInviteAddFriend.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossInviteAddFriend ciaf = (CrossInviteAddFriend) data;
		int playerId = ciaf.getPlayerId();//离线服玩家
		int targetId = ciaf.getTargetId();//添加好友服玩家
		IFriendService friendService = ServiceManager.getManager().getFriendService();
		// The target id is passed first, so the relation is recorded from the target's side;
		// CrossInviteAddFriendFailHandler deletes it with the same argument order.
		friendService.crossAddFriendNotApprove(targetId, playerId);
	}

}
