package com.privelix.empire.transaction.service;

import com.privelix.empire.protocol.data.transaction.BuyCommodity;
import com.privelix.empire.protocol.data.transaction.GetCommodityList;
import com.privelix.empire.protocol.data.transaction.UnSales;
import com.privelix.empire.transaction.bean.Commodity;

public interface ITransactionService {

	/**
	 * 增加商品
	 * 
	 * @param data
	 */
	public void addCommodity(Commodity data); 

	/**
	 * 移除服务器商品信息
	 * @param serverId
	 */
	public void remServerData(int serverId); 

	/**
	 * 获得商品列表
	 * 
	 * @param data
	 */
	public void getCommodityList(GetCommodityList data);

	/**
	 * 购买商品
	 * 
	 * @param data
	 */
	public void buyCommodity(BuyCommodity data);

	/**
	 * 下架商品
	 * 
	 * @param data
	 */
	public void unSales(UnSales data);

}
