/*
 * Training lookups: a player's PlayerTrainMes by player id, and a TrainMap by an int value.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.PlayerTrainMes;
import com.privelix.empire.world.bean.TrainMap;

/**
 * 角色历练场方法
 */
public interface IPlayerTrainService {
	
	PlayerTrainMes getPlayerTrainMes(int playerId);
	
	TrainMap getTrainMapById(int val);
}
