/*
 * Handles a cross-server request to raise the ShuangXiu value between two players by passing the
 * message's from player id, to player id and value straight to the upgrade attribute service.
 */
package com.privelix.empire.world.server.handler.upgrade;

import com.privelix.empire.protocol.data.upgrade.CrossShuangXiuAddValue;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 跨服提升双修好感度
 *
 */
public class CrossShuangXiuAddValueHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        // Any other message type fails this cast with a ClassCastException, which leaves handle
        // uncaught.
        CrossShuangXiuAddValue addValue = (CrossShuangXiuAddValue) data;
        ServiceManager.getManager().getUpgradeAttributeService()
                .shuangXiuAddValue(addValue.getFromPlayerId(), addValue.getToPlayerId(), addValue.getValue());
    }

}
