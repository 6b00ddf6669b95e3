package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.WeddingHall;
import com.privelix.empire.world.player.WorldPlayer;

/**
 *信鸽推送
 */
public interface IXingeService {

	/**
	 * Sends the vigor reminder push.
	 */
	void pushHuoli();

	/**
	 * Sends the pushes for weddings stored by recordMarry.
	 */
	void pushMarry();

	/**
	 * 玩家登陆
	 * 
	 * @param worldPlayer
	 */
	void loginXingeService(WorldPlayer worldPlayer);

	/**
	 * 玩家登出
	 * 
	 * @param worldPlayer
	 */
	void logoutXingeService(WorldPlayer worldPlayer);

	/**
	 * 记录结婚信息
	 * 
	 * @param wedding
	 */
	void recordMarry(WeddingHall wedding);

	/**
	 * 世界boss全平台推送
	 */
	void worldbossToAll();

	/**
	 * 每分钟推送给未开启活力的玩家
	 */
	void pushHuoLiOneMinute();

}
