/*
 * Runs one equipment draw request. It first chooses the cost and the number of draws from the
 * lottery type, then checks and deducts the cost, and then rolls each draw through the equipment
 * lottery service. Type 2 and type 3 draws also update counters on the player's luck-draw record.
 * Afterwards it grants the items, sends the shuffled item ids to the client, resets the free-draw
 * time if the draw was free, and saves the record. Type 3 draws also rebuild the player's ten-draw
 * reward tiers in a Redis hash, and ReceiveTenLotteryRewardHandler later reads that hash.
 */
package com.privelix.empire.world.server.handler.equip;

import com.privelix.empire.protocol.data.equip.LuckyDraw;
import com.privelix.empire.protocol.data.equip.LuckyDrawOk;
import com.privelix.empire.world.bean.PlayerEquipLuckDraw;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IEquipLotteryService;
import com.privelix.empire.world.server.service.base.ILotteryService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;

//抽卡
public class LuckyDrawHandler implements IDataHandler{
	private static Logger log = Logger.getLogger(LuckyDrawHandler.class);
	//参数索引
	private static final int INDEX_PARAM_0 = 0;
	private static final int INDEX_PARAM_1 = 1;
	private static final int INDEX_PARAM_2 = 2;
	private static final int INDEX_PARAM_3 = 3;
	private static final int NUM_TEN = 10;
	private static final int NUM_ONE = 1;
	
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}

		ServiceManager manager = ServiceManager.getManager();
		IPlayerItemService playerItemService = manager.getPlayerItemService();
		//背包已满，无法抽奖！
		if(playerItemService.isFull(wPlayer)) {
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "FUND_BAG_FULL"));
		}
		
		LuckyDraw lottery = (LuckyDraw) data;
		Date now = new Date();
		// 抽奖类型
		byte lotteryType = (byte) lottery.getLotteryType();

		IOperationParamService operationParamService = manager
				.getOperationParamService();
		IEquipLotteryService equipLotteryService = manager
				.getEquipLotteryService();
		int playerId = wPlayer.getId();
		PlayerEquipLuckDraw equipLuckDraw = equipLotteryService
				.getLuckDraw(playerId);

		ServiceUtils.ParamInfo paramInfo = null;
		// 抽一次消耗，key = itemId ,value = costValue
		Integer costItemId = null;
		Integer costNum = null;
		// 获得数量
		int gainNum = 0;

		int activitieNum = 0;

		boolean resetNextFreeDate = false;
		// For type 1, a free draw applies once the stored free time has passed, and it gives one
		// item at no cost. Otherwise the draw is paid at price index 3, and it becomes a ten-draw
		// whenever the player holds enough for ten. For example, at a price of 5, holding 50 items
		// buys 10 draws for 50, while holding 49 buys one draw for 5.
		if (lotteryType == 1) {
			// 免费时间已到时，免费抽一次
			if (equipLuckDraw.getFreeTimeLottery_1() <= now.getTime()) {
				resetNextFreeDate = true;
				costNum = 0;
				costItemId = 0;
				gainNum = NUM_ONE;
			} else {
				paramInfo = operationParamService.getEquipLotteryPrice(3);
				costItemId = paramInfo.getKey();
				costNum = paramInfo.getValue();
				
				PlayerItem playerItem = playerItemService.getPlayerItemByItemId(playerId, costItemId);
				if (playerItem != null && playerItem.getNum() >= costNum * NUM_TEN){//十连抽
					gainNum = NUM_TEN;
					costNum = costNum * NUM_TEN;
				}else{//一次抽
					gainNum = NUM_ONE;
				}
			}

		} else if (lotteryType == 2) {// 幻换星辰
			paramInfo = operationParamService.getEquipLotteryPrice(0);
			int substitutedItemId = paramInfo.getKey();
			int substitutedItemNum = paramInfo.getValue();
			PlayerItem playerItem = playerItemService.getPlayerItemByItemId(
					playerId, substitutedItemId);
			if (playerItem != null
					&& playerItem.getNum() >= substitutedItemNum * NUM_TEN) {// 十连抽
				costItemId = substitutedItemId;
				costNum = substitutedItemNum * NUM_TEN;
				gainNum = NUM_TEN;
			} else if (playerItem != null
					&& playerItem.getNum() >= substitutedItemNum) {// 一次抽
				costItemId = substitutedItemId;
				costNum = substitutedItemNum;
				gainNum = NUM_ONE;
			} else {// 用钻石
				paramInfo = operationParamService.getEquipLotteryPrice(1);
				costItemId = paramInfo.getKey();
				costNum = paramInfo.getValue();
				gainNum = NUM_ONE;
			}
			activitieNum = gainNum;
		}else if (lotteryType == 3) {// 纯钻石抽卡
			paramInfo = operationParamService.getEquipLotteryPrice(2);
			costItemId = paramInfo.getKey();
			costNum = paramInfo.getValue();
			gainNum = NUM_TEN;
			activitieNum = gainNum;
		}

		// Only the free draw skips this block. Every paid draw is checked for the whole costNum
		// and deducted before any roll is made.
		if (!resetNextFreeDate) {
			// 看材料是否足够
			boolean enough = playerItemService.enoughByItemId(wPlayer, costItemId, costNum.intValue());
			if (!enough) {
				throw new ProtocolException(data, GameMessageService.getGameMessage(
						wPlayer.getLanguage(), "NOT_ENOUGH"));
			}
			// 扣除消耗的材料
			playerItemService.usePlayerItemByItemId(wPlayer, costItemId.intValue(), costNum.intValue(),
					98003);
		}

		List<Integer> itemIdList = new ArrayList<Integer>(gainNum);
		List<Integer> numList = new ArrayList<Integer>(gainNum);
		
		IActivitiesInfoService activitiesInfoService= manager.getActivitiesInfoService();
		
		for (int i = 0; i < gainNum; i++) {
			// 抽奖获得的物品
			int gainItemId = 0;
			if (lotteryType == 1) {// 普通抽奖
				gainItemId = equipLotteryService.getCommonRateResult(equipLuckDraw.getFreeLotteryTime());
			} else if (lotteryType == 2) {// 幻换星辰
				// The counter is -1 before the first type 2 draw, and that draw uses the
				// first-draw table. After that, a draw whose counter is 9 mod 10 uses the mold
				// table and resets the counter to 0. For example, counter 9 gives a mold result
				// and then 0, and counter 3 gives a diamond result and then 4. The counter is
				// written back on every iteration, so a ten-draw continues the same count.
				int lotteryTimes = equipLuckDraw.getLotteryTimes();
				if (lotteryTimes == -1) {
					gainItemId = equipLotteryService.getFirstRateResult();
					lotteryTimes = 1;
				} else if (lotteryTimes % 10 == 9) {// 第10次抽奖 幻换星辰时
					gainItemId = equipLotteryService.getMoldRateResult();
					lotteryTimes = 0;
				} else {
					gainItemId = equipLotteryService.getDiamondRateResult();
					lotteryTimes++;
				}
				equipLuckDraw.setLotteryTimes(lotteryTimes);
			}else if (lotteryType == 3) {
				// Slot 0 always uses the ten-draw tables. A later slot uses them only while its
				// index is below the activity service's minimum. With a minimum of 3, slots 0 to 2
				// use the ten-draw tables and slots 3 to 9 use the diamond table. The first-ever
				// type 3 draw uses the first-ten table, because tenLotteryTimes is raised only
				// after this loop.
				if (i >= 1 && i >= activitiesInfoService.getEquipLotteryMinPurple(wPlayer)) {
					gainItemId = equipLotteryService.getDiamondRateResult();
				} else{
					if(equipLuckDraw.getTenLotteryTimes() > 0 ){
						gainItemId = equipLotteryService.getTenRateResult();
					}else{
						gainItemId = equipLotteryService.getFirstTenRateResult();
					}
				}
			}
			// A result of 0 is dropped, so the client can receive fewer ids than gainNum. The
			// later gold, task and activity steps still count gainNum.
			if (gainItemId != 0) {
				itemIdList.add(gainItemId);
				numList.add(1);
			}
		}

		// Both counters are raised only after rolling, so every slot of this request sees the
		// earlier tenLotteryTimes. The reward tiers are then recomputed from the new
		// tenLotteryTimesNew.
		if (lotteryType == 3) {
			// 增加十连抽次数
			equipLuckDraw.setTenLotteryTimes(equipLuckDraw.getTenLotteryTimes() + 1);
			// 记录当前十连抽次数
			equipLuckDraw.setTenLotteryTimesNew(equipLuckDraw.getTenLotteryTimesNew() + 1);
			// 更新十连抽奖励状态
			updateTenLotteryRewardStatus(wPlayer.getId(), equipLuckDraw.getTenLotteryTimesNew());
		}

		// 把抽奖得到的物品放到包裹里
		for (int i = 0; i < itemIdList.size(); i++) {
			playerItemService.givePlayerItem(wPlayer,
					itemIdList.get(i), numList.get(i).intValue(),
					98001);
		}
		ILotteryService lotteryService = manager.getLotteryService();
		//捡取到金币统一处理
		if(costItemId == 1 || costItemId == 70) {
			lotteryService.gainGold(wPlayer, gainNum, 98001);
		}
		if(gainNum == 10)
		{
			activitiesInfoService.activityInfoCheckMain(0, 2, wPlayer, new Object[]{151}, 3035);
		}
		// The shuffle runs after the items are granted, so it changes only the order of ids sent
		// to the client, not what the player received.
		Collections.shuffle(itemIdList);
		// 返回客户端抽卡的物品id
		LuckyDrawOk ok = new LuckyDrawOk(data.getSessionId(), data.getSerial());
		ok.setItemId(ServiceUtils.getInts(itemIdList.toArray()));
		wPlayer.sendData(ok);

		// The next free time is counted in hours from the moment this request began, and it is
		// saved by the update below. The wait in hours comes from the operation parameter service.
		if (resetNextFreeDate) {//免费一次抽卡后，重写下次免费时间
			// 下次免费抽奖需要等待的时间（小时）
			int time = ServiceManager.getManager()
					.getOperationParamService().getEquipFreeRefreshTime();
			Date nextDate = DateUtils.addHours(now, time);
			equipLuckDraw.setFreeTimeLottery_1(nextDate.getTime());
			equipLuckDraw.setFreeLotteryTime(1);
		}
		// 保存抽奖数据
		equipLotteryService.update(equipLuckDraw);
		
		/*******************日志记录****************************/
		String getEquipIds = StringUtils.join(itemIdList,",");
		// A free draw has no paramInfo, so the log records "-1" in place of its price pair.
		GameLogService
				.getEquip(wPlayer.getId()
						, lotteryType
						, resetNextFreeDate ? "-1":(paramInfo.getKey()+","+paramInfo.getValue())
						, getEquipIds);
		/*******************日志记录****************************/
		
		// 任务检查 xyzh,抽奖
		try{
			// A task-check failure is printed and swallowed, so the activity check below still
			// runs.
			manager.getTaskService().taskCheck(playerId, "xyzh,",gainNum,0);
		}
		catch (Exception e){
			e.printStackTrace();
		}
		
		if(activitieNum > 0)
			activitiesInfoService.activityInfoCheckMain(activitieNum, 2, wPlayer, null, 6005);
	}

	/**
	 * Rebuilds the per-tier status JSON for one player. The tiers come from the config keys, and
	 * the stored statuses come from the TEN_LOTTERY_REWARD_STATUS hash field named by the player
	 * id. A missing or empty config logs an error and leaves Redis untouched.
	 */
	private void updateTenLotteryRewardStatus(int playerId, int tenLotteryTime) {
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
		String configStr = operationParamService.getLuckyDrawTenLotteryReward();
		if (StringUtils.isEmpty(configStr)) {
			log.error("luckyDrawTenLotteryReward配置错误");
			return;
		}

		String rawData = redisService.getHashValue("TEN_LOTTERY_REWARD_STATUS", String.valueOf(playerId));
		JSONObject storedRewardStatus;
		if (StringUtils.isEmpty(rawData)) {
			storedRewardStatus= new JSONObject();
		} else {
			storedRewardStatus = JSONObject.fromObject(rawData);
		}

		JSONObject config = JSONObject.fromObject(configStr);

		List<Integer> targetTimes = new ArrayList<>();
		List<Integer> status = new ArrayList<>();
		// Each config key is a target count. A stored 0 (claimable) or 1 (claimed) is kept as it
		// is; any other or missing status is recomputed as 0 if the count is reached, else -1.
		// Stored tiers that are not in the config are dropped. For example, with tiers 5 and 10, a
		// stored {"5":1} and a count of 7, the result is 5→1 and 10→-1.
		for (Object key : config.keySet()) {
			int time = Integer.parseInt(key.toString());
			targetTimes.add(time);
			boolean hasStatus = false;
			// 0 可领取 1 已领取 -1:不可以领取
			if (storedRewardStatus.get(key) != null){
				int storedStatus = Integer.parseInt(storedRewardStatus.get(key).toString());
				if (storedStatus == 0 || storedStatus == 1){
					status.add(Integer.parseInt(storedRewardStatus.get(key).toString()));
					hasStatus = true;
				}
			}

			if (!hasStatus) {
				if (tenLotteryTime >= time){
					status.add(0);
				} else {
					status.add(-1);
				}
			}
		}

		JSONObject json = new JSONObject();
		for (int i = 0; i < targetTimes.size(); i++) {
			json.put(targetTimes.get(i), status.get(i));
		}
		// The whole hash field is overwritten with the rebuilt object.
		redisService.addHash("TEN_LOTTERY_REWARD_STATUS", String.valueOf(playerId), json.toString());
	}
}
