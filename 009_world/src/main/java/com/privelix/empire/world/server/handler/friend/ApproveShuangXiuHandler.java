/*
 * Hands the answering player, the applicant's player id and the op type from the message to the
 * friend service, which decides what each op type does and whether to reply.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.protocol.data.friend.ApproveShuangXiu;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 答复双修申请
 */
public class ApproveShuangXiuHandler implements IDataHandler {
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }
        ApproveShuangXiu approveShuangXiu = (ApproveShuangXiu) data;
        // Both fields are passed on unchecked, so any range check on the op type is the friend
        // service's job.
        ServiceManager.getManager().getFriendService().requestApproveShuangXiu(player, approveShuangXiu.getPlayerId(), approveShuangXiu.getOpType());
    }

}
