/*
 * Declares the balance match activity: its open day string, whether it is running, its battle
 * attributes and a config reload.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.BattleAttribute;

import java.util.List;

public interface IBalanceMatchService {

    /**
     * 取得活动的开启日期。
     * @return 活动的开启日期，0表示周天。
     */
	public String getOpenDayOfWeek0();

	/**
	 * 是否在活动进行中
	 * @return
	 */
	public boolean isInActivity();
	
	public List<BattleAttribute> getBattleAttribute();

	public void reloadConfig();
}
