/*
 * Handles a paid refresh of the player's discount store. It rejects the request while the store is
 * closed, reads the refresh cost from operation parameters, checks that the player holds every
 * cost item, deducts them, regenerates the store through the mall service and tells the client.
 * The cost check runs over the whole cost map before any deduction, so a shortfall on one item
 * leaves all items untouched. A ProtocolException passes through unchanged; other errors are
 * logged and turned into a generic localized error.
 */
package com.privelix.empire.world.server.handler.mall;

import com.privelix.empire.protocol.data.mall.DiscountStoreRefreshOk;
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

import java.util.Map;

import org.apache.log4j.Logger;

public class DiscountStoreRefreshHandler implements IDataHandler{
	
	Logger log = Logger.getLogger(DiscountStoreRefreshHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if(wPlayer == null){
			return;
		}
		try {
			ServiceManager manager = ServiceManager.getManager();
			IMallService mallService = manager.getMallService();
			
			if(MallService.DISCOUNT_STORE_STATUS == SpokesmanActivity.STATUS_CLOSE){
				mallService.pushDiscountStoreStatus(wPlayer);
				String language = wPlayer.getLanguage();
				throw new ProtocolException(data, GameMessageService.getGameMessage(language, "DISCOUNT_STORE_CLOSE"));
			}
			
			PlayerTrader playerTrader = mallService.getPlayerTrader(wPlayer);

			//获取折扣商店刷新所需要的物品和金额
			IOperationParamService operationParamService = manager.getOperationParamService();
			IPlayerItemService playerItemService = manager.getPlayerItemService();
			
			// The cost is a configuration string parsed into item id to quantity; if it parses to
			// an empty map, both loops below do nothing and the refresh costs nothing.
			String discountStoreRefreshCost = operationParamService.getDiscountStoreRefreshCost();
			//解析需要的物品id和数量
			Map<Integer, Integer> costMap = ServiceUtils.parseProperty(discountStoreRefreshCost);
			
			for(Map.Entry<Integer, Integer> entry : costMap.entrySet()){
				Integer costItemId = entry.getKey();
				Integer costNum = entry.getValue();
				boolean enough = playerItemService.enoughByItemId(wPlayer, costItemId, costNum);
				if(enough == false){
					String language = wPlayer.getLanguage();
					throw new ProtocolException(data, GameMessageService.getGameMessage(language, "ITEM_NOT_ENOUGHT"));
				}
			}
			
			//扣除所有必要物品
			for(Map.Entry<Integer, Integer> entry : costMap.entrySet()){
				Integer costItemId = entry.getKey();
				Integer costNum = entry.getValue();
				playerItemService.usePlayerItemByItemId(wPlayer, costItemId, costNum, 127002);
			}
			//刷新玩家的折扣商店信息
			mallService.refreshPlayerDiscountStore(playerTrader);
			
			DiscountStoreRefreshOk ok = new DiscountStoreRefreshOk();
			// The acknowledgment goes out first, and the refreshed store contents and counts are
			// then pushed as a separate message.
			wPlayer.sendData(ok);
			//刷新后需要给前端发送剩余次数以让前端刷新界面
			mallService.pushPlayerDiscountStoreInfo(wPlayer, playerTrader);
			
		} catch (ProtocolException ex){
			throw ex;
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
	}
}
