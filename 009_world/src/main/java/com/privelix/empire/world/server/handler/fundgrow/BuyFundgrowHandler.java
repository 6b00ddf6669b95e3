/*
 * Answers a fund-buy request for the player bound to the session. It builds a BuyFundgrowOk reply
 * tagged with the request's session id and serial, lets the fundgrow service fill it in against
 * the player, then writes it back. A ProtocolException from the service passes through unchanged.
 * Any other exception is logged and replaced by one carrying the localized GET_FUNDBUY_FAILED
 * message.
 */
package com.privelix.empire.world.server.handler.fundgrow;

import com.privelix.empire.protocol.data.fundgrow.BuyFundgrowOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class BuyFundgrowHandler implements IDataHandler {
	private static Logger log = Logger.getLogger(BuyFundgrowHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		try {
			// With no player for this session id, nothing is sent and the request ends quietly.
			if(player!=null){
				BuyFundgrowOk ok = new BuyFundgrowOk(data.getSessionId(), data.getSerial());
				ServiceManager.getManager().getFundgrowService().buyFundOk(ok, player);
				session.write(ok);
			}
		}catch (ProtocolException e) {
			throw e;
		}catch (Exception e) {
			log.error(e, e);
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),"GET_FUNDBUY_FAILED"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}

}
