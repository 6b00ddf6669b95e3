/*
 * Answers a request for the player's adventure store. It loads the player's store entries and
 * resolves each entry's cost and sex-specific content from the store configuration. It then writes
 * one response holding parallel arrays, the refresh count and the seconds until the next daily
 * reset. Any error is only logged, so in that case the client gets no reply.
 */
package com.privelix.empire.world.server.handler.mall;

import com.privelix.empire.protocol.data.mall.GetAdventureStoreOk;
import com.privelix.empire.world.bean.AdventureStore;
import com.privelix.empire.world.bean.PlayerAdventureStore;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMallService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;

public class GetAdventureStoreHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetAdventureStoreHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());

		int sex = player.getPlayer().getSex();
		
		try {
			ServiceManager serviceManager = ServiceManager.getManager();
			IMallService mallService = serviceManager.getMallService();
			
			PlayerAdventureStore playerStore = mallService.getPlayerAdventureStore(player.getPlayer());
			
			int len = playerStore.getStoreList().size();
			int[] storeId = new int[len];
			String[] store = new String[len];
			String[] cost = new String[len];
			int[] status = new int[len];
			
			int refreshCount = playerStore.getRefreshCount();
			
			// The next reset is midnight at the start of the day after the stored reset time; for
			// example, a reset at 15:30 yields 00:00 the next day, and the seconds from now until
			// then are sent.
			Date resetCountTime = playerStore.getResetCountTime();
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(resetCountTime);
			calendar.add(Calendar.DAY_OF_YEAR, 1);
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			long currentTimeMillis = calendar.getTimeInMillis()-System.currentTimeMillis();
			int nextRefreshTime = (int) (currentTimeMillis / 1000);
			
			int i = 0;
			Map<String, Integer> storeMap = playerStore.getStoreList();
			// The four arrays share index i, so position k in each describes the same store entry;
			// their order follows the map's key iteration order.
			for (String sId : storeMap.keySet()) {
				storeId[i] = Integer.parseInt(sId);
				status[i] = storeMap.get(sId);
				AdventureStore adventureStore = mallService.getAdventureStore(storeId[i]);
				cost[i] = adventureStore.getCost();
				// Sex 0 selects the boy variant of the entry; any other value selects the girl
				// variant.
				store[i] = sex == 0 ? adventureStore.getStoreBoy() : adventureStore.getStoreGirl();
				i++;
			}
			
			GetAdventureStoreOk ok = new GetAdventureStoreOk(data.getSessionId(), data.getSerial());
			ok.setStoreId(storeId);
			ok.setStore(store);
			ok.setCost(cost);
			ok.setStatus(status);
			
			ok.setRefreshCount(refreshCount);
			ok.setNextRefreshTime(nextRefreshTime);
			
			session.write(ok);
			
		} catch (Throwable e) {
			log.error("", e);
		}
		
	}

}
