/*
 * Buys a pray shop entry. It checks that the pray feature is open at the player's level and that
 * the shop id exists. It then checks that the bag can hold what the entry gives and that every
 * cost is covered. Only after that does it deduct the costs and add the goods. Item 22 is given as
 * an ordinary item, and each other unit becomes its own PrayMess in the player's bag. The bag is
 * saved once, and a BuyOk carrying index-aligned lists of new ids, pray ids and experience is sent
 * back.
 */
package com.privelix.empire.world.server.handler.pray;

import com.privelix.empire.protocol.data.pray.Buy;
import com.privelix.empire.protocol.data.pray.BuyOk;
import com.privelix.empire.world.bean.PlayerPray;
import com.privelix.empire.world.bean.PrayMess;
import com.privelix.empire.world.bean.PrayShopInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPrayService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 购买符纸
 */
public class BuyHandler implements IDataHandler {

	Logger log = Logger.getLogger(BuyHandler.class);

	/**
	 * 购买
	 */
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// -->>检测功能是否开启
		IPrayService prayService = ServiceManager.getManager().getPrayService();
		if (!prayService.isOpenPray(player.getLevel())) {
			return;
		}
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();

		Buy buy = (Buy) data;

		// -->>获取商店数据bean
		PrayShopInfo prayShopInfo = prayService.getPrayShopInfo(buy.getShopId());
		// -->>获取玩家对象bean
		PlayerPray playerPray = prayService.getPlayerPray(player.getId());
		if (prayShopInfo == null) {
			return;
		}

		// -->>获取物品总数，判断背包是否足够
		int addNum = 0;
		String store = prayShopInfo.getStore();
		List<ServiceUtils.ParamInfo> items = ServiceUtils.parseParam(store);
		// Key 22 entries do not count toward bag space. For entries (22,5), (101,2) and (102,1),
		// addNum is 3. With 18 entries in a bag of size 20, 18 + 3 = 21 exceeds 20 and the
		// purchase is refused.
		for (ServiceUtils.ParamInfo info : items) {
			// 道具22直接发放，不占符纸背包
			if (info.getKey() == 22) {
				continue;
			}
			addNum += info.getValue();
		}
		if (playerPray.getBagInfos().size()
				+ addNum > ServiceManager.getManager().getOperationParamService().getPrayBagSize()) {
			throw new ProtocolException(
					GameMessageService.getGameMessage(player.getLanguage(), "PRAY_BAG_ENOUG"),
					data.getSerial(), data.getSessionId(),
					data.getType(), data.getSubType());
		}

		// -->>获取消耗数据bean
		String cost = prayShopInfo.getCost();
		// -->>解析消耗数据、判断道具是否足够
		List<ServiceUtils.ParamInfo> parseParam = ServiceUtils.parseParam(cost);
		// All costs are checked before any is deducted, so a shortfall on a later cost never
		// leaves an earlier one already spent.
		for (ServiceUtils.ParamInfo paramInfo : parseParam) {

			if (!playerItemService.enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue())) {
				throw new ProtocolException(
						GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"),
						0, player.getClient().getSessionId(), data.getType(), data.getSubType());
			}
		}
		// -->>使用消耗道具
		for (ServiceUtils.ParamInfo paramInfo : parseParam) {
			playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(),
					94005);
		}
		// -->>增加符纸
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		List<Integer> buyPrayId = new ArrayList<>();
		List<Integer> prayId = new ArrayList<>();
		List<Integer> exp = new ArrayList<>();
		for (ServiceUtils.ParamInfo info : items) {
			if (info.getKey() == 22) {
				playerItemService.givePlayerItem(player, info.getKey(), info.getValue(),
						94005);
				continue;
			}
			// A value of n creates n separate entries, each with a fresh id from the Redis table
			// counter and experience 0.
			for (int i = 0; i < info.getValue(); i++) {
				PrayMess prayMess = new PrayMess();
				prayMess.setId(redisService.getTableID(PrayMess.class));
				prayMess.setPrayId(info.getKey());
				prayMess.setExp(0);
				// -->>添加符纸信息入口
				playerPray.addPrayMess2Bag(prayMess);
				// The three lists grow together, so index i in each describes the same new entry
				// in the reply.
				buyPrayId.add(prayMess.getId());
				prayId.add(prayMess.getPrayId());
				exp.add(0);

				// -->>任务判断
				prayService.taskCheck(player.getId(), prayMess);
			}

		}
		// The bag is saved once, after every entry has been added.
		prayService.updateBean(playerPray);
		// 发送
		BuyOk ok = new BuyOk();
		ok.setBuyPrayId(ServiceUtils.getInts(buyPrayId.toArray()));
		ok.setPrayId(ServiceUtils.getInts(prayId.toArray()));
		ok.setExp(ServiceUtils.getInts(exp.toArray()));
		player.sendData(ok);
	}

}
