/*
 * Per-player timing: startTiming and endTiming share a String key, endTiming returns a long, and
 * playerLogout takes the WorldPlayer.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.player.WorldPlayer;

/**
 * 时间增加类
 */
public interface IPlayerTimeService {
	
	void startTiming(int playerId, String key);
	
	void playerLogout(WorldPlayer player);

	long endTiming(int playerId, String key);
}
