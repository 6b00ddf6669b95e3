/*
 * Serves per-player training data and training-map lookups from the cache. getPlayerTrainMes
 * fetches or creates the player's PlayerTrainMes bean, and getTrainMapById scans every cached
 * TrainMap for a matching id.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.PlayerTrainMes;
import com.privelix.empire.world.bean.TrainMap;
import com.privelix.empire.world.server.service.base.IPlayerTrainService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 玩家训练
 **/
@Service("com.privelix.empire.world.server.service.base.impl.PlayerTrainService")
public class PlayerTrainService implements IPlayerTrainService {

	public static final int SECTION_FLY_TRAIN = 1, SECTION_WIND_TRAIN = 2, SECTION_HOLE_TRAIN = 3,
			SECTION_THROW_TRAIN = 4;

	Logger log = Logger.getLogger(PlayerTrainService.class);

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;
	
	/**
	 * On a cache miss an empty bean is registered and the value returned by the cache is used. If
	 * getBean throws, the error is logged and null is returned.
	 */
	@Override
	public PlayerTrainMes getPlayerTrainMes(int playerId) {
		PlayerTrainMes playerTrainMes = null;
		try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("playerId", playerId);
            playerTrainMes = cacheService.getBean(PlayerTrainMes.class, params);
            if (playerTrainMes == null) {
                    playerTrainMes = new PlayerTrainMes();
                    playerTrainMes.setPlayerId(playerId);
                    playerTrainMes = cacheService.addBeanByPlayerOnly(playerTrainMes, playerId);
            }
		} catch (Throwable e) {
            log.error("", e);
		}
		return playerTrainMes;
	}
	
	/**
	 * Linear scan in which the first map with the id wins. It returns null when no map matches or
	 * when reading the cache fails, and the failure is logged.
	 */
	@Override
	public TrainMap getTrainMapById(int mapId) {
		try {
			List<TrainMap> all = cacheService.getAll(TrainMap.class);
			for(TrainMap trainMap:all){
				if(trainMap.getId()==mapId){
					return trainMap;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (Throwable e) {
			e.printStackTrace();
			log.error(e, e);
		}
		return null;
	}
}
