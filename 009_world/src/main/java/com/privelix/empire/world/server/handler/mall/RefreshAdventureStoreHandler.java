/*
 * Refreshes the player's adventure store for a price. It asks the mall service for the cost of the
 * next refresh (current count plus one), where "-1" means no refreshes are left. It checks every
 * cost item is owned before spending any, raises the refresh count and regenerates the store. It
 * then replays the same request through the GetAdventureStore handler so the client receives the
 * new contents. Every failure, including running out of refreshes or items, is only logged, so the
 * client gets no error reply.
 */
package com.privelix.empire.world.server.handler.mall;

import com.privelix.empire.protocol.data.mall.GetAdventureStore;
import com.privelix.empire.world.bean.PlayerAdventureStore;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMallService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class RefreshAdventureStoreHandler implements IDataHandler{
	//刷新奇遇商店
	
	Logger log = Logger.getLogger(RefreshAdventureStoreHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session  = (ConnectSession)data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		try{
			IMallService mallService = ServiceManager.getManager().getMallService();
			IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
			PlayerAdventureStore playerAdventureStore = mallService.getPlayerAdventureStore(player.getPlayer());
			String cost = mallService.refreshCost(player, playerAdventureStore.getRefreshCount() + 1);
			if("-1".equals(cost)){
				throw new Exception("没有刷新次数了");
			}
			List<ServiceUtils.ParamInfo> costInfos = ServiceUtils.parseParam(cost);
			// All items are checked in a first pass so that a shortfall in a later item does not
			// leave earlier items already spent.
			for(ServiceUtils.ParamInfo costInfo : costInfos){
				if(!playerItemService.enoughByItemId(player, costInfo.getKey(), costInfo.getValue())){
					throw new Exception("物品ID：" + costInfo.getKey() + "不足");
				}
			}
			for(ServiceUtils.ParamInfo costInfo : costInfos){
				// Spending is logged with reason code 23003.
				playerItemService.usePlayerItemByItemId(player, costInfo.getKey(), costInfo.getValue(), 23003);
			}
			// The count is raised before regenerating so the next request prices refresh number
			// count + 1.
			playerAdventureStore.setRefreshCount(playerAdventureStore.getRefreshCount() + 1);
			mallService.refreshAdventureStore(playerAdventureStore,1);
			ProtocolFactory.getDataHandler(GetAdventureStore.class).handle(data);
		}catch(Throwable e){
			log.error("",e);
		}
	}
}
