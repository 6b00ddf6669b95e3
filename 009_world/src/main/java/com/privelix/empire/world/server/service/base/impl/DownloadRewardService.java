/*
 * Keeps download reward configs in a local id map built from the cache, so lookups never touch the
 * cache. initData must run before lookups return anything. update writes to the cache first and
 * then to the map.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.DownloadReward;
import com.privelix.empire.world.server.service.base.IDownloadRewardService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 下载奖励配置, 按id缓存 tab_download_reward
 */
@Service("com.privelix.empire.world.server.service.base.impl.DownloadRewardService")
public class DownloadRewardService implements IDownloadRewardService {

	private static final Logger log = Logger.getLogger(DownloadRewardService.class);

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;

	/**
	 * Only initData and update write here, and getDownloadRewardById returns null for any id
	 * absent from this map.
	 */
	private final Map<Integer, DownloadReward> rewardMap = new ConcurrentHashMap<Integer, DownloadReward>();

	@Override
	public void initData() {
		try {
			cacheService.reLoadData(DownloadReward.class);
			// Cleared only after reLoadData returns, so a reload that throws leaves the previous
			// entries in place.
			rewardMap.clear();
			for (DownloadReward reward : cacheService.getAll(DownloadReward.class)) {
				rewardMap.put(reward.getId(), reward);
			}
		} catch (Throwable e) {
			log.error(e, e);
		}
	}

	@Override
	public DownloadReward getDownloadRewardById(int id) {
		return rewardMap.get(id);
	}

	/** id为0的是新配置, 否则修改已有的 */
	@Override
	public void update(DownloadReward downloadReward) {
		if (downloadReward.getId() == 0) {
			cacheService.add(downloadReward);
		} else {
			cacheService.update(downloadReward);
		}
		// The map is changed after the cache write, so a cache exception leaves the map as it was.
		rewardMap.put(downloadReward.getId(), downloadReward);
	}
}
