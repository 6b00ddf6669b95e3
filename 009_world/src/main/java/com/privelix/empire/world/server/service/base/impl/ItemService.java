/*
 * Serves item configuration from the shared cache service and filters it into lists. Single-item
 * and whole-table reads catch any throwable, log it and return null. The list filters build on the
 * whole-table read, and the mount pellet list is worked out once and then kept in a field.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.ItemService")
public class ItemService implements IItemService {

	private Logger log = Logger.getLogger(ItemService.class);
	/**
	 * Stays null until the first getMountsPelletList call fills it; later calls return that same
	 * list without rereading the cache.
	 */
	private List<Item> mountsPelletList = null;

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;

	@Override
	public List<Item> getAllItem() {
		try {
			return cacheService.getAll(Item.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	@Override
	public Item getItemById(int itemId) {
		try{
			Item item = cacheService.getBean(Item.class, itemId);
			if(null == item) {
				log.error("物品配置表缺少物品 ID:" + itemId);
			}
			return item;
		} catch(Throwable e) {
			log.error("", e);
		}
		return null;
	}

	@Override
	public List<Item> getItemList(String[] id) {
		List<Item> allItems = getAllItem();
		List<Item> items = new ArrayList<Item>();
		// A null or empty filter array returns the table exactly as getAllItem gave it, not the
		// fresh list built above.
		if (id == null || id.length == 0) {
			return allItems;
		}
		int length =  id.length;
		for (int i = 0; i < allItems.size(); i++) {
			// Slot 0 filters by item: blank keeps every item, a numeric value must equal the id,
			// and any other text must appear in the name. Slot 1 matches sex and slot 2 main type;
			// each is ignored when absent, blank or not numeric, and slot 1 also when it is "-1".
			// Example: {"12","-1","3"} keeps only item 12, and only if its main type is 3.
			if (!StringUtils.isNotBlank(id[0]) 
					|| (
							(StringUtils.isNumeric(id[0]) || allItems.get(i).getName().contains(id[0]))
							&& (!StringUtils.isNumeric(id[0]) || allItems.get(i).getId()==Integer.parseInt(id[0]))
						)
							
					) {
				if (length <= 1
						|| !StringUtils.isNotBlank(id[1]) || id[1].equals ("-1") || !StringUtils.isNumeric(id[1]) // 判断空字符串
						|| (allItems.get(i).getSex()==Integer.parseInt(id[1]))) {
					if (length <= 2
							|| !StringUtils.isNotBlank(id[2]) || !StringUtils.isNumeric(id[2])
							|| allItems.get(i).getMainType()==Integer.parseInt(id[2])) {
						 items.add(allItems.get(i));
					}
				}
			}
		}
		return items;		
	}

	/**
	 * 获得物品数据
	 * @param mainType 物品类型
	 * @param subType 子类型
	 * @return 物品列表
	 */
	@Override
	public List<Item> getItemList(byte mainType, byte subType) {
		List<Item> list = new ArrayList<Item>();
		List<Item> allList = getAllItem();
		ListIterator<Item> it = allList.listIterator();
		while (it.hasNext()) {
			Item item =  it.next();
			if (item.getMainType() == mainType && item.getSubType() == subType) {
				list.add(item);
			}
		}
		return list;
	}

	@Override
	public List<Item> getMountsPelletList() {
		if (mountsPelletList == null) {
			mountsPelletList = getItemList((byte)7, (byte)8);
		}
		return mountsPelletList;
	} 
	
	//取得货币Id
	@Override
	public int getHuobiId(){
		// Returns 1 when the operation parameter equals exactly 1, and 70 for any other value.
		int isUseTicket =  ServiceManager.getManager().getOperationParamService().getIsUseTicket();
		if(isUseTicket== 1)
			return 1;
		else
			return 70;
	}
}
