/*
 * Resolves the sender's player from its connection session and asks the friend service to send
 * that player's friend list.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 获取好友列表信息
 */
public class GetFriendInfoListHandler implements IDataHandler {
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        // A session id with no bound player ends the request without any reply.
        if (null == player) {
            return;
        }
        ServiceManager.getManager().getFriendService().sendFriendList(player);
    }

}
