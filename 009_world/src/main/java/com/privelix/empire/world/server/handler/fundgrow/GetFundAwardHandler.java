/*
 * Answers a fund-award claim. The request is cast to GetFundAward and passed, along with the
 * player and a fresh GetFundAwardOk reply, to the fundgrow service's receiveFundAward. The filled
 * reply is then written to the session. ProtocolExceptions from the service are rethrown as they
 * are. Other exceptions are logged and reported as RECEIVE_AWARDS_FAILED in the player's language.
 */
package com.privelix.empire.world.server.handler.fundgrow;

import com.privelix.empire.protocol.data.fundgrow.GetFundAward;
import com.privelix.empire.protocol.data.fundgrow.GetFundAwardOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class GetFundAwardHandler implements IDataHandler {
	private static Logger log = Logger.getLogger(GetFundAwardHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		// The cast relies on the dispatcher routing only GetFundAward packets here; any other type
		// fails before the try block.
		GetFundAward info = (GetFundAward)data;
		WorldPlayer player = session.getPlayer(data.getSessionId());
		try {
			// A missing player, or a null request, ends the call without a reply.
			if(info!=null && player!=null){
				GetFundAwardOk ok = new GetFundAwardOk(data.getSessionId(), data.getSerial());
				ServiceManager.getManager().getFundgrowService().receiveFundAward(ok, player, info);
				session.write(ok);
			}
		}catch (ProtocolException e) {
			throw e;
		}catch (Exception e) {
			log.error(e, e);
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),"RECEIVE_AWARDS_FAILED"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}

}
