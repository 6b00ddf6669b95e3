/*
 * Looks up pet rebirth config from the cache service, either the one row matched on its level
 * field or every row; cache errors are logged and turned into null.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.PetRebirth;
import com.privelix.empire.world.server.service.base.IPetRebirthService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.PetRebirthService")
public class PetRebirthService implements IPetRebirthService {
	Logger log = Logger.getLogger(PetRebirthService.class);
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;

	@Override
	public PetRebirth getPetRebirth(short level) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The key "level" names the PetRebirth field the cache matches against, and the short
		// argument is boxed as a Short.
		params.put("level", level);
		try {
			return cacheService.getBean(PetRebirth.class, params);
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}

	@Override
	public List<PetRebirth> getAllPetRebirth() {
		try {
			return cacheService.getAll(PetRebirth.class);
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}

}
