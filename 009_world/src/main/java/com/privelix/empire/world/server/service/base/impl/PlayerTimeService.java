/*
 * Tracks named per-player timers whose time counts only while the player is online. startTiming
 * records a start timestamp once per key. playerLogout folds the time since login, or since start,
 * into each timer's piled total. endTiming removes a timer and returns its accumulated
 * milliseconds. All three work on the cached PlayerTime bean that getPlayerTime fetches or
 * creates.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.PlayerTime;
import com.privelix.empire.world.bean.TimeInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerTimeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 玩家在线时长
 */
@Service("com.privelix.empire.world.server.service.base.impl.PlayerTimeService")
public class PlayerTimeService implements IPlayerTimeService {

	private Logger log = Logger.getLogger(PlayerTimeService.class);

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;

	/** 升级计时器 */
	public static final String TIMEKEY_UPGRADE = "UPGRADE";
	/** 任务计时器 */
	public static final String TIMEKEY_TASK = "TASK";

	/**
	 * Fetch-or-create with no per-player lock; it returns null if getBean throws, since the error
	 * is only logged.
	 */
	private PlayerTime getPlayerTime(int playerId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("playerId", playerId);
		PlayerTime playerTime = null;
		try {
			playerTime = cacheService.getBean(PlayerTime.class, params);
			if (null == playerTime) {
				playerTime = new PlayerTime();
				playerTime.setPlayerId(playerId);
				playerTime = cacheService.addBeanByPlayerOnly(playerTime, playerId);
			}
		} catch (Throwable e) {
			log.error("", e);
		}
		return playerTime;
	}

	@Override
	public void startTiming(int playerId, String timeKey) {
		PlayerTime playerTime = getPlayerTime(playerId);
		Map<String, TimeInfo> timeData = playerTime.getTimeData();
		// An existing key keeps its original start time, so a repeated start call changes nothing
		// and does not save.
		if (!timeData.containsKey(timeKey)) {
			TimeInfo info = new TimeInfo();
			info.setStartTime(System.currentTimeMillis());
			timeData.put(timeKey, info);
			try {
				cacheService.update(playerTime);
			} catch (Throwable e) {
				log.error("", e);
			}
		}
	}

	@Override
	public void playerLogout(WorldPlayer player) {
		// 下线时累加各计时器的在线时长并保存
		PlayerTime playerTime = getPlayerTime(player.getId());
		Map<String, TimeInfo> timeData = playerTime.getTimeData();
		if (timeData.size() > 0) {
			for (TimeInfo info : timeData.values()) {
				// A timer started during this session has its pile replaced by the time since its
				// start: login 1000, start 4000, logout 9000 gives pile 5000. Otherwise the
				// session length is added: pile 5000, login 20000, logout 26000 gives 11000.
				if (player.getLoginTime() < info.getStartTime()) {
					info.setPileTime(System.currentTimeMillis() - info.getStartTime());
				} else {
					info.setPileTime((info.getPileTime() + (System.currentTimeMillis() - player.getLoginTime())));
				}
			}
			try {
				cacheService.update(playerTime);
			} catch (Throwable e) {
				log.error("", e);
			}
		}
	}

	@Override
	public long endTiming(int playerId, String timeKey) {
		// Only loaded players are timed; otherwise 0 is returned and the timer stays stored.
		WorldPlayer player = ServiceManager.getManager().getPlayerService().getLoadPlayer(playerId);
		if (null != player) {
			PlayerTime playerTime = getPlayerTime(player.getId());
			Map<String, TimeInfo> timeData = playerTime.getTimeData();
			TimeInfo info = timeData.remove(timeKey);
			// An unknown key returns 0 with no save.
			if (null == info) {
				return 0;
			}
			try {
				cacheService.update(playerTime);
			} catch (Throwable e) {
				log.error("", e);
			}
			// Same formula as playerLogout, measured up to now, so the result is the pile plus the
			// running session in milliseconds.
			if (player.getLoginTime() < info.getStartTime()) {
				return System.currentTimeMillis() - info.getStartTime();
			}
			return info.getPileTime() + (System.currentTimeMillis() - player.getLoginTime());
		}
		return 0;
	}
}
