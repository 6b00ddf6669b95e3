/*
 * Answers a weapon-washing request by writing an empty WeaponWashingOK to the session whenever a
 * player is attached to it; nothing is read from the request and no item changes. When no player
 * is found, no reply is sent. Any exception while writing is logged and rethrown as a
 * ProtocolException carrying the request's serial and the localized UNKNOWN_ERROR_MESSAGE text.
 */
package com.privelix.empire.world.server.handler.forging;

import com.privelix.empire.protocol.data.forging.WeaponWashingOK;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.handler.fundgrow.BuyFundgrowHandler;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class WeaponWashingHandler  implements IDataHandler {
    private static Logger log = Logger.getLogger(BuyFundgrowHandler.class);
    /**
     * 武器洗练
     */
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession)data.getHandlerSource();
        WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
        try {
            if (worldPlayer != null) {
                WeaponWashingOK ok = new WeaponWashingOK(data.getSessionId(), data.getSerial());
                session.write(ok);
            }
        } catch (Exception e) {
            log.error(e, e);
            throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
    }
}
