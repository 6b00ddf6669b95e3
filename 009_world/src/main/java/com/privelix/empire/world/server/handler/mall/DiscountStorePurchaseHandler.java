/*
 * Handles a discount-store purchase request for the session's player. It rejects the request while
 * the store is closed, checks the player's remaining count for the requested config id, prices the
 * entry with the player's own discount, spends the cost item, grants the reward item and saves the
 * lowered count. The per-player PlayerTrader is both read (counts and discounts) and written back.
 * The steps run in a fixed order: all checks first, then spend, give, decrement, save and reply.
 * Failures reach the caller as a ProtocolException carrying a localized message.
 */
package com.privelix.empire.world.server.handler.mall;

import com.privelix.empire.protocol.data.mall.DiscountStorePurchase;
import com.privelix.empire.protocol.data.mall.DiscountStorePurchaseOk;
import com.privelix.empire.world.activity.SpokesmanActivity;
import com.privelix.empire.world.bean.DiscountStore;
import com.privelix.empire.world.bean.PlayerTrader;
import com.privelix.empire.world.common.converter.SingleProperty;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMallService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.impl.MallService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.log4j.Logger;

public class DiscountStorePurchaseHandler implements IDataHandler{
	
	Logger log = Logger.getLogger(DiscountStorePurchaseHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        // A request from a session with no bound player is dropped silently, before any error
        // message would need that player's language.
        if(wPlayer == null){
        	return;
        }
        try {
        	ServiceManager manager = ServiceManager.getManager();
			IMallService mallService = manager.getMallService();
			
			if(MallService.DISCOUNT_STORE_STATUS == SpokesmanActivity.STATUS_CLOSE){
				// When the global store flag is closed, the player is first sent the current store
				// status so the client can update, and only then is the request rejected.
				mallService.pushDiscountStoreStatus(wPlayer);
				String language = wPlayer.getLanguage();
				throw new ProtocolException(data, GameMessageService.getGameMessage(language, "DISCOUNT_STORE_CLOSE"));
			}
			
			PlayerTrader playerTrader = mallService.getPlayerTrader(wPlayer);
			
			Map<Integer, Integer> discountStoreMap = playerTrader.getDiscountStoreMap();
			
			DiscountStorePurchase discountStorePurchase = (DiscountStorePurchase) data; 
			int configId = discountStorePurchase.getConfigId();
			Integer leftNum = discountStoreMap.get(configId);
			//如果剩余次数没有获取到或已用完，提示购买次数不足
			if(leftNum == null || leftNum <= 0){
				String language = wPlayer.getLanguage();
				throw new ProtocolException(data, GameMessageService.getGameMessage(language, "DISCOUNT_STORE_TIMES_LIMIT"));
			}
			//获取有折扣商品的具体信息
			DiscountStore discountStore = mallService.getDiscountStoreById(configId);
			if(discountStore == null){
				String language = wPlayer.getLanguage();
				throw new ProtocolException(data, GameMessageService.getGameMessage(language, "UNKNOWN_ERROR_MESSAGE"));
			}
			
			SingleProperty price = discountStore.getPrice();
			int costItemId = price.getKey();
			int costNum = price.getValue();
			//得到对应配置表中id折扣的值
			Map<Integer, Integer> discountMap = playerTrader.getDiscountMap();
			//用折扣来计算实际的价格
			costNum = (int) Math.ceil(costNum*MapUtils.getIntValue(discountMap, configId, 10)/10.0);
			
			IPlayerItemService playerItemService = manager.getPlayerItemService();
			//判断购买商品的钱是否足够
			if(playerItemService.enoughByItemId(wPlayer, costItemId, costNum) == false){
                String language = wPlayer.getLanguage();
                throw new ProtocolException(data, GameMessageService.getGameMessage(language, "ITEM_NOT_ENOUGHT"));
			}
			//使用金钱扣除然后给予购买折扣商店物品到玩家物品栏
			playerItemService.usePlayerItemByItemId(wPlayer, costItemId, costNum, 127001);
			
			SingleProperty item = discountStore.getItem();
			int gainItemId = item.getKey();
			int gainNum = item.getValue();
			playerItemService.givePlayerItem(wPlayer, gainItemId, gainNum, -1);
			
			//减少剩余次数
			discountStoreMap.put(configId, leftNum-1);
			//更新该玩家玩家商城的购买记录
			mallService.updatePlayerTrader(playerTrader);
			
			DiscountStorePurchaseOk ok = DiscountStorePurchaseOk.valueOf(gainItemId, gainNum);
			wPlayer.sendData(ok);
        	
		}catch (ProtocolException ex){
			throw ex;
		}catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
	}
}
