/*
 * Handles the cross-server notice that a friend invite has failed. It reads the two player ids and
 * asks the friend service to delete the friendship.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.CrossInviteAddFriendFail;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 跨服添加好友失败时删除好友关系
 *
 */
public class CrossInviteAddFriendFailHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossInviteAddFriendFail ciaff = (CrossInviteAddFriendFail) data;
		int playerId = ciaff.getPlayerId();//离线服玩家
		int targetId = ciaff.getTargetId();//添加好友服玩家
		IFriendService friendService = ServiceManager.getManager().getFriendService();
		// The target id goes first and the player id second. This is the same order
		// CrossInviteAddFriendHandler passes to crossAddFriendNotApprove, so this call removes the
		// relation that call recorded.
		friendService.deleteFriend(targetId, playerId);
	}

}
