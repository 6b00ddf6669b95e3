package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.ItemMerge;

import java.util.List;

/**
 * <p>道具合成配置的服务接口</p>
 * @ClassName：com.privelix.empire.world.server.service.base.IItemMergeService
 */
public interface IItemMergeService {
	
	/**
	 * 获取所有的 列表
	 * @return
	 */
	List<ItemMerge> getAllItemMerge();
	

	/**
	 * 根据道具id获取配置
	 * @param srcItemId
	 * @return
	 */
	ItemMerge getItemMergeByItemId(int srcItemId);
	
}
