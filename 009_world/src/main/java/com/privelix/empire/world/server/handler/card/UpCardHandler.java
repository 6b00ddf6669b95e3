/*
 * Raises one of the player's cards by one level. The card is taken from the PlayerCard card map by
 * item id, and the cached CardProperty rows for its current and next level are found. If either
 * row is missing the request ends, which is how the top level is enforced. The current level's
 * cost list is checked in full and only then deducted. After that the level is raised, the
 * PlayerCard saved, UpCardOk and card data sent, fighting power refreshed, the upgrade logged and
 * player info resent.
 */
package com.privelix.empire.world.server.handler.card;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.card.UpCard;
import com.privelix.empire.protocol.data.card.UpCardOk;
import com.privelix.empire.world.bean.Card;
import com.privelix.empire.world.bean.CardProperty;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerCard;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.ICardService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class UpCardHandler implements IDataHandler
{
	Logger log = Logger.getLogger(UpCardHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception
	{
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		Player player = worldPlayer.getPlayer();
		if(player==null)
		{
			return;
		}
		UpCard upCard = (UpCard) data;
		
		ServiceManager manager = ServiceManager.getManager();
		ICacheService cacheService = manager.getCacheService();
		ICardService cardService = manager.getCardService();
		
		//升级指定 Card
		PlayerCard playerCard = cardService.getPlayerCard(player.getId());
		Map<Integer, Card> cardMap = playerCard.getCardMap();
		Card card = cardMap.get(upCard.getItemId());
		if(card==null)
		{
			// Card 不存在
			return;
		}
		List<CardProperty> all = null;
		try
		{
			all = cacheService.getAll(CardProperty.class);
		} catch (Throwable e)
		{
			log.error("", e);
		}
		CardProperty nowCardProperty=null;
		CardProperty nextCardProperty=null;
		// One pass picks both rows: for a level-3 card the level-3 row supplies the cost, and a
		// level-4 row must exist to allow the upgrade.
		for(CardProperty cardProperty:all)
		{
			if(cardProperty.getItemId()==card.getItemId()&&cardProperty.getLevel()==card.getLevel())
			{
				nowCardProperty=cardProperty;
			}
			else if(cardProperty.getItemId()==card.getItemId()&&cardProperty.getLevel()==card.getLevel()+1)
			{
				nextCardProperty=cardProperty;
			}
		}

		if(nowCardProperty==null||nextCardProperty==null)
		{
			// 已达最大等级
			return;
		}
		//消耗可能是道具或者 Card
		List<ServiceUtils.ParamInfo> costList = nowCardProperty.getCostList();
		IItemService itemService = manager.getItemService();
		IPlayerItemService playerItemService=manager.getPlayerItemService();
		// The first pass only checks: card costs go through checkCard and others through the item
		// balance, and any shortfall aborts before anything is consumed.
		for(ServiceUtils.ParamInfo paramInfo:costList)
		{
			boolean flag=true;
			Item item = itemService.getItemById(paramInfo.getKey());
			if(item.isCard())
			{
				flag = cardService.checkCard( player.getId(),paramInfo.getKey(), paramInfo.getValue());
			}
			else
				
			flag = playerItemService.enoughByItemId(worldPlayer, paramInfo.getKey(), paramInfo.getValue());
			if(!flag)
			{
				// The error goes out with serial 0, the client's session id and the client's
				// language.
				throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getClient().getLanguage(), "NOT_ENOUGH"),0,worldPlayer.getClient().getSessionId(),data.getType(),data.getSubType());
			}
		}
		// The second pass runs only after every cost passed, deducting each cost by item id.
		for(ServiceUtils.ParamInfo paramInfo:costList)
		{
			playerItemService.usePlayerItemByItemId(worldPlayer, paramInfo.getKey(), paramInfo.getValue(), 99301);
		}
		// The card is fetched again from the same map and its level raised in place, so the saved
		// PlayerCard carries the new level.
		card = cardMap.get(upCard.getItemId());
		card.setLevel(card.getLevel() + 1);
		
		cardService.updateBean(playerCard);
		
		UpCardOk ok=new UpCardOk();
		worldPlayer.sendData(ok);
		cardService.sendCardMes(worldPlayer);
		// Fighting power is refreshed after the level change is saved. The log below takes the old
		// level as the new one minus 1, so an upgrade to 4 records 3 and 4.
		worldPlayer.updateFight();
		
		//记录卡牌升级日志:卡牌ID,消耗,升级前后等级
		GameLogService.card(player.getId(), card.getItemId(), nowCardProperty.getCost(), card.getLevel()-1, card.getLevel());
		
		// Player info is resent last, after the upgrade is saved and logged.
		ServiceManager.getManager().getPlayerService().sendPlayerInfo(worldPlayer);
	}

	
}
