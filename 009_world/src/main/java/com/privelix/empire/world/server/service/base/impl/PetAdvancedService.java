/*
 * Reads PetAdvanced config rows from the cache, either the single row for a level and item id pair
 * or all rows. Each failure is logged, and the method returns null.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.PetAdvanced;
import com.privelix.empire.world.server.service.base.IPetAdvancedService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.PetAdvancedService")
public class PetAdvancedService
  implements IPetAdvancedService
{
  Logger log = Logger.getLogger(PetAdvancedService.class);

  @Autowired
  @Qualifier("com.privelix.cache.service.impl.CacheService")
  ICacheService cacheService;

  @Override
  public PetAdvanced getPetAdvanced(short level, int itemId)
  {
    Map param = new HashMap();
    // Both fields go into one query map, so a row is returned only when level and itemId both
    // match.
    param.put("level", Short.valueOf(level));
    param.put("itemId", Integer.valueOf(itemId));
    try {
      return (PetAdvanced)this.cacheService.getBean(PetAdvanced.class, new Map[] { param });
    } catch (Throwable e) {
      this.log.error("", e);
    }return null;
  }

  @Override
  public List<PetAdvanced> getAllPetAdvanced()
  {
    try {
      return this.cacheService.getAll(PetAdvanced.class);
    } catch (Throwable e) {
      this.log.error("", e);
    }
    // Returns null on failure rather than an empty list.
    return null;
  }
}
