/*
 * Sells a VIP gift pack whose price, required VIP level, purchase cap and contents are read from a
 * cached VipGifts bean. The request stops quietly if the player or gift is missing, the VIP level
 * is too low, or the per-gift cap is reached. Every price item is checked before any is taken, and
 * then the prices are deducted and the contents granted. Contents with a limit on how many can be
 * added are capped, and any excess goes out by mail. The per-gift purchase count on the Player is
 * then raised, the Player is written back to the cache, and the purchase is logged and confirmed
 * to the client.
 */
package com.privelix.empire.world.server.handler.mall;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.mall.BuyVipGift;
import com.privelix.empire.protocol.data.mall.BuyVipGiftOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.VipGifts;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.log4j.Logger;

/**
 * 购买VIP礼包
 */
public class BuyVipGiftHandler implements IDataHandler
{
	Logger log = Logger.getLogger(BuyVipGiftHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception 
	{
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wp = session.getPlayer(data.getSessionId());
		if (null == wp) return;
		
		ICacheService cacheService = ServiceManager.getManager().getCacheService();
		
		BuyVipGift bvg = (BuyVipGift) data;
		
		VipGifts vg = null;
		// A failed cache read is logged and treated the same as an unknown gift id.
		try {
			vg = (VipGifts) cacheService.getBean(VipGifts.class, bvg.getGiftId());
		} catch (Throwable e) {
			e.printStackTrace();
			log.error(e,e);
		}
		
		if (vg == null) {
			log.info("VipGifts is null , id is " + bvg.getGiftId());
			return;
		}
		
		//玩家信息
		Player player = wp.getPlayer();
		
		//vip等级不足
		if (player.getVipLevel() < vg.getNeedVip()) return;
		
		// 可购买次数已买完
		Map<Integer, Integer> vipGiftMap = player.getVipGiftMap();
		// vipGiftMap counts purchases per gift id, and a missing entry counts as 0. Once the count
		// reaches the gift's num, further requests return with no reply.
		int num = MapUtils.getIntValue(vipGiftMap, vg.getId(), 0);
		if(num >= vg.getNum())return;
		
		List<ServiceUtils.ParamInfo> nowPriceList = vg.getNowPriceList();
		
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		
		//物品不够
		for (ServiceUtils.ParamInfo paramInfo : nowPriceList) {
			if (!playerItemService.enoughByItemId(wp, paramInfo.getKey(), paramInfo.getValue())) {
				throw new ProtocolException(data, GameMessageService.getGameMessage(wp.getLanguage(), "ITEM_NOT_ENOUGHT"));
			}
		}

		//消耗物品
		StringBuffer cost = new StringBuffer();
		for (ServiceUtils.ParamInfo paramInfo : nowPriceList) {
			playerItemService.usePlayerItemByItemId(wp, paramInfo.getKey(), paramInfo.getValue(), 128001);
			if (cost.length() > 0) {
				cost.append(";");
			}
			// cost and give build log strings in the form id|count;id|count.
			cost.append(paramInfo.getKey()).append("|").append(paramInfo.getValue());
		}
		//增加物品
		StringBuffer give = new StringBuffer();
		// Sex 0 receives item1List and any other value receives item2List.
		List<ServiceUtils.ParamInfo> giveItem = (0 == player.getSex()) ? vg.getItem1List() : vg.getItem2List();
		IItemService itemService = ServiceManager.getManager().getItemService();
		Item item;
		for (ServiceUtils.ParamInfo paramInfo : giveItem) {
			item = itemService.getItemById(paramInfo.getKey());
			// Only non-entity items go through the pray-service cap, and entity items are always
			// granted in full.
			if (item.isNotEntity()) {
				int canAdd = ServiceManager.getManager().getPrayService().canAddPrayNum(wp, item.getId(), paramInfo.getValue());
				// If 10 are owed and only 6 can be added, 4 go by mail and 6 are granted. When
				// canAdd is 0, the whole amount is mailed.
				if (canAdd < paramInfo.getValue()) { //超出可增加上限 , 多余部分转邮件发送
					Map<Integer, Integer> addPrayMap = new HashMap<Integer, Integer>();
					addPrayMap.put(item.getId(), paramInfo.getValue() - canAdd);
					
					ServiceManager.getManager().getPrayService().sendPrayMaxMail(wp, addPrayMap, 128002);
					
					if (canAdd > 0) {
						playerItemService.givePlayerItem(wp, paramInfo.getKey(), canAdd, 128002);
					}
				} else {
					playerItemService.givePlayerItem(wp, paramInfo.getKey(), paramInfo.getValue(), 128002);
				}
			} else {
				playerItemService.givePlayerItem(wp, paramInfo.getKey(), paramInfo.getValue(), 128002);
			}
			if (give.length() > 0) {
				give.append(";");
			}
			// The logged amount is the full configured amount, including any part that was mailed.
			give.append(paramInfo.getKey()).append("|").append(paramInfo.getValue());
		}
		
		//更新VIP礼包 购买
		num += 1;
		// The count is raised only after the deduction and the grants.
		player.getVipGiftMap().put(vg.getId(), num);
		
		// A failed cache write is only printed; the items are already exchanged and the reply is
		// still sent.
		try {
			cacheService.update(player);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		//日志记录
		GameLogService.buyVipGift(wp.getId(), vg.getId(), cost.toString(), give.toString(), num);
		
		//响应客户端
		BuyVipGiftOk ok = new BuyVipGiftOk();
		// The reply carries only the gift id.
		ok.setGiftId(vg.getId());
		wp.sendData(ok);
	}

}
