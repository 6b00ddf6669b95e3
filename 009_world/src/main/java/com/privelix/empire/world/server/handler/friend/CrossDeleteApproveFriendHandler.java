/*
 * Runs on the target's server after the other side responds. It removes the pending entry by
 * calling deleteFriend with the local target's id first and the remote player's id second.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.protocol.data.friend.CrossDeleteApproveFriend;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 对方回应后的操作（例如删除之前的申请列表）
 */
public class CrossDeleteApproveFriendHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossDeleteApproveFriend cdaf = (CrossDeleteApproveFriend)data;
		int playerId = cdaf.getPlayerId();
		int targetId = cdaf.getTargetId();
		IFriendService ifs = ServiceManager.getManager().getFriendService();
		// Reversing the two arguments would act on the remote player's entry on this server
		// instead of the local target's entry.
		ifs.deleteFriend(targetId, playerId);
	}

}
