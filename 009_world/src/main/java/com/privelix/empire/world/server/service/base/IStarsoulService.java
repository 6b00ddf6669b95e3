package com.privelix.empire.world.server.service.base;

import com.privelix.empire.protocol.data.starsoul.ActivityStar;
import com.privelix.empire.protocol.data.starsoul.ActivityStarOK;
import com.privelix.empire.protocol.data.starsoul.GetStarListOK;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerStarSoul;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.Map;

/**
 * Star soul service: holds the star configuration and works out the attribute bonuses from a
 * player's stars.
 */
public interface IStarsoulService{
	/**
	 * 用map初始化配置文件
	 */
	public void initStarInfo();

	/**
	 * @param wp
	 * @return
	 */
	public PlayerStarSoul getPlayerStarSoul(WorldPlayer wp);

	/**
	 * 玩家升星信息
	 */
	public void getStarListOk(GetStarListOK response,WorldPlayer wp);

	/**
	 * 玩家升星信息
	 * @param response
	 * @param wp
	 * @param activityStarRequest
	 */
	public void activityStarOk(ActivityStarOK response,WorldPlayer wp, ActivityStar activityStarRequest)throws Throwable;

	/**
	 * 获取灵星的全部提升属性
	 * @param wp
	 * @return
	 */
	public Map<Integer,Integer> getStarAttribute(WorldPlayer wp);

	/**
	 * 通过百星图改变灵星的属性
	 * @param wp
	 * @param item
	 * @param level
	 * @param choice
	 */
	public void changeStarsoul(WorldPlayer wp,Item item,int level,int choice);
}
