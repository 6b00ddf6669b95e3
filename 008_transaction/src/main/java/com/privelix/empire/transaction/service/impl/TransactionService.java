/*
 * Holds the in-memory market of commodities listed by connected servers and answers their list,
 * buy and withdraw requests. Each commodity sits in idToDataMap and is indexed by item type then
 * quality, and by owning server id; addCommodity fills all three, remCommodity clears them. Stock
 * changes and removal lock the Commodity object itself, so their updates to one commodity's stock
 * cannot interleave.
 */
package com.privelix.empire.transaction.service.impl;

import com.privelix.empire.protocol.data.transaction.BuyCommodity;
import com.privelix.empire.protocol.data.transaction.BuyCommodityStatus;
import com.privelix.empire.protocol.data.transaction.CrossSaleSuccess;
import com.privelix.empire.protocol.data.transaction.GetCommodityList;
import com.privelix.empire.protocol.data.transaction.GetCommodityListOk;
import com.privelix.empire.protocol.data.transaction.UnSales;
import com.privelix.empire.protocol.data.transaction.UnSalesStatus;
import com.privelix.empire.transaction.bean.Commodity;
import com.privelix.empire.transaction.service.ISessionService;
import com.privelix.empire.transaction.service.ITransactionService;
import com.privelix.empire.transaction.service.factory.ServiceManager;
import com.privelix.empire.transaction.util.ServiceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.apache.mina.util.ConcurrentHashSet;

public class TransactionService implements ITransactionService {

	private Logger log = Logger.getLogger(TransactionService.class);

	/**
	 * 存放商品数据
	 */
	private Map<Integer, Commodity> idToDataMap = new ConcurrentHashMap<Integer, Commodity>();
	/**
	 * 存放商品类型数据<br>
	 * 1:{10:{shopId,shopId},15:{shopId,shopId}}
	 */
	private Map<Integer, Map<Integer, Set<Integer>>> typeToIdMap = new ConcurrentHashMap<Integer, Map<Integer, Set<Integer>>>();
	/**
	 * 存放服务器所有商品数据
	 */
	private Map<Integer, Set<Integer>> seidToIdMap = new ConcurrentHashMap<Integer, Set<Integer>>();

	/**
	 * Synchronized so concurrent adds cannot each create their own nested map or set for the same
	 * type, quality or server and lose ids. Adding an id again replaces its object in idToDataMap
	 * while the sets keep one copy of the id.
	 */
	@Override
	public synchronized void addCommodity(Commodity data) {
		idToDataMap.put(data.getId(), data);
		// 放入类型消息集合
		Map<Integer, Set<Integer>> typeMap = typeToIdMap.get(data.getItemType());
		if (null == typeMap) {
			typeMap = new ConcurrentHashMap<Integer, Set<Integer>>();
			typeToIdMap.put(data.getItemType(), typeMap);
		}
		Set<Integer> qualitySet = typeMap.get(data.getItemQuality());
		if (null == qualitySet) {
			qualitySet = new ConcurrentHashSet<Integer>();
			typeMap.put(data.getItemQuality(), qualitySet);
		}
		qualitySet.add(data.getId());
		// 放入服务器消息集合
		Set<Integer> serverSet = seidToIdMap.get(data.getSercerId());
		if (null == serverSet) {
			serverSet = new ConcurrentHashSet<Integer>();
			seidToIdMap.put(data.getSercerId(), serverSet);
		}
		serverSet.add(data.getId());
	}

	/**
	 * 移除商品
	 * 
	 * @param serverId
	 * @param commodityId
	 */
	private void remCommodity(int serverId, int commodityId) {
		// Removing from idToDataMap first means only one caller receives the object, so the index
		// cleanup below runs once per listing; later calls with the same id do nothing.
		Commodity data = idToDataMap.remove(commodityId);
		if (null != data) {
			synchronized (data) {
				// Zeroing the stock under the lock makes a buyer already holding this object fail
				// its stock check with status 3.
				data.setNowQuality(0);
				Map<Integer, Set<Integer>> typeMap = typeToIdMap.get(data.getItemType());
				if (null != typeMap) {
					Set<Integer> qualitySet = typeMap.get(data.getItemQuality());
					if (null != qualitySet) {
						qualitySet.remove(commodityId);
					}
				}
				// The server index is cleared using the caller's server id, not the one stored on
				// the commodity.
				Set<Integer> serverSet = seidToIdMap.get(serverId);
				if (null != serverSet) {
					serverSet.remove(commodityId);
				}
			}
		}
	}

	@Override
	public void remServerData(int serverId) {
		// 移除该服务器的所有商品
		Set<Integer> serverSet = seidToIdMap.get(serverId);
		if (null != serverSet) {
			// Iterates a copy, because remCommodity removes ids from the very set being walked.
			serverSet = new HashSet<Integer>(serverSet);
			for (Integer commodityId : serverSet) {
				remCommodity(serverId, commodityId);
			}
		}
	}

