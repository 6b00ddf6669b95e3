/*
 * Reads mount definitions from the shared cache in three ways: by id as a direct key, by itemId
 * through a field query, or as the whole list. Each lookup logs any Throwable and returns null.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.Mounts;
import com.privelix.empire.world.server.service.base.IMountsService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 坐骑的实现
 */
@Service("com.privelix.empire.world.server.service.base.impl.MountsService")
public class MountsService implements IMountsService {

	Logger log = Logger.getLogger(MountsService.class);
	
	@Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    ICacheService cacheService;

	@Override
	public Mounts getMounts(int id) {
		try {
			// The id is passed as a single Integer key rather than inside a field map.
			return (Mounts) cacheService.getBean(Mounts.class, Integer.valueOf(id));
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}

	@Override
	public List<Mounts> getAllMounts() {
		try {
			// Returns null rather than an empty list when the read throws.
			return cacheService.getAll(Mounts.class);
		} catch (Throwable e) {
			log.error("", e);
			
			return null;
		}
	}


	@Override
	public Mounts getMountsByItemId(int itemId) {
		// Queries on the itemId field, so the result is the one mount bean the cache resolves for
		// that item.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("itemId", itemId);
		try {
			 return (Mounts) cacheService.getBean(Mounts.class, param);
		} catch (Throwable e) {
			log.error("", e);
			
			return null;
		}
	}
}
