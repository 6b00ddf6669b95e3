/*
 * Accepts a merge request and does nothing with it, since the handle method has no statements.
 */
package com.privelix.empire.world.server.handler.forging;

import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * description: 合并
 */
public class MergeHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {


    }
}
