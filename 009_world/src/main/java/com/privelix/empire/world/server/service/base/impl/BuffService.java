/*
 * Reads buff definitions from the shared cache, by id or as a full list, and builds BuffInfo
 * objects from them for a given combat; cache errors are logged and returned as null.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.battle.Combat;
import com.privelix.empire.world.bean.Buff;
import com.privelix.empire.world.buff.BuffInfo;
import com.privelix.empire.world.server.service.base.IBuffService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.BuffService")
public class BuffService implements IBuffService {

    Logger log = Logger.getLogger(BuffService.class);

    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    ICacheService cacheService;

    /** FR，再生恢复 */
    public static final int BUFF_TYPE_FR = 4;

    @Override
    public Buff getBuffById(int buffId) {
        try {
            // Buffs are keyed by id in the cache; any Throwable is logged and yields null.
            return (Buff) cacheService.getBean(Buff.class, buffId);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    @Override
    public BuffInfo getBuffInfoById(Combat myCombat, int buffId) {
        Buff buff = this.getBuffById(buffId);
        BuffInfo info = new BuffInfo(buff);
        // The combat passed in is recorded on the info as its shooter. The duration override below
        // is set on the info, not on the Buff read from the cache.
        info.setShootCombat(myCombat);
        if (buff.getDuration() < 0) {
            // 持续时间小于0 为永久持续
            info.setDuration(999999999);
        }
        return info;
    }

    @Override
    public List<Buff> getAllBuff() {
        try {
            return cacheService.getAll(Buff.class);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

}
