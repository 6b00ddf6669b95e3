/*
 * Accepts star-upgrade requests and returns without reading data, changing state or replying.
 */
package com.privelix.empire.world.server.handler.forging;

import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 星级提升
 */
public class UpStarHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
    }
}
