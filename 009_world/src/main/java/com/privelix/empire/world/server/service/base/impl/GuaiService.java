/*
 * Reads monster definitions from the shared cache, either one by id or all at once. Both lookups
 * log any failure and return null instead of throwing.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.Monster;
import com.privelix.empire.world.server.service.base.IGuaiService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
* @描述 怪
*/
@Service("com.privelix.empire.world.server.service.base.impl.GuaiService")
public class GuaiService implements IGuaiService {
	
	Logger log = Logger.getLogger(GuaiService.class);

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;

	@Override
	public Monster getGuaiById(int guaiId) {
		try {
			// The cached bean is cast to Monster. A failed lookup or cast is caught, logged, and
			// yields null.
			return (Monster) cacheService.getBean(Monster.class, guaiId);
		} catch (Throwable e) {
			log.error("",e);
			return null;
		}
	}

	@Override
	public List<Monster> getAllMonsters() {
		try {
			return cacheService.getAll(Monster.class);
		} catch (Throwable e) {
			log.error("",e);
			return null;
		}
	}

}
