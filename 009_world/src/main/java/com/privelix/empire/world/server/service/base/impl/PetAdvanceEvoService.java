/*
 * Reads PetAdvanceEvo config rows from the cache: one by its id1 field, one by primary id, or all
 * of them. Each failure is logged, and the method returns null.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.PetAdvanceEvo;
import com.privelix.empire.world.server.service.base.IPetAdvanceEvoService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.PetAdvanceEvoService")
public class PetAdvanceEvoService
  implements IPetAdvanceEvoService
{
  Logger log = Logger.getLogger(PetAdvanceEvoService.class);

  @Autowired
  @Qualifier("com.privelix.cache.service.impl.CacheService")
  ICacheService cacheService;

  @Override
  public PetAdvanceEvo getPetAdvanceEvo(int petItemId)
  {
    Map param = new HashMap();
    // The pet item id is matched against the bean field named id1, and a single bean is returned.
    param.put("id1", Integer.valueOf(petItemId));
    try {
      return (PetAdvanceEvo)this.cacheService.getBean(PetAdvanceEvo.class, new Map[] { param });
    } catch (Throwable e) {
      this.log.error("", e);
    }
    return null;
  }

  @Override
  public PetAdvanceEvo getPetAdvanceEvoById(int id)
  {
    try {
      // Looks the row up by its primary id rather than by id1.
      return (PetAdvanceEvo)this.cacheService.getBean(PetAdvanceEvo.class, Integer.valueOf(id));
    } catch (Throwable e) {
      this.log.error("", e);
    }
    return null;
  }

  @Override
  public List<PetAdvanceEvo> getAllPetAdvanceEvo()
  {
    try {
      return this.cacheService.getAll(PetAdvanceEvo.class);
    } catch (Throwable e) {
      this.log.error("", e);
    }
    // Returns null on failure rather than an empty list, so callers must check for it.
    return null;
  }
}
