/*
 * Handles a request to buy dice for the player's zone. After the level gate, it checks the dice
 * cap for the player's VIP level and the VIP tier needed for the resulting purchase count. It then
 * prices each purchase by its running purchase index and merges the costs per item id. Every
 * merged cost is verified before any is consumed; only then are dice credited and the new purchase
 * count, dice total and resume countdown sent back. Rejections surface as ProtocolException with a
 * localized message, and unexpected errors are logged and turned into the generic error message.
 */
package com.privelix.empire.world.server.handler.zone;

import com.privelix.empire.protocol.data.zone.BuyDice;
import com.privelix.empire.protocol.data.zone.BuyDiceOk;
import com.privelix.empire.world.bean.PlayerZone;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IForbiddenZoneService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * @Description 购买骰子请求处理器
 */
public class BuyDiceHandler implements IDataHandler {

	Logger log = Logger.getLogger(BuyDiceHandler.class);

	/**
	 * Unchecked warnings come from the raw ArrayList and HashMap built below; the method returns
	 * with no reply when the session has no player.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void handle(AbstractData data) throws Exception {

		// 获取玩家
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = (WorldPlayer) session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		BuyDice buyDice = (BuyDice)data;
		try {
			ServiceManager manager = ServiceManager.getManager();
			IForbiddenZoneService forbiddenZoneService = manager.getForbiddenZoneService();
			int openLevel = forbiddenZoneService.getOpenLevel();
			// 验证角色等级
			int level = wPlayer.getLevel();
			if (level < openLevel) {
				String language = wPlayer.getLanguage();
				throw new ProtocolException(data, GameMessageService.getGameMessage(language, "LEVEL_INSUFFICIENT"));
			}
			// 1.根据要购买的骰子数量依次计算出每个骰子的花费
			// 2.判断是否满足购买条件
			// 3.如果满足条件,将骰子放入玩家的骰子栏,如果不满足,抛出异常
			int buyNum = buyDice.getBuyNum();
			// A zero or negative count ends the request with no reply and no state change.
			if(buyNum<=0) {
				return;
			}
			PlayerZone playerZone = forbiddenZoneService.getPlayerZone(wPlayer);
			byte vipLevel = wPlayer.getVIPLevel();
			// 当前骰子数量
			int diceNum = forbiddenZoneService.getDiceNum(wPlayer);
			// 该VIP骰子数量上限
			int diceNumLimitByVipLevel = forbiddenZoneService.getDiceNumLimitByVipLevel(vipLevel);
			// Example: holding 8 dice with a cap of 10, buying 3 gives 11 > 10 and fails with
			// ZONE_DICE_FULL, while buying 2 reaches exactly 10 and passes.
			if(buyNum+diceNum > diceNumLimitByVipLevel) {
				String language = wPlayer.getLanguage();
				throw new ProtocolException(data, GameMessageService.getGameMessage(language, "ZONE_DICE_FULL"));
			}
			// 已经购买的骰子次数
			int diceBuyTimes = playerZone.getDiceBuyTimes();
			// Only the restriction for the last purchase index in this batch is checked against
			// the VIP level; a null lookup rejects the request.
			VipRestriction vipRestriction = forbiddenZoneService.getDiceBuyTimesVipRestriction(buyNum+diceBuyTimes);
			if(vipRestriction==null) {
				String language = wPlayer.getLanguage();
				throw new ProtocolException(data, GameMessageService.getGameMessage(language, "UNKNOWN_ERROR_MESSAGE"));
			}
			int needVipLevel = vipRestriction.getVipLevel();
			if(needVipLevel>vipLevel) {
				String language = wPlayer.getLanguage();
				throw new ProtocolException(data, GameMessageService.getGameMessage(language, "FUND_VIPLIMIT"));
			}
			List<RewardInfo> costList = new ArrayList(2);
			List<RewardInfo> gainList = new ArrayList(2);
			// With 3 earlier purchases and buyNum 2, the restrictions for indexes 4 and 5 are
			// read, and their cost and result lists are appended.
			for (int i = 1; i <= buyNum; i++) {
				int buyTime = diceBuyTimes+i;
				vipRestriction = forbiddenZoneService.getDiceBuyTimesVipRestriction(buyTime);
				costList.addAll(ServiceUtils.getRewardInfo(vipRestriction.getCost()));
				gainList.addAll(ServiceUtils.getRewardInfo(vipRestriction.getResult()));
			}
			// 将花费按照道具id进行合并
			Map<Integer,Integer> rewardMap = new HashMap(costList.size());
			// Summing by item id lets the check below see the whole batch cost, e.g. costs of 10
			// and 20 of one item become one entry of 30.
			for (RewardInfo rewardInfo : costList) {
				int itemId = rewardInfo.getItem().getId();
				Integer count = rewardMap.get(itemId);
				if(count==null) {
					rewardMap.put(itemId, rewardInfo.getCount());
				}else {
					rewardMap.put(itemId, count+rewardInfo.getCount());
				}
			}
			// 判断道具是否足够
			IPlayerItemService playerItemService = manager.getPlayerItemService();
			// All totals are checked before any is consumed, so a shortfall in one item rejects
			// the request without taking anything.
			for (Map.Entry<Integer,Integer> entry : rewardMap.entrySet()) {
				Integer itemId = entry.getKey();
				Integer num = entry.getValue();
				boolean enoughByItemId = playerItemService.enoughByItemId(wPlayer, itemId, num);
				if(!enoughByItemId) {
					String language = wPlayer.getLanguage();
					throw new ProtocolException(data, GameMessageService.getGameMessage(language, "UNKNOWN_ERROR_MESSAGE"));
				}
			}
			// 将道具消耗
			for (Map.Entry<Integer,Integer> entry : rewardMap.entrySet()) {
				Integer itemId = entry.getKey();
				Integer num = entry.getValue();
				if(num<=0) {
					continue;
				}
				playerItemService.usePlayerItemByItemId(wPlayer, itemId, num, 123001);
			}
			// 获得的骰子数量
			int addNum = 0;
			// 统计获得的骰子数量
			for (RewardInfo rewardInfo : gainList) {
				int itemId = rewardInfo.getItem().getId();
				// Only gain entries with item id 60 add to the dice credit; other result items are
				// not granted here.
				if(itemId==60) {
					addNum+=rewardInfo.getCount();
				}
			}
			// 给玩家加上骰子购买次数
			playerZone.setDiceBuyTimes(buyNum+diceBuyTimes);
			forbiddenZoneService.addDiceUseTimes(wPlayer, addNum);
			Date now = new Date();
			int resumeCountdown = forbiddenZoneService.getNextResumeDiceCountdown(playerZone,now);
			// The dice total is read again after crediting so the reply shows the updated count.
			int diceNumAfterAdd = forbiddenZoneService.getDiceNum(wPlayer);
			BuyDiceOk buyDiceOk = BuyDiceOk.valueOf(playerZone.getDiceBuyTimes(), diceNumAfterAdd, resumeCountdown, buyNum);
			wPlayer.sendData(buyDiceOk);
		} catch (ProtocolException ex) {
			throw ex;
		}catch (Exception ex) {
			log.error("", ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
	}
}
