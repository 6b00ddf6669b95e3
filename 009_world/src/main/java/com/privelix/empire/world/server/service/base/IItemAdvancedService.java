package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.ItemAdvanced;
import com.privelix.empire.world.bean.ItemAdvancedKeepLevel;
import com.privelix.empire.world.bean.ItemOrangeEquiGrade;

import java.util.List;

/**
 * <p>道具升星配置的服务接口</p>
 * @ClassName：com.privelix.empire.world.server.service.base.IItemAdvancedService
 */
public interface IItemAdvancedService {
	
	/**
	 * 获取所有的 列表
	 * @return
	 */
	List<ItemAdvanced> getAllItemAdvanced();
	
	/**
	 * 根据目标道具id获取配置
	 * @param targetItemId
	 * @return
	 */
	ItemAdvanced getItemAdvancedByTargetItemId(int targetItemId);

	/**
	 * 根据道具id获取配置
	 * @param srcItemId
	 * @return
	 */
	ItemAdvanced getItemAdvancedByItemId(int srcItemId);
	
	/**
	 * 根据道具id 以及当前等级获取配置
	 * @param srcItemId
	 * @param level
	 * @param starLevel
	 * @return
	 */
	ItemAdvancedKeepLevel getItemAdvancedKeepLevel(int srcItemId, int level, int starLevel);
	
	/**
	 * 根据等阶id 获取配置
	 * 
	 * @param id
	 * @return
	 */
	ItemOrangeEquiGrade getItemOrangeEquiGrade(int id);

	/**
	 * 获取所有的道具等阶配置表
	 */
	List<ItemOrangeEquiGrade> getAllItemOrangeEquiGrade();
}
