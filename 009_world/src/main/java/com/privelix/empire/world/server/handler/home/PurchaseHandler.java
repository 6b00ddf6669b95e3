/*
 * Handles buying home materials in batches, priced by rows of the VIP restriction table. The buy
 * type picks both a restriction type and which of the player's two purchase counters applies. For
 * each requested purchase it looks up the row for the next purchase number and sums costs and
 * gains per item id. Items are deducted, rewards granted and the counter advanced and saved only
 * after every summed cost is found affordable; then an empty PurchaseOk is sent.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.Purchase;
import com.privelix.empire.protocol.data.home.PurchaseOk;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IVipRestrictionService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.collections.MapUtils;
import org.apache.log4j.Logger;

/**
 * <pre>
 * 家园-购买材料
 * 参  数：
 * 			byte buyType;		购买方式：1，2
 * 			int buyTimes;		购买数量
 * 返回：	PurchaseOk
 * 异常：	ProtocolException
 * </pre>
 */
public class PurchaseHandler extends BaseDataHandler {
	
	/** 日志对象 */
    private Logger logger = Logger.getLogger(PurchaseHandler.class);
    /** 购买方式：1 */
    private final static byte BUY_TYPE_1 = 1;
    /** 购买方式：2 */
    private final static byte BUY_TYPE_2 = 2;

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) {
            return;
        }
        try {
        	//判断开放等级
        	int level = wPlayer.getLevel();
        	ServiceManager manager = ServiceManager.getManager();
			IHomeService homeService = manager.getHomeService();
        	if (level < homeService.getOpenLevel()) {
        		throwException(wPlayer, data, "LEVEL_INSUFFICIENT");
        	}
        	//获取玩家家园信息
			PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
			if (playerHomeInfo.getCreateDate() == null) {
				throwException(wPlayer, data);
			}
			//检查请求数据
			Purchase purchase = (Purchase)data;
			byte buyType = purchase.getBuyType();
			// Only buy types 1 and 2 are accepted; anything else is rejected before any lookup.
			if (buyType != BUY_TYPE_1 && buyType != BUY_TYPE_2) {
				throwException(wPlayer, data);
			}
			byte vrType = 0;
			byte vipLevel = wPlayer.getVIPLevel();
			int times = 0;
			int buyTimes = purchase.getBuyTimes();
			// Zero or negative amounts are rejected, so the loop below looks up at least one
			// restriction row.
			if (buyTimes <= 0) {
				throwException(wPlayer, data);
			}
			IVipRestrictionService vipRestrictionService = manager.getVipRestrictionService();
			// Buy type 1 uses restriction type 16 with counter times0, and buy type 2 uses 17 with
			// times1; the same pairing is used when the counter is saved.
			if (buyType == BUY_TYPE_1) {
				vrType = 16;
				times = playerHomeInfo.getTimes0();
			} else {
				vrType = 17;
				times = playerHomeInfo.getTimes1();
			}
			//1、检查所有道具和VIP表的购买总数对应的消耗
			Map<Integer, Integer> costMap = new HashMap<Integer, Integer>(2);
			Map<Integer, Integer> gainMap = new HashMap<Integer, Integer>(2);
			for (int i = 0; i < buyTimes; i++) {
				// Purchase numbers continue from the saved counter. With times 3 and buyTimes 2,
				// rows for purchases 4 and 5 at the player's VIP level are read. A missing row
				// rejects the request before any item changes.
				VipRestriction restriction = vipRestrictionService.getRestriction(vipLevel, times + i + 1, vrType);
				if (restriction == null) {
					throwException(wPlayer, data);
				}
				//消费
				Map<Integer, Integer> costList = restriction.getCostList();
				for (Entry<Integer, Integer> entry : costList.entrySet()) {
					int itemId = entry.getKey();
					int num = entry.getValue();
					// Adds this purchase's cost to the running total for the item, so 50 of an
					// item followed by 60 gives 110.
					costMap.put(itemId, num + MapUtils.getIntValue(costMap, itemId, 0));
				}
				//获得
				Map<Integer, Integer> resultList = restriction.getResultList();
				for (Entry<Integer, Integer> entry : resultList.entrySet()) {
					int itemId = entry.getKey();
					int num = entry.getValue();
					gainMap.put(itemId, num + MapUtils.getIntValue(gainMap, itemId, 0));
				}
			}
			//检查消耗是否足够
			IPlayerItemService playerItemService = manager.getPlayerItemService();
			// All totals are checked before the deduction loop starts, so no item is taken unless
			// every required item is enough.
			for (Entry<Integer, Integer> entry : costMap.entrySet()) {
				int itemId = entry.getKey();
				int num = entry.getValue();
				if (!playerItemService.enoughByItemId(wPlayer, itemId, num)) {
					throwException(wPlayer, data);
				}
			}
			//减少材料库存
			for (Entry<Integer, Integer> entry : costMap.entrySet()) {
				int itemId = entry.getKey();
				int num = entry.getValue();
				playerItemService.usePlayerItemByItemId(wPlayer, itemId, num, 125012);
			}
			//增加材料
			for (Entry<Integer, Integer> entry : gainMap.entrySet()) {
				int itemId = entry.getKey();
				int num = entry.getValue();
				playerItemService.givePlayerItem(wPlayer, itemId, num, 125011);
			}
			//保存购买次数
			if (buyType == BUY_TYPE_1) {
				// The counter advances by the whole batch, so with 3 plus 2 it becomes 5 and the
				// next request starts at purchase 6.
				playerHomeInfo.setTimes0(times + buyTimes);
			} else {
				playerHomeInfo.setTimes1(times + buyTimes);
			}
			homeService.updatePlayerHomeInfo(playerHomeInfo);
			//返回平台端
			PurchaseOk ok = new PurchaseOk();
			wPlayer.sendData(ok);
        } catch (ProtocolException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex, ex);
            throwException(wPlayer, data);
        }
    }
}
