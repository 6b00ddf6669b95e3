package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.Item;

import java.util.List;

public interface IItemService {

	/**
	 * Returns every item. The other lookups narrow this same set.
	 */
	List<Item> getAllItem();
	
	/**
	 * 根据道具id获取道具信息
	 * @param id
	 * @return
	 */
	Item getItemById(int id);
	
	/**
	 * 根据道具idStrArr 获取道具列表
	 * @param split
	 * @return
	 */
	List<Item> getItemList(String[] split);
	
	/**
	 * 根据类型获取道具列表
	 * @param bagType
	 * @param type
	 * @return
	 */
	List<Item> getItemList(byte bagType, byte type);
	
	/**
	 * 获取所有坐骑的进阶丹列表
	 * @return
	 */
	List<Item> getMountsPelletList();
	/**
	 * 获取货币的id
	 * @return
	 */
	int getHuobiId();

}
