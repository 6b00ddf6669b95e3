package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.MountsUpgrade;

import java.util.List;

/**
 * <p>坐骑等级属性配置表</p>
 * @ClassName：com.privelix.empire.world.server.service.base.IMountsUpgradeService
 */
public interface IMountsUpgradeService {
	
	/**
	 * 根据坐骑等级获取配置表
	 * @param level
	 * @return
	 */
	MountsUpgrade getMountsUpgrade(short level);

	/**
	 * 获取所有的坐骑等级配置表
	 * @return
	 */
	List<MountsUpgrade> getAllMountsUpgrades();

}
