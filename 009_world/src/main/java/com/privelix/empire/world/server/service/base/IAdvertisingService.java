/*
 * Declares advertising: load ad data, then sync ad messages to a player.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.player.WorldPlayer;

/**
 * 广告服务接口
 *
 */
public interface IAdvertisingService {
	
	public void initData();
	
	public void synAdMessage(WorldPlayer worldPlayer);

}
