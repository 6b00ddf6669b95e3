/*
 * Serves mount level-up config from the shared cache, either one row by level through a field
 * query or all rows, logging failures and returning null.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.MountsUpgrade;
import com.privelix.empire.world.server.service.base.IMountsUpgradeService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 坐骑升级的实现
 */
@Service("com.privelix.empire.world.server.service.base.impl.MountsUpgradeService")
public class MountsUpgradeService implements IMountsUpgradeService {

	Logger log = Logger.getLogger(MountsUpgradeService.class);
	
	@Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    ICacheService cacheService;
	
	
	@Override
	public MountsUpgrade getMountsUpgrade(short level) {
		// The short level is boxed into a Short under the "level" key of the query map.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("level", level);
		try {
			// Any Throwable from the cache call or the cast is logged and turned into null.
			return (MountsUpgrade) cacheService.getBean(MountsUpgrade.class, param);
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}

	@Override
	public List<MountsUpgrade> getAllMountsUpgrades() {
		try {
			// A failed read yields null rather than an empty list.
			return cacheService.getAll(MountsUpgrade.class);
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
		
	}

}
