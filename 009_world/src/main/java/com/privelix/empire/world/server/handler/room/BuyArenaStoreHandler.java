/*
 * Handles an arena store purchase. It checks the player's bag first, asks the arena store service
 * to buy the given store entry, and then writes a BuyArenaStoreOk back on the session. A full bag
 * raises a localized ProtocolException before any purchase is attempted. Any failure during the
 * purchase is logged, and no reply is sent.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.BuyArenaStore;
import com.privelix.empire.protocol.data.room.BuyArenaStoreOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class BuyArenaStoreHandler implements IDataHandler {
    Logger log = Logger.getLogger(BuyArenaStoreHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession)data.getHandlerSource();

        BuyArenaStore ds = (BuyArenaStore) data;
        int storeId=ds.getStoreId();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        // The bag check sits outside the try, so its ProtocolException reaches the caller instead
        // of being swallowed by the catch-all below.
        if (ServiceManager.getManager().getPlayerItemService().isFull(player)) {
            throw new ProtocolException(GameMessageService.getGameMessage(
                player.getLanguage(), "FUND_BAG_FULL"), data.getSerial(),
                data.getSessionId(), data.getType(), data.getSubType());
        }
        try {
            ServiceManager.getManager().getArenaStoreService().buyArenaStore(player,storeId);
            BuyArenaStoreOk ok = new BuyArenaStoreOk(data.getSessionId(),data.getSerial());
            // The reply is written only if buyArenaStore returned without throwing.
            session.write(ok);
        } catch (Throwable e) {
            log.error("", e);
        }
    }
}
