/*
 * Refreshes the card shop of the sender's player and then resends the card info, so the client
 * gets the refreshed shop. Both steps go through the card service, which also supplies the
 * player's card record by player id.
 */
package com.privelix.empire.world.server.handler.card;

import com.privelix.empire.world.bean.PlayerCard;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.ICardService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 手动刷新卡牌商店，再发送刷新后的商店信息。
 */
public class RefreshCardStoreHandler implements IDataHandler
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
		ICardService cardService = ServiceManager.getManager().getCardService();
		PlayerCard playerCard = cardService.getPlayerCard(worldPlayer.getId());
		// The refresh must run before sendCardMes; in the other order, the client would receive
		// the shop as it was before the refresh.
		cardService.refreshShop(playerCard, false);
		cardService.sendCardMes(worldPlayer);
	}

}
