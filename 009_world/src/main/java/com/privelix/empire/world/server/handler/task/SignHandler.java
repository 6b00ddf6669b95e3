/*
 * Performs a sign-in. It refuses with the localized FUND_BAG_FULL error when the player's bag is
 * full; otherwise the task service records a sign of the requested type. It then replies with the
 * day count that service returns and pushes updated red-dot state to the player.
 */
package com.privelix.empire.world.server.handler.task;

import com.privelix.empire.protocol.data.task.Sign;
import com.privelix.empire.protocol.data.task.SignOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 签到
 */

public class SignHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        Sign sign = (Sign) data;
        // The full-bag check runs before sign is called, so a refused request never reaches the
        // task service.
        if (ServiceManager.getManager().getPlayerItemService().isFull(player)) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "FUND_BAG_FULL"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
        int days = ServiceManager.getManager().getTaskService().sign(player, sign.getSignType());
        SignOk ok = new SignOk(data.getSessionId(), data.getSerial());
        ok.setDays(days);
        session.write(ok);
        //签到更新每日红点
        ServiceManager.getManager().getPlayerRedDotService().sendUpdateRedDot(player);
    }
}
