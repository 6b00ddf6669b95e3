/*
 * Reads item merge config from the cache service, either every row or a single row keyed by item
 * id. Both methods log any Throwable and return null instead of throwing.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.ItemMerge;
import com.privelix.empire.world.server.service.base.IItemMergeService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 合成物品 服务层.
 */
@Service("com.privelix.empire.world.server.service.base.impl.ItemMergeService")
public class ItemMergeService implements IItemMergeService {

	private Logger log = Logger.getLogger(ItemMergeService.class);

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;

	@Override
	public List<ItemMerge> getAllItemMerge() {
		try {
			return cacheService.getAll(ItemMerge.class);
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}

	@Override
	public ItemMerge getItemMergeByItemId(int itemId) {
		try {
			// The item id is boxed and used as the cache key; a failure is logged and falls
			// through to the null below.
			return (ItemMerge) cacheService.getBean(ItemMerge.class, Integer.valueOf(itemId));
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

}
