/*
 * Sends a player their card set summary: the remaining set cooldown in whole seconds, the open
 * count, and the card set map flattened into two parallel arrays.
 */
package com.privelix.empire.world.server.handler.card;

import com.privelix.empire.protocol.data.card.GetCardSetListOk;
import com.privelix.empire.world.bean.PlayerCard;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.ICardService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetCardSetListHandler implements IDataHandler
{

	@Override
	public void handle(AbstractData data) throws Exception
	{
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null)
		{
			return;
		}
		//1.获取玩家 Card 数据
		ICardService cardService = ServiceManager.getManager().getCardService();
		PlayerCard playerCard = cardService.getPlayerCard(player.getId());
		//2.发送玩家显示 Card 数据
		
		GetCardSetListOk gcslo=new GetCardSetListOk();
		// Rounds up to whole seconds, so 2,500 ms left gives 2.5 and then 3. An expired cooldown
		// yields a negative value, which is clamped to 0 below.
		int cd = (int)Math.ceil(((playerCard.getSetCDTime()-System.currentTimeMillis())/1000.0));
		cd = cd<0?0:cd;
		gcslo.setCdTime(cd);
		gcslo.setOpenNum(playerCard.getOpenNum());
		Map<Integer, Integer> cardSetMap = playerCard.getCardSetMap();
		
		List<Integer> idList = new ArrayList<Integer>();
		List<Integer> numList = new ArrayList<Integer>();
		// Both lists are filled in one pass over the map, so index i of the ids matches index i of
		// the counts.
		for (Map.Entry<Integer, Integer> entry : cardSetMap.entrySet())
		{
			idList.add(entry.getKey());
			numList.add(entry.getValue());
		}
		// The Object arrays from the lists are turned into int arrays by ServiceUtils.getInts
		// before being set on the reply.
		gcslo.setCardSetId(ServiceUtils.getInts(idList.toArray()));
		gcslo.setCount(ServiceUtils.getInts(numList.toArray()));
		
		player.sendData(gcslo);
		
		
	}

}
