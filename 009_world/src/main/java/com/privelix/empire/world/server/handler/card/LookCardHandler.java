/*
 * Adds the viewed item id to the player's PlayerCard look set and saves the bean; no reply is
 * sent.
 */
package com.privelix.empire.world.server.handler.card;

import com.privelix.empire.protocol.data.card.LookCard;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerCard;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.ICardService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Set;

/**
 * 记录玩家已查看过的 Card。
 * 
 */
public class LookCardHandler implements IDataHandler
{

	@Override
	public void handle(AbstractData data) throws Exception
	{
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		// The player bean is read from the session's WorldPlayer, and a request without one is
		// ignored.
		Player player = worldPlayer.getPlayer();
		if(player==null)
		{
			return;
		}
		LookCard lookCard = (LookCard) data;
		ICardService cardService = ServiceManager.getManager().getCardService();
		
		PlayerCard playerCard = cardService.getPlayerCard(player.getId());
		Set<Integer> lookSet = playerCard.getLookSet();
		
		// Because this is a set, a repeated view leaves its contents unchanged, though the bean is
		// still saved.
		lookSet.add(lookCard.getItemId());
		cardService.updateBean(playerCard);
	}

}
