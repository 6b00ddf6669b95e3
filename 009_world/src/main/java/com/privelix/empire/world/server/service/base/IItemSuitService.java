package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.ItemSuit;

import java.util.List;

/**
 * <p>套装配置的服务接口</p>
 * @ClassName：com.privelix.empire.world.server.service.base.IItemSuitService
 */
public interface IItemSuitService {
	
	/**
	 * 获取所有的 列表
	 * @return
	 */
	List<ItemSuit> getAllItemSuit();
	
	/**
	 * 根据id 获取配置
	 * @param id
	 * @return
	 */
	ItemSuit getItemSuitById(int id);

	/**
	 * 根据道具id获取套装id
	 * @param srcItemId
	 * @return
	 */
	int getItemSuitId(int srcItemId);
	
}
