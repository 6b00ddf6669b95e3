/*
 * Reads item evolution config from the cache service: evolution rows by source item id or by
 * target item, keep-level rows matched on three fields, and orange equipment grade rows by grade.
 * Every method logs any Throwable and returns null instead of throwing, and the search methods
 * scan the full cached list each call.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.ItemAdvanced;
import com.privelix.empire.world.bean.ItemAdvancedKeepLevel;
import com.privelix.empire.world.bean.ItemOrangeEquiGrade;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.server.service.base.IItemAdvancedService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 道具进化 服务层.
 */
@Service("com.privelix.empire.world.server.service.base.impl.ItemAdvancedService")
public class ItemAdvancedService implements IItemAdvancedService {

    private Logger log = Logger.getLogger(ItemAdvancedService.class);

    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    ICacheService cacheService;

    @Override
    public List<ItemAdvanced> getAllItemAdvanced() {
        try {
            // Returns null, not an empty list, when the cache read fails.
            return cacheService.getAll(ItemAdvanced.class);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    @Override
    public ItemAdvanced getItemAdvancedByTargetItemId(int targetItemId) {
        try {
            List<ItemAdvanced> iList = cacheService.getAll(ItemAdvanced.class);
            for (ItemAdvanced itemAdvanced : iList) {
                ServiceUtils.ParamInfo itemsParamInfo = itemAdvanced.getItems(0);
                int newItemId = itemsParamInfo.getKey();
                if (newItemId == targetItemId) {
                    return itemAdvanced;
                }
            }
        } catch (Throwable e) {
            log.error("", e);
        }
        return null;
    }

    @Override
    public ItemAdvanced getItemAdvancedByItemId(int itemId) {
        try {
            // Unlike the target search, this is a direct cache lookup keyed by the source item id.
            return (ItemAdvanced) cacheService.getBean(ItemAdvanced.class, Integer.valueOf(itemId));
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    @Override
    public ItemAdvancedKeepLevel getItemAdvancedKeepLevel(int type, int oldLevel, int pingzhi) {
        try {
            List<ItemAdvancedKeepLevel> list = cacheService.getAll(ItemAdvancedKeepLevel.class);
            for (ItemAdvancedKeepLevel iakl : list) {
                if (iakl.getType() == type && iakl.getOld_level() == oldLevel && iakl.getQuality() == pingzhi) {
                    return iakl;
                }
            }
        } catch (Throwable e) {
            log.error("", e);
            // A failed read and a missing match both give null.
            return null;
        }
        return null;
    }

    @Override
    public ItemOrangeEquiGrade getItemOrangeEquiGrade(int grade) {
        try {
            // Keyed directly by the grade value.
            return (ItemOrangeEquiGrade) cacheService.getBean(ItemOrangeEquiGrade.class, Integer.valueOf(grade));
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    @Override
    public List<ItemOrangeEquiGrade> getAllItemOrangeEquiGrade() {
        try {
            // Returns null when the read fails.
            return cacheService.getAll(ItemOrangeEquiGrade.class);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

}
