/*
 * Reads suit configuration from the cache by type, by id or in full, logging failures and
 * returning null. getSuitId chooses the suit of a type whose target threshold is the highest one
 * not above the given level.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.Suit;
import com.privelix.empire.world.server.service.base.ISuitService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.SuitService")
public class SuitService implements ISuitService {
    private static final Log log = LogFactory.getLog(SuitService.class);
    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    ICacheService cacheService;

    @Override
    public List<Suit> getSuit(byte suitType) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("suitType", suitType);
        try {
            return cacheService.getBeanList(Suit.class, param);
        } catch (Throwable e) {
            log.error("", e);
        }
        return null;
    }

    @Override
    public Suit getSuit(int id) {
        try {
            return cacheService.getBean(Suit.class, id);
        } catch (Throwable e) {
            log.error("", e);
        }
        return null;
    }

    @Override
    public List<Suit> getAllSuit() {
        try {
            return cacheService.getAll(Suit.class);

        } catch (Throwable e) {
            log.error("", e);
        }
        return null;
    }

    /**
     * Example: targets 10, 20 and 30 with minLevel 25 give the id of the suit with target 20. With
     * minLevel 5 no suit qualifies and 0 is returned. On equal targets the first one listed is
     * kept.
     */
    @Override
    public int getSuitId(byte suitType, short minLevel) {
        List<Suit> list = getSuit(suitType);
        Suit target = null;
        for (Suit suit : list) {
            if (suit.getTarget() <= minLevel) {
                if (target != null) {
                    if (target.getTarget() < suit.getTarget()) {
                        target = suit;
                    }
                } else {
                    target = suit;
                }
            }

        }
        if (target != null) {
            return target.getId();
        }
        return 0;
    }

}
