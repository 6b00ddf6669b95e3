/*
 * Sends the player's fund state. A GetFundInfoOk reply is created with the request's session id
 * and serial, filled by the fundgrow service's getFundInfoOk, and written to the session. Any
 * failure is logged and reported as GET_FUNDINFO_FAILED.
 */
package com.privelix.empire.world.server.handler.fundgrow;

import com.privelix.empire.protocol.data.fundgrow.GetFundInfoOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class GetFundInfoHandler implements IDataHandler {
	private static Logger log = Logger.getLogger(GetFundInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		try {
			if(player!=null){
				GetFundInfoOk ok = new GetFundInfoOk(data.getSessionId(), data.getSerial());
				ServiceManager.getManager().getFundgrowService().getFundInfoOk(ok, player);
				session.write(ok);
			}
		}catch (Exception e) {
			log.error(e, e);
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),"GET_FUNDINFO_FAILED"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}

}
