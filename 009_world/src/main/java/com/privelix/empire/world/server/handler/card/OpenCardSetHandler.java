/*
 * Opens the card set named in the request for the sender's player through the card service and
 * forwards the service's result to the player; a null result means no reply is sent.
 */
package com.privelix.empire.world.server.handler.card;

import com.privelix.empire.protocol.data.card.OpenCardSet;
import com.privelix.empire.protocol.data.card.OpenCardSetOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 开启卡包。
 */
public class OpenCardSetHandler implements IDataHandler
{

	@Override
	public void handle(AbstractData data) throws Exception
	{
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		if(worldPlayer.getPlayer()==null)
		{
			return;
		}
		OpenCardSet openCardSet = (OpenCardSet) data;
		// The card set id comes straight from the client message, and this handler does not check
		// it before calling openCardSet.
		OpenCardSetOk ok = ServiceManager.getManager().getCardService().openCardSet(worldPlayer, openCardSet.getCardSetId());
		if(ok!=null)
		{
			worldPlayer.sendData(ok);
		}
	}

}
