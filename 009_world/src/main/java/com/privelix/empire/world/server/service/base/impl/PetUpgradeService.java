/*
 * Looks up pet upgrade config rows from the cache service, matching on level and quality, or on
 * exp and quality, or returning all rows; errors are logged and give null.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.PetUpgrade;
import com.privelix.empire.world.server.service.base.IPetUpgradeService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.PetUpgradeService")
public class PetUpgradeService implements IPetUpgradeService {
	Logger log = Logger.getLogger(PetUpgradeService.class);
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;

	/**
	 * The two getPetUpgrade overloads differ only in parameter types: (short, byte) matches on
	 * level and (byte, int) matches on exp. The argument types a caller passes therefore decide
	 * which field is matched.
	 */
	@Override
	public PetUpgrade getPetUpgrade(short level, byte quality) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("level", level);
		param.put("quality", quality);
		try {
			return cacheService.getBean(PetUpgrade.class, param);
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}

	@Override
	public List<PetUpgrade> getAllPetUpgrade() {
		try {
			return cacheService.getAll(PetUpgrade.class);
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}

	@Override
	public PetUpgrade getPetUpgrade(byte quality, int exp) {
		Map<String, Object> param = new HashMap<String, Object>();
		// exp is boxed as an Integer, while quality stays a Byte as in the level lookup.
		param.put("exp", exp);
		param.put("quality", quality);
		try {
			return cacheService.getBean(PetUpgrade.class, param);
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}

}
