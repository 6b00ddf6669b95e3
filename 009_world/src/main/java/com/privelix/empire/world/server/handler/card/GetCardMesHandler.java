/*
 * Sends the card info for the player bound to the message's session through the card service, and
 * skips players whose underlying player object is missing.
 */
package com.privelix.empire.world.server.handler.card;

import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 发送玩家的 Card 和卡牌商店信息。
 */
public class GetCardMesHandler implements IDataHandler
{

	@Override
	public void handle(AbstractData data) throws Exception
	{
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		// When the world player wraps no player object, the handler returns and sends nothing.
		if(worldPlayer.getPlayer()==null)
		{
			return;
		}
		ServiceManager.getManager().getCardService().sendCardMes(worldPlayer);
	}

}
