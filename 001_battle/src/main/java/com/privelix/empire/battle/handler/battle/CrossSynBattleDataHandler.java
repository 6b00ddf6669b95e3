/*
 * Unwraps a message forwarded inside CrossSynBattleData. ProtocolManager.makeObject rebuilds the
 * inner bytes into a protocol object, which goes to whatever handler ProtocolFactory registers for
 * it, so the inner handler runs on this thread and its exceptions are logged here.
 */
package com.privelix.empire.battle.handler.battle;

import com.privelix.empire.protocol.data.battle.CrossSynBattleData;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossSynBattleDataHandler implements IDataHandler {

    Logger log = Logger.getLogger(CrossSynBattleDataHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        CrossSynBattleData csbd = (CrossSynBattleData) data;
        try {
            AbstractData message = ProtocolManager.makeObject(csbd.getData());
            IDataHandler handler = ProtocolFactory.getDataHandler(message);
            if (null != handler) {
                handler.handle(message);
            } else {
                // An inner message type with no registered handler is only reported on standard
                // output and dropped.
                System.out.println(message.getClass().getName() + " 找不到对应的处理handler");
            }
        } catch (Exception ex) {
            log.error(ex, ex);
        }
    }
}
