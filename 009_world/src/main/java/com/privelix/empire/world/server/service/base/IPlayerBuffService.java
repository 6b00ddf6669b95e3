/*
 * Buff operations keyed by player: fetching a player's PlayerBuff by id, adding or removing a buff
 * by int id with an optional isSend flag, and reading buff additions as an Integer-to-Integer map.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.PlayerBuff;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.Map;

public interface IPlayerBuffService {

	PlayerBuff getPlayerBuff(int playerId);
	
	void addBuff(WorldPlayer player, int buffId);

	void addBuff(WorldPlayer player, int buffId, boolean isSend);
	
	void remBuff(WorldPlayer player, int buffId, boolean isSend);
	
	void remBuff(WorldPlayer player, int buffId);
	
	Map<Integer, Integer> getBuffAddition(WorldPlayer player);
}
