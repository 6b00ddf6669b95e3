/*
 * Handles a request to make up to num mining purchases in one message. Each round looks up the
 * restriction for the next purchase count, checks the VIP level, checks that every cost item is on
 * hand, takes the costs, raises and stamps the buy count, writes the record to the cache and
 * grants the result items. The loop stops at the first round that fails, so earlier rounds stay
 * paid and granted. The reply carries only the final buy count.
 */
package com.privelix.empire.world.server.handler.mining;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.mining.MiningBuy;
import com.privelix.empire.protocol.data.mining.MiningBuyOk;
import com.privelix.empire.world.bean.PlayerMining;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMiningService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 　处理器：矿工采买<br/>
 * 　类型：消息<br/>
 * 功能:矿工采买<br/>
 * 　Server: 发送给服务器<br/>
 */
public class MiningBuyHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		MiningBuy miningBuy = (MiningBuy) data;
		int num = miningBuy.getNum();
		IMiningService miningService = ServiceManager.getManager().getMiningService();
		PlayerMining pm = miningService.getPlayerMining(player.getId());
		miningService.checkMining(pm);

		// num comes straight from the request. Zero or below skips the loop and only reports the
		// current count. Example: with buyNum 2 and num 3, the rounds look up counts 3, 4 and 5
		// and stop at the first with no restriction, too high a VIP level or missing items.
		for (int i = 1; i <= num; i++) {
			// 购买次数
			VipRestriction resetInfo = getRestriction(pm.getBuyNum() + 1);
			// 如果没有定义,说明已经到极限值了,不能再购买了
			if (resetInfo == null || resetInfo.getVipLevel() > player.getVIPLevel()) {
				break;
			}
			Map<Integer, Integer> costList = resetInfo.getCostList();
			// 1.道具是否足够
			boolean flag = false;
			// Every cost is checked before any is taken, so a round never takes part of its cost
			// and then stops.
			for (Entry<Integer, Integer> entry : costList.entrySet()) {
				if (!ServiceManager.getManager().getPlayerItemService().enoughByItemId(player, entry.getKey(), entry.getValue())) {
					flag = true;
					break;
				}
			}
			if (flag) {
				break;
			}
			for (Entry<Integer, Integer> entry : costList.entrySet()) {
				ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, entry.getKey(), entry.getValue(), 110002);
			}
			// 2.奖励东西
			// 修改购买次数
			pm.setBuyNum(pm.getBuyNum() + 1);
			pm.setBuyTime(new Date().getTime());
			ICacheService cacheService = ServiceManager.getManager().getCacheService();
			// A cache write failure is printed and ignored; the round still grants its rewards and
			// the loop goes on.
			try {
				cacheService.update(pm);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			// 购买结果
			IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
			Map<Integer, Integer> resultList = resetInfo.getResultList();
			for (Entry<Integer, Integer> entry : resultList.entrySet()) {
				playerItemService.givePlayerItem(player, entry.getKey(), entry.getValue(), 110002);
			}
		}
		MiningBuyOk ok = new MiningBuyOk();
		ok.setBuyNum(pm.getBuyNum());
		player.sendData(ok);
	}

	/**
	 * 找对应的折扣
	 */
	public VipRestriction getRestriction(int num) {
		VipRestriction vipRestriction = null;
		List<VipRestriction> allVipRestriction = ServiceManager.getManager().getVipRestrictionService().getAllVipRestriction();
		for (VipRestriction vr : allVipRestriction) {
			if (vr.getCount() == num && vr.getType() == 13) {
				vipRestriction = vr;
			}
		}
		return vipRestriction;
	}

}
