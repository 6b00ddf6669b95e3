/*
 * Handles the world-server side of the player market: it reads listings from the shared cache,
 * checks player requests locally and forwards the accepted ones to the transaction server.
 * buyCommodity, unSales and the player list request only check conditions such as bag space,
 * ownership and affordable price, then stamp the request with this server's id and the player id
 * before sending it on. sales creates the cached listing itself, removes the goods and pushes a
 * sync packet. Every message that leaves for the transaction server goes through sendMsgToServer.
 * checkSealTime is a sweep that asks the transaction server to withdraw expired listings.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.transaction.BuyCommodity;
import com.privelix.empire.protocol.data.transaction.BuyCommodityStatus;
import com.privelix.empire.protocol.data.transaction.CrossSynData;
import com.privelix.empire.protocol.data.transaction.GetCommodityList;
import com.privelix.empire.protocol.data.transaction.GetSaleListOk;
import com.privelix.empire.protocol.data.transaction.GetTransactionLogListOk;
import com.privelix.empire.protocol.data.transaction.Sales;
import com.privelix.empire.protocol.data.transaction.SalesStatus;
import com.privelix.empire.protocol.data.transaction.UnSales;
import com.privelix.empire.protocol.data.transaction.UnSalesStatus;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Commodity;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerMining;
import com.privelix.empire.world.bean.ToolTreasure;
import com.privelix.empire.world.bean.TransactionLog;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IMiningService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.ITransactionService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;

import edu.emory.mathcs.backport.java.util.Collections;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.TransactionService")
public class TransactionService implements ITransactionService {
	private Logger log = Logger.getLogger(TransactionService.class);
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;// 缓存管理器
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ItemService")
	IItemService itemService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MiningService")
	IMiningService miningService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
	IPlayerItemService playerItemService;

	@Override
	public List<Commodity> getCommodityList() {
		List<Commodity> commodityList;
		try {
			commodityList = cacheService.getAll(Commodity.class);
			return commodityList;
		} catch (Throwable e) {
			log.error(e, e);

		}
		return null;
	}

	@Override
	public Commodity getCommodityById(int id) {
		try {
			return (Commodity) cacheService.getBean(Commodity.class, id);
		} catch (Throwable e) {
			log.error(e, e);
		}
		return null;
	}

	@Override
	public void delCommodity(Commodity commodity) {
		cacheService.delete(commodity);
	}

	@Override
	public void updateCommodity(Commodity commodity) {
		try {
			cacheService.update(commodity);
		} catch (Throwable e) {
			log.error(e, e);
		}
	}

	@Override
	public void getCommodityList(WorldPlayer player, GetCommodityList data) {
		data.setSessionId(Server.config.getServerId());
		data.setSerial(player.getId());
		sendMsgToServer(data);
	}

	@Override
	public void buyCommodity(WorldPlayer player, BuyCommodity data) {
		int itemId = data.getItemId();
		int quality = data.getQuality();
		if (quality < 1)
			return;
		ToolTreasure treasure = miningService.getToolTreasureByItemId(itemId);
		if (null == treasure)
			return;
		byte status = 0;
		Map<Integer, Integer> itemMap = new HashMap<>();
		itemMap.put(itemId, quality);
		if (!miningService.canAddItem(player.getId(), itemMap))
			status = 1;
		if (0 == status) {
			// Only the first price entry is used: its key is the item paid with and its value is
			// the unit price.
			ServiceUtils.ParamInfo param = (ServiceUtils.ParamInfo) treasure.getPriceList().get(0);
			// Multiplying in long keeps the total from wrapping: a unit price of 50,000,000 times
			// 50 gives 2,500,000,000, which exceeds Integer.MAX_VALUE and yields status 2 instead
			// of a negative price.
			long price = (long) param.getValue() * quality;
			if (price > Integer.MAX_VALUE || !playerItemService.enoughByItemId(player, param.getKey(), (int) price))
				status = 2;
		}
		if (status == 0) {
			data.setSessionId(Server.config.getServerId());
			data.setSerial(player.getId());
			sendMsgToServer(data);
		} else {
			BuyCommodityStatus bcs = new BuyCommodityStatus();
			bcs.setStatus(status);
			player.sendData(bcs);
		}
	}

	@Override
	public void getSaleList(WorldPlayer player) {
		Map<String, Object> params = new HashMap<>();
		params.put("playerId", player.getId());
		List<Commodity> commodityList = new ArrayList<>();
		try {
			// If the lookup throws, the empty list made above is kept and the player gets empty
			// arrays.
			commodityList = cacheService.getBeanList(Commodity.class, params);
		} catch (Throwable e) {
			log.error(e, e);
		}
		// Listings are ordered by ascending id, so the client sees them in creation order of their
		// ids.
		Collections.sort(commodityList, new Comparator<Commodity>() {

			@Override
			public int compare(Commodity p1, Commodity p2) {
				return p1.getId() - p2.getId();
			}
		});

		int[] commodityIds = new int[commodityList.size()];
		int[] itemIds = new int[commodityList.size()];
		int[] quantitys = new int[commodityList.size()];
		int[] saleNums = new int[commodityList.size()];
		int[] saleTime = new int[commodityList.size()];
		Commodity commodity = null;
		for (int i = 0; i < commodityIds.length; i++) {
			commodity = commodityList.get(i);
			commodityIds[i] = commodity.getId();
			itemIds[i] = commodity.getItemId();
			quantitys[i] = commodity.getAllQuality();
			saleNums[i] = commodity.getSealQuality();
			saleTime[i] = commodity.getLastTime();
		}
		GetSaleListOk gslo = new GetSaleListOk();
		gslo.setCommodityIds(commodityIds);
		gslo.setItemIds(itemIds);
		gslo.setQuantitys(quantitys);
		gslo.setSaleNums(saleNums);
		gslo.setSaleTime(saleTime);
		player.sendData(gslo);
	}

	@Override
	public void sales(WorldPlayer player, Sales data) {
		int itemId = data.getItemId();
		int quantity = data.getQuality();
		if (quantity < 1)
			return;
		byte status = 0;
		Item item = itemService.getItemById(itemId);
		if (null == item || !item.isCanSale())
			status = 2;
		Map<Integer, Integer> itemMap = new HashMap<>();
		itemMap.put(itemId, quantity);
		if (0 == status && !miningService.canRemoveItem(player.getId(), itemMap))
			status = 2;
		if (0 == status && getCommodityNum(player.getId()) >= 10)
			status = 1;
		if (0 == status) {
			// The listing is stored before the items are removed. If cacheService.add throws, the
			// items stay with the player and nothing is published.
			Commodity commodity = new Commodity();
			commodity.setPlayerId(player.getId());
			commodity.setItemId(itemId);
			commodity.setAllQuality(quantity);
			commodity.setNowQuality(quantity);
			// The sale time is stored as whole minutes since the epoch, which fits in an int.
			commodity.setSaleTime((int) (System.currentTimeMillis() / (1000L * 60)));
			try {
				commodity = (Commodity) cacheService.add(commodity);
			} catch (Throwable e) {
				log.error(e, e);
				status = 2;
			}
			if (0 == status) {
				// Taking the goods happens only after the listing has its cache id, which the sync
				// packet needs.
				miningService.removeItem(player.getId(), itemId, quantity, 120004);
				// The sync packet carries one listing as single-element arrays, and uses the
				// cache-assigned id.
				CrossSynData csd = new CrossSynData();
				csd.setServerId(Server.config.getServerId());
				csd.setCommodityId(new int[] { commodity.getId() });
				csd.setItemId(new int[] { itemId });
				csd.setItemType(new byte[] { item.getSubType() });
				csd.setItemQuality(new byte[] { item.getQuality() });
				csd.setNowQuality(new int[] { commodity.getNowQuality() });
				sendMsgToServer(csd);
			}
		}
		SalesStatus ss = new SalesStatus();
		ss.setStatus(status);
		player.sendData(ss);
	}

	/**
	 * Counts the player's listings for the limit of 10, and returns 0 when the lookup throws or
	 * gives null.
	 */
	private int getCommodityNum(int playerId) {
		Map<String, Object> params = new HashMap<>();
		params.put("playerId", playerId);
		List<Commodity> commodityList = null;
		try {
			commodityList = cacheService.getBeanList(Commodity.class, params);
		} catch (Throwable e) {
			log.error(e, e);
		}
		if (null != commodityList)
			return commodityList.size();
		return 0;
	}

	@Override
	public void unSales(WorldPlayer player, UnSales data) {
		Commodity commodity = getCommodityById(data.getCommodityId());
		byte status = 0;
		if (null == commodity)
			status = 2;
		if (0 == status) {
			if (player.getId() != commodity.getPlayerId())
				status = 2;
		}
		if (0 == status) {
			Map<Integer, Integer> itemMap = new HashMap<>();
			itemMap.put(commodity.getItemId(), commodity.getNowQuality());
			if (!miningService.canAddItem(player.getId(), itemMap))
				status = 1;
		}
		if (0 == status) {
			data.setSessionId(Server.config.getServerId());
			data.setSerial(player.getId());
			sendMsgToServer(data);
		} else {
			UnSalesStatus uss = new UnSalesStatus();
			uss.setStatus(status);
			player.sendData(uss);
		}
	}

	@Override
	public void getTransactionLogList(WorldPlayer player) {
		PlayerMining playerMining = miningService.getPlayerMining(player.getId());
		// A copy of the player's log list is iterated, not the stored collection itself.
		List<TransactionLog> tlList = new ArrayList<>(playerMining.getTransactionLogs());
		byte[] logType = new byte[tlList.size()];
		int[] itemIds = new int[tlList.size()];
		int[] itemNums = new int[tlList.size()];
		int[] prices = new int[tlList.size()];
		int[] addSpar = new int[tlList.size()];
		String[] commodityTime = new String[tlList.size()];
		int i = logType.length - 1;// 反序，最新的在0点

		// The loop fills the arrays from the end, so log k goes to index size-1-k: with three
		// logs, the first lands at 2 and the last at 0.
		for (TransactionLog tLog : tlList) {
			logType[i] = tLog.getLogType();
			itemIds[i] = tLog.getItemId();
			itemNums[i] = tLog.getItemNum();
			prices[i] = tLog.getPrice();
			addSpar[i] = tLog.getAddSpar();
			commodityTime[i] = tLog.getTime();
			i--;
		}
		GetTransactionLogListOk grllo = new GetTransactionLogListOk();
		grllo.setLogType(logType);
		grllo.setItemIds(itemIds);
		grllo.setItemNums(itemNums);
		grllo.setPrices(prices);
		grllo.setAddSpar(addSpar);
		grllo.setCommodityTime(commodityTime);
		player.sendData(grllo);
	}

	@Override
	public void checkSealTime() {
		try {
			List<Commodity> commodityList = getCommodityList();
			if (null != commodityList) {
				for (Commodity commodity : commodityList) {
					if (commodity.getLastTime() == 0) {
						UnSales unSales = new UnSales();
						unSales.setSessionId(Server.config.getServerId());
						unSales.setSerial(-1);
						unSales.setCommodityId(commodity.getId());
						sendMsgToServer(unSales);
					}
				}
			}
		} catch (Throwable e) {
			log.error(e, e);
		}
	}

	private void sendMsgToServer(AbstractData data) {
		ServiceManager.getManager().getTransactionSkeleton().send(data);
	}
}
