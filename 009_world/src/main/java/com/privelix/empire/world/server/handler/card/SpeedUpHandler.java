/*
 * Passes the card set id from the request and the sender's player to the card service's speedUp.
 * The handler writes no reply of its own and returns early when the player object is missing.
 */
package com.privelix.empire.world.server.handler.card;

import com.privelix.empire.protocol.data.card.SpeedUp;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 加速卡包冷却时间。
 */
public class SpeedUpHandler implements IDataHandler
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
		SpeedUp speedUp = (SpeedUp) data;
		// Any reply or failure is left to speedUp.
		ServiceManager.getManager().getCardService().speedUp(worldPlayer, speedUp.getCardSetId());
	}

}
