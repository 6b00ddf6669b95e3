package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.MountsAdvanced;

import java.util.List;

/**
 * <p>坐骑进阶属性配置表</p>
 * @ClassName：com.privelix.empire.world.server.service.base.IMountsAdvancedService
 */
public interface IMountsAdvancedService {
	
	/**
	 * 根据进阶等级获取配置表
	 * @param advancedId
	 * @return
	 */
	MountsAdvanced getMountsAdvanced(short advancedId);

	/**
	 * 获取所有的配置表
	 * @return
	 */
	List<MountsAdvanced> getAllMountsAdvanceds();

}
