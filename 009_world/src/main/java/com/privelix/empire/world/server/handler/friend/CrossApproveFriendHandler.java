/*
 * Takes a cross-server friend approval and hands the approving player, the target and the player's
 * server id to crossApprove. Nothing is checked and no reply is sent here.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.protocol.data.friend.CrossApproveFriend;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 确认添加好友的协议处理.
 */
public class CrossApproveFriendHandler implements IDataHandler
{

    @Override
    public void handle(AbstractData data) throws Exception
    {
        CrossApproveFriend cApproveFriend = (CrossApproveFriend) data;
        int playerServerId = cApproveFriend.getPlayerServerId();
        int playerId = cApproveFriend.getPlayerId();
        int targetId = cApproveFriend.getTargetId();
        
        IFriendService friendService = ServiceManager.getManager().getFriendService();
        // The server id is passed last. Keep it separate from the two player ids when changing the
        // call.
        friendService.crossApprove(playerId,targetId,playerServerId);
    }
}
