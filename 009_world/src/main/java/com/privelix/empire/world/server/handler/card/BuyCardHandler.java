/*
 * Processes a purchase from a player's card shop. The entry is found in the player's PlayerCard
 * list by shop id and rejected if it is missing or already bought. It is then priced from the
 * CardShop config's first price parameter after a discount. checkBuy decides whether the player
 * can pay, using card holdings for card items and item stock otherwise. On success the price is
 * deducted, the shop's first item parameter is granted, the entry is marked bought, the PlayerCard
 * is saved, and BuyCardOk is sent before fighting power is refreshed.
 */
package com.privelix.empire.world.server.handler.card;

import com.privelix.empire.protocol.data.card.BuyCard;
import com.privelix.empire.protocol.data.card.BuyCardOk;
import com.privelix.empire.world.bean.CardShop;
import com.privelix.empire.world.bean.CardShopMes;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerCard;
import com.privelix.empire.world.common.util.ServiceUtils;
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

public class BuyCardHandler implements IDataHandler
{
	
	@Override
	public void handle(AbstractData data) throws Exception
	{
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if(player==null)
		{
			return;
		}
		BuyCard buyCard = (BuyCard) data;
		// 1.检查该购买项目是否存在
		ICardService cardService = ServiceManager.getManager().getCardService();
		IPlayerItemService playerItemService=ServiceManager.getManager().getPlayerItemService();
		PlayerCard playerCard = cardService.getPlayerCard(player.getId());
		List<CardShopMes> playerCardShops = playerCard.getShops();
		CardShopMes cardShopMes = null;
		// Linear search; the first entry with a matching shop id wins.
		for (CardShopMes csm : playerCardShops)
		{
			if (csm.getShopId() == buyCard.getShopId())
			{
				cardShopMes = csm;
				break;
			}
		}
		if (cardShopMes == null)
		{
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "CARDSHOP_NOT_EXIST"), buyCard.getSerial(),
					buyCard.getSessionId(), buyCard.getType(), buyCard.getSubType());
		}

		// 2.检查是否能购买
		if (cardShopMes.isBuy())
		{
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "CARDSHOP_BUY_ALREADY"), buyCard.getSerial(),
					buyCard.getSessionId(), buyCard.getType(), buyCard.getSubType());
		}
		CardShop cardShop = cardService.getCardShop(cardShopMes.getShopId());
		if(cardShop==null)
		{
			// An entry with no matching CardShop config ends the request with no reply and no
			// charge.
			return;
		}
		// 3.检查道具是否足足够,扣除道具,给与道具
		// 参数
		ServiceUtils.ParamInfo shopPrice = (ServiceUtils.ParamInfo) ServiceUtils.parseParam(cardShop.getPrice()).get(0);
		// The rebate is on a base of 10 and rounds up: a price of 15 at rebate 7 gives 10.5,
		// charged as 11, while rebate 10 leaves the price unchanged. The discounted value is
		// written back into shopPrice, so checkBuy and the deduction see the same amount.
		shopPrice.setValue((int) Math.ceil(shopPrice.getValue() * cardShopMes.getRebate() / 10.0));

		// If the player cannot pay, nothing is charged or marked, and an error is sent instead of BuyCardOk.
		if (checkBuy(player, shopPrice))
		{
			// 消耗
			playerItemService.usePlayerItemByItemId(player, shopPrice.getKey(), shopPrice.getValue(), 99302);
			// 添加道具
			ServiceUtils.ParamInfo shopItem = (ServiceUtils.ParamInfo) ServiceUtils.parseParam(cardShop.getItem()).get(0);
			playerItemService.givePlayerItem(player, shopItem.getKey(), shopItem.getValue(), 99302);

			// Marking the entry before updateBean makes the saved PlayerCard carry the bought
			// flag, which blocks a second purchase of this entry.
			cardShopMes.setBuy(1);
			cardService.updateBean(playerCard);
		}
		else
		{
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), buyCard.getSerial(),
					buyCard.getSessionId(), buyCard.getType(), buyCard.getSubType());
		}
		// 响应
		BuyCardOk ok = new BuyCardOk();
		// The reply echoes the requested shop id.
		ok.setShopId(buyCard.getShopId());
		
		player.sendData(ok);
		player.updateFight();
	}

	/**
	 * Returns false for an unknown price item. For card items the card service decides; otherwise
	 * the item balance must cover the amount. It only reads state, and nothing is deducted here.
	 */
	public boolean checkBuy(WorldPlayer player, ServiceUtils.ParamInfo shopPrice)
	{
		IPlayerItemService playerItemService=ServiceManager.getManager().getPlayerItemService();
		IItemService itemService=ServiceManager.getManager().getItemService();
		ICardService cardService=ServiceManager.getManager().getCardService();
		boolean enoughByItemId =false;
		Item item = itemService.getItemById(shopPrice.getKey());
		if(item==null)
		{
			return false;
		}
		if(item.isCard())
		{
			boolean checkCard = cardService.checkCard(player.getId(), shopPrice.getKey(), shopPrice.getValue());
			if(!checkCard)
			{
				return false;
			}
		}else {
		
		// 判断itemId
			
			enoughByItemId = playerItemService.enoughByItemId(player, shopPrice.getKey(),
				shopPrice.getValue());
		if (!enoughByItemId)
		{
			return false;
		}
		}
		return true;
	}
}