	@Override
	public void getCommodityList(GetCommodityList data) {
		ISessionService sessionService = ServiceManager.getManager().getSessionService();
		List<Commodity> commodityList = new ArrayList<Commodity>();
		int[] commodityIds = data.getCommodityIds();
		try {
			// An explicit id list takes priority and ids not in the market are skipped; otherwise
			// results come from the type and quality index.
			if (commodityIds.length > 0) {
				for (int commodityId : commodityIds) {
					Commodity commodity = idToDataMap.get(commodityId);
					if (null != commodity) {
						commodityList.add(commodity);
					}
				}
			} else {
				Map<Integer, Set<Integer>> typeMap = typeToIdMap.get(data.getCommodityType());
				if (null != typeMap) {
					Set<Integer> qualitySet = typeMap.get(data.getCommodityQuality());
					if (null != qualitySet) {
						Integer[] ids = qualitySet.toArray(new Integer[qualitySet.size()]);
						// 按随机显示
						int i = 0;
						// At most six commodities are returned. With more than six ids the scan
						// starts at a random offset drawn with bounds 0 and length minus 5, so 10
						// ids give bounds 0 and 5.
						if (ids.length > 6) {
							i = ServiceUtils.getRandomNum(0, ids.length - 5);
						}

						for (; i < ids.length && commodityList.size() < 6; i++) {
							int commodityId = ids[i];
							Commodity commodity = idToDataMap.get(commodityId);
							if (null != commodity) {
								commodityList.add(commodity);
							}
						}
					}
				}
			}
		} catch (Throwable e) {
			// Any failure during lookup is logged and the reply still goes out with whatever was
			// collected.
			log.error(e,e);
		}

		commodityIds = new int[commodityList.size()];
		int[] itemIds = new int[commodityList.size()];
		int[] quantitys = new int[commodityList.size()];
		int[] prices = new int[commodityList.size()];
		int i = 0;
		for (Commodity commodity : commodityList) {
			commodityIds[i] = commodity.getId();
			itemIds[i] = commodity.getItemId();
			quantitys[i] = commodity.getNowQuality();
			i++;
		}

		GetCommodityListOk gclo = new GetCommodityListOk(data.getSessionId(), data.getSerial());
		gclo.setCommodityIds(commodityIds);
		gclo.setItemIds(itemIds);
		gclo.setQuantitys(quantitys);
		gclo.setPrices(prices);
		String serverId = String.valueOf(data.getSessionId());
		sessionService.sendMessageToServer(gclo, serverId);
	}

	@Override
	public void buyCommodity(BuyCommodity data) {
		int serverId = data.getSessionId();
		int commodityId = data.getCommodityId();
		int itemId = data.getItemId();
		int quality = data.getQuality();
		Commodity commodity = idToDataMap.get(commodityId);
		// Status 0 means success; 3 covers every failure: missing commodity, mismatched item id,
		// non-positive quantity, or too little stock.
		byte status = 0;
		if (null == commodity) {
			status = 3;// 表示商品已经卖掉
		}
		if (status == 0 && commodity.getItemId() != itemId) {
			status = 3;
		}
		if (status == 0 && quality <= 0) {
			status = 3;
		}
		ISessionService sessionService = ServiceManager.getManager().getSessionService();
		if (status == 0) {
			// Check, deduction and removal run under the commodity's lock; remCommodity locks the
			// same object again, which Java monitors allow. Example: stock 5, buying 3 leaves 2;
			// buying 5 leaves 0, so the listing is removed and the seller is told.
			synchronized (commodity) {
				if (status == 0 && commodity.getNowQuality() >= quality) {
				} else {
					status = 3;
				}
				if (status == 0) {
					// 数量足够，扣除购买数量
					int nowQuality = commodity.getNowQuality() - quality;
					commodity.setNowQuality(nowQuality);
				}
				if ( status == 0 && commodity.getNowQuality() <= 0) {
					remCommodity(commodity.getSercerId(), commodityId);
				}
				if (status == 0) {
					// 通知跨服，交易成功
					CrossSaleSuccess css = new CrossSaleSuccess();
					css.setCommodityId(commodity.getId());
					css.setQuality(quality);
					// The seller is addressed by the server id stored on the commodity, not the
					// buyer's session.
					sessionService.sendMessageToServer(css, String.valueOf(commodity.getSercerId()));
				}
			}
		}

		// 推送给原服务器
		BuyCommodityStatus bcs = new BuyCommodityStatus(data.getSessionId(), data.getSerial());
		bcs.setStatus(status);
		bcs.setItemId(itemId);
		bcs.setQuality(quality);
		sessionService.sendMessageToServer(bcs, String.valueOf(serverId));
	}

	@Override
	public void unSales(UnSales data) {
		int serverId = data.getSessionId();
		int commodityId = data.getCommodityId();
		
		// Removal runs whether or not the id exists, and the status reply is sent in either case.
		remCommodity(serverId, commodityId);
		
		UnSalesStatus uss = new UnSalesStatus(commodityId, data.getSerial());
		ISessionService sessionService = ServiceManager.getManager().getSessionService();
		sessionService.sendMessageToServer(uss, String.valueOf(serverId));
	}

}
