/*
 * Declares four methods that take a WorldPlayer and return nothing: three push activity or gift
 * status and one checks activities at login. A no-argument method reloads the configuration.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.player.WorldPlayer;

public interface ISpokesmanActivityService {

	/**
	 * 下发代言人活动的礼品开放状态
	 *
	 */
	public void pushActivityStatus(WorldPlayer wp);
	
	/**
	 * 下发世界杯活动的礼品开放状态
	 *
	 */
	public void pushWorldCupActivityStatus(WorldPlayer wp);
	
	/**
	 * 下发回归送礼活动状态
	 * @param wp
	 */
	public void pushUserBackActivityStatus(WorldPlayer wp);
	/**
	 * 玩家登陆的时候判断活动是否开启
	 */
	public void playerLogin(WorldPlayer wp);
	/**
	 * 重新读取配置
	 */
	public void reloadConfig();
}
