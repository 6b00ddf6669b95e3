/*
 * Changes the outfits of one child using a list of player item ids for fashions held in the
 * player's child home. Every id is validated first; if any is missing or expired, the whole
 * request is dropped silently. Only after that is each fashion applied in order through the child
 * service.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.ChangeChildFashion;
import com.privelix.empire.world.bean.PlayerChildHomeInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.wedding.ChildFashion;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class ChangeChildFashionHandler implements IDataHandler {
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) return;
        ChangeChildFashion req = (ChangeChildFashion) data;
        // An empty list is ignored without a reply.
        if (req.getPlayerItemId().length == 0) return;
        IChildService childService = ServiceManager.getManager().getChildService();
        PlayerChildHomeInfo playerChildHomeInfo = childService.getChildRealHome(wPlayer.getPlayer());//获取真实的家
        for (int playerItemId : req.getPlayerItemId()) {
            ChildFashion fashion = playerChildHomeInfo.getChildFashionByPlayerItemId(playerItemId);
            // Because this returns instead of throwing, the client gets no error, and none of the
            // listed items are changed.
            if (fashion == null || fashion.isOverTime()) {
                return;
            }
        }
        for (int playerItemId : req.getPlayerItemId()) {
            childService.changeFashion(wPlayer, req.getChildId(), playerItemId);
        }
    }
}
