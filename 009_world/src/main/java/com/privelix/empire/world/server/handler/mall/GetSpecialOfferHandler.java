/*
 * Sends the player the special offers stored on their mall record, each with its original price,
 * discounted price and remaining purchase count. Keys of the offer map are mall ids, and each
 * value is passed with the base price to ServiceUtils.getScale to produce the new price. Offers
 * whose mall entry no longer exists are logged and left out of every list, so the six lists stay
 * aligned by index.
 */
package com.privelix.empire.world.server.handler.mall;

import com.privelix.empire.protocol.data.mall.GetSpecialOfferOk;
import com.privelix.empire.world.bean.Mall;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerMall;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMallService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class GetSpecialOfferHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetSpecialOfferHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// A session without a player gets no reply at all.
		if (null == player) {
			return;
		}
		IMallService mallService = ServiceManager.getManager().getMallService();
		PlayerMall playerMall = mallService.getPlayerMall(player.getPlayer());
		Map<Integer, Integer> specialOfferMap = playerMall.getSpecialOfferMap();
		Map<Integer, Integer> specialOfferNum = playerMall.getSpecialOfferNum();
		List<Integer> mallId = new ArrayList<Integer>();
		List<Integer> itemId = new ArrayList<Integer>();
		List<Integer> moneyId = new ArrayList<Integer>();
		List<Integer> oldPrice = new ArrayList<Integer>();
		List<Integer> newPrice = new ArrayList<Integer>();
		List<Integer> limitLeave = new ArrayList<Integer>();
		Player p = player.getPlayer();
		for (Map.Entry<Integer, Integer> entry : specialOfferMap.entrySet()) {
			Mall mall = mallService.getMallById(entry.getKey());
			if (null == mall) {
				log.info("GetSpecialOfferHandler " + player.getName() + " mall id:" + entry.getKey() + " is null");
				continue;
			}
			mallId.add(mall.getId());
			itemId.add(mall.getItemId(p.getSex()));
			moneyId.add(mall.getMoneyId());
			// The same base price goes into the old price list and is the input for the discounted
			// price.
			int price = mall.getPrice(-1);
			oldPrice.add(price);
			newPrice.add(ServiceUtils.getScale(price, entry.getValue()));
			// The remaining count is read from a separate map keyed by mall id; if that map lacks
			// the id, the list gets a null entry.
			limitLeave.add(specialOfferNum.get(mall.getId()));
		}
		GetSpecialOfferOk gso = new GetSpecialOfferOk();
		gso.setMallId(ServiceUtils.getInts(mallId));
		gso.setItemId(ServiceUtils.getInts(itemId));
		gso.setMoneyId(ServiceUtils.getInts(moneyId));
		gso.setOldPrice(ServiceUtils.getInts(oldPrice));
		gso.setNewPrice(ServiceUtils.getInts(newPrice));
		gso.setLimitLeave(ServiceUtils.getInts(limitLeave));
		player.sendData(gso);
	}

}
