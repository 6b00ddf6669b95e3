/*
 * Manages each player's prayer objects and their daily raffle state through the cache service. A
 * player's PlayerPray record holds a room list, a bag list and an equipped map of PrayMess
 * instances. Each PrayMess points by prayId at a PrayInfo config row, and rows sharing an itemId
 * form a level chain. Methods fetch or lazily create the per-player records, change them in place,
 * and persist them with updateBean or cacheService.update, which callers of the mutating helpers
 * must also do. The raffle reward table is parsed from operation params when an event fires and
 * replaced as a whole, while summon counts drive a red dot and level or quality changes feed task
 * checks.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.bean.BaseBean;
import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.cache.UpdateDataOk;
import com.privelix.empire.world.annotation.Event;
import com.privelix.empire.world.bean.ButtonInfo;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerPray;
import com.privelix.empire.world.bean.PlayerRaffle;
import com.privelix.empire.world.bean.PrayButton;
import com.privelix.empire.world.bean.PrayInfo;
import com.privelix.empire.world.bean.PrayMess;
import com.privelix.empire.world.bean.PrayShopInfo;
import com.privelix.empire.world.bean.Raffle;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.base.IPrayService;
import com.privelix.empire.world.server.service.base.ITaskService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.PrayService")
public class PrayService implements IPrayService {

	Logger log = Logger.getLogger(PrayService.class);
	/**
	 * Cache layer through which every bean and config table in this service is read, created and
	 * saved.
	 */
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;
	/**
	 * Used only by checkReddot to show or clear the summon red dot.
	 */
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerRedDotService")
	private IPlayerRedDotService playerRedDotService;
	/** 祈福 : 1单抽，2快速 */
	public static final int ONE_PRAY = 1;
	public static final int FAST_PRAY = 2;
	/** 祈福对象 ： 1房间，2仓库，3龙神佛阵（背包里） */
	public static final int ROOM = 1;
	public static final int BAG = 2;
	public static final int EQUIP_PRAY = 3;
	/** 抽奖 1：免费 2：VIP */
	public static final int CALL = 1;
	public static final int VIP_CALL = 2;
	/** 存放，出售 */
	public static final int EQUIP = 1;
	public static final int DISCHARGE = 2;
	/** 抽卡标记数量 */
	public static final int RAFFLE_MARK = 6;
	/** 抽奖奖励表 */
	private Map<Integer, List<ParamInfo>> raffleRewardMap = new HashMap<Integer, List<ParamInfo>>();
	/** 抽奖获取奖励：0：免费 1：货币 */
	public static final int RAFFLE_N = 0;
	public static final int RAFFLE_R = 1;
	public static final int SLOT_NUM = 5;

	/**
	 * Lookup only: returns null when the player has no record yet, so callers that need a record
	 * use getPlayerPray instead.
	 */
	private PlayerPray getPlayerPrayByPlayerId(int playerId) throws Throwable {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("playerId", playerId);
		return (PlayerPray) cacheService.getBean(PlayerPray.class, new Map[] { param });
	}

	/**
	 * Lazily creates and registers an empty record on first access, so later calls get the cached
	 * one. Returns null only if the cache call throws.
	 */
	public PlayerPray getPlayerPray(int playerId) {
		PlayerPray playerPray = null;
		try {
			playerPray = getPlayerPrayByPlayerId(playerId);
			if (playerPray == null) {
				playerPray = new PlayerPray();
				playerPray.setPlayerId(playerId);
				playerPray = (PlayerPray) cacheService.addBeanByPlayerOnly(playerPray, playerId);
			}
		} catch (Throwable e) {
			log.error("", e);
		}
		return playerPray;
	}
	
	private PlayerRaffle getPlayerRaffleByPlayerId(int playerId) throws Throwable {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("playerId", playerId);
		return (PlayerRaffle) cacheService.getBean(PlayerRaffle.class, new Map[] { param });
	}

	/**
	 * Creates the record on first access with today's reset time and status 0. Every call then
	 * applies the daily reset and writes the bean back, even when nothing changed.
	 */
	public PlayerRaffle getPlayerRaffle(int playerId) {
		PlayerRaffle playerRaffle = null;
		try {
			playerRaffle = getPlayerRaffleByPlayerId(playerId);
			if (playerRaffle == null) {
				playerRaffle = new PlayerRaffle();
				playerRaffle.setPlayerId(playerId);
				playerRaffle.setRaffleResetTime(new Date());
				playerRaffle.setStatus(0);
				playerRaffle = (PlayerRaffle) cacheService.addBeanByPlayerOnly(playerRaffle, playerId);
			}
		} catch (Throwable e) {
			log.error("", e);
			e.printStackTrace();
		}
		refresh(playerRaffle);
		updateBean(playerRaffle);
		return playerRaffle;
	}
	
	/**
	 * A missing reset time counts as a new day. Comparing by calendar day means the first read
	 * after midnight zeroes the counters, whatever the time of the last reset.
	 */
	private void refresh(PlayerRaffle playerRaffle){
		Date raffleResetTime = playerRaffle.getRaffleResetTime();
		if(raffleResetTime==null || !DateUtil.isSameDay(raffleResetTime, new Date())){
			playerRaffle.setRaffleResetTime(new Date());
			playerRaffle.setRaffleNum(0);
			//每日刷新重置保持状态
			playerRaffle.setRaffleResetNum(0);
		}
	}

	public PrayButton getPrayButton(int id) {
		try {
			return (PrayButton) cacheService.getBean(PrayButton.class, Integer.valueOf(id));
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}

	/**
	 * Both checks are needed: the player's level must reach the configured open level of button
	 * 64, and that button must be switched on.
	 */
	public boolean isOpenPray(int level) {
		ButtonInfo buttonInfo = ServiceManager.getManager().getButtonInfoService()
				.getButtonInfo(64);
		return buttonInfo.getOpenLevel() <= level
				&& ServiceManager.getManager().getButtonInfoService().isOpen(64);
	}

	public void updateBean(BaseBean bean) {
		try {
			cacheService.update(bean);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	/**
	 * type：1房间，2背包
	 */
	public PrayMess getPrayMessById(PlayerPray playerPray, int prayId, int type) {
		List<PrayMess> list = new ArrayList<PrayMess>();
		if (type == 2) {
			list = playerPray.getBagInfos();
		} else if (type == 1) {
			list = playerPray.getRoomInfos();
		} else {
			list.addAll(playerPray.getEquipPray().values());
		}
		for (PrayMess p : list) {
			if (prayId == p.getId()) {
				return p;
			}
		}
		return null;
	}

	/**
	 * 返回值 ：从1级升到当前级别的所有升级经验总和
	 */
	public int changeExp(int itemId, int level) {
		if (level <= 0) {
			return 0;
		} else {
			try {
				List<PrayInfo> all = cacheService.getAll(PrayInfo.class);
				for (PrayInfo info : all) {
					if (info.getItemId() == itemId && level == info.getLevel()) {
						return info.getTotal_exp() + changeExp(itemId, level - 1);
					}
				}
			} catch (Throwable e) {
				log.error("", e);
				return 0;
			}
		}
		return 0;
	}

	/**
	 * 加经验，已满级时返回false
	 */
	public boolean addExp(PrayMess pm, int exp) {
		try {
			pm.setExp(pm.getExp() + exp);
			boolean whole = true;
			PrayInfo nowPray = null;
			PrayInfo nextPray = null;
			boolean next = true;
			int i = 0;
			// The counter caps the climb at 100 level-ups per call, so a malformed table cannot
			// loop forever.
			while (next && i < 100) {
				i++;
				next = false;
				nextPray = null;
				List<PrayInfo> all = cacheService.getAll(PrayInfo.class);
				for (PrayInfo info : all) {
					// The current row is looked up again on every pass because prayId changes
					// after each level-up.
					if (info.getId() == pm.getPrayId()) {
						nowPray = info;
						break;
					}
				}
				if (nowPray.getTotal_exp() <= pm.getExp()) {
					for (PrayInfo info : all) {
						if (info.getItemId() == nowPray.getItemId() && info.getLevel() == (nowPray.getLevel() + 1)) {
							nextPray = info;
							break;
						}
					}
					// 下一级不存在表示已满级
					if (nextPray == null) {
						// At max level the exp is clamped to the final row's total_exp, so
						// overflow is discarded rather than stored.
						whole = false;
						pm.setExp(nowPray.getTotal_exp());
						break;
					} else {
						pm.setPrayId(nextPray.getId());
						// 升级多余的经验继续+
						pm.setExp(pm.getExp() - nowPray.getTotal_exp());
						next = true;
					}

				}
			}
			return whole;
		} catch (Throwable e) {
			log.error("", e);
			// A failure, including a missing current row, reports true, which callers treat as the
			// same as a successful add.
			return true;
		}
	}

	/**
	 * Linear scan over the whole PrayInfo table; returns null for an unknown id or on error.
	 */
	public PrayInfo getPrayInfo(int prayId) {
		try {
			List<PrayInfo> all = cacheService.getAll(PrayInfo.class);
			for (PrayInfo info : all) {
				if (info.getId() == prayId) {
					return info;
				}
			}
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}

		return null;
	}

	/**
	 * type:1房间，2背包
	 */
	public void deletePm(PlayerPray playerPray, List<PrayMess> prayMessList, int type) {
		List<PrayMess> list = new ArrayList<PrayMess>();
		if (type == BAG || type == EQUIP_PRAY) {
			list = playerPray.getBagInfos();
		} else {
			list = playerPray.getRoomInfos();
		}
		for (PrayMess p : prayMessList) {
			for (PrayMess prayMess : list) {
				if (p.getId() == prayMess.getId()) {
					list.remove(prayMess);
					break;
				}
			}
		}
	}

	/**
	 * Runs the daily summon reset only when the stored morning timestamp differs from today's. It
	 * then pushes the zeroed count to the client and re-evaluates the red dot, so repeat calls on
	 * the same day do nothing.
	 */
	public void initData(WorldPlayer player) {
		PlayerPray playerPray = getPlayerPray(player.getId());
		long time = DateUtil.getMorning(new Date()).getTime();
		if (time != playerPray.getSummonTime()) {
			playerPray.setSummonTime(time);
			playerPray.setSummonNum(0);
			UpdateDataOk ok = new UpdateDataOk();
			ok.setSummonNum(playerPray.getSummonNum());
			player.sendData(ok);
			checkReddot(player, playerPray);
		}
	}

	/**
	 * Maps each equipped instance to its config row and silently skips instances whose prayId has
	 * no row; the result is empty when nothing is equipped.
	 */
	public List<PrayInfo> getEquipPray(WorldPlayer player) {
		List<PrayInfo> list = new ArrayList<>();
		PlayerPray playerPray = getPlayerPray(player.getId());
		Map<Integer, PrayMess> equipPray = playerPray.getEquipPray();
		if (equipPray != null && equipPray.isEmpty() == false) {
			for (Entry<Integer, PrayMess> entry : equipPray.entrySet()) {
				PrayMess value = entry.getValue();
				PrayInfo prayInfo = getPrayInfo(value.getPrayId());
				if (prayInfo != null) {
					list.add(prayInfo);
				}
			}
		}
		return list;
	}

	/**
	 * 龙神佛相关战力
	 */
	public int getPrayFight(PlayerPray playerPray) {
		int fightNum = 0;
		List<PrayInfo> list = new ArrayList<>();
		Map<Integer, PrayMess> equipPray = playerPray.getEquipPray();
		if (equipPray != null && equipPray.isEmpty() == false) {
			for (Entry<Integer, PrayMess> entry : equipPray.entrySet()) {
				PrayMess value = entry.getValue();
				PrayInfo prayInfo = getPrayInfo(value.getPrayId());
				if (prayInfo != null) {
					list.add(prayInfo);
				}
			}
		}

		byte[] propertyType = ServiceManager.getManager().getOperationParamService().getPlayerProperty();
		Map<String, Double> param = new HashMap<String, Double>();
		int len = propertyType.length;
		for (int i = 0; i < len; i++) {
			int value = 0;
			byte type = propertyType[i];
			if (equipPray != null && equipPray.isEmpty() == false) {
				for (PrayInfo info : list) {
					value += info.getPropertyByType(type);
				}
			}
			param.put("{" + type + "}", (double) value);
		}
		fightNum = (int) Math.ceil(ServiceUtils.getFightResult(param));
		return fightNum;
	}

	/**
	 * 是否满级
	 */
	public boolean isFullLevel(int prayId) {
		try {
			PrayInfo prayInfo = getPrayInfo(prayId);
			List<PrayInfo> all = cacheService.getAll(PrayInfo.class);
			for (PrayInfo info : all) {
				if (info.getItemId() == prayInfo.getItemId() && info.getLevel() == prayInfo.getLevel() + 1) {
					return false;
				}
			}
		} catch (Throwable e) {
			log.error("", e);
			return true;
		}
		return true;
	}

	public PrayShopInfo getPrayShopInfo(int shopId) {
		try {
			return (PrayShopInfo) cacheService.getBean(PrayShopInfo.class, Integer.valueOf(shopId));
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}

	/**
	 * New instances always start at the lowest-level row configured for the item, with exp 0. Each
	 * gets a fresh id from the Redis table-id counter. Items with no PrayInfo row are ignored.
	 */
	public void addPray(Player player, Item item, int num) {
		try {
			IRedisService redisService = ServiceManager.getManager().getRedisService();
			PlayerPray playerPray = getPlayerPray(player.getId());
			List<PrayInfo> prayInfoList = cacheService.getAll(PrayInfo.class);

			if (prayInfoList == null || prayInfoList.isEmpty()) {
				return;
			}

			PrayInfo prayInfo = null;
			for (PrayInfo pi : prayInfoList) {
				if (pi.getItemId() == item.getId()) {
					if (prayInfo == null || pi.getLevel() < prayInfo.getLevel()) {
						prayInfo = pi;
					}
				}
			}
			if (prayInfo == null) {
				return;
			}

			for (int i = 0; i < num; i++) {
				List<PrayMess> roomInfos = playerPray.getRoomInfos();
				// The room cap is checked before each instance, so a request for more than the
				// free space stops adding when the room is full.
				if (roomInfos.size() >= ServiceManager.getManager().getOperationParamService().getPrayRoomSize()) {
					return;
				}
				PrayMess prayMess = new PrayMess();
				prayMess.setId(redisService.getTableID(PrayMess.class));
				prayMess.setPrayId(prayInfo.getId());
				prayMess.setExp(0);
				playerPray.addPrayMess2Room(prayMess);
			}

			cacheService.update(playerPray);
		} catch (Throwable e) {
			log.error(e, e);
		}
	}

	/**
	 * Uses the non-creating lookup, so a player without a record yields an empty list instead of
	 * creating one. The order is equipped, then room, then bag.
	 */
	public List<PrayMess> getPrayMessListByPlayerId(int playerId) {
		List<PrayMess> prayMessList = new ArrayList<PrayMess>();
		try {
			PlayerPray playerPray = this.getPlayerPrayByPlayerId(playerId);
			if (null != playerPray) {
				prayMessList.addAll(playerPray.getEquipPray().values());
				prayMessList.addAll(playerPray.getRoomInfos());
				prayMessList.addAll(playerPray.getBagInfos());
			}
		} catch (Throwable e) {
			log.error(e, e);
		}
		return prayMessList;
	}

	public PrayMess getPrayMessById(int playerId, int prayMessId) {
		List<PrayMess> prayMessList = getPrayMessListByPlayerId(playerId);
		for (PrayMess prayMess : prayMessList) {
			if (prayMess.getId() == prayMessId) {
				return prayMess;
			}
		}
		return null;
	}

	/**
	 * Searches bag, then room, then equipped, and removes and saves only the first match by id.
	 * Returning right after remove keeps the loop from continuing over the changed collection.
	 */
	public void removePrayMess(int playerId, int prayMessId) {
		try {
			PlayerPray playerPray = this.getPlayerPrayByPlayerId(playerId);
			if (null != playerPray) {
				for (PrayMess prayMess : playerPray.getBagInfos()) {
					if (prayMess.getId() == prayMessId) {
						playerPray.getBagInfos().remove(prayMess);
						updateBean(playerPray);
						return;
					}
				}

				for (PrayMess prayMess : playerPray.getRoomInfos()) {
					if (prayMess.getId() == prayMessId) {
						playerPray.getRoomInfos().remove(prayMess);
						updateBean(playerPray);
						return;
					}
				}

				for (Entry<Integer, PrayMess> entry : playerPray.getEquipPray().entrySet()) {
					if (entry.getValue().getId() == prayMessId) {
						playerPray.getEquipPray().remove(entry.getKey());
						updateBean(playerPray);
						return;
					}
				}

			}
		} catch (Throwable e) {
			log.error(e, e);
		}
	}

	/**
	 * The red dot shows with count 1 only while no summon has been used today, and any non-zero
	 * count clears it.
	 */
	public void checkReddot(WorldPlayer wPlayer, PlayerPray playerPray) {
		int playerId = wPlayer.getId();
		if (playerPray.getSummonNum() == 0) {
			playerRedDotService.addRedDot(playerId, PlayerRedDotService.REDDOTTYPE_144, (short) 1);
		} else {
			playerRedDotService.removeRedDot(playerId, PlayerRedDotService.REDDOTTYPE_144);
		}
	}

	/**
	 * An unknown index is logged and null is returned, so callers must handle null.
	 */
	public List<ParamInfo> getRaffleRewardMap(int num) {
		if (!raffleRewardMap.containsKey(num)) {
			log.error("raffleRewardMap isnot contains key : " + num);
		}
		return raffleRewardMap.get(num);
	}

	/**
	 * Splits the configured string on "|" (escaped because split takes a regex), and each part's
	 * zero-based position becomes a map key. The map is built aside and assigned in one step. If
	 * parsing throws, the entries parsed before the failure still replace the old map.
	 */
	@Event(eventId = 10)
	public void initRaffleReward() {
		Map<Integer, List<ParamInfo>> map = new HashMap<Integer, List<ParamInfo>>();
		IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
		try {
			String raffleReward = operationParamService.getRaffleReward();
			String[] split = raffleReward.split("\\|");
			for (int i = 0; i < split.length; i++) {
				List<ParamInfo> parseParam = ServiceUtils.parseParam(split[i]);
				map.put(i, parseParam);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e, e);
		}
		this.raffleRewardMap = map;
	}

	/**
	 * Slot is zero-based here while Raffle rows use one-based slots, hence the +1. Picks a mark by
	 * cumulative weight for markNum. Example: weights 3, 5, 2 with a draw of 6 give running sums 3
	 * then 8, so the second row's mark wins. It falls back to mark 1 when the slot has no rows or
	 * no sum reaches the draw.
	 */
	public int getRaffleMarkId(int slot, int markNum) {
		int markId = 1;
		List<Raffle> list = new ArrayList<>();
		try {
			list = getRaffleBySlot(slot + 1);
		} catch (Throwable e) {
			e.printStackTrace();
			log.error(e, e);
		}
		if (list == null || list.isEmpty()) {
			log.error("Raffle list is null ,slot is : " + slot);
			return markId;
		}

		int allWeight = 0;
		for (Raffle raffle : list) {
			allWeight += raffle.getweightByNum(markNum);
		}
		int random = ServiceUtils.getRandomNum(1, allWeight + 1);
		int w = 0;
		for (Raffle raffle : list) {
			w += raffle.getweightByNum(markNum);
			if (w >= random) {
				return raffle.getMark();
			}
		}

		return markId;
	}

	private List<Raffle> getRaffleBySlot(int slot) throws Throwable {
		List<Raffle> list = new ArrayList<Raffle>();
		List<Raffle> all = cacheService.getAll(Raffle.class);
		for (Raffle r : all) {
			if (r.getSlot() == slot) {
				list.add(r);
			}
		}
		return list;
	}

	/**
	 * Counts only map entries whose key is a prayer item, summing their quantities against the
	 * free room space. Example: room 18, max 20 and three prayer items give 21 > 20, so false. An
	 * error answers true.
	 */
	public boolean canAddPrey(WorldPlayer player, Map<Integer, Integer> prayMap) {
		try {
			List<PrayInfo> prayInfoList = cacheService.getAll(PrayInfo.class);
			int maxSize = ServiceManager.getManager().getOperationParamService().getPrayRoomSize();
			PlayerPray playerPray = getPlayerPray(player.getId());
			int add = 0;
			for (Entry<Integer, Integer> entry : prayMap.entrySet()) {
				for (PrayInfo pi : prayInfoList) {
					if (pi.getItemId() == entry.getKey()) {
						add += entry.getValue();
						break;
					}
				}
			}
			if (playerPray.getRoomInfos().size() + add <= maxSize) {
				return true;
			} else {
				return false;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * A non-prayer item is not limited, so perAdd comes back unchanged. For prayer items, the free
	 * room slots are returned clamped at 0, whatever perAdd is, and an error returns 0.
	 */
	public int canAddPrayNum(WorldPlayer player, int itemId, int perAdd) {
		try {
			List<PrayInfo> prayInfoList = cacheService.getAll(PrayInfo.class);
			PrayInfo pray = null;
			for (PrayInfo pi : prayInfoList) {
				if (pi.getItemId() == itemId) {
					pray = pi;
					break;
				}
			}
			if (null == pray) {
				return perAdd;
			}

			PlayerPray playerPray = getPlayerPray(player.getId());

			int maxSize = ServiceManager.getManager().getOperationParamService().getPrayRoomSize();
			int canAdd = maxSize - playerPray.getRoomInfos().size();
			if (canAdd < 0) {
				canAdd = 0;
			}
			return canAdd;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Encodes the overflow as "[key,value]" pairs joined by "&", with the separator only between
	 * entries. This string goes with the localized mail texts to the mail service. An empty map
	 * sends nothing.
	 */
	public void sendPrayMaxMail(WorldPlayer player, Map<Integer, Integer> addPrayMap, int origin) {
		if (addPrayMap.isEmpty()) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		int i = 0;
		for (Entry<Integer, Integer> entry : addPrayMap.entrySet()) {
			sb.append("[");
			sb.append(entry.getKey());
			sb.append(",");
			sb.append(entry.getValue());
			sb.append("]");
			i++;
			if (i < addPrayMap.size()) {
				sb.append("&");
			}

		}
		ServiceManager.getManager().getMailService().sendMail(player.getId(),
				GameMessageService.getGameMessage(player.getLanguage(), "PRAY_MAX_MAIL_CONTENT"),
				GameMessageService.getGameMessage(player.getLanguage(), "PRAY_MAX_MAIL_TITLE"), sb.toString(),
				origin);
	}

	/**
	 * A prayer of quality q fires one task check for every quality from 1 to q. Quality 3
	 * therefore counts toward quality-1, 2 and 3 tasks with three calls.
	 */
	public void taskCheck(int playerId, PrayMess prayMess) {
		try {
			Map<Integer, Integer> qualityAndNum = new HashMap<Integer, Integer>();
			ITaskService taskService = ServiceManager.getManager().getTaskService();
			PrayInfo prayInfo = getPrayInfo(prayMess.getPrayId());
			if (prayInfo == null) {
				return;
			}
			for (int i = 1; i <= prayInfo.getQuality(); i++) {
				qualityAndNum.put(i, 1);
			}

			for (Entry<Integer, Integer> entry : qualityAndNum.entrySet()) {
				String findshScript = "qfzpz*" + entry.getKey() + ",";
				taskService.taskCheck(playerId, findshScript, 1, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e, e);
		}
	}

	/**
	 * Fires one check per level from oldLevel to nowlevel inclusive. For example, 2→4 checks
	 * levels 2, 3 and 4. It does nothing when the level went down.
	 */
	public void prayLevelCheck(int playerId, int nowlevel, int oldLevel) {
		try {
			Map<Integer, Integer> levelAndNum = new HashMap<Integer, Integer>();
			ITaskService taskService = ServiceManager.getManager().getTaskService();
			if (oldLevel > nowlevel) {
				return;
			}
			for (int i = oldLevel; i <= nowlevel; i++) {
				levelAndNum.put(i, 1);
			}

			for (Entry<Integer, Integer> entry : levelAndNum.entrySet()) {
				String findshScript = "qfzdj*" + entry.getKey() + ",";
				taskService.taskCheck(playerId, findshScript, 1, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e, e);
		}
	}

	@Override
	public int getPrayAverageLevel(int playerId) {
		int level = 0;
		PlayerPray playerPray = this.getPlayerPray(playerId);
		Map<Integer, PrayMess> equipPray = playerPray.getEquipPray();
		Set<PrayMess> set = new HashSet<PrayMess>();
		set.addAll(equipPray.values());
		for (PrayMess prayMess : set) {
			PrayInfo prayInfo = this.getPrayInfo(prayMess.getPrayId());
			if (null == prayInfo) {
				continue;
			}
			level += prayInfo.getLevel();
		}
		if (!set.isEmpty()) {
			level = level / set.size();
		}

		return level;
	}

	@Override
	public int getPrayNumByQuality(int playerId, int quality) {
		int num = 0;
		PlayerPray playerPray = this.getPlayerPray(playerId);
		Set<PrayMess> set = new HashSet<PrayMess>();
		set.addAll(playerPray.getEquipPray().values());
		set.addAll(playerPray.getBagInfos());
		set.addAll(playerPray.getRoomInfos());
		for (PrayMess pm : set) {
			PrayInfo prayInfo = this.getPrayInfo(pm.getPrayId());
			if (null == prayInfo) {
				continue;
			}
			if (prayInfo.getQuality() >= quality) {
				num++;
			}
		}

		return num;
	}

}
