/*
 * Fetches one mount quality-upgrade config entry from the shared cache by item id, logging any
 * error and returning null if the lookup throws.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.MountsQualityUpgrade;
import com.privelix.empire.world.server.service.base.IMountsQualityUpgradeService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 坐骑升品的实现
 */
@Service("com.privelix.empire.world.server.service.base.impl.MountsQualityUpgradeService")
public class MountsQualityUpgradeService implements IMountsQualityUpgradeService {

	Logger log = Logger.getLogger(MountsQualityUpgradeService.class);
	
	@Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    ICacheService cacheService;
	
	@Override
	public MountsQualityUpgrade getMountsQualityUpgrade(int itemId) {
		try {
			// The item id is passed as a single Integer key, unlike the field-map queries used by
			// the level lookups.
			return (MountsQualityUpgrade) cacheService.getBean(MountsQualityUpgrade.class, Integer.valueOf(itemId));
		} catch (Throwable e) {
			log.error("", e);
			// On any Throwable the error is logged with an empty message and null is returned.
			return null;
		}
	}

}
