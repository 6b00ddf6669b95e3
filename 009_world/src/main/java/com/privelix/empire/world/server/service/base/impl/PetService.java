/*
 * Reads pet config from the cache service: a single Pet by item id, all pets, and the star grade
 * for a gift value, found by scanning the PetStar ranges. Cache errors are logged and give null,
 * except in the star lookup, which goes on with the list it already holds.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.Pet;
import com.privelix.empire.world.bean.PetStar;
import com.privelix.empire.world.server.service.base.IPetService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.PetService")
public class PetService implements IPetService {
    Logger log = Logger.getLogger(PetService.class);
    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    ICacheService cacheService;

    /**
     * Overwritten by each getStarByGift call; if a reload throws, the scan uses the list left by
     * the previous call.
     */
    private List<PetStar> petStarList = null;
    
    @Override
    public Pet getPetByItemId(int itemId){
        Map<String,Object> param = new HashMap<String, Object>();
        param.put("itemId", itemId);
        try {
            return cacheService.getBean(Pet.class, param);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

	@Override
	public List<Pet> getAllPet() {
		try {
			return cacheService.getAll(Pet.class);
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}

	@Override
	public int getStarByGift(int gift) {
		try {
			petStarList = cacheService.getAll(PetStar.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		int i = 0;
		// Ranges are open at start and closed at end. With stars (0,10] and (10,20], gift 15
		// returns the second star's id. Gift 25 passes both, and since the last end of 20 is at
		// most 25, it returns the count 2 rather than an id.
		for (PetStar petStar : petStarList) {
			i++;
			if (gift > petStar.start && gift <= petStar.end) {
				return petStar.getId();
			} else if(i == petStarList.size() && petStar.end <= gift) {
				return i;
			}
		}
		//找不到其它的星，返回一星宠物
		return 1;
	}
}
