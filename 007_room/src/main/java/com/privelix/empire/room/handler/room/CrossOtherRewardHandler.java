/*
 * Forwards a cross-server reward message unchanged to the server whose id it carries, logging any
 * send failure.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossOtherReward;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossOtherRewardHandler implements IDataHandler {
    Logger log = Logger.getLogger(CrossOtherRewardHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {

        CrossOtherReward cor = (CrossOtherReward) data;
        try {
            // The target comes from the message's own server id, not from the session it arrived
            // on.
            ServiceManager.getManager().getSessionService().sendMessageToServer(data, cor.getServerId());
        } catch (Exception ex) {
            log.error(ex, ex);
        }
    }
}
