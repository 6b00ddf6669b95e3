/*
 * Tracks each player's progress on team, single, daily, tower and hero-tower maps, and runs the
 * rewards and side effects of that progress. Every per-player read goes through getPlayerMapInfo,
 * which loads the player's PlayerMapInfo from the cache service or creates it, and every change is
 * written back through update. playerPassMap records a clear, grants star items and calls the
 * awake, guide, mall and activity services. resetMaps runs the daily settlement: tower mail
 * rewards, guild-boss weekly rewards and counter resets. The tower ranking lives in a Redis sorted
 * set, and up to four replay records per map are held in the in-memory rankRecord map backed by
 * the cache. The hero-tower section picks ten rival players from the all-force ranking.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.battle.CrossCreateBattle;
import com.privelix.empire.protocol.data.map.ChangeHeroTowerEnemyOk;
import com.privelix.empire.protocol.data.map.GetHeroTowerDataOk;
import com.privelix.empire.protocol.data.map.GetSingleMapListOk;
import com.privelix.empire.protocol.data.map.ReceiveHeroTowerRewardOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.annotation.Event;
import com.privelix.empire.world.bean.ButtonInfo;
import com.privelix.empire.world.bean.GuildBossHurtReward;
import com.privelix.empire.world.bean.GuildBossMap;
import com.privelix.empire.world.bean.HeroTowerMap;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.bean.MapRankRecord;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerMap;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.bean.SingleMap;
import com.privelix.empire.world.bean.TeamMap;
import com.privelix.empire.world.bean.TowerRankReward;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.map.LandlordConfig;
import com.privelix.empire.world.player.PlayerSocialInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IAwakeService;
import com.privelix.empire.world.server.service.base.IGuideService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IMallService;
import com.privelix.empire.world.server.service.base.IMapService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerMapService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Tuple;

/**
 * Registered under its fully qualified class name, so other beans inject it with a Qualifier of
 * that same string, as this class does for its own dependencies.
 */
@Service("com.privelix.empire.world.server.service.base.impl.PlayerMapService")
public class PlayerMapService implements IPlayerMapService
{
	private Logger log = Logger.getLogger(PlayerItemService.class);

	/**
	 * Map type codes passed as the mapType argument throughout; tower progress is kept in
	 * PlayerMapInfo fields rather than as PlayerMap entries, so tower calls take separate
	 * branches.
	 */
	public static final byte MAP_TYPE_TEAM = 0;
	public static final byte MAP_TYPE_SINGLE = 1;
	public static final byte MAP_TYPE_DAILY = 2;
	public static final byte MAP_TYPE_TOWER = 3;
	public static final byte MAP_TYPE_TRAIN = 4;
	public static final byte MAP_TYPE_HEROTOWER = 5;

	/**
	 * Used as the end index of the range that getTowerRank reads from the tower sorted set.
	 */
	public static final byte TOWER_RANK_NUM = 50;
	/**
	 * Cap on replay records kept per map: initRecord trims by dropping the earliest loaded record,
	 * addRecord by dropping the one with the highest fight.
	 */
	public static final int MAX_RECORD_NUM = 4;
	// 每日副本
	public static final int DAILY_MAP_VIP_LIMIT_TYPE = 21;

	/**
	 * Values stored per floor in heroTowerReward: receiveHeroTowerReward pays only a CAN floor and
	 * moves it to DONE, and onNextDayOfHeroTower mails any floor still at CAN before it clears the
	 * map.
	 */
	public static final int RCV_STATUS_LIMIT = 0; // 未解锁
	public static final int RCV_STATUS_CAN = 1; // 可领取
	public static final int RCV_STATUS_DONE = 2; // 已领取

	/**
	 * Holds PlayerMapInfo, MapRankRecord and the static config beans (SingleMap, HeroTowerMap,
	 * VipRestriction, GuildBossHurtReward) that this service reads.
	 */
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	private IRedisService redisService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MapService")
	private IMapService mapService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerRedDotService")
	private IPlayerRedDotService playerRedDotService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ActivitiesInfoService")
	private IActivitiesInfoService activitiesInfoService;

	/**
	 * Prefix of the Redis hash key for replay records; the service id from the configuration is
	 * appended, and each map id is a field of that hash.
	 */
	public static final String MAP_RECORD = "MAP:RECORD:";
	/**
	 * Replay records per map id string; shared across threads, so readers such as checkRecord and
	 * getRecordByMapid work on copies, and addRecord swaps in a whole new list instead of editing
	 * the old one.
	 */
	private Map<String, List<MapRankRecord>> rankRecord = new ConcurrentHashMap<String, List<MapRankRecord>>();

	/**
	 * Static lock used only by init, so two threads cannot both build and put the list for the
	 * same map from Redis.
	 */
	private static Object object = new Object();

	public Map<Integer, AbstractData> MakePairOkMap = new ConcurrentHashMap<Integer, AbstractData>();

	// 初始化录像
	@Override
	@Event(eventId = 10)
	public void initRecord() throws Throwable
	{
		// Runs as startup event 10: it drops the Redis hash for this service id and rebuilds the
		// in-memory lists from the cached MapRankRecord rows.
		Configuration configuration = ServiceManager.getManager().getConfiguration();
		String key = MAP_RECORD + configuration.getInt("serviceid");
		redisService.delKeys(key);

		List<MapRankRecord> all = cacheService.getAll(MapRankRecord.class);
		for (MapRankRecord mmr : all)
		{
			try
			{
				// putIfAbsent handles a race: if another thread stored a list for this map first,
				// that list is used and the new one is thrown away.
				List<MapRankRecord> list = rankRecord.get(mmr.getMapId());

				if (list == null)
				{
					list = new ArrayList<MapRankRecord>();
					List<MapRankRecord> putIfAbsent = rankRecord.putIfAbsent(mmr.getMapId(), list);
					list = putIfAbsent == null ? list : putIfAbsent;
				}

				list.add(mmr);

				// Trims in load order. For example, if five records for one map come back, adding
				// the fifth makes the size 5, so the first loaded record is removed and also
				// deleted from the cache.
				if (list.size() > MAX_RECORD_NUM)
				{
					MapRankRecord remove = list.remove(0);
					cacheService.delete(remove);
				}
			}
			catch (Exception e)
			{
				// A failure on one record is printed and skipped, so the rest still load.
				e.printStackTrace();
			}
		}
		System.out.println("init MapRankRecord , size : " + all.size());
	}

	@Override
	public List<PlayerMap> getPlayerMapList(int playerId, byte mapType)
	{
		PlayerMapInfo pbi = getPlayerMapInfo(playerId);

		return pbi.getPlayerMapList(mapType);
	}

	/**
	 * Creates the row on first access with resetDay set to today, and keeps whatever object
	 * addBeanByPlayerOnly returns as the live instance. If a Throwable is thrown it is logged and
	 * pbi is returned as it stood, which can be null.
	 */
	@Override
	public PlayerMapInfo getPlayerMapInfo(int playerId)
	{
		Map<String, Object> params = new HashMap<>(1);
		params.put("playerId", playerId);
		PlayerMapInfo pbi = null;
		try
		{
			pbi = (PlayerMapInfo) cacheService.getBean(PlayerMapInfo.class, params);

			if (null == pbi)
			{
				pbi = new PlayerMapInfo();
				pbi.setPlayerId(playerId);
				pbi.setResetDay(DateUtil.getCurrentDate());

				pbi = (PlayerMapInfo) cacheService.addBeanByPlayerOnly(pbi, playerId);
			}

			// Weekly landlord reset: when landlord ranking is not being calculated and the stored
			// week differs from LandlordConfig.weekOfYear, the three landlord id collections are
			// cleared and the new week is saved, so this happens once per week per player.
			if (!LandlordConfig.CALCULATING && pbi.getLandlordWeekOfYear() != LandlordConfig.weekOfYear)
			{
				pbi.getLandlordMapIds().clear();
				pbi.getLandlordRankNo1MapIds().clear();
				pbi.getLandlordRankMapIds().clear();
				pbi.setLandlordWeekOfYear(LandlordConfig.weekOfYear);

				update(pbi);
			}
		}
		catch (Throwable e)
		{
			log.error("", e);
		}
		return pbi;
	}

