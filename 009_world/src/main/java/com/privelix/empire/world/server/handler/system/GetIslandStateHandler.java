/*
 * Takes an island-state request and returns at once, without reading the data or writing any reply
 * to the session.
 */
package com.privelix.empire.world.server.handler.system;

import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class GetIslandStateHandler implements IDataHandler {
    Logger log = Logger.getLogger(GetIslandStateHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
    }
}
