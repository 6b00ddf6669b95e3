/*
 * Handles a cross-server ShuangXiu close by forwarding the message's from and to player ids to the
 * upgrade attribute service's crossShuangXiuClose.
 */
package com.privelix.empire.world.server.handler.upgrade;

import com.privelix.empire.protocol.data.upgrade.CrossShuangXiuClose;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 跨服关闭玩家双修请求
 *
 */
public class CrossShuangXiuCloseHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        CrossShuangXiuClose close = (CrossShuangXiuClose) data;
        // No reply is sent from here, and service exceptions propagate to the caller.
        ServiceManager.getManager().getUpgradeAttributeService()
                .crossShuangXiuClose(close.getFromPlayerId(), close.getToPlayerId());
    }

}
