/*
 * Declares a check for whether the activity is on, the weekday it opens as a String, and a
 * configuration reload.
 */
package com.privelix.empire.world.server.service.base;

public interface IResurgenceMatchService {
	/**
	 * 检查是否在活动期间
	 * 
	 * @return
	 */
	public boolean isInActivity();

	/**
	 * 获取星期几开始活动
	 * 
	 * @return
	 */
	public String getOpenDayOfWeek0();

	/**
	 * 重新加载配置文件
	 */
	public void reloadConfig();
}