	/**
	 * For tower maps this returns null, because tower progress is kept in PlayerMapInfo fields.
	 * For other types a missing entry is created with its counters at zero and saved, so callers
	 * get an entry on first touch.
	 */
	@Override
	public PlayerMap getPlayerMapByMapId(int playerId, byte mapType, int mapId)
	{
		if (mapType == MAP_TYPE_TOWER)
		{
			return null;
		}

		PlayerMapInfo pbi = getPlayerMapInfo(playerId);
		PlayerMap playerMap = pbi.getPlayerMap(mapId, mapType);

		if (playerMap == null)
		{
			playerMap = new PlayerMap();
			playerMap.setMapId(mapId);
			playerMap.setMapType(mapType);

			pbi.addPlayerMap(playerMap, mapType);

			try
			{
				cacheService.update(pbi);
			}
			catch (Throwable e)
			{
				log.error("", e);
			}
		}

		return playerMap;
	}

	/**
	 * Only works for online players and returns null otherwise. gainStar keeps the star value as
	 * passed, because for single maps star is reused below as the recomputed star count.
	 */
	@Override
	public PlayerMap playerPassMap(int playerId, int mapId, byte mapType, int star, int difficulty, int assist)
	{
		ServiceManager manager = ServiceManager.getManager();
		WorldPlayer worldPlayer = manager.getPlayerService().getOnlinePlayer(playerId);
		if (null == worldPlayer)
		{
			return null;
		}

		int gainStar = star;

		if (mapType == MAP_TYPE_TOWER)
		{
			// A tower clear stores the cleared floor as the current floor, raises the best floor
			// if it is higher, and stops here with no PlayerMap, items or side hooks.
			PlayerMapInfo pmi = getPlayerMapInfo(playerId);
			pmi.setNowTowerFloor(mapId);
			if (pmi.getTopTowerFloor() < mapId)
			{
				pmi.setTopTowerFloor(mapId);
			}
			update(playerId);
			return null;
		}

		PlayerMap playerMap = getPlayerMapByMapId(playerId, mapType, mapId);
		int prestar = playerMap.getStar();
		if (MAP_TYPE_SINGLE == mapType)
		{
			// For single maps the star argument is a set of condition bits that accumulate in
			// factor, and the star count is 1 plus one for each of bits 2 and 4. Example: stored
			// factor 2 and star 4 give factor 6, so star becomes 3.
			byte factor = playerMap.getFactor();
			factor |= star;
			playerMap.setFactor(factor);
			star = 1;
			if ((factor & 2) > 0)
			{
				star++;
			}
			if ((factor & 4) > 0)
			{
				star++;
			}
		}

		// Keeps the best star count ever reached, so a worse run never lowers it.
		playerMap.setStar(playerMap.getStar() > star ? playerMap.getStar() : star);
		playerMap.setPassTimes(playerMap.getPassTimes() + 1);
		playerMap.setPlayTimes(playerMap.getPlayTimes() + 1);
		// An assist run (assist 0) raises the player's assist count and undoes the passTimes
		// increment, so it counts in playTimes but not in passTimes; the three-argument overloads
		// pass assist 1.
		if (assist == 0)
		{
			PlayerMapInfo pmi = ServiceManager.getManager().getPlayerMapService().getPlayerMapInfo(playerId);
			pmi.setAssistTimes(pmi.getAssistTimes() + 1);
			playerMap.setPassTimes(playerMap.getPassTimes() - 1);
		}
		update(playerId);

		// Star items are paid only for the gain over the previous best. Example: best 1, new 3
		// gives 2 of item 20 on a single map, or of item 21 on a team map.
		int addstar = playerMap.getStar() - prestar;
		if (addstar > 0 && (MAP_TYPE_SINGLE == mapType || MAP_TYPE_TEAM == mapType))
		{
			int itemId = 20;
			if (MAP_TYPE_TEAM == mapType)
			{
				itemId = 21;
			}
			manager.getPlayerItemService().givePlayerItem(worldPlayer, itemId, addstar, 31001);
		}
		IAwakeService awakeService = manager.getAwakeService();
		// Team maps are identified by mapNum and difficulty, so the concrete TeamMap id is looked
		// up before the awake task and guide calls; other types pass mapId as it is.
		if (mapType == MAP_TYPE_TEAM)
		{
			TeamMap teamMap = manager.getMapService().getTeamMap(mapId, difficulty);
			awakeService.checkTaskProgress(playerId, 5,
					new Object[] { mapType, teamMap.getId() });
		}
		else
		{
			awakeService.checkTaskProgress(playerId, 5, new Object[] { mapType, mapId });
		}
		if (playerMap.getStar() >= 3)
		{
			IGuideService guideService = manager.getGuideService();
			if (mapType == MAP_TYPE_TEAM)
			{
				TeamMap teamMap = manager.getMapService().getTeamMap(mapId, difficulty);
				guideService.pushCommentGuide(playerId, mapType, teamMap.getId());
			}
			else if (mapType == MAP_TYPE_SINGLE)
			{
				guideService.pushCommentGuide(playerId, mapType, mapId);
			}
		}
		// Traders and activities are checked only when the passed star is positive. The daily-map
		// trader sits in the else branch, so it runs only for a daily pass whose star is zero or
		// less.
		if (gainStar > 0)
		{
			IMallService mallService = manager.getMallService();
			if (mapType == MAP_TYPE_TEAM)
			{
				mallService.try2ActivateTrader(worldPlayer, (byte) 5);
			}
			else if (mapType == MAP_TYPE_SINGLE)
			{
				// The recomputed single-map star count (1 to 3) is passed here, not the raw
				// condition bits kept in gainStar.
				activitiesInfoService.activityInfoCheckMain(star, 2,
						worldPlayer, new Object[] { mapId }, 5002,
						5005);

				try
				{
					SingleMap singleMap = (SingleMap) cacheService.getBean(SingleMap.class, mapId);
					if (singleMap != null)
					{
						// 按单人副本类型激活对应商人
						int singleMapType = singleMap.getMapType();
						// Single map types 1, 2 and 3 try trader 1, 2 and 3 in turn; any other
						// type activates no trader.
						if (singleMapType == 1)
						{
							mallService.try2ActivateTrader(worldPlayer, (byte) 1);
						}
						else if (singleMapType == 2)
						{
							mallService.try2ActivateTrader(worldPlayer, (byte) 2);
						}
						else if (singleMapType == 3)
						{
							mallService.try2ActivateTrader(worldPlayer, (byte) 3);
						}
					}
				}
				catch (Throwable e)
				{
					log.error("", e);
				}
			}
		}
		else if (mapType == MAP_TYPE_DAILY)
		{
			IMallService mallService = manager.getMallService();
			mallService.try2ActivateTrader(worldPlayer, (byte) 4);
		}

		return playerMap;
	}

	@Override
	public PlayerMap playerPassMap(int playerId, int mapId, byte mapType, int star)
	{
		return playerPassMap(playerId, mapId, mapType, star, 0);
	}

	@Override
	public PlayerMap playerPassMap(int playerId, int mapId, byte mapType, int star, int difficulty)
	{
		return playerPassMap(playerId, mapId, mapType, star, difficulty, 1);
	}

