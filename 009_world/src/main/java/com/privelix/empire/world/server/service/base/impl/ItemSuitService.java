/*
 * Reads suit configuration from the shared cache service and maps an item id to the suit that
 * lists it. The cache reads log any throwable and return null.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.ItemSuit;
import com.privelix.empire.world.server.service.base.IItemSuitService;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/** 
 * 套装服务实现类
 * 
 * @see com.privelix.empire.world.server.service.base.IItemSuitService
 */
@Service("com.privelix.empire.world.server.service.base.impl.ItemSuitService")
public class ItemSuitService implements IItemSuitService {
	
	private Logger log = Logger.getLogger(ItemService.class);

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;
	
	@Override
	public List<ItemSuit> getAllItemSuit() {
		try {
			return cacheService.getAll(ItemSuit.class);
		} catch (Throwable e) {
			log.error("",e);
		}
		return null;
	}

	@Override
	public ItemSuit getItemSuitById(int id) {
		try {
			return cacheService.getBean(ItemSuit.class, id);
		} catch (Throwable e) {
			log.error("",e);
		}
		return null;
	}

	/**
	 * 通过物品ID查找物品对应套装的ID
	 *
	 * @param itemId	物品ID
	 * @return			这件装备对应的套装ID，如果为-1则说明该物品无套装信息
	 */
	@Override
	public int getItemSuitId(int itemId) {
		List<ItemSuit> list = getAllItemSuit();
		// Wrapping the id in \D on both sides needs a non-digit right before and right after it.
		// So 12 matches ",12," but not "112" or "123". An id at the very start or end of the item
		// list string has no such neighbour and is not found.
		String str = "\\D" + String.valueOf(itemId) + "\\D";
		Pattern pattern = Pattern.compile(str);
		Matcher matcher = null;
		for(ItemSuit itemSuit : list) {
			matcher = pattern.matcher(itemSuit.getItemList());
			// The first suit in list order whose item list contains the id wins.
			if(matcher.find())
				return itemSuit.getId();
		}
		return -1;
	}
}
