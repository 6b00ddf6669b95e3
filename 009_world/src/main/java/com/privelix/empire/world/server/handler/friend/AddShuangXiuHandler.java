/*
 * Forwards the sender's player and the target player id from the request to the friend service,
 * which handles the request and any reply.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.protocol.data.friend.AddShuangXiu;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 请求添加双修
 */
public class AddShuangXiuHandler implements IDataHandler {
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        // Returning early here keeps a null player away from the friend service; the message is
        // then dropped silently.
        if (null == player) {
            return;
        }
        AddShuangXiu addShuangXiu = (AddShuangXiu) data;
        ServiceManager.getManager().getFriendService().requestAddShuangXiu(player, addShuangXiu.getPlayerId());
    }

}
