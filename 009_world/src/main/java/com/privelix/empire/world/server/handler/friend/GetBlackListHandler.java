/*
 * Handles a client request for its blacklist by passing the session's player to the friend
 * service's pushBlackList, which sends the list. Requests whose session has no player are ignored.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 客户端返回获取黑名单列表通知
 */
public class GetBlackListHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (player == null) {
            return;
        }
        IFriendService friendService = ServiceManager.getManager().getFriendService();
        // No reply is built in this handler, so the data that reaches the client depends entirely
        // on pushBlackList.
        friendService.pushBlackList(player);
    }
}