	/**
	 * Runs in two stages. On every call it clears the player's team raid and share counters, saves
	 * the player and settles the hero tower. The PlayerMapInfo daily reset below runs only when
	 * resetDay is not today, and since that step sets resetDay to today it runs once per day.
	 */
	@Override
	public void resetMaps(WorldPlayer player)
	{
		try
		{
			int playerId = player.getId();
			PlayerMapInfo pbi = getPlayerMapInfo(playerId);
			player.getPlayer().setTeamRaidsTimes(0);
			player.getPlayer().setWeChatShareTimes(0);
			ServiceManager.getManager().getPlayerService().savePlayerData(player.getPlayer());
			// 英雄塔在这里做结算，未领取的奖励直接邮件发放
			onNextDayOfHeroTower(player);

			if (!pbi.getResetDay().endsWith(DateUtil.getCurrentDate()))
			{
				// Must run before the tower fields are zeroed, because sendTowerReward reads
				// towerState, nowTowerFloor, topTowerFloor and the completion time.
				sendTowerReward(player, pbi);

				// The old reset day is parsed before resetDay is overwritten so the week check
				// compares against the last reset.
				Date oldDay = DateUtil.parse(pbi.getResetDay(), "yyyy-MM-dd");
				pbi.setResetDay(DateUtil.getCurrentDate());
				pbi.setTowerState(0);
				pbi.setTeamResetTimes(0);
				pbi.setAssistTimes(0);
				pbi.setTowerPlayTimes(0);
				pbi.setTowerResetTimes(0);
				pbi.setTodayTopFloor(0);
				pbi.setNowTowerFloor(0);
				pbi.setRewTowerFloor(0);
				pbi.setGuildPlayTimes(0);
				pbi.setGuildTodayGain(0);
				if (!DateUtil.isSameWeek(oldDay, new Date()))
				{
					long weekHurt = pbi.getGuildWeekHurt();
					// The claimed set is copied before clear(), because clearing the live set
					// would empty any reference taken from it. The weekly hurt is also read before
					// it is zeroed.
					Set<Integer> rset = new HashSet<>(pbi.getGuildReward());
					pbi.setGuildWeekHurt(0L);
					pbi.getGuildReward().clear();

					try
					{
						List<GuildBossHurtReward> gbhrList = cacheService.getAll(GuildBossHurtReward.class);
						IMailService mailService = ServiceManager.getManager().getMailService();

						for (GuildBossHurtReward gbhr : gbhrList)
						{
							// Mails every tier reached and not yet claimed. Example: weekHurt 5000
							// with tiers 1000 (claimed), 3000 and 8000 gives one mail, for the
							// 3000 tier.
							if (weekHurt >= gbhr.getHurt() && !rset.contains(gbhr.getId()))
							{
								Mail mail = new Mail();
								mail.setSendId(0);
								mail.setSender(GameMessageService.getGameMessage(player.getLanguage(), "SYSNAME_MESSAGE"));
								mail.setOrigin(12022);
								mail.setPlayerId(player.getId());
								mail.setTheme(GameMessageService.getGameMessage(player.getLanguage(),"GUILD_BOSS_REWARD_THEME"));
								mail.setContent(GameMessageService.getGameMessage(player.getLanguage(),"GUILD_BOSS_REWARD_CONTENT"));
								mail.setAttachments(gbhr.getReward());
								mail.setSendTime(new Date());
								mailService.sendMail(mail);
							}
						}
					}
					catch (Throwable e)
					{
						log.error(e, e);
					}
				}

				// Per-map daily counters are zeroed; single and daily maps also get their reset
				// counts back, while team maps keep theirs.
				for (PlayerMap playerMap : pbi.getPlayerMapList(MAP_TYPE_TEAM))
				{
					playerMap.setPassTimes(0);
				}

				for (PlayerMap playerMap : pbi.getPlayerMapList(MAP_TYPE_SINGLE))
				{
					playerMap.setResetTimes(0);
					playerMap.setPassTimes(0);
				}

				for (PlayerMap playerMap : pbi.getPlayerMapList(MAP_TYPE_DAILY))
				{
					playerMap.setPassTimes(0);
					playerMap.setResetTimes(0);
				}

				try
				{
					cacheService.update(pbi);
				}
				catch (Throwable e)
				{
					log.error("", e);
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * A difficulty needs a star count of at least difficulty minus 1 on the same mapNum:
	 * difficulty 1 needs 0, 2 needs 1, 3 needs 2. If the map has a prerequisite, that
	 * prerequisite's mapNum must have been played at least once.
	 */
	@Override
	public boolean checkTeamMapPremise(int playerId, TeamMap map)
	{
		PlayerMap playerMap = getPlayerMapByMapId(playerId, MAP_TYPE_TEAM, map.getMapNum());
		int start = playerMap.getStar();
		if (start < map.getDifficulty() - 1)
		{
			return false;
		}

		if (map.getPreMapId() > 0)
		{
			TeamMap fMap = ServiceManager.getManager().getMapService().getTeamMap(map.getPreMapId());
			PlayerMap pMap = getPlayerMapByMapId(playerId, MAP_TYPE_TEAM, fMap.getMapNum());
			if (pMap.getPlayTimes() <= 0)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Picks the next difficulty from the current star count: star 0 gives difficulty 1, star 1
	 * gives 2, 2 or more gives 3. Returns null if the mapNum's list has no TeamMap with that
	 * difficulty.
	 */
	public TeamMap getTopTeamMapByMapNum(int playerId, int mapNum)
	{
		PlayerMap playerMap = getPlayerMapByMapId(playerId, MAP_TYPE_TEAM, mapNum);
		List<TeamMap> teamMapList = ServiceManager.getManager().getMapService().getTeamMapListByMapNum(mapNum);
		for (TeamMap teamMap : teamMapList)
		{
			if (playerMap.getStar() == 0 && teamMap.getDifficulty() == 1)
			{
				return teamMap;
			}
			else if (playerMap.getStar() == 1 && teamMap.getDifficulty() == 2)
			{
				return teamMap;
			}
			else if (playerMap.getStar() >= 2 && teamMap.getDifficulty() == 3)
			{
				return teamMap;
			}
		}

		return null;
	}

	// 获取玩家可打的最高难度的战役关卡
	@Override
	public int getTopTeamMapIdByMapNum(int playerId, int mapNum)
	{
		return getTopTeamMapByMapNum(playerId, mapNum).getId();
	}

	/**
	 * A single map with a parent is unlocked only once the parent has been played at least once;
	 * maps without a parent are always open.
	 */
	@Override
	public boolean checkSingleMapPremise(int playerId, SingleMap map)
	{
		if (map.getParentId() > 0)
		{
			SingleMap fMap = ServiceManager.getManager().getMapService().getSingleMap(map.getParentId());
			PlayerMap pMap = getPlayerMapByMapId(playerId, MAP_TYPE_SINGLE, fMap.getId());
			if (pMap.getPlayTimes() <= 0)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * The ranking key is tied to the server id, so each server keeps its own tower ranking.
	 */
	private String getTowerRankKey()
	{
		return Server.config.getServerId() + ":TowerRankKey";
	}

	/**
	 * Score encoding for the tower ranking: the floor is scaled by CONTROLDIGI, and the time term
	 * CONTROLTIME minus now stays below CONTROLDIGI, so a higher floor always ranks above a lower
	 * one. Among equal floors, an earlier record time gives a larger score.
	 */
	private static long CONTROLTIME = 3000000000000L;
	public static long CONTROLDIGI = 10000000000000L;

	/**
	 * Settles a tower run still in state 1 at day change by mailing the rewards of the floors
	 * counted as done. Each floor takes 30 seconds: the floors still pending are ceil(remaining
	 * seconds / 30), counted down from the top floor.
	 */
	private void sendTowerReward(WorldPlayer player, PlayerMapInfo pbi)
	{
		if (pbi.getTowerState() == 1)
		{
			// Start floor: from 1 when the current floor equals the best floor, otherwise the
			// floor after the current one. Example: top 20, now 5, 95 s left gives ceil(3.17) = 4,
			// so the end floor is 16 and floors 6 to 16 are paid.
			int startFloor = pbi.getNowTowerFloor() == pbi.getTopTowerFloor() ? 1 : pbi.getNowTowerFloor() + 1;
			int remainTime = (int) ((pbi.getTowerCompleteTime() - System.currentTimeMillis()) / 1000);
			int endFloor = remainTime > 0 ? pbi.getTopTowerFloor() - (int) Math.ceil((float) remainTime / 30.0f)
					: pbi.getTopTowerFloor();

			// Nothing is mailed unless the end floor is strictly above the start floor.
			if (endFloor > startFloor)
			{
				StringBuffer sb = new StringBuffer();
				// Fixed and floor rewards from all paid floors are summed per item id, so each
				// item appears only once in the attachment.
				Map<Integer, Integer> itemCount = new HashMap<>();
				for (int i = startFloor; i <= endFloor; i++)
				{
					List<RewardInfo> riList = ServiceManager.getManager().getMapService().getTowerMapFixedReward(i,
							player.getPlayer().getSex(), player.getLevel());

					for (RewardInfo rewardInfo : riList)
					{
						Integer count = itemCount.get(rewardInfo.getItem().getId());
						if (null != count)
						{
							itemCount.put(rewardInfo.getItem().getId(), rewardInfo.getCount() + count);
						}
						else
						{
							itemCount.put(rewardInfo.getItem().getId(), rewardInfo.getCount());
						}
					}

					riList = ServiceManager.getManager().getMapService().getTowerMapFloorReward(i,
							player.getPlayer().getSex());
					if (riList.size() > 0)
					{
						for (RewardInfo rewardInfo : riList)
						{
							Integer count = itemCount.get(rewardInfo.getItem().getId());
							if (null != count)
							{
								itemCount.put(rewardInfo.getItem().getId(), rewardInfo.getCount() + count);
							}
							else
							{
								itemCount.put(rewardInfo.getItem().getId(), rewardInfo.getCount());
							}
						}
					}
				}

				if (!itemCount.isEmpty())
				{
					for (Map.Entry<Integer, Integer> entry : itemCount.entrySet())
					{
						// Attachment format is [itemId,count] entries joined by &, and
						// deleteCharAt drops the trailing &. Example: [5,30]&[9,2].
						sb.append("[");
						sb.append(entry.getKey());
						sb.append(",");
						sb.append(entry.getValue());
						sb.append("]&");
					}
					sb.deleteCharAt(sb.length() - 1);

					// 发邮件 发放爬塔奖励
					Mail mail = new Mail();
					mail.setPlayerId(player.getId());
					mail.setSendId(0);
					mail.setSender(GameMessageService.getGameMessage(player.getLanguage(), "SYSNAME_MESSAGE"));
					mail.setSendTime(new Date());
					mail.setTheme(GameMessageService.getGameMessage(player.getLanguage(), "TOWER_REWARD_TITLE"));
					mail.setStatus(0);
					mail.setAttachments(sb.toString());
					mail.setOrigin(91005);
					// The X placeholder in the mail text is replaced with the end floor, and red
					// dot 21, the one checkTowerRaidsRedDot adds, is removed.
					mail.setContent(GameMessageService.getGameMessage(player.getLanguage(), "TOWER_REWARD_CONTENT")
							.replace("X", endFloor + ""));
					ServiceManager.getManager().getMailService().sendMail(mail);
					playerRedDotService.removeRedDot(player.getId(), PlayerRedDotService.REDDOTTYPE_21);
				}
			}
		}
	}

	/**
	 * Score is topFloor times 1e13 plus (3e12 minus now). Example: floor 12 gives 1.2e14 plus the
	 * time term, well within double precision, so the ordering stays exact.
	 */
	@Override
	public void updateTowerRank(int topFloor, Integer playerId)
	{
		double score = (topFloor * CONTROLDIGI) + (CONTROLTIME - System.currentTimeMillis());
		redisService.addSortedSet(this.getTowerRankKey(), score, playerId.toString());
	}

	@Override
	public int getPlayerTowerRank(int playerId)
	{
		// Reverse rank, so the highest score, meaning the highest floor reached earliest, is
		// position 0.
		return redisService.getSortedSetRevrank(this.getTowerRankKey(), String.valueOf(playerId));
	}

	@Override
	public Set<Tuple> getTowerRank()
	{
		return redisService.getSortedSet(this.getTowerRankKey(), 0, TOWER_RANK_NUM);
	}

	@Override
	public void cleanTowerRank()
	{
		redisService.delKeys(this.getTowerRankKey());
	}

	@Override
	public void remTowerRank(int playerId)
	{
		redisService.delSortedSet(this.getTowerRankKey(), String.valueOf(playerId));
	}

	@Override
	public void update(int playerId)
	{
		PlayerMapInfo pbi = getPlayerMapInfo(playerId);
		update(pbi);
	}

	@Override
	public void update(PlayerMapInfo playerMapInfo)
	{
		try
		{
			cacheService.update(playerMapInfo);
		}
		catch (Throwable e)
		{
			log.error("", e);
		}

	}

	/**
	 * The arrays are sized to all single-map entries, but only entries with a star fill their
	 * slot, so uncleared maps leave zeros at their index. Each section map is flattened into
	 * parallel id and reward-count arrays that share an index.
	 */
	@Override
	public void sendSingleMapList(WorldPlayer player)
	{
		List<PlayerMap> singleMapList = getPlayerMapList(player.getId(), MAP_TYPE_SINGLE);
		int size = singleMapList.size();
		int[] mapId = new int[size];
		int[] passTimes = new int[size];
		int[] restTimes = new int[size];
		byte[] factor = new byte[size];
		for (int i = 0; i < size; i++)
		{
			PlayerMap pb = singleMapList.get(i);
			if (pb.getStar() > 0)
			{
				mapId[i] = pb.getMapId();
				passTimes[i] = pb.getPassTimes();
				restTimes[i] = pb.getResetTimes();
				factor[i] = pb.getFactor();
			}
		}

		PlayerMapInfo playerMapInfo = ServiceManager.getManager().getPlayerMapService()
				.getPlayerMapInfo(player.getId());

		Map<Integer, Byte> sectionData1 = playerMapInfo.getSection1Data();
		size = sectionData1.size();
		int[] sectionId1 = new int[size];
		byte[] rewardNum1 = new byte[size];
		int i = 0;
		for (Integer sId : sectionData1.keySet())
		{
			sectionId1[i] = sId;
			rewardNum1[i] = sectionData1.get(sId);
			i++;
		}
		Map<Integer, Byte> sectionData2 = playerMapInfo.getSection2Data();
		size = sectionData2.size();
		int[] sectionId2 = new int[size];
		byte[] rewardNum2 = new byte[size];
		i = 0;
		for (Integer sId : sectionData2.keySet())
		{
			sectionId2[i] = sId;
			rewardNum2[i] = sectionData2.get(sId);
			i++;
		}
		Map<Integer, Byte> sectionData3 = playerMapInfo.getSection3Data();
		size = sectionData3.size();
		int[] sectionId3 = new int[size];
		byte[] rewardNum3 = new byte[size];
		i = 0;
		for (Integer sId : sectionData3.keySet())
		{
			sectionId3[i] = sId;
			rewardNum3[i] = sectionData3.get(sId);
			i++;
		}

		GetSingleMapListOk ok = new GetSingleMapListOk();
		ok.setMapId(mapId);
		ok.setPassTimes(passTimes);
		ok.setRestTimes(restTimes);
		ok.setFactor(factor);
		ok.setSectionId1(sectionId1);
		ok.setRewardNum1(rewardNum1);
		ok.setSectionId2(sectionId2);
		ok.setRewardNum2(rewardNum2);
		ok.setSectionId3(sectionId3);
		ok.setRewardNum3(rewardNum3);

		player.sendData(ok);
	}

	/**
	 * For each team mapNum played at least once, adds every difficulty at or below its star count.
	 * Example: star 2 adds the difficulty 1 and 2 map ids.
	 */
	@Override
	public List<Integer> getPassTeamMapIds(int playerId)
	{
		List<Integer> mapIds = new ArrayList<Integer>();
		PlayerMapInfo mapInfo = ServiceManager.getManager().getPlayerMapService().getPlayerMapInfo(playerId);
		if (mapInfo != null)
		{
			Map<Integer, PlayerMap> teamMap = mapInfo.getTeamMapData();
			if (teamMap != null)
			{
				Set<Integer> keyset = teamMap.keySet();
				for (Integer key : keyset)
				{
					PlayerMap playerMap = teamMap.get(key);
					if (playerMap.getPlayTimes() > 0)
					{
						List<TeamMap> maps = ServiceManager.getManager().getMapService()
								.getTeamMapListByMapNum(playerMap.getMapId());
						for (TeamMap map : maps)
						{
							if (map.getDifficulty() <= playerMap.getStar())
							{
								mapIds.add(map.getId());
							}
						}
					}
				}
			}
		}
		return mapIds;
	}

	/**
	 * False when the map has no list yet (getRecordByMapid or init creates one). True while fewer
	 * than four records exist, and otherwise true only if some stored record has a higher fight,
	 * because addRecord would then evict that stronger one. The list is copied before it is
	 * scanned.
	 */
	@Override
	public boolean checkRecord(int fight, String mapId, WorldPlayer player)
	{
		Configuration configuration = ServiceManager.getManager().getConfiguration();
		String key = MAP_RECORD + configuration.getInt("serviceid");
		if (!rankRecord.containsKey(mapId))
		{
			return false;
		}
		List<MapRankRecord> list = new ArrayList<MapRankRecord>(rankRecord.get(mapId));
		// 记录未满时总是记录
		if (list.size() < MAX_RECORD_NUM)
		{
			return true;
		}
		for (MapRankRecord record : list)
		{
			if (record.getFight() > fight)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public void sendTowerRankReward()
	{
		// Runs the payout on the HTTP thread pool, so the caller returns before any mail is sent.
		ServiceManager.getManager().getHttpThreadPool().execute(new RewardThread());
	}

	/**
	 * Reads the whole tower ranking, deletes the key at once so a new ranking starts, then mails
	 * each member the reward for its position. Positions follow the order the set returns,
	 * starting at 1.
	 */
	public class RewardThread implements Runnable
	{
		@Override
		public void run()
		{
			log.info("resetTowerRank task start");
			try
			{
				IMapService mapService = ServiceManager.getManager().getMapService();
				PlayerService playerService = ServiceManager.getManager().getPlayerService();
				Set<Tuple> rankList = redisService.getSortedSet(getTowerRankKey(), 0L, -1L);
				cleanTowerRank();
				int rank = 1;
				for (Tuple tuple : rankList)
				{
					try
					{
						log.info("resetTowerRank playerId:" + tuple.getElement() + " rank:" + rank);
						Player player = playerService.getPlayerById(Integer.parseInt(tuple.getElement()));
						if (null != player)
						{
							TowerRankReward trr = mapService.getTowerRankReward(rank);
							if (null != trr)
							{
								byte sex = player.getSex();
								String content = GameMessageService.getGameMessage(player.getLanguage(),
										"TOWER_RANK_CONTENT");
								content = content.replace("{0}", rank + "");
								// Sex 0 gets the getRewardBoy attachment and any other value gets
								// getRewardGirl.
								String attachments = (sex == 0 ? trr.getRewardBoy() : trr.getRewardGirl());
								ServiceManager.getManager().getMailService().sendMail(player.getId(), content, GameMessageService.getGameMessage(player.getLanguage(), "TOWER_RANK_REWARD"), attachments, 91006);
								log.info("resetTowerRank playerId:" + tuple.getElement() + " reward:" + attachments);
							}
						}
					}
					catch (Throwable e)
					{
						log.error("", e);
					}
					// The rank rises even when a player is missing or mailing fails, so later
					// players keep their true position.
					rank++;
				}
			}
			catch (Throwable e)
			{
				log.error("", e);
			}
		}
	}

	// 初始化玩家的录像
	public void init(String key, String mapId)
	{
		synchronized (object)
		{
			String value = "";

			if (!rankRecord.containsKey(mapId))
			{
				try
				{
					List<MapRankRecord> list = new ArrayList<MapRankRecord>();

					value = redisService.getHashValue(key, mapId);
					if (value != null)
					{
						JSONArray ja = JSONArray.fromObject(value);
						int size = ja.size();

						for (int i = 0; i < size; i++)
						{
							JSONObject jsonObject = ja.getJSONObject(i);
							MapRankRecord mrr = new MapRankRecord();
							mrr.setId(jsonObject.getInt("id"));
							mrr.setPlayerId(jsonObject.getInt("playerId"));
							mrr.setPlayerName(jsonObject.getString("playerName"));
							mrr.setLevel(jsonObject.getInt("level"));
							mrr.setHeadId(jsonObject.getInt("headId"));
							mrr.setFaceId(jsonObject.getInt("faceId"));
							mrr.setFight(jsonObject.getInt("fight"));
							mrr.setCreateTime(jsonObject.getLong("createTime"));
							mrr.setSex(jsonObject.getInt("sex"));
							JSONArray jsonArray = jsonObject.getJSONArray("recordStr");
							String[] str = new String[jsonArray.size()];
							for (int n = 0; n < jsonArray.size(); n++)
							{
								str[n] = jsonArray.getString(n);
							}
							mrr.setRecordStr(str);
							list.add(mrr);
						}
					}
					rankRecord.put(mapId, list);
				}
				catch (Exception e)
				{
					log.info("init record error : key : " + key + "; value : " + value);
					log.error("", e);
				}
			}
		}
	}

	// 记录新的玩家竖表
	@Override
	public void addRecord(WorldPlayer player, String record, String mapId, String makePairStr)
	{
		Configuration configuration = ServiceManager.getManager().getConfiguration();
		String key = MAP_RECORD + configuration.getInt("serviceid");

		if (!rankRecord.containsKey(mapId))
		{

		}

		List<MapRankRecord> list = new ArrayList<MapRankRecord>();

		if (rankRecord.containsKey(mapId))
		{
			list.addAll(rankRecord.get(mapId));
		}

		// Works on a copy of the current list, so readers of the shared list never see it
		// half-edited.
		for (MapRankRecord mrr : list)
		{
			if (mrr.getPlayerId() == player.getId())
			{
				return;
			}
		}

		MapRankRecord mapRankRecord = new MapRankRecord();
		mapRankRecord.setMapId(mapId);
		mapRankRecord.setCreateTime(new Date().getTime());
		mapRankRecord.setFaceId(player.getFaceId());
		mapRankRecord.setFight(player.getFighting());
		mapRankRecord.setHeadId(player.getHeadId());
		mapRankRecord.setLevel(player.getLevel());
		mapRankRecord.setPlayerId(player.getId());
		mapRankRecord.setPlayerName(player.getName());

		String[] recordStr = new String[2];
		Map<String, String> map = new HashMap<>();
		map.put("proType", String.valueOf(-1));
		map.put("time", String.valueOf(0));
		map.put("param", makePairStr);
		String jsonString = "";
		try
		{
			jsonString = JsonUtil.getJsonString(map);
		}
		catch (JsonProcessingException e)
		{
			e.printStackTrace();
		}
		recordStr[0] = jsonString;

		map = new HashMap<>();
		map.put("proType", String.valueOf(-1));
		map.put("time", String.valueOf(0));
		map.put("param", record);
		String jsonString1 = "";
		try
		{
			jsonString1 = JsonUtil.getJsonString(map);
		}
		catch (JsonProcessingException e)
		{
			e.printStackTrace();
		}
		recordStr[1] = jsonString1;

		mapRankRecord.setRecordStr(recordStr);
		mapRankRecord.setSex(player.getSex());

		list.add(mapRankRecord);
		MapRankRecord removeMRR = null;
		// Evicts the highest fight until four remain, keeping the earliest of equal fights.
		// Example: 100, 300, 200, 250 plus a new 150 drops the 300.
		while (list.size() > MAX_RECORD_NUM)
		{
			MapRankRecord rmrecord = list.get(0);
			for (MapRankRecord rmrecordTemp : list)
			{
				// 移除战力最高的记录
				if (rmrecord.getFight() < rmrecordTemp.getFight())
				{
					rmrecord = rmrecordTemp;
				}
			}
			list.remove(rmrecord);

			removeMRR = rmrecord;
		}
		// The cache is kept in step with the list: the evicted record is deleted, and the new
		// record is added only when it was not the one evicted.
		rankRecord.put(mapId, list);

		// 如果移除的就是新记录，那么不做删除
		if (null != removeMRR && removeMRR.getId() != mapRankRecord.getId())
		{
			cacheService.delete(removeMRR);
		}
		if (null == removeMRR || null != removeMRR && removeMRR.getId() != mapRankRecord.getId())
		{
			try
			{
				cacheService.add(mapRankRecord);
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
	}

	// 记录玩家竖表
	public void record(String key, String mapId, List<MapRankRecord> list)
	{
		JSONArray js = new JSONArray();
		for (MapRankRecord mapRankRecord : list)
		{
			js.add(mapRankRecord);
		}
		String str = js.toString();
		redisService.addHash(key, mapId, str);
	}

	// 得到当前的竖表列表
	@Override
	public List<MapRankRecord> getRecordByMapid(String mapId)
	{
		Configuration configuration = ServiceManager.getManager().getConfiguration();
		String key = MAP_RECORD + configuration.getInt("serviceid");

		// 如果不存在则初始化
		if (!rankRecord.containsKey(mapId))
		{
			List<MapRankRecord> newList = new ArrayList<MapRankRecord>();
			rankRecord.putIfAbsent(mapId, newList);
		}
		// 返回副本
		List<MapRankRecord> list = rankRecord.get(mapId);
		return new ArrayList<MapRankRecord>(list);
	}

	// 得到已通关的类型为1的最大单人副本id，没有则为0
	@Override
	public int getTopSingleMapId(int playerId)
	{
		List<PlayerMap> singleMapList = getPlayerMapList(playerId, MAP_TYPE_SINGLE);
		int topId = 0;
		try
		{

			for (PlayerMap playerMap : singleMapList)
			{
				if (playerMap.getMapId() > topId && playerMap.getStar() > 0)
				{
					SingleMap map = (SingleMap) cacheService.getBean(SingleMap.class, playerMap.getMapId());
					if (map.getMapType() == 1)
					{
						topId = playerMap.getMapId();
					}
				}
			}
		}
		catch (Throwable e)
		{
			log.error("", e);
		}
		return topId;
	}

	@Override
	public void clearOldRecord()
	{
		try
		{
			Configuration configuration = ServiceManager.getManager().getConfiguration();
			String recordkey = "MAP_RECORD_";
			List<SingleMap> all = cacheService.getAll(SingleMap.class);
			for (SingleMap singleMap : all)
			{
				String key = recordkey + configuration.getInt("serviceid") + "_" + singleMap.getId();
				redisService.delKeys(key);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The attempt is counted and saved before the map's vigor cost is spent; the count is zeroed
	 * in resetMaps.
	 */
	@Override
	public void dareGuildBoss(WorldPlayer player, int mapId)
	{
		PlayerMapInfo mapInfo = getPlayerMapInfo(player.getId());
		mapInfo.setGuildPlayTimes(mapInfo.getGuildPlayTimes() + 1);
		update(player.getId());

		GuildBossMap map = mapService.getGuildBossMapByMapId(mapId);
		player.useVigor(map.getCost(), 12025);
	}

	@Override
	public int getDareGuildBossTimes(WorldPlayer player)
	{
		PlayerMapInfo mapInfo = getPlayerMapInfo(player.getId());
		return mapInfo.getGuildPlayTimes();
	}

	/**
	 * Adds to today's guild gain; resetMaps zeroes it on the next day.
	 */
	@Override
	public void addGuildMoney(WorldPlayer player, int value)
	{
		PlayerMapInfo mapInfo = getPlayerMapInfo(player.getId());
		mapInfo.setGuildTodayGain(mapInfo.getGuildTodayGain() + value);
		update(player.getId());
	}

	/**
	 * Finds the lowest VIP tier that still allows another reset at this count, then checks every
	 * cost item before spending any, so a shortage throws before anything is taken. The reset
	 * itself zeroes the section's passTimes and raises its reset count.
	 */
	@Override
	public void resetDailyMap(WorldPlayer player, int sectionId)
	{
		PlayerMapInfo info = getPlayerMapInfo(player.getId());
		int resetCnt = info.getResetDailyMapCount(sectionId);
		VipRestriction vipLimit = getVipLimitOfDailyMap(player.getVIPLevel(), resetCnt, true);
		if (vipLimit == null)
		{
			log.error("VIP重置秘境宝藏副本的配置未找到, vipLevel=" + player.getVIPLevel() + ", resetCnt=" + resetCnt);
			return;
		}
		int vipLimitCnt = vipLimit.getCount();
		List<ServiceUtils.ParamInfo> costInfoList = ServiceUtils.parseParam(vipLimit.getCost());
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		for (ServiceUtils.ParamInfo cost : costInfoList)
		{
			if (!playerItemService.enoughByItemId(player, cost.getKey(), cost.getValue()))
			{
				throw new RuntimeException(GameMessageService.getGameMessage(player.getLanguage(),
						"NOT_ENOUGH"));
			}
		}
		for (ServiceUtils.ParamInfo cost : costInfoList)
		{
			playerItemService.usePlayerItemByItemId(player, cost.getKey(), cost.getValue(), 128005);
		}
		if (info.getResetDailyMapCount(sectionId) < vipLimitCnt)
		{
			info.resetDailyMap(sectionId);
			PlayerMap playerMap = getPlayerMapByMapId(player.getId(), MAP_TYPE_DAILY, sectionId);
			playerMap.setPassTimes(0);
			playerMap.setResetTimes(playerMap.getResetTimes() + 1);

			try
			{
				cacheService.update(info);
			}
			catch (Throwable e)
			{
				log.error("", e);
			}
			GameLogService.resetDailyMap(player.getId(), playerMap.getPassTimes());
		}
	}

	/**
	 * Returns the first tier, in VIP-level order, that the player's VIP level meets and whose
	 * count is above resetCnt; null if none qualifies or loading fails. Example: tiers vip0 count
	 * 2 and vip3 count 4, player vip 5 with resetCnt 1: ascending order gives vip0, descending
	 * gives vip3.
	 */
	@Override
	public VipRestriction getVipLimitOfDailyMap(int curVipLevel, int resetCnt, boolean orderBy)
	{
		VipRestriction vipLimit = null;
		Map<String, Object> param = new HashMap<>();
		param.put("type", DAILY_MAP_VIP_LIMIT_TYPE);
		try
		{
			List<VipRestriction> list = cacheService.getBeanList(VipRestriction.class, param);
			if (orderBy)
			{
				list.sort((o1, o2) -> (o1.getVipLevel() - o2.getVipLevel()));
			}
			else
			{
				list.sort((o1, o2) -> (o2.getVipLevel() - o1.getVipLevel()));
			}
			for (VipRestriction config : list)
			{
				if (curVipLevel - config.getVipLevel() >= 0 && resetCnt < config.getCount())
				{
					vipLimit = config;
					break;
				}
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		return vipLimit;
	}

	/**
	 * Adds red dot 21 when a tower best floor exists, the tower state is 0 and the current floor
	 * is below the best; sendTowerReward removes it again.
	 */
	@Override
	public void checkTowerRaidsRedDot(int playerId)
	{
		PlayerMapInfo playerMapInfo = getPlayerMapInfo(playerId);
		if (playerMapInfo.getTopTowerFloor() > 0 && playerMapInfo.getTowerState() == 0
				&& playerMapInfo.getNowTowerFloor() < playerMapInfo.getTopTowerFloor())
		{
			ServiceManager.getManager().getPlayerRedDotService().addRedDot(playerId, PlayerRedDotService.REDDOTTYPE_21,
					(short) 1);
		}
	}

	//////////////////////////////////////////////////////////////
	// 英雄塔
	//////////////////////////////////////////////////////////////
	@Override
	public void sendHeroTowerData(WorldPlayer player)
	{
		int[] rewardStatus;
		String[] nenmy;
		int[] changeEnemyCount;
		PlayerMapInfo info = getPlayerMapInfo(player.getId());
		if (info.getHeroTowerEnemy().isEmpty() || info.getHeroTowerAnemyBuffIdMap().isEmpty())
		{
			onNextDayOfHeroTower(player);
		}

		GetHeroTowerDataOk ok = new GetHeroTowerDataOk();
		ok.setFloor(info.getHeroTowerFloor());
		ok.setHp(info.getHeroTowerHp());
		ok.setPower(info.getHeroTowerPower());
		ok.setBuffId(info.getHeroTowerMyBuffId());

		rewardStatus = new int[10];
		nenmy = new String[10];
		changeEnemyCount = new int[10];

		for (int i = 0; i < 10; i++)
		{
			String enemyProperties = getHeroTowerEnemyProterties(player.getId(),
					info.getHeroTowerAnemyBuffIdMap().get(i + 1));
			rewardStatus[i] = info.getHeroTowerReward().getOrDefault(i + 1, 0);
			Integer enemyId = info.getHeroTowerEnemy().get(i + 1);
			nenmy[i] = enemyId == null ? "" : getHeroTowerEnemyJson(enemyId, enemyProperties);
			changeEnemyCount[i] = info.getHeroTowerFreshCnt().getOrDefault(i + 1, 0);
		}

		ok.setEnemy(nenmy);
		ok.setRewardStatus(rewardStatus);
		ok.setChangeEnemyCount(changeEnemyCount);

		player.sendData(ok);
	}

	/**
	 * Builds the stats from the requesting player's stored peak attributes, seeding them and their
	 * all-force entry from current values when the hash has none. Attributes 1 and 3 are then
	 * scaled by (100 + buff)%: for example buff 20 turns 1000 into 1200, with int truncation.
	 */
	private String getHeroTowerEnemyProterties(int playerId, int enemyBuffId)
	{
		String attr = redisService.getHashValue("HISTORY_MAX_FIGHT_ATTR", playerId + "");
		if (attr == null)
		{
			WorldPlayer player = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);

			int fight = player.getFighting();
			player.getPlayer().setHistoryMaxFight(fight);
			ServiceManager.getManager().getRedisService().addSortedSet(RankService.RANK_ALL_FORCE, fight,
					player.getId() + "");
			ServiceManager.getManager().getRedisService().addHash("HISTORY_MAX_FIGHT_ATTR", player.getId() + "",
					player.getPlayer().getPropertyJson());

			attr = player.getPlayer().getPropertyJson();
		}

		HeroTowerMap map = mapService.getHeroTowerMapById(enemyBuffId);
		int buff = map.getBuff();

		JSONObject attrJson = JSONObject.fromObject(attr);
		// 属性3和属性1按buff百分比加成
		attrJson.forEach((k, v) ->
			{
				int val = Integer.valueOf("" + v);
				if ((k + "").equals(String.valueOf(3))
						|| (k + "").equals(String.valueOf(1)))
				{
					val = (int) ((100 + buff) / 100.0f * val);
				}
				attrJson.put(k, val);
			});
		return attrJson.toString();
	}

	/**
	 * Combat stats and the fight value come from the properties argument, while name, appearance,
	 * pet and footmark fields come from the social info of the playerId passed in. The fight
	 * formula gets each property type as a {type} placeholder.
	 */
	private String getHeroTowerEnemyJson(int playerId, String properties)
	{
		JSONObject json = new JSONObject();
		json.put("property", properties);
		// 战力
		JSONObject attr = JSONObject.fromObject(properties);
		Map<String, Double> params = new HashMap<>();
		byte[] propertyType = ServiceManager.getManager().getOperationParamService().getPlayerProperty();
		for (byte type : propertyType)
		{
			params.put("{" + type + "}", attr.getDouble(type + ""));
		}
		json.put("fight", (int) ServiceUtils.getFightResult(params));

		PlayerSocialInfo socialInfo = ServiceManager.getManager().getPlayerService().getPlayerSocialInfo(playerId);

		json.put("name", socialInfo.getName());
		json.put("serverId", socialInfo.getServerId());
		json.put("playerId", socialInfo.getPlayerId());
		json.put("vipLevel", socialInfo.getVipLevel());
		json.put("level", socialInfo.getLevel());
		json.put("sex", socialInfo.getSex());
		json.put("faceId", socialInfo.getFaceId());
		json.put("headId", socialInfo.getHeadId());
		json.put("bodyId", socialInfo.getBodyId());
		json.put("wingId", socialInfo.getWingId());
		json.put("headColor", socialInfo.getHeadColor());
		json.put("bodyColor", socialInfo.getBodyColor());
		json.put("weaponId", socialInfo.getWeaponId());
		json.put("skill", socialInfo.getSkill());
		json.put("props", socialInfo.getProps());
		// 宠物
		json.put("petId", socialInfo.getPetId());
		json.put("petLevel", socialInfo.getPetLevel());
		json.put("petAdvanceLevel", socialInfo.getPetAdvanceLevel());
		json.put("petSkin", socialInfo.getPetSkin());
		json.put("petGift", socialInfo.getPetGift());
		// 脚印
		json.put("footmark", socialInfo.getFootmark());

		return json.toString();
	}

	/**
	 * The refresh count for the floor picks the VipRestriction of type 27. The VIP level and every
	 * cost are checked before any item is spent. Then a new enemy is drawn, the floor's enemy buff
	 * drops one id when that HeroTowerMap exists, and the result is saved and sent.
	 */
	@Override
	public void changeHeroTowerEnemy(WorldPlayer player, int floor)
	{
		PlayerMapInfo info = getPlayerMapInfo(player.getId());
		int curCnt = info.getHeroTowerFreshCnt().getOrDefault(floor, 0);
		curCnt++;
		VipRestriction vipLimit = ServiceManager.getManager().getVipRestrictionService()
				.getRestrictionByCount(curCnt, (byte) 27);
		if (player.getVIPLevel() < vipLimit.getVipLevel())
		{
			throw new RuntimeException(GameMessageService.getGameMessage(player.getLanguage(),
					"VIPLIMIT_COMMON"));
		}
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		Map<Integer, Integer> costMap = vipLimit.getCostList();
		for (Map.Entry<Integer, Integer> entry : costMap.entrySet())
		{
			if (!playerItemService.enoughByItemId(player, entry.getKey(), entry.getValue()))
			{
				throw new RuntimeException(GameMessageService.getGameMessage(player.getLanguage(),
						"NOT_ENOUGH"));
			}
		}
		for (Map.Entry<Integer, Integer> entry : costMap.entrySet())
		{
			playerItemService.usePlayerItemByItemId(player, entry.getKey(), entry.getValue(), 93001);
		}
		info.getHeroTowerFreshCnt().put(floor, curCnt);

		refreshHeroTowerEnemy(player, info, floor);

		// buff降一级
		int enemyBuffId = info.getHeroTowerAnemyBuffIdMap().get(floor);
		HeroTowerMap map = mapService.getHeroTowerMapById(enemyBuffId - 1);
		if (map != null)
		{
			info.getHeroTowerAnemyBuffIdMap().put(floor, map.getId());
		}
		else
		{
			log.info("已经降低到最底层buff了");
		}

		update(info);

		String enemyProperties = getHeroTowerEnemyProterties(player.getId(),
				info.getHeroTowerAnemyBuffIdMap().get(floor));
		Integer enemyId = info.getHeroTowerEnemy().get(floor);
		String enemy = enemyId == null ? "" : getHeroTowerEnemyJson(enemyId, enemyProperties);

		ChangeHeroTowerEnemyOk ok = new ChangeHeroTowerEnemyOk();
		ok.setFloor(floor);
		ok.setEnemy(enemy);

		player.sendData(ok);
	}

	/**
	 * A floor with no entry, or not at CAN, only logs and sends no reply. The status is set to
	 * DONE before the items are given.
	 */
	@Override
	public void receiveHeroTowerReward(WorldPlayer player, int floor)
	{
		PlayerMapInfo info = getPlayerMapInfo(player.getId());
		if (!info.getHeroTowerReward().containsKey(floor))
		{
			log.error("不存在奖励");
			return;
		}
		if (info.getHeroTowerReward().get(floor).intValue() != RCV_STATUS_CAN)
		{
			log.error("不可领取");
			return;
		}
		info.getHeroTowerReward().put(floor, RCV_STATUS_DONE);

		HeroTowerMap map = mapService.getHeroTowerMapByFloor(floor);
		List<ServiceUtils.ParamInfo> rewardList = map.getFloorRewardList();
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		List<Integer> itemId = new ArrayList<Integer>();
		List<Integer> itemNum = new ArrayList<Integer>();
		for (ServiceUtils.ParamInfo reward : rewardList)
		{
			playerItemService.givePlayerItem(player, reward.getKey(), reward.getValue(), 93002);
			itemId.add(reward.getKey());
			itemNum.add(reward.getValue());
		}

		ReceiveHeroTowerRewardOk ok = new ReceiveHeroTowerRewardOk();
		ok.setFloor(floor);
		ok.setItemId(ServiceUtils.getInts(itemId));
		ok.setItemNum(ServiceUtils.getInts(itemNum));
		player.sendData(ok);
	}

	/**
	 * Skipped for players below the open level of button 3. Floors still at CAN are mailed before
	 * the reward map is cleared, so no floor is paid twice. Runs on each resetMaps call and when
	 * sendHeroTowerData finds the tower empty.
	 */
	private void onNextDayOfHeroTower(WorldPlayer player)
	{
		ButtonInfo btn = ServiceManager.getManager().getButtonInfoService().getButtonInfo(3);
		if (player.getLevel() < btn.getOpenLevel())
		{
			return;
		}

		PlayerMapInfo info = getPlayerMapInfo(player.getId());

		// 如果有未领取的奖励，需要邮件到玩家信箱
		for (Map.Entry<Integer, Integer> entry : info.getHeroTowerReward().entrySet())
		{
			if (entry.getValue().intValue() == RCV_STATUS_CAN)
			{
				String content = GameMessageService.getGameMessage(player.getLanguage(), "HEROTOWER_REWARD");
				content = content.replace("{0}", entry.getKey() + "");
				HeroTowerMap map = mapService.getHeroTowerMapByFloor(entry.getKey());
				String attach = map.getFloorReward();
				ServiceManager.getManager().getMailService().sendMail(player.getId(), content, attach, 93002);
			}
		}

		info.setHeroTowerFloor(0);
		info.setHeroTowerHp(100);
		info.setHeroTowerPower(0);
		info.getHeroTowerEnemy().clear();
		info.getHeroTowerFloorHp().clear();
		info.getHeroTowerFloorPower().clear();
		info.getHeroTowerFreshCnt().clear();
		info.getHeroTowerReward().clear();
		info.getHeroTowerTodayEnemy().clear();

		HeroTowerMap map = mapService.getHeroTowerMapByFloor(1);
		// Enemy buffs use consecutive ids starting at floor 1's map id. Example: floor 1 id 101
		// gives floor 10 id 110.
		for (int i = 1; i <= 10; i++)
		{
			info.getHeroTowerAnemyBuffIdMap().put(i, map.getId() + i - 1);
		}

		try
		{
			List<HeroTowerMap> all = cacheService.getAll(HeroTowerMap.class);
			// The player's own buff is a random HeroTowerMap id taken from all rows.
			int rand = ThreadLocalRandom.current().nextInt(0, all.size());
			info.setHeroTowerMyBuffId(all.get(rand).getId());
		}
		catch (Throwable e)
		{
			log.error("", e);
		}

		refreshHeroTowerEnemy(player, info);

		update(info);

		ServiceManager.getManager().getPlayerRedDotService().addRedDot(player.getId(),
				PlayerRedDotService.REDDOTTYPE_247, (short) 1);
	}

	/**
	 * Takes a window of the all-force ranking from 100 above to 20 below the player's reverse
	 * rank. A player missing from the ranking is seeded, but rank stays -1 here, so the window
	 * becomes positions 0 to 19. Every pick is added to today's enemies so single-floor refreshes
	 * skip them.
	 */
	private void refreshHeroTowerEnemy(WorldPlayer player, PlayerMapInfo info)
	{
        int rank = redisService.getSortedSetRevrank(RankService.RANK_ALL_FORCE, player.getId() + "");
        if (rank == -1)
        {
            int fight = player.getFighting();
            player.getPlayer().setHistoryMaxFight(fight);
            ServiceManager.getManager().getRedisService().addSortedSet(RankService.RANK_ALL_FORCE, fight,
                    player.getId() + "");
            ServiceManager.getManager().getRedisService().addHash("HISTORY_MAX_FIGHT_ATTR", player.getId() + "",
                    player.getPlayer().getPropertyJson());
        }
		int start = rank - 100;
		start = start < 0 ? 0 : start;
		int end = rank + 20;

		Set<Tuple> all = redisService.getSortedSet(RankService.RANK_ALL_FORCE, start, end);
		Set<Integer> todayEnemy = info.getHeroTowerTodayEnemy();

		int i = 10;
		int j = 0;

		// With 11 or fewer entries, floors are filled from 10 downward in set order, skipping the
		// player, so a smaller window leaves the lowest floors without an enemy.
		if (all.size() <= 11)
		{
			for (Tuple t : all)
			{
				int playerId = Integer.valueOf(t.getElement());
				if (playerId == player.getId())
				{
					continue;
				}
				info.getHeroTowerEnemy().put(i, playerId);
				todayEnemy.add(playerId);
				if (--i == 0)
				{
					break;
				}
			}
		}
		else
		{
			List<Integer> list = new ArrayList<Integer>(all.size());
			for (Tuple t : all)
			{
				int playerId = Integer.valueOf(t.getElement());
				if (playerId == player.getId())
				{
					continue;
				}
				list.add(playerId);
			}
			// Otherwise floors are spaced evenly across the list. Example: 121 entries give step
			// 12.1, so floor 10 gets index 0, floor 9 index 12, and floor 1 index 108.
			float step = all.size() / 10.0f;
			for (j = 10; j > 0; j--)
			{
				int index = (int) ((10 - j) * step);
				int playerId = list.get(index);
				info.getHeroTowerEnemy().put(j, playerId);
				todayEnemy.add(playerId);
			}
		}
		update(info);
	}

	/**
	 * Draws a random player within 100 places on either side who is not the player and has not
	 * been drawn today. If rank is -1 it stays so here and the window is 0 to 99. When no one is
	 * left, the floor keeps its enemy and nothing is saved.
	 */
	private void refreshHeroTowerEnemy(WorldPlayer player, PlayerMapInfo info, int floor)
	{
        int rank = redisService.getSortedSetRevrank(RankService.RANK_ALL_FORCE, player.getId() + "");
        if (rank == -1)
        {
            player.updateFight();
        }
		int start = rank - 100;
		start = start < 0 ? 0 : start;
		int end = rank + 100;
		Set<Tuple> all = redisService.getSortedSet(RankService.RANK_ALL_FORCE, start, end);
		Set<Integer> todayEnemy = info.getHeroTowerTodayEnemy();
		List<Integer> list = new ArrayList<Integer>();
		for (Tuple t : all)
		{
			int playerId = Integer.valueOf(t.getElement());
			if (todayEnemy.contains(playerId) || playerId == player.getId())
			{
				continue;
			}
			list.add(playerId);
		}
		if (!list.isEmpty())
		{
			int rand = ThreadLocalRandom.current().nextInt(0, list.size());
			info.getHeroTowerEnemy().put(floor, list.get(rand));
			todayEnemy.add(list.get(rand));
			update(info);
		}
		else
		{
			log.info("英雄塔数据较少，无法刷新");
		}
	}

	/**
	 * Builds a two-slot cross battle request on this server: the player in slot 0 on camp 0, and
	 * the chosen enemy in slot 1 on camp 1 marked as a robot. It is sent through the battle
	 * skeleton.
	 */
	@Override
	public void createYYTBattle(WorldPlayer player, int mapId, int enemy)
	{
		CrossCreateBattle ccb = new CrossCreateBattle();
		ccb.setBossId(Server.config.getServerId());
		ccb.setMapId(mapId);

		ccb.setPlayerId(new int[] { player.getId(), enemy });
		ccb.setServerId(new String[] { Server.config.getServerId() + "", Server.config.getServerId() + "" });
		ccb.setRobot(new boolean[] { false, true });
		ccb.setCamp(new int[] { 0, 1 });
		ccb.setNumMode(1);
		ccb.setBattleMode(1);
		ccb.setStartMode(2);
		ccb.setBattleChannel(13);
		ccb.setRoomId(new int[] {});
		ccb.setAssist(new int[] { 1, 1 });
		ServiceManager.getManager().getBattleSkeleton().send(ccb);
	}
}
