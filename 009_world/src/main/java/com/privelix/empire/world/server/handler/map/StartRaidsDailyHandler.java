/*
 * Handles a request to sweep an already cleared daily map several times at once. The handler
 * checks bag space, the map, the player's level, prior clearance, vigor, the pass limit and every
 * configured ticket cost before deducting anything. It then raises the pass count, spends vigor
 * and grants rewards according to the map's section (1, 2 or 3). Finally it records task progress
 * and answers with StartRaidsDailyOk. Items are granted as the per-run count times the number of
 * runs, while the reply lists per-run counts next to the run count. getTreeMap parses the reward
 * table used by section 3.
 */
package com.privelix.empire.world.server.handler.map;

import com.privelix.empire.protocol.data.map.StartRaidsDaily;
import com.privelix.empire.protocol.data.map.StartRaidsDailyOk;
import com.privelix.empire.world.bean.DailyMap;
import com.privelix.empire.world.bean.Monster;
import com.privelix.empire.world.bean.PlayerMap;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IAwakeService;
import com.privelix.empire.world.server.service.base.IMapService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerMapService;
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
import java.util.Set;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * 扫荡
 */
public class StartRaidsDailyHandler implements IDataHandler {

	Logger log = Logger.getLogger(StartChallengeHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		// Requests from a session that has no player are dropped without a reply.
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		StartRaidsDaily startRaids = (StartRaidsDaily) data;

		// The bag check runs outside the try block, so its ProtocolException reaches the caller
		// directly.
		if (ServiceManager.getManager().getPlayerItemService().isFull(player)) {
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "FUND_BAG_FULL"), data.getSerial(),
					data.getSessionId(), data.getType(), data.getSubType());
		}

		try {
			DailyMap dailyMap = ServiceManager.getManager().getMapService().getDailyMap(startRaids.getPointId());
			if (null == dailyMap) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ILLEGAL_OPERATION_ERROR"),
						data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			// A requested count below 1, including zero or a negative value, is treated as a
			// single run.
			int times = startRaids.getTimes();
			times = times < 1 ? 1 : times;

			int useVigor = dailyMap.getPlayConsume() + dailyMap.getPassConsume();// 每次扫荡消耗体力
			// multiplyExact throws ArithmeticException on overflow, which the generic catch at the
			// end turns into a ProtocolException. For example, 2 play plus 4 pass consumption per
			// run over 3 runs needs 18 vigor.
			useVigor = Math.multiplyExact(useVigor, times);// 扫荡后消耗体力
			int vigor = player.getVigor();// 当前玩家体力

			// A pass limit of -1 means there is no limit. canPassTimes is the highest pass count
			// the player may already have while this batch still fits within the limit.
			boolean unlimited = dailyMap.getPassTimes() == -1;// 是否无限次数
			int canPassTimes = dailyMap.getPassTimes() - times;// 当前还可以扫荡的次数

			// 服务层
			IMapService mapService = ServiceManager.getManager().getMapService();
			IPlayerMapService playerMapService = ServiceManager.getManager().getPlayerMapService();

			PlayerMapInfo playerMapInfo = playerMapService.getPlayerMapInfo(player.getId());
			// The player's record is looked up by type 2 and the map's section, not by the map id.
			PlayerMap playerDailyMap = playerMapService.getPlayerMapByMapId(player.getId(), (byte) 2, dailyMap.getSection());// 获取玩家该每日副本的数据

			// 判断玩家是否满足开启等级要求
			int openlevel = dailyMap.getOpenLevel();
			if (player.getLevel() < openlevel) {
				String openlevelStr = GameMessageService.getGameMessage(player.getLanguage(), "SINGLEMAP_OPEN_LEVEL");
				// Open levels above 99 use a second message and show the level minus 99, so 105 is
				// shown as 6.
				if (openlevel > 99) {// 稀有副本
					openlevelStr = GameMessageService.getGameMessage(player.getLanguage(), "SINGLEMAP_OPEN_LEVEL1");
					openlevel -= 99;
				}
				openlevelStr = openlevelStr.replace("{0}", openlevel + "");
				throw new ProtocolException(openlevelStr, data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}

			Set<Integer> passDailyMap = playerMapInfo.getPassDailyMap(); // 获取已通关的每日副本
			// The handler returns here with neither a reply nor an error sent to the client.
			if (!passDailyMap.contains(startRaids.getPointId())) {// 未通关不能扫荡
				return;
			}

			if ((vigor - useVigor) < 0) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "VIGOR_LOW"), data.getSerial(),
						data.getSessionId(), data.getType(), data.getSubType());
			}
			// Example: with a limit of 5 and 3 passes already made, 3 runs give canPassTimes 2 and
			// 3 > 2 rejects the request. 2 runs give 3 > 3, which is false, so the count ends
			// exactly at 5. The limit check is skipped when there is no player record.
			if (!unlimited && (playerDailyMap != null && playerDailyMap.getPassTimes() > canPassTimes)) {// 不是无限次数
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "SINGLEMAP_PASS_LIMIT"), data.getSerial(),
						data.getSessionId(), data.getType(), data.getSubType());
			}

			IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
			IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
			// 扫荡券
			List<ServiceUtils.ParamInfo> raidsDailyCost = operationParamService.getRaidsDailyCost();
			// Every ticket cost is checked in this first loop before the second loop spends any of
			// them, so a shortfall on a later item leaves earlier items untouched.
			for (ServiceUtils.ParamInfo paramInfo : raidsDailyCost) {
				if (!playerItemService.enoughByItemId(player, paramInfo.getKey(), Math.multiplyExact(paramInfo.getValue(), times))) {
					throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ILLEGAL_OPERATION_ERROR")
							, data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
				}
			}
			for (ServiceUtils.ParamInfo paramInfo : raidsDailyCost) {
				playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), Math.multiplyExact(paramInfo.getValue(), times), 95006);
			}


			// 更新数据
			playerDailyMap.setPassTimes(playerDailyMap.getPassTimes() + times);// 次数
			player.useVigor(useVigor, 95006);// 体力

			List<Integer> rewardId = new ArrayList<>();
			List<Integer> rewardCount = new ArrayList<>();
			IAwakeService awakeService = ServiceManager.getManager().getAwakeService();
			ServiceManager manager = ServiceManager.getManager();
			if (dailyMap.getSection() == 1) {//讨伐副本
				Monster guai = manager.getGuaiService().getGuaiById(dailyMap.getMonsterId());
				// The section 1 base amount of item 2 is the monster's HP times parameter1,
				// rounded up; HP 1000 with "0.5" gives 500. The awake service then adjusts it
				// before it is multiplied by times.
				int tempMoney = (int) Math.ceil(guai.getHp() * Float.parseFloat(dailyMap.getParameter1()));
				int doubleMoney = awakeService.addPercentCount(2, player.getId(), 2, tempMoney);
				manager.getPlayerItemService().givePlayerItem(player, 2, Math.multiplyExact(doubleMoney, times), 91004);
				
				// Fixed rewards depend on the map id and the player's sex. Each adjusted count is
				// recorded once per run, while count times the number of runs is granted.
				List<RewardInfo> rewardList = manager.getMapService().getDailyMapFixedReward(dailyMap.getId(), player.getPlayer().getSex().byteValue());
				for (RewardInfo rewardInfo : rewardList) {
					int count = awakeService.addPercentCount(rewardInfo.getItem().getId(), player.getId(), 2, rewardInfo.getCount());
					rewardCount.add(count);
					manager.getPlayerItemService().givePlayerItem(player, rewardInfo.getItem().getId(), Math.multiplyExact(count, times), 91004);
					rewardId.add(rewardInfo.getItem().getId());
				}
				// When DateUtil.getDayOfWeek returns 7, the item 2 amount and the fixed rewards
				// are granted a second time. The reported per-run counts are therefore doubled to
				// match.
				if(DateUtil.getDayOfWeek(new Date()) == 7) {
					manager.getPlayerItemService().givePlayerItem(player, 2, Math.multiplyExact(doubleMoney, times), 91004);
					for (RewardInfo rewardInfo : rewardList) {
						int count = awakeService.addPercentCount(rewardInfo.getItem().getId(), player.getId(), 2, rewardInfo.getCount());
						manager.getPlayerItemService().givePlayerItem(player, rewardInfo.getItem().getId(), Math.multiplyExact(count, times), 91004);
					}
					doubleMoney *= 2;
					rewardCount.replaceAll(c -> c * 2);
				}
				// Item 2 is appended after the fixed rewards, keeping rewardId and rewardCount
				// aligned by index.
				rewardId.add(2);
				rewardCount.add(doubleMoney);
			} else if (dailyMap.getSection() == 2) {//经验副本
				String parameter7 = dailyMap.getParameter7();
				// Counts for normal, elite and boss monsters default to 1 each. They are replaced
				// only when parameter7 parses to exactly three entries; a parse failure is printed
				// and keeps the defaults.
				int[] monsterNum = {1, 1, 1};
				try {
					Map<Integer, Integer> monsterMap = ServiceUtils.parseProperty(parameter7);
					if (monsterMap.size() == 3) {
						monsterNum[0] = monsterMap.getOrDefault(1, monsterNum[0]);
						monsterNum[1] = monsterMap.getOrDefault(2, monsterNum[1]);
						monsterNum[2] = monsterMap.getOrDefault(3, monsterNum[2]);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				int exp = 0;
				// 普通怪
				if (monsterNum[0] > 0) {
					// The compound assignment truncates each sum to int. Counts 10, 2 and 1 with
					// parameters "5.5", "20" and "100" give 55, then 95, then 195.
					exp += monsterNum[0] * Float.parseFloat(dailyMap.getParameter3());
				}
				// 精英怪
				if (monsterNum[1] > 0) {
					exp += monsterNum[1] * Float.parseFloat(dailyMap.getParameter4());
				}
				// BOSS
				if (monsterNum[2] > 0) {
					exp += monsterNum[2] * Float.parseFloat(dailyMap.getParameter5());
				}
				// 根据关卡玩家等级,返回附加经验
				exp = mapService.getEXPAddition(player.getLevel(), exp, (dailyMap.getPlayConsume() + dailyMap.getPassConsume()));

				// Here the day-7 doubling comes before the awake adjustment, whereas in section 1
				// the extra grant follows it.
				if(DateUtil.getDayOfWeek(new Date()) == 7) {
					exp *= 2;
				}
				
				//每日经验副本奖励
				exp = awakeService.addPercentCount(3, player.getId(), 1, exp);
				manager.getPlayerItemService().givePlayerItem(player, 3, Math.multiplyExact(exp, times), 91004);
				
				rewardId.add(3);
				rewardCount.add(exp);
			} else if (dailyMap.getSection() == 3) {//元素试炼副本
				// Section 3 splits parameter4 plus parameter6 greedily over the thresholds in
				// parameter1, largest first. Each threshold's value is the item granted once per
				// full multiple of that threshold.
				int totalExp = Integer.valueOf(dailyMap.getParameter4()) + Integer.valueOf(dailyMap.getParameter6());
				Map<Integer, Integer> reward = new HashMap<>();
				Map<Integer,Integer> rewardMap = getTreeMap(dailyMap.getParameter1()).descendingMap();
				for (Map.Entry<Integer, Integer> entry : rewardMap.entrySet()) {
					// Example: a total of 2500 with "[1000,301]&[100,302]" gives 2 of item 301,
					// leaving 500, then 5 of item 302, leaving 0. A remainder below the smallest
					// threshold yields nothing.
					int num = totalExp / entry.getKey();
					if (num<=0) {
						continue;
					}
					totalExp -= entry.getKey()*num;

					if(DateUtil.getDayOfWeek(new Date()) == 7) {
						// Doubling comes after the subtraction, so the remaining total is
						// unaffected.
						num *= 2;
					}
					
					// Thresholds that name the same item have their counts added together.
					if (reward.containsKey(entry.getValue())) {
						reward.put(entry.getValue(), reward.get(entry.getValue())+num);
					} else {
						reward.put(entry.getValue(), num);
					}
				}
				
				int[] item = new int[reward.size()];
				int[] itemNum = new int[reward.size()];
				int i = 0;
				for (Map.Entry<Integer, Integer> entry : reward.entrySet()) {
					// The awake adjustment applies to each item's summed count, and HashMap
					// iteration order sets the order of the reply lists.
					int count = awakeService.addPercentCount(entry.getKey(), player.getId(), 1, entry.getValue());
					item[i] = entry.getKey();
					itemNum[i] = count;
					i++;
					manager.getPlayerItemService().givePlayerItem(player, entry.getKey(), Math.multiplyExact(count, times), 91004);
					rewardId.add(entry.getKey());
					rewardCount.add(count);
				}
			}

			// The cache update and task progress sit in their own catch of Throwable, so a failure
			// there is only printed and the reply is still sent.
			try {
				ServiceManager.getManager().getCacheService().update(playerMapInfo);
				if (dailyMap.getSection() == 1) {
					manager.getTaskService().addKeyTask(player.getId(), "cyjqfb");
					manager.getGuildTaskService().checkGuildTask(dailyMap.getId(), "ghxdsl", player);
				} else if (dailyMap.getSection() == 2) {
					manager.getTaskService().addKeyTask(player.getId(), "cyjyfb");
					manager.getGuildTaskService().checkGuildTask(dailyMap.getId(), "ghfsem", player);
				} else if (dailyMap.getSection() == 3) {
					manager.getTaskService().addKeyTask(player.getId(), "cycwfb");
					manager.getGuildTaskService().checkGuildTask(dailyMap.getId(), "ghcwdb", player);
				}
				manager.getGuildTaskService().checkGuildTask(dailyMap.getId(), "ghmjbz", player);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			StartRaidsDailyOk ok = new StartRaidsDailyOk(data.getSessionId(), data.getSerial());
			ok.setPointId(startRaids.getPointId());
			ok.setTimes(times);
			ok.setRewardId(ServiceUtils.ListToInts(rewardId));
			ok.setRewardCount(ServiceUtils.ListToInts(rewardCount));
			session.write(ok);
			GameLogService.saodan(player.getId(), dailyMap.getId(), times);
		} catch (ProtocolException ex) {
			throw ex;
		} catch (Exception ex) {
			ex.printStackTrace();
			log.error(ex, ex);
			throw new ProtocolException(data, ex.getMessage());
		}
	}
	
	/**
	 * Parses strings such as "[1000,301]&[100,302]" into a map sorted by key. Input that does not
	 * start with "[" gives an empty map. Pieces with fewer than two comma-separated fields are
	 * skipped, and non-numeric pieces are logged and skipped. A repeated key keeps its last value.
	 */
	public TreeMap<Integer, Integer> getTreeMap(String mapStr) {
		TreeMap<Integer, Integer> tm = new TreeMap<>();
		if (!mapStr.startsWith("[")) {
			return tm;
		}
		for (String estr : mapStr.split("&")) {
			try {
				estr =estr.replace("[", "").replace("]", "");
				String[] ea = estr.split(",");
				if(ea.length>=2) {
					tm.put(Integer.valueOf(ea[0]), Integer.valueOf(ea[1]));
				}
			} catch (Exception e) {
				e.printStackTrace();
				log.error("", e);
			}
		}
		return tm;
	}
}
