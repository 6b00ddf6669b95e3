/*
 * Keeps each player's trainable attribute tracks, the points pool that pays for each training, and
 * a ShuangXiu link to another player. initUpgradAttrData loads static config tables: rows by id,
 * rows by type and level, roll weights, and cost per training count. Every player-facing method
 * reads state through getPlayerUpgradeAttr, which creates, backfills and daily-resets the cached
 * record before returning it. A training request pays items in double mode, deducts points per
 * round through setPlayerAttrValue, then rolls outcomes and feeds them to changePlayerAttr to
 * raise track levels. Spent vigor adds points to the player and to a ShuangXiu partner, either
 * locally or through a cross-server message; closing the link clears both sides and sets a timed
 * limit.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.upgrade.CrossShuangXiuAddValue;
import com.privelix.empire.protocol.data.upgrade.CrossShuangXiuClose;
import com.privelix.empire.protocol.data.upgrade.RequestUpgradeInfoOk;
import com.privelix.empire.protocol.data.upgrade.RequestUpgradeRandomOk;
import com.privelix.empire.protocol.data.upgrade.ShuangXiuActionOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.annotation.Event;
import com.privelix.empire.world.bean.ButtonInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerUAInfo;
import com.privelix.empire.world.bean.UpgradeAttrInfo;
import com.privelix.empire.world.bean.UpgradeAttrRandom;
import com.privelix.empire.world.bean.UpgradeAttributeInfo;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.PlayerSocialInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.base.IUpgradeAttribute;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.UpgradeAttributeService")
public class UpgradeAttributeService implements IUpgradeAttribute {

	private Logger log = Logger.getLogger(UpgradeAttributeService.class);

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;

	/**
	 * Config rows keyed by row id; a player's track stores only this id, so level, type, lv_exp
	 * and param are always read back through this map.
	 */
	public static HashMap<Integer, UpgradeAttrInfo> upgradeAttrData;
	public static HashMap<Integer, UpgradeAttrRandom> upgradeAttrRandomData;
	/**
	 * Only VipRestriction rows of type 4, keyed by getCount; getNeedValue(num) reads the row for
	 * count num+1, and a duplicate count keeps the last row read.
	 */
	public static HashMap<Integer, VipRestriction> upgradeAttrCostData;
	/**
	 * Only rows whose level is exactly 0 are collected; getPlayerUpgradeAttr and check seed one
	 * track per such row, keyed by its type.
	 */
	public static ArrayList<UpgradeAttrInfo> initLevelData;// 初始数据 类型相同,等级最小的
	/**
	 * type -> level -> config row; changePlayerAttr walks levels upward through the inner map and
	 * modifyUpgradeLevel jumps to a given level with it.
	 */
	public static HashMap<Integer, HashMap<Integer, UpgradeAttrInfo>> TYPE_LEVEL;
	/**
	 * Sum of every roll weight, used as the upper bound of the draw in getRandom.
	 */
	public static int totalScore;

	@Override
	public Map<Integer, Integer> getProperty(int playerId) {
		UpgradeAttributeInfo playerUpgradeAttr = getPlayerUpgradeAttr(playerId);
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		for (Entry<Integer, PlayerUAInfo> entry : playerUpgradeAttr.getUaMap().entrySet()) {
			UpgradeAttrInfo upgradeAttrInfo = upgradeAttrData.get(entry.getValue().getId());
			if (upgradeAttrInfo != null) {
				map.put(upgradeAttrInfo.getParam().getKey(), upgradeAttrInfo.getParam().getValue());
			}
		}

		return map;
	}

	@Override
	public UpgradeAttributeInfo getPlayerUpgradeAttr(int playerId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("playerId", playerId);

		UpgradeAttributeInfo upgradeAttributeInfo = null;
		try {
			upgradeAttributeInfo = (UpgradeAttributeInfo) cacheService.getBean(UpgradeAttributeInfo.class, params);
			if (upgradeAttributeInfo == null) {
				upgradeAttributeInfo = new UpgradeAttributeInfo();
				upgradeAttributeInfo.setPlayerId(playerId);
				upgradeAttributeInfo.setLastTime(System.currentTimeMillis());
				if (initLevelData != null) {
					Map<Integer, PlayerUAInfo> uaMap = upgradeAttributeInfo.getUaMap();
					for (UpgradeAttrInfo uaInfo : initLevelData) {
						PlayerUAInfo pinfo = new PlayerUAInfo();
						pinfo.setId(uaInfo.getId());
						uaMap.put(uaInfo.getType(), pinfo);
					}
				}
				cacheService.addBeanByPlayerOnly(upgradeAttributeInfo, playerId);
			}
			check(upgradeAttributeInfo);

			// Daily reset: if lastTime was 23:59 yesterday and now is 00:01, num and vigor go to 0
			// and lastTime is restamped, while the points value is kept.
			if (!DateUtil.isSameDay(new Date(), new Date(upgradeAttributeInfo.getLastTime()))) {
				upgradeAttributeInfo.setLastTime(System.currentTimeMillis());
				upgradeAttributeInfo.setNum(0);
				upgradeAttributeInfo.setVigor(0);
				update(upgradeAttributeInfo);
			}

		} catch (Throwable e) {
			log.error("", e);
		}
		return upgradeAttributeInfo;
	}

	/**
	 * Adds a level-0 track for each type the record lacks, then writes the record to cache whether
	 * or not anything was added.
	 */
	public void check(UpgradeAttributeInfo upgradeAttributeInfo) {
		for (UpgradeAttrInfo uaInfo : initLevelData) {
			if (!upgradeAttributeInfo.getUaMap().containsKey(uaInfo.getType())) {

				PlayerUAInfo pinfo = new PlayerUAInfo();
				pinfo.setId(uaInfo.getId());
				upgradeAttributeInfo.getUaMap().put(uaInfo.getType(), pinfo);
			}
		}
		update(upgradeAttributeInfo);

	}

	@Override
	public void update(UpgradeAttributeInfo upgradeAttributeInfo) {
		try {
			cacheService.update(upgradeAttributeInfo);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	@Override
	public void initUpgradAttrData() {
		// 修炼属性数据
		try {
			HashMap<Integer, UpgradeAttrInfo> tempUpgradeAttrData = new HashMap<Integer, UpgradeAttrInfo>();
			List<UpgradeAttrInfo> allUpgradeAttrInfo = cacheService.getAll(UpgradeAttrInfo.class);
			ArrayList<UpgradeAttrInfo> tempLevelData = new ArrayList<UpgradeAttrInfo>();
			HashMap<Integer, HashMap<Integer, UpgradeAttrInfo>> type_level = new HashMap<Integer, HashMap<Integer, UpgradeAttrInfo>>();
			for (UpgradeAttrInfo upgradeAttrInfo : allUpgradeAttrInfo) {
				tempUpgradeAttrData.put(upgradeAttrInfo.getId(), upgradeAttrInfo);
				int type = upgradeAttrInfo.getType();
				// Level 0 rows are the starting point of each type and seed new player records.
				if (upgradeAttrInfo.getLevel() == 0) {
					tempLevelData.add(upgradeAttrInfo);
				}
				// Creates the inner level map the first time a type is seen; a repeated type and
				// level keeps the last row.
				if (type_level.get(type) == null) {
					type_level.put(type, new HashMap<Integer, UpgradeAttrInfo>());
				}
				type_level.get(type).put(upgradeAttrInfo.getLevel(), upgradeAttrInfo);

			}
			TYPE_LEVEL = type_level;
			initLevelData = tempLevelData;
			upgradeAttrData = tempUpgradeAttrData;

			// 修炼属性随机概率数据
			List<UpgradeAttrRandom> allUpgradeAttrRandom = cacheService.getAll(UpgradeAttrRandom.class);
			HashMap<Integer, UpgradeAttrRandom> tempUpgradeAttrRandomData = new HashMap<Integer, UpgradeAttrRandom>();
			int tempTotalScore = 0;
			for (UpgradeAttrRandom upgradeAttrRandom : allUpgradeAttrRandom) {
				tempUpgradeAttrRandomData.put(upgradeAttrRandom.getId(), upgradeAttrRandom);
				// Weights 50, 30 and 20 give totalScore 100.
				tempTotalScore = upgradeAttrRandom.getScore() + tempTotalScore;
			}
			upgradeAttrRandomData = tempUpgradeAttrRandomData;
			totalScore = tempTotalScore;

			// 修炼消耗元神数据
			HashMap<Integer, VipRestriction> tempUpgradeAttrCostData = new HashMap<Integer, VipRestriction>();
			List<VipRestriction> allVipRestriction = cacheService.getAll(VipRestriction.class);
			for (VipRestriction vipRestriction : allVipRestriction) {
				if (vipRestriction.getType() != 4) {// 只读 类型4的，即这人修炼次数 等级 消耗
					continue;
				}

				// Keyed by count, so the row with count 3 prices the third training of the day.
				tempUpgradeAttrCostData.put(vipRestriction.getCount(), vipRestriction);
			}
			upgradeAttrCostData = tempUpgradeAttrCostData;
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	@Override
	public boolean isOpen(int level) {
		ButtonInfo buttonInfo = ServiceManager.getManager().getButtonInfoService().getButtonInfo(72);
		if (buttonInfo.getOpenLevel() <= level && ServiceManager.getManager().getButtonInfoService().isOpen(72)) {
			return true;
		}
		return false;
	}

	@Override
	public void requestUpgradeInfo(WorldPlayer player) {
		if (!isOpen(player.getLevel())) {
			return;
		}
		UpgradeAttributeInfo playerUpgradeAttr = getPlayerUpgradeAttr(player.getId());
		ArrayList<Integer> idList = new ArrayList<Integer>();
		ArrayList<Integer> levelList = new ArrayList<Integer>();
		ArrayList<Integer> expList = new ArrayList<Integer>();
		ArrayList<Integer> needExpList = new ArrayList<Integer>();
		ArrayList<Integer> attrList = new ArrayList<Integer>();
		for (Entry<Integer, PlayerUAInfo> entry : playerUpgradeAttr.getUaMap().entrySet()) {
			UpgradeAttrInfo upgradeAttrInfo = upgradeAttrData.get(entry.getValue().getId());
			idList.add(upgradeAttrInfo.getType());
			levelList.add(upgradeAttrInfo.getLevel());
			expList.add(entry.getValue().getExp());
			needExpList.add(upgradeAttrInfo.getLv_exp());
			attrList.add(upgradeAttrInfo.getParam().getValue());
		}
		int[] maxUpgrade = getMaxUpgrade(playerUpgradeAttr);
		// 组装数据
		RequestUpgradeInfoOk requestUpgradeInfoOk = new RequestUpgradeInfoOk();
		requestUpgradeInfoOk.setIdList(ServiceUtils.getInts(idList.toArray()));
		requestUpgradeInfoOk.setLevelList(ServiceUtils.getInts(levelList.toArray()));
		requestUpgradeInfoOk.setExpList(ServiceUtils.getInts(expList.toArray()));
		requestUpgradeInfoOk.setItime(playerUpgradeAttr.getNum());
		requestUpgradeInfoOk.setAttrList(ServiceUtils.getInts(attrList.toArray()));
		requestUpgradeInfoOk.setValue(playerUpgradeAttr.getValue());
		requestUpgradeInfoOk.setNextValue(getNeedValue(playerUpgradeAttr));
		// A non-positive rate falls back to 1; vigor 30 with rate 5 shows a day value of 150.
		int rate = ServiceManager.getManager().getOperationParamService().getVigorToValue();
		rate = rate <= 0 ? 1 : rate;
		requestUpgradeInfoOk.setVigor(playerUpgradeAttr.getVigor());
		requestUpgradeInfoOk.setDayValue(playerUpgradeAttr.getVigor() * rate);
		requestUpgradeInfoOk.setMaxNum(maxUpgrade[0]);
		requestUpgradeInfoOk.setMaxValue(maxUpgrade[1]);
		// Status 1 means a partner is linked, 2 means opened but unlinked, 0 otherwise; a linked
		// partner takes precedence over the open flag.
		byte shuangXiuStatus = 0;
		if (playerUpgradeAttr.getShuangXiuPlayerId() > 0) {
			shuangXiuStatus = 1;
		} else {
			if (playerUpgradeAttr.getOpenShuangXiu()) {
				shuangXiuStatus = 2;
			}
		}

		JSONObject shuangXiuInfo = new JSONObject();
		requestUpgradeInfoOk.setShuangXiuStatus(shuangXiuStatus);
		if (shuangXiuStatus == 1) {
			// The partner's appearance and identity fields are sent as a JSON string; without a
			// partner the string is an empty object.
			PlayerSocialInfo socialInfo = ServiceManager.getManager().getPlayerService().getPlayerSocialInfo(playerUpgradeAttr.getShuangXiuPlayerId());
			shuangXiuInfo.put("name", socialInfo.getName());
			shuangXiuInfo.put("id", socialInfo.getPlayerId());
			shuangXiuInfo.put("sex", socialInfo.getSex());
			shuangXiuInfo.put("head", socialInfo.getHeadId());
			shuangXiuInfo.put("face", socialInfo.getFaceId());
			shuangXiuInfo.put("body", socialInfo.getBodyId());
			shuangXiuInfo.put("wing", socialInfo.getWingId());
			shuangXiuInfo.put("headcolor", socialInfo.getHeadColor());
			shuangXiuInfo.put("bodycolor", socialInfo.getBodyColor());
		}
		requestUpgradeInfoOk.setShuangXiuInfo(shuangXiuInfo.toString());
		int timeLimit = 0;
		// Remaining limit in whole seconds, clamped at 0; a limitDate 90 seconds ahead sends 90.
		if (playerUpgradeAttr.getLimitDate() > 0) {
			timeLimit = (int) ((playerUpgradeAttr.getLimitDate() - System.currentTimeMillis()) / 1000);
			timeLimit = timeLimit <= 0 ? 0 : timeLimit;
		}
		requestUpgradeInfoOk.setTimeLimit(timeLimit);
		player.sendData(requestUpgradeInfoOk);
	}

	private int getNeedValue(int num) {
		// Cost of the (num+1)th training: reads the row for count num+1 and keeps the value of the
		// last cost entry iterated, which for a single-entry map is its only value. With no such
		// row it uses the row keyed by the table size, which is the highest count when counts run
		// 1..N; with rows 1..5 and num 7, row 5 prices it.
		int tempvalue = 0;
		if (upgradeAttrCostData.get(num + 1) != null) {
			Map<Integer, Integer> costMap = upgradeAttrCostData.get(num + 1).getCostList();
			for (Entry<Integer, Integer> cost : costMap.entrySet()) {
				tempvalue = cost.getValue();
			}
		} else {
			Map<Integer, Integer> costMap = upgradeAttrCostData.get(upgradeAttrCostData.size()).getCostList();
			for (Entry<Integer, Integer> cost : costMap.entrySet()) {
				tempvalue = cost.getValue();
			}
		}
		return tempvalue;
	}

	private int getNeedValue(UpgradeAttributeInfo playerUpgradeAttr) {
		// Prices the next training from today's count.
		return getNeedValue(playerUpgradeAttr.getNum());
	}

	@Override
	public void requestUpgradeRandom(WorldPlayer player, int upgradeValue, int practiceType) {

		// 双倍修炼
		boolean isDoublePractice = practiceType == 1; // 0普通修炼 1双倍修炼
		ParamInfo consumeInfo = null;
		int consumeItemId = 0;
		int consumeNum = 0;
		if (isDoublePractice) {
			// 检查vip等级
			int vipLimit = ServiceManager.getManager().getOperationParamService().getDoublePracticeVipLimit();
			if (player.getVIPLevel() < vipLimit) {
				return;
			}
			consumeInfo = ServiceManager.getManager().getOperationParamService().getDoublePracticeConsume();
			if (consumeInfo == null) {
				log.error("内部错误,未配置双倍修炼");
				return;
			}
			consumeItemId = consumeInfo.getKey();
			consumeNum = consumeInfo.getValue();
		}

		if (!isOpen(player.getLevel())) {
			return;
		}
		IPlayerItemService itemService = ServiceManager.getManager().getPlayerItemService();

		int num = 0;
		for (int i = 0; i < upgradeValue; i++) {
			if (isDoublePractice) {
				// For item 70, when the player lacks the full amount, all held item 70 is used and
				// item 1 covers the rest: consumeNum 10 with 4 held uses 4 of item 70 and 6 of
				// item 1, and if fewer than 6 of item 1 are held the loop stops.
				if (consumeItemId == 70) {
					if (!itemService.enoughByItemId(player, consumeItemId, consumeNum)) {
						int lizuanNum = itemService.getPlayerItemNum(player, 70);
						if (!itemService.enoughByItemId(player, 1, consumeNum - lizuanNum)) {
							break;
						} else {// 扣钻石
							itemService.usePlayerItemByItemId(player, 70, lizuanNum, 128003);
							itemService.usePlayerItemByItemId(player, 1, consumeNum - lizuanNum, 128003);
						}
					} else {
						itemService.usePlayerItemByItemId(player, consumeItemId, consumeNum, 128003);
					}
				} else {
					if (!itemService.enoughByItemId(player, consumeItemId, consumeNum)) {
						break;
					}
					// 使用道具
					itemService.usePlayerItemByItemId(player, consumeItemId, consumeNum, 128003);
				}
			}
			// 修炼的时候 元神扣除
			boolean boo = setPlayerAttrValue(player);
			if (!boo) {
				break;
			}
			num++;
		}
		// No completed round means no roll, no message and no task progress.
		if (num <= 0) {
			return;
		}
		List<Integer> allresult = new ArrayList<Integer>();
		Map<Integer, Integer> resultMap = new HashMap<Integer, Integer>();
		// One roll per completed round; allresult concatenates the symbols of every roll, while
		// resultMap is reassigned each pass, so exp below reports the last roll's gains.
		for (int n = 0; n < num; n++) {
			UpgradeAttrRandom attrStr = getRandom();
			String[] split = attrStr.getParam();
			resultMap = changePlayerAttr(split, player, isDoublePractice);
			for (int i = 0; i < split.length; i++) {
				allresult.add(Integer.parseInt(split[i]));
			}
		}
		// The exp array has six slots indexed by type minus one, so resultMap keys must lie in
		// 1..6.
		int[] exp = new int[6];
		for (Entry<Integer, Integer> entry : resultMap.entrySet()) {
			exp[entry.getKey() - 1] = entry.getValue();
		}
		// 可修炼的次数
		int[] maxUpgrade = getMaxUpgrade(getPlayerUpgradeAttr(player.getId()));
		UpgradeAttributeInfo playerUpgradeAttr = getPlayerUpgradeAttr(player.getId());

		RequestUpgradeRandomOk requestUpgradeRandomOk = new RequestUpgradeRandomOk();
		ArrayList<Integer> attrList = new ArrayList<Integer>();
		for (Entry<Integer, PlayerUAInfo> entry : playerUpgradeAttr.getUaMap().entrySet()) {
			UpgradeAttrInfo upgradeAttrInfo = upgradeAttrData.get(entry.getValue().getId());
			attrList.add(upgradeAttrInfo.getParam().getValue());
		}
		requestUpgradeRandomOk.setResult(ServiceUtils.getInts(allresult.toArray()));
		requestUpgradeRandomOk.setExp(exp);
		requestUpgradeRandomOk.setAttrList(ServiceUtils.getInts(attrList.toArray()));
		requestUpgradeRandomOk.setValue(playerUpgradeAttr.getValue());
		requestUpgradeRandomOk.setNextValue(getNeedValue(playerUpgradeAttr));
		requestUpgradeRandomOk.setMaxNum(maxUpgrade[0]);
		requestUpgradeRandomOk.setMaxValue(maxUpgrade[1]);
		requestUpgradeRandomOk.setItime(playerUpgradeAttr.getNum());

		player.sendData(requestUpgradeRandomOk);
		// Task progress advances by completed rounds, not by the requested count.
		ServiceManager.getManager().getTaskService().addXLCSTask(player.getId(), num);
	}

	private int[] getMaxUpgrade(UpgradeAttributeInfo playerUpgradeAttr) {
		// Simulates up to 5 further trainings from the current count and points, returning rounds
		// affordable and their total cost; with num 0, value 250 and costs 100, 100, 100 it gives
		// 2 rounds and 200.
		int n = playerUpgradeAttr.getNum();
		int value = playerUpgradeAttr.getValue();
		int[] maxupgrade = new int[2];
		int num = 0;
		int allNeedNum = 0;
		for (int i = 0; i < 5; i++) {
			int needValue = getNeedValue(n);
			if (needValue > value) {
				break;
			}
			num++;
			n++;
			value -= needValue;
			allNeedNum += needValue;
		}
		maxupgrade[0] = num;
		maxupgrade[1] = allNeedNum;
		return maxupgrade;
	}

	private Map<Integer, Integer> changePlayerAttr(String[] split, WorldPlayer player, boolean isDoublePractice) {
		// Symbols other than "7" are tallied per type and each "7" is counted; gains then follow
		// the symbol pattern, with each non-positive config value replaced by 100.
		int count = 0;
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		for (String string : split) {
			if (!string.equals("7")) {
				int temp = Integer.parseInt(string);
				if (map.get(temp) != null) {
					map.put(temp, map.get(temp) + 1);
				} else {
					map.put(temp, 1);
				}
			}
			if (string.equals("7")) {
				count++;
			}
		}
		Map<Integer, Integer> resultMap = new HashMap<Integer, Integer>();
		int upgradeAttrExp = ServiceManager.getManager().getOperationParamService().getUpgradeAttrExp();

		upgradeAttrExp = (upgradeAttrExp <= 0 ? 100 : upgradeAttrExp);

		// One 7 with the other symbols all one type gives that type 2*exp + 2*attr2 + 2*attr7, 600
		// with defaults; with mixed types each gets exp + attr7, 200. Two 7s give each remaining
		// type exp + double7. Three or more give every type 1..6 only third7, without the base
		// exp.
		if (count > 0) {

			// 无能两倍
			if (count == 1) {
				int upgradeAttr7 = ServiceManager.getManager().getOperationParamService().getUpgradeAttr7();
				upgradeAttr7 = (upgradeAttr7 <= 0 ? 100 : upgradeAttr7);
				if (map.size() == 1) {
					int upgradeAttr2 = ServiceManager.getManager().getOperationParamService().getUpgradeAttr2();
					upgradeAttr2 = (upgradeAttr2 <= 0 ? 100 : upgradeAttr2);
					for (Entry<Integer, Integer> entry : map.entrySet()) {
						resultMap.put(entry.getKey(), upgradeAttrExp * 2 + upgradeAttr2 * 2 + upgradeAttr7 * 2);
					}
				} else {
					for (Entry<Integer, Integer> entry : map.entrySet()) {
						resultMap.put(entry.getKey(), upgradeAttrExp + upgradeAttr7);
					}
				}
			} else {
				if (count == 2) {
					int upgradeAttrDouble7 = ServiceManager.getManager().getOperationParamService().getUpgradeAttrDouble7();
					upgradeAttrDouble7 = (upgradeAttrDouble7 <= 0 ? 100 : upgradeAttrDouble7);
					for (Entry<Integer, Integer> entry : map.entrySet()) {
						resultMap.put(entry.getKey(), upgradeAttrExp + upgradeAttrDouble7);
					}
				} else {
					int upgradeAttrThird7 = ServiceManager.getManager().getOperationParamService().getUpgradeAttrThird7();
					upgradeAttrThird7 = (upgradeAttrThird7 <= 0 ? 100 : upgradeAttrThird7);
					for (int i = 0; i < 6; i++) {
						resultMap.put(i + 1, upgradeAttrThird7);
					}
				}
			}

		} else {
			// Without 7s, three or more types each get exp; with two types, one seen twice gets
			// 2*exp + 2*attr2 (400 with defaults) and the single one gets exp (100); one type gets
			// 3*exp + 3*attr3, 600.
			if (map.size() >= 3) {
				for (Entry<Integer, Integer> entry : map.entrySet()) {
					resultMap.put(entry.getKey(), upgradeAttrExp);
				}
			} else {
				if (map.size() == 2) {
					int upgradeAttr2 = ServiceManager.getManager().getOperationParamService().getUpgradeAttr2();
					upgradeAttr2 = (upgradeAttr2 <= 0 ? 100 : upgradeAttr2);
					for (Entry<Integer, Integer> entry : map.entrySet()) {
						if (entry.getValue() >= 2) {
							resultMap.put(entry.getKey(), upgradeAttrExp * 2 + upgradeAttr2 * 2);
						} else {
							resultMap.put(entry.getKey(), upgradeAttrExp);
						}
					}
				} else {
					int upgradeAttr3 = ServiceManager.getManager().getOperationParamService().getUpgradeAttr3();
					upgradeAttr3 = (upgradeAttr3 <= 0 ? 100 : upgradeAttr3);
					for (Entry<Integer, Integer> entry : map.entrySet()) {
						resultMap.put(entry.getKey(), upgradeAttrExp * 3 + upgradeAttr3 * 3);
					}
				}
			}
		}
		// 双倍修炼*2
		if (isDoublePractice) {
			// Doubles every gain, so 200 becomes 400; replacing values of existing keys does not
			// change the key set being iterated.
			Set<Integer> keys = resultMap.keySet();
			for (Integer key : keys) {
				resultMap.put(key, resultMap.get(key) * 2);
			}
		}

		// 设置玩家跟新属性
		boolean upgrade = false;
		// Applies gains by walking levels: currExp = oldExp + gain, and while a row for the level
		// exists, stop if currExp is below its lv_exp, else step up and subtract that lv_exp only
		// if the next level exists. With level 2 needing 300 and level 3 needing 500, oldExp 250
		// plus gain 400 gives 650, then level 3 with 350. At the top level exp keeps accumulating
		// without being subtracted.
		UpgradeAttributeInfo playerUpgradeAttr = getPlayerUpgradeAttr(player.getId());
		for (Entry<Integer, PlayerUAInfo> entry : playerUpgradeAttr.getUaMap().entrySet()) {
			UpgradeAttrInfo upgradeAttrInfo = upgradeAttrData.get(entry.getValue().getId());
			if (upgradeAttrInfo == null) {
				continue;
			}
			int oldExp = entry.getValue().getExp();
			int type = upgradeAttrInfo.getType();
			// 当前的经验是上一等级的经验,传入进来的是当前的经验,型
			if (resultMap.get(type) != null) {
				HashMap<Integer, UpgradeAttrInfo> hashMap = TYPE_LEVEL.get(type);
				int exp = resultMap.get(type);
				int currExp = oldExp + exp;// 当前阶段的经验值
				int level = upgradeAttrInfo.getLevel();
				UpgradeAttrInfo resultUpgradeAttrInfo = null;
				while (hashMap.get(level) != null) {
					resultUpgradeAttrInfo = hashMap.get(level);
					if (currExp < resultUpgradeAttrInfo.getLv_exp()) {
						break;
					}
					level++;
					if (hashMap.containsKey(level)) {
						currExp -= resultUpgradeAttrInfo.getLv_exp();
					}
				}

				// The level-change log prices count num - 1, the training already paid for; an
				// error while logging is caught so the new id and exp are still stored.
				if (resultUpgradeAttrInfo != null) {
					try {
						if (entry.getValue().getId() != resultUpgradeAttrInfo.getId()) {
							UpgradeAttrInfo upgradeAttrInfo2 = upgradeAttrData.get(entry.getValue().getId());
							UpgradeAttrInfo upgradeAttrInfo3 = upgradeAttrData.get(resultUpgradeAttrInfo.getId());
							int needValue = getNeedValue(playerUpgradeAttr.getNum() - 1);
							GameLogService.upgrade(player.getId(), upgradeAttrInfo2.getType(), String.valueOf(needValue), upgradeAttrInfo2.getLevel(),
									upgradeAttrInfo3.getLevel());
						}
					} catch (Exception e) {
						log.error("", e);
					}
					// Set whenever a gained type is found, even without a level change, so the
					// fight refresh below runs after any gain.
					upgrade = true;
					// 增加经验
					entry.getValue().setId(resultUpgradeAttrInfo.getId());
					entry.getValue().setExp(currExp);
				}
			}
		}
		update(playerUpgradeAttr);
		// Sends comma-joined track ids and exps in uaMap order with the trailing comma removed;
		// nothing is sent when the player has no tracks.
		StringBuffer xlId = new StringBuffer();
		StringBuffer xlExp = new StringBuffer();

		for (PlayerUAInfo info : playerUpgradeAttr.getUaMap().values()) {
			xlId.append(info.getId());
			xlId.append(",");
			xlExp.append(info.getExp());
			xlExp.append(",");
		}

		if (xlId.length() > 0) {
			xlId.deleteCharAt(xlId.length() - 1);
			xlExp.deleteCharAt(xlExp.length() - 1);
			Map<String, String> info = new HashMap<String, String>();
			info.put("xlId", xlId.toString());
			info.put("xlExp", xlExp.toString());
			ServiceManager.getManager().getPlayerService().sendUpdatePlayer(info, player);
		}

		if (upgrade) {
			player.updateFight();
		}

		return resultMap;
	}

	public boolean checkPlayerAttrValue(WorldPlayer player) {
		// Same test as setPlayerAttrValue, true when points cover the next training's cost, but
		// deducts nothing.
		UpgradeAttributeInfo playerUpgradeAttr = getPlayerUpgradeAttr(player.getId());
		int tempvalue = getNeedValue(playerUpgradeAttr);
		if (playerUpgradeAttr.getValue() - tempvalue < 0) {
			return false;
		}
		return true;
	}

	private boolean setPlayerAttrValue(WorldPlayer player) {
		// Deducts the next training's cost and increments the day count, so the following call
		// prices the next count; returns false and changes nothing when points fall short.
		UpgradeAttributeInfo playerUpgradeAttr = getPlayerUpgradeAttr(player.getId());
		int tempvalue = getNeedValue(playerUpgradeAttr);
		if (playerUpgradeAttr.getValue() - tempvalue < 0) {
			return false;
		}
		playerUpgradeAttr.setValue(playerUpgradeAttr.getValue() - tempvalue);
		playerUpgradeAttr.setNum(playerUpgradeAttr.getNum() + 1);
		update(playerUpgradeAttr);
		return true;
	}

	@Override
	@Event(eventId = 6)
	public void sendRedDot(WorldPlayer player) {
		IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
		if (!isOpen(player.getLevel())) {
			return;
		}
		// 获取玩家性梳理属性
		UpgradeAttributeInfo playerUpgradeAttr = getPlayerUpgradeAttr(player.getId());
		int upgradeAttrValue = operationParamService.getUpgradeAttrValue();
		// 客户端显示红点
		IPlayerRedDotService playerRedDotService = ServiceManager.getManager().getPlayerRedDotService();
		if (playerUpgradeAttr.getValue() >= upgradeAttrValue && checkPlayerAttrValue(player)) {
			playerRedDotService.addRedDot(player.getId(), PlayerRedDotService.REDDOTTYPE_166, (short) 1);
		} else {
			playerRedDotService.removeRedDot(player.getId(), PlayerRedDotService.REDDOTTYPE_166);
		}
	}

	private UpgradeAttrRandom getRandom() {
		// Weighted pick by cumulative weight in HashMap iteration order; with weights 50, 30 and
		// 20 a draw of 65 passes 50, reaches 80 and returns the second entry iterated.
		int score = ServiceUtils.getRandomNum(1, totalScore + 1);
		int tempScore = 0;
		for (Entry<Integer, UpgradeAttrRandom> entry : upgradeAttrRandomData.entrySet()) {
			tempScore += entry.getValue().getScore();
			if (tempScore >= score) {
				return entry.getValue();
			}
		}
		return null;
	}

	@Override
	public void useVigor(int idVigor, int val, WorldPlayer worldPlayer) {
		int rate = ServiceManager.getManager().getOperationParamService().getVigorToValue();
		rate = rate <= 0 ? 1 : rate;
		UpgradeAttributeInfo playerUpgradeAttr = getPlayerUpgradeAttr(worldPlayer.getId());
		playerUpgradeAttr.setVigor(val + playerUpgradeAttr.getVigor());
		addAttrValue(val * rate, worldPlayer);
		int sxpid = playerUpgradeAttr.getShuangXiuPlayerId();
		if (sxpid > 0) {
			int serverId = ServiceManager.getManager().getPlayerService().getPlayerServerId(sxpid);
			if (serverId == Server.config.getServerId()) {
				UpgradeAttributeInfo attr = getPlayerUpgradeAttr(sxpid);
				attr.setVigor(val + attr.getVigor());
				attr.setValue(attr.getValue() + val * rate);
				update(attr);
			} else {
				CrossShuangXiuAddValue add = new CrossShuangXiuAddValue();
				add.setToServerId(serverId);
				add.setFromPlayerId(worldPlayer.getId());
				add.setToPlayerId(sxpid);
				add.setValue(val);
				ServiceManager.getManager().getFriendSkeleton().send(add);
			}
		}
	}

	@Override
	public void shuangXiuAddValue(int fromId, int toId, int val) {
		UpgradeAttributeInfo attrInfo = getPlayerUpgradeAttr(toId);
		if (attrInfo.getShuangXiuPlayerId() != fromId) {
			log.info("ERROR: 数据不一致 fromId " + fromId + " toId " + toId + " sxid " + attrInfo.getShuangXiuPlayerId());
			return;
		}
		int rate = ServiceManager.getManager().getOperationParamService().getVigorToValue();
		rate = rate <= 0 ? 1 : rate;
		attrInfo.setVigor(attrInfo.getVigor() + val);
		attrInfo.setValue(attrInfo.getValue() + val * rate);
		update(attrInfo);
	}

	@Override
	public void addAttrValue(int val, WorldPlayer worldPlayer) {
		UpgradeAttributeInfo playerUpgradeAttr = getPlayerUpgradeAttr(worldPlayer.getId());
		playerUpgradeAttr.setValue(playerUpgradeAttr.getValue() + val);
		update(playerUpgradeAttr);
		sendRedDot(worldPlayer);
	}

	@Override
	public void modifyUpgradeLevel(int playerId, int level) {
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		Player player = playerService.getPlayerById(playerId);
		if (player == null) {
			return;
		}
		UpgradeAttributeInfo playerUpgradeAttr = getPlayerUpgradeAttr(playerId);
		Map<Integer, PlayerUAInfo> uaMap = playerUpgradeAttr.getUaMap();
		for (Entry<Integer, HashMap<Integer, UpgradeAttrInfo>> entry : TYPE_LEVEL.entrySet()) {
			HashMap<Integer, UpgradeAttrInfo> value = entry.getValue();
			if (value.containsKey(level) && uaMap.containsKey(entry.getKey())) {
				UpgradeAttrInfo upgradeAttrInfo = value.get(level);
				PlayerUAInfo playerUAInfo = uaMap.get(entry.getKey());
				playerUAInfo.setId(upgradeAttrInfo.getId());
			}
		}
		update(playerUpgradeAttr);
		WorldPlayer onlinePlayer = playerService.getOnlinePlayer(playerId);
		if (onlinePlayer != null) {
			onlinePlayer.updateFight();
			requestUpgradeInfo(onlinePlayer);
		}
	}

	@Override
	public void shuangXiuAction(WorldPlayer player, byte opType) {

		UpgradeAttributeInfo playerUpgradeAttr = getPlayerUpgradeAttr(player.getId());
		if (opType == 0) {
			actionOpenShuangXiu(player, playerUpgradeAttr);
		}
		if (opType == 1) {
			actionCloseShuangXiu(player, playerUpgradeAttr);
		}
	}

	/**
	 * Every cost is checked before any is consumed, so a shortage leaves inventory untouched and
	 * sends a failure reply; the open flag is set only after payment.
	 */
	private void actionOpenShuangXiu(WorldPlayer player, UpgradeAttributeInfo attr) {
		if (!isOpen(player.getLevel())) {
			log.error("未开启修炼功能 playerid: " + player.getId());
			return;
		}
		if (attr.getOpenShuangXiu()) {
			log.error("已经开启双修功能 playerid: " + player.getId());
			return;
		}

		String shuangXiuCost = ServiceManager.getManager().getOperationParamService().getShuangXiu();
		List<ParamInfo> cost = ServiceUtils.parseParam(shuangXiuCost);
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		for (ParamInfo info : cost) {
			if (!playerItemService.enoughByItemId(player, info.getKey(), info.getValue())) {
				log.error("开启双修消耗不足 playerid: " + player.getId());
				player.sendData(ShuangXiuActionOk.valueOf(false, (byte) 0));
				return;
			}
		}
		for (ParamInfo info : cost) {
			playerItemService.usePlayerItemByItemId(player, info.getKey(), info.getValue(), 128008);
		}

		attr.setOpenShuangXiu(true);
		player.sendData(ShuangXiuActionOk.valueOf(true, (byte) 0));
		update(attr);
		GameLogService.openShuangXiu(player.getId(), (byte) 0);
	}

	private void actionCloseShuangXiu(WorldPlayer player, UpgradeAttributeInfo attr) {
		// The penalty config is two comma-separated minute counts, the first for this player and
		// the second for the partner; with 30,60 the closer is limited for 30 minutes and the
		// partner for 60. A partner on another server is reset there through crossShuangXiuClose.
		int sxpid = attr.getShuangXiuPlayerId();
		if (sxpid == 0) {
			return;
		}

		int serverId = ServiceManager.getManager().getPlayerService().getPlayerServerId(sxpid);
		String shuangxiuLimit = ServiceManager.getManager().getOperationParamService().getShuangXiuChengFa();
		String[] chengfa = shuangxiuLimit.split(",");
		if (serverId == Server.config.getServerId()) {
			resetReqPlayerData(player, attr, chengfa[0]);
			resetAcceptPlayerData(sxpid, chengfa[1]);
		} else {
			CrossShuangXiuClose close = new CrossShuangXiuClose();
			close.setToServerId(serverId);
			close.setFromPlayerId(player.getId());
			close.setToPlayerId(sxpid);
			ServiceManager.getManager().getFriendSkeleton().send(close);
			resetReqPlayerData(player, attr, chengfa[0]);
		}

	}

	@Override
	public void crossShuangXiuClose(int fromId, int toId) {
		UpgradeAttributeInfo attr = getPlayerUpgradeAttr(toId);
		if (fromId != attr.getShuangXiuPlayerId()) {
			log.info("ERROR: 数据错误 关闭双修 fromId:" + fromId + " toId:" + toId + " sxId:" + attr.getShuangXiuPlayerId());
			return;
		}
		String shuangxiuLimit = ServiceManager.getManager().getOperationParamService().getShuangXiuChengFa();
		String[] chengfa = shuangxiuLimit.split(",");
		resetAcceptPlayerData(toId, chengfa[1]);
	}

	private void resetReqPlayerData(WorldPlayer player, UpgradeAttributeInfo attr, String chengfa) {
		// Clears the link and request set and sets the limit to now plus minutes * 60 * 1000 in
		// int arithmetic, 30 minutes giving 1,800,000 ms, then refreshes social info and pushes
		// fresh info to the player.
		attr.setShuangXiuPlayerId(0);
		attr.setLimitDate(System.currentTimeMillis() + Integer.parseInt(chengfa) * 60 * 1000);
		attr.getReqShuangXiuSet().clear();
		ServiceManager.getManager().getPlayerService().updatePlayerSocialInfoToRedis(player.getPlayer());
		update(attr);
		requestUpgradeInfo(player);
	}

	private void resetAcceptPlayerData(int sxpid, String chengfa) {
		// Does nothing when the partner record is missing; otherwise it clears the link, sets the
		// limit, mails the partner the formatted penalty time, and pushes fresh info if the
		// partner is online.
		Player other = ServiceManager.getManager().getPlayerService().getPlayerById(sxpid);
		if (other == null) {
			return;
		}

		UpgradeAttributeInfo otherAttr = getPlayerUpgradeAttr(sxpid);
		otherAttr.setShuangXiuPlayerId(0);
		otherAttr.setLimitDate(System.currentTimeMillis() + Integer.parseInt(chengfa) * 60 * 1000);
		ServiceManager.getManager().getPlayerService().updatePlayerSocialInfoToRedis(other);
		String theme = GameMessageService.getGameMessage(other.getLanguage(), "CLOSE_SHUANGXIU_THEME");
		String content = GameMessageService.getGameMessage(other.getLanguage(), "CLOSE_SHUANGXIU_CONTENT");
		content = content.replace("{0}", DateUtil.getTimeStrByMins(Integer.parseInt(chengfa)));
		ServiceManager.getManager().getMailService().sendMail(sxpid, content, theme);
		otherAttr.getReqShuangXiuSet().clear();
		update(otherAttr);
		WorldPlayer otherWp = ServiceManager.getManager().getPlayerService().getOnlinePlayer(sxpid);
		if (otherWp != null) {
			requestUpgradeInfo(otherWp);
		}
	}

}
