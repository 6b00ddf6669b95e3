package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.Mounts;

import java.util.List;

/**
 * <p>坐骑基本属性配置表</p>
 * @ClassName：com.privelix.empire.world.server.service.base.IMountsService
 */
public interface IMountsService {
	
	/**
	 * 根据id获取配置表
	 * @param id
	 * @return
	 */
	Mounts getMounts(int id);

	/**
	 * 根据升级所需道具的id获取配置表,
	 * @param itemId
	 * @return
	 */
	Mounts getMountsByItemId(int itemId);

	/**
	 * 获取所有的坐骑配置表
	 * @return
	 */
	List<Mounts> getAllMounts();

}
