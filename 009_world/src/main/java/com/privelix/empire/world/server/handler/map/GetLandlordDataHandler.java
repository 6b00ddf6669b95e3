/*
 * Sends the player the landlord map ids they hold and the map ids where they rank first. Before
 * that it clears stale data: if the combine time stored in Redis is nonzero and the player's last
 * check is not after it, all three landlord lists are emptied. The check time is then set to now
 * and the map info saved. A request with no matching player returns without a reply.
 */
package com.privelix.empire.world.server.handler.map;

import com.privelix.empire.protocol.data.map.GetLandlordDataOk;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMapService;
import com.privelix.empire.world.server.service.base.IPlayerMapService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.List;

public class GetLandlordDataHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if(wPlayer == null){
			return;
		}

		IPlayerMapService playerMapService = ServiceManager.getManager().getPlayerMapService();
		IMapService mapService = ServiceManager.getManager().getMapService();
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		
		PlayerMapInfo playerMapInfo = playerMapService.getPlayerMapInfo(wPlayer.getId());
		List<Integer> landlordMapIds = new ArrayList<>();
		List<Integer> no1RankMapIds = new ArrayList<>();
		
		//如果最后一次检测时间不晚于缓存的合并时间，则清空掉
		long combineTime = redisService.getLong(mapService.getLandlordCombineKey());
		// A combine time of 0 skips clearing; with check time 1000 and combine time 2000 the lists
		// are cleared, and because the check time becomes now, later requests skip clearing until
		// a newer combine time is stored.
		if(combineTime != 0 && playerMapInfo.getLandlordCheckTime() <= combineTime){
			playerMapInfo.setLandlordCheckTime(System.currentTimeMillis());
			playerMapInfo.getLandlordMapIds().clear();
			playerMapInfo.getLandlordRankMapIds().clear();
			// The rank map id list is cleared too, although this reply does not send it.
			playerMapInfo.getLandlordRankNo1MapIds().clear();
			mapService.update(playerMapInfo);
		}
		
		// Copies into fresh lists before conversion, so the reply arrays come from these copies
		// rather than the stored sets.
		landlordMapIds.addAll(playerMapInfo.getLandlordMapIds());
		no1RankMapIds.addAll(playerMapInfo.getLandlordRankNo1MapIds());
		GetLandlordDataOk ok = new GetLandlordDataOk();
		ok.setSeizeMapId(ServiceUtils.getInts(landlordMapIds));
		ok.setNextSeizeMapId(ServiceUtils.getInts(no1RankMapIds));
		wPlayer.sendData(ok);
	}
}
