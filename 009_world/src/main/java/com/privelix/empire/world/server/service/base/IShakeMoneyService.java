package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.ShakeMoney;

import java.util.List;

/**
 * 摇钱树配置
 * 
 * 
 */
public interface IShakeMoneyService {

	/**
	 * 所有摇钱树配置
	 * 
	 * @return
	 */
	public List<ShakeMoney> getAllShakeMoney();
	/**
	 * vipLevel对应的次数
	 * @return
	 */
	public int getMultiple();
}
