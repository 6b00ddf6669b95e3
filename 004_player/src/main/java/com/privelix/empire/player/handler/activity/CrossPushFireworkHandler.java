/*
 * Broadcasts a firework push to every server after stamping it with the shared next-use time kept
 * by CrossCheckPushFireworkHandler. The time is in epoch milliseconds, or 0 when no push has been
 * granted yet. The incoming message object itself is modified and then sent.
 */
package com.privelix.empire.player.handler.activity;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.activity.CrossPushFirework;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;

public class CrossPushFireworkHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        CrossPushFirework firework = (CrossPushFirework)data;
        ServiceManager manager = ServiceManager.getManager();
        ISessionService sessionService = manager.getSessionService();
        Date nextUseDate = CrossCheckPushFireworkHandler.getNextUseDate();
        if (nextUseDate != null) {
            firework.setNextUseTimestamp(nextUseDate.getTime());
        } else {
            firework.setNextUseTimestamp(0);
        }
        sessionService.sendMessageToAllServer(firework);
    }

}
