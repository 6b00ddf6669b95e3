/*
 * Declares the activity shop and its flash-sale item. The shop table is loaded, then items are
 * listed and the current sale item and its remaining time are reported. The interface also pushes
 * the shop to a player and tracks the player ids tied to the sale. It writes back stock to the
 * sale record and settles players' remaining sale funds when a sale ends.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.ActivitiesShopInfo;
import com.privelix.empire.world.bean.ActivityShop;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;

public interface IActivitiesShopService {
	
	//加载商城表
	public void initActivitiesShopInfo();

	//获取所有商品列表
	public List<ActivityShop> getActivityShopList();

	public ActivitiesShopInfo getActivitiesShopInfoById(int id);
	
	//返回当前正在秒杀的商品
	public ActivityShop getSaleing();
	
	/**
	 * Tells whether the given shop item is a flash-sale item.
	 */
	public boolean isSecondKill(ActivityShop actShop);
	
	//返回当期商品剩余多少时间
	public int getLimitTime(String msgIdentify);

	//刷新商品列表
	public void sendActivitiesShop(WorldPlayer worldPlayer);

	/**
	 * 将玩家ID传给对应的秒杀实体类
	 * @param playerId
	 */
	public void addPlayerId(int playerId);

	/**
	 * Counterpart of addPlayerId, taking the player id back out of the sale's tracked set.
	 */
	public void removePlayerId(int playerId);
	
	//把当前秒杀商品信息数据表的库存数量更新
	public void pushUpdate(ActivitiesShopInfo activitiesShopInfo, ActivityShop actShop);
	
	//更新
	public void updateActivitiesShopInfo(ActivitiesShopInfo cacheActivitiesShopInfo);
	
	//把玩家剩余的秒杀专用金额归零，返利给玩家，并且通知玩家刷新商品列表
	public void sendKillShop();
}
