package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.MountsQualityUpgrade;

/**
 * <p>坐骑品阶属性配置表</p>
 * @ClassName：com.privelix.empire.world.server.service.base.IMountsQualityUpgradeService
 */
public interface IMountsQualityUpgradeService {
	
	/**
	 * 根据品阶id获取配置表
	 * @param id
	 * @return
	 */
	MountsQualityUpgrade getMountsQualityUpgrade(int id);

}
