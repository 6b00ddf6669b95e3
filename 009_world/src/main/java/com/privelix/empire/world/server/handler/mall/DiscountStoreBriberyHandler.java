/*
 * Lets a player pay once to bribe the discount store, which assigns random discounts to a random
 * subset of that player's store entries. The request is rejected if the store is closed, the
 * player has already bribed, or five or fewer entries have stock left. The bribery cost comes from
 * a configuration string, and it is checked in full before it is deducted. Then discountNum
 * shuffled entries each get a value drawn from the configured range, the trader is marked as
 * bribed, and the trader is saved and pushed to the client.
 */
package com.privelix.empire.world.server.handler.mall;

import com.privelix.empire.world.activity.SpokesmanActivity;
import com.privelix.empire.world.bean.PlayerTrader;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMallService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.impl.MallService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * 折扣商店贿赂处理
 */
public class DiscountStoreBriberyHandler implements IDataHandler {
	Logger log = Logger.getLogger(DiscountStoreBriberyHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		try {
			ServiceManager manager = ServiceManager.getManager();
			IMallService mallService = manager.getMallService();
			// 通过现在活动的状态判断是否合法
			if (MallService.DISCOUNT_STORE_STATUS == SpokesmanActivity.STATUS_CLOSE) {
				mallService.pushDiscountStoreStatus(wPlayer);
				String language = wPlayer.getLanguage();
				throw new ProtocolException(data,
						GameMessageService.getGameMessage(language,
								"DISCOUNT_STORE_CLOSE"));
			}
			PlayerTrader playerTrader = mallService
					.getPlayerTrader(wPlayer);
			// A status of 1 means the player has already bribed, so only one bribery is allowed
			// until something else resets the status.
			byte discountStoreStatus = playerTrader.getDiscountStoreStatus();
			// 判断用户是否已经贿赂过了
			if (discountStoreStatus == 1) {
				String language = wPlayer.getLanguage();
				throw new ProtocolException(data,
						GameMessageService.getGameMessage(language,
								"DISCOUNT_STORE_BRIBERY"));
			}
			// 判断是否可以贿赂
			int leftNum = 0;
			Map<Integer, Integer> discountStoreMap = playerTrader.getDiscountStoreMap();
			List<Integer> configIds = new ArrayList<Integer>();
			// Every entry is a candidate for a discount, including sold-out ones, but only entries
			// with stock left count towards leftNum.
			for (Map.Entry<Integer, Integer> en : discountStoreMap.entrySet()) {
				Integer configId = en.getKey();
				Integer remainingNum = en.getValue();
				configIds.add(configId);
				if (remainingNum > 0) {
					leftNum++;
				}
			}
			// At least five entries must still have stock. With six entries and two sold out,
			// leftNum is 4 and the request is rejected.
			if (leftNum <= 4) {
				String language = wPlayer.getLanguage();
				throw new ProtocolException(data,
						GameMessageService.getGameMessage(language,
								"DISCOUNT_STORE_NOT_BRIBERY"));
			}
			// 扣除贿赂需要的钻石和或者点金手
			IOperationParamService operationParamService = manager
					.getOperationParamService();
			IPlayerItemService playerItemService = manager
					.getPlayerItemService();
			String briberyCost = operationParamService.getBriberyCost();
			// The cost string is parsed into an item-id-to-count map, and every entry is checked
			// before any is deducted.
			Map<Integer, Integer> costMap = ServiceUtils.parseProperty(briberyCost);
			boolean enough;
			for (Map.Entry<Integer, Integer> en : costMap.entrySet()) {
				Integer costItemId = en.getKey();
				Integer costNum = en.getValue();
				enough = playerItemService.enoughByItemId(wPlayer, costItemId,
						costNum);
				if (!enough) {
					String language = wPlayer.getLanguage();
					throw new ProtocolException(data,
							GameMessageService.getGameMessage(language,
									"ITEM_NOT_ENOUGHT"));
				}
			}
			// 可以进行贿赂操作
			for (Map.Entry<Integer, Integer> en : costMap.entrySet()) {
				Integer costItemId = en.getKey();
				Integer costNum = en.getValue();
				// The cost is taken with origin code -1.
				playerItemService.usePlayerItemByItemId(wPlayer, costItemId,
						costNum, -1);
			}
			// 随机指定贿赂结果
			int discountNum = operationParamService.getDiscountNum();
			String discountRange = operationParamService.getDiscountRange();
			int min = 0, max = 0;
			// The first digits,digits pair in the range string gives min and max. With no match,
			// both stay 0.
			Pattern pattern = Pattern.compile("(\\d+),(\\d+)");
			Matcher matcher = pattern.matcher(discountRange);
			if (matcher.find()) {
				min = Integer.parseInt(matcher.group(1));
				max = Integer.parseInt(matcher.group(2));
			}
			// 然后去随机
			Collections.shuffle(configIds);
			Map<Integer, Integer> discountMap = playerTrader.getDiscountMap();
			for (int i = 0; i < discountNum; i++) {
				Integer configId = configIds.get(i);
				// The upper argument is max + 1. A drawn value replaces any earlier discount
				// stored for the same id.
				int discount = ServiceUtils.getRandomNum(min, max + 1);
				discountMap.put(configId, discount);
			}
			// 设置为已贿赂状态
			playerTrader.setDiscountStoreStatus((byte) 1);
			// 更新玩家信息
			mallService.updatePlayerTrader(playerTrader);
			mallService.pushPlayerDiscountStoreInfo(wPlayer, playerTrader);
		} catch(ProtocolException ex){
			throw ex;
		}catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(data,
					GameMessageService.getGameMessage(wPlayer.getLanguage(),
							"UNKNOWN_ERROR_MESSAGE"));
		} 
	}
}
