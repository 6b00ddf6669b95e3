/*
 * Sends the player their current discount-store contents on request, as long as the store is open.
 * When the global store flag is closed, the player is sent the store status and the request is
 * rejected with a localized message. Otherwise the player's PlayerTrader is loaded and pushed to
 * the client through the mall service.
 */
package com.privelix.empire.world.server.handler.mall;

import com.privelix.empire.world.activity.SpokesmanActivity;
import com.privelix.empire.world.bean.PlayerTrader;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMallService;
import com.privelix.empire.world.server.service.base.impl.MallService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class GetDiscountStoreHandler implements IDataHandler {

    private Logger logger = Logger.getLogger(GetDiscountStoreHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) {
            return;
        }

        try {
            ServiceManager manager = ServiceManager.getManager();
            IMallService mallService = manager.getMallService();

            if (MallService.DISCOUNT_STORE_STATUS == SpokesmanActivity.STATUS_CLOSE) {
                mallService.pushDiscountStoreStatus(wPlayer);
                String language = wPlayer.getLanguage();
                throw new ProtocolException(data, GameMessageService.getGameMessage(language, "DISCOUNT_STORE_CLOSE"));
            }

            PlayerTrader playerTrader = mallService.getPlayerTrader(wPlayer);
            
            mallService.pushPlayerDiscountStoreInfo(wPlayer, playerTrader);

        } catch (ProtocolException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex, ex);
        }

    }
}
