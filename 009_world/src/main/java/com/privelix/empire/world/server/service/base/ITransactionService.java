package com.privelix.empire.world.server.service.base;

import com.privelix.empire.protocol.data.transaction.BuyCommodity;
import com.privelix.empire.protocol.data.transaction.GetCommodityList;
import com.privelix.empire.protocol.data.transaction.Sales;
import com.privelix.empire.protocol.data.transaction.UnSales;
import com.privelix.empire.world.bean.Commodity;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;

/**
 * 交易业务类
 *
 */
public interface ITransactionService {

	/**
	 * 获取所有交易信息
	 * @return
	 */
	List<Commodity> getCommodityList();

	/**
	 * 根据id获取交易信息
	 * @param buyId
	 * @return
	 */
	Commodity getCommodityById(int buyId);

	/**
	 * 删除交易信息
	 * @param commodity
	 */
	void delCommodity(Commodity commodity);

	/**
	 * 修改交易信息
	 * @param commodity
	 */
	void updateCommodity(Commodity commodity);

	/**
	 * 获取所有交易信息
	 * @param worldPlayer
	 * @param request
	 */
	void getCommodityList(WorldPlayer worldPlayer, GetCommodityList request);

	/**
	 * 购买商品
	 * @param worldPlayer
	 * @param request
	 */
	void buyCommodity(WorldPlayer worldPlayer, BuyCommodity request);

	/**
	 * 获取销售列表
	 * @param worldPlayer
	 */
	void getSaleList(WorldPlayer worldPlayer);

	/**
	 * 乾坤玉长期配售
	 * @param worldPlayer
	 * @param request
	 */
	void sales(WorldPlayer worldPlayer, Sales request);

	/**
	 * 撤销乾坤玉配售
	 * @param worldPlayer
	 * @param request
	 */
	void unSales(WorldPlayer worldPlayer, UnSales request);

	/**
	 * 获取日志
	 * @param worldPlayer
	 */
	void getTransactionLogList(WorldPlayer worldPlayer);

	/**
	 * 定时器用来检查封单状态
	 */
	void checkSealTime();


}
