/*
 * Looks up mount advancement config rows in the shared cache by level, or lists all of them,
 * logging any failure and returning null instead of throwing.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.MountsAdvanced;
import com.privelix.empire.world.server.service.base.IMountsAdvancedService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 坐骑进阶的实现
 */
@Service("com.privelix.empire.world.server.service.base.impl.MountsAdvancedService")
public class MountsAdvancedService implements IMountsAdvancedService {

	Logger log = Logger.getLogger(MountsAdvancedService.class);
	
	/**
	 * Injected by bean name, so the qualifier string must match the name under which the cache
	 * service bean is registered.
	 */
	@Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    ICacheService cacheService;
	
	
	@Override
	public MountsAdvanced getMountsAdvanced(short level) {
		// The query map keys on the "level" field, and the short argument is boxed into a Short
		// value.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("level", level);
		try {
			// Returns the single bean the cache resolves for that level, or null when the lookup
			// or the cast throws.
			return (MountsAdvanced) cacheService.getBean(MountsAdvanced.class, param);
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}


	@Override
	public List<MountsAdvanced> getAllMountsAdvanceds() {
		try {
			// A failed read returns null rather than an empty list, so callers must check for
			// null.
			return cacheService.getAll(MountsAdvanced.class);
		} catch (Throwable e) {
			log.error("", e);
			
			return null;
		}
	}

}
