/*
 * Serves cached game configuration for several map kinds (battle, team, single, daily, tower,
 * guild boss, world boss, team world boss, hero tower) and turns their reward strings into
 * RewardInfo lists; most lookups log any Throwable and return null. It also holds an in-memory
 * copy of team map rank records that init loads from a Redis hash. It runs a weekly landlord
 * contest too. genLandlordRecordRank inserts a player's score into a per-map ranking under per-map
 * and per-player locks. genLandlordData, with LandlordConfig.CALCULATING raised, makes each map's
 * first-ranked player its landlord, clears the rankings, mails merged rewards and records title
 * grants in Redis so the next run's clearTitle can revoke them.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.bean.BaseBean;
import com.privelix.cache.service.ICacheService;
import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.BattleMap;
import com.privelix.empire.world.bean.BossProps;
import com.privelix.empire.world.bean.DailyMap;
import com.privelix.empire.world.bean.GuildBossMap;
import com.privelix.empire.world.bean.HeroTowerMap;
import com.privelix.empire.world.bean.LandlordRecord;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerAchievement;
import com.privelix.empire.world.bean.PlayerAchievementInfo;
import com.privelix.empire.world.bean.PlayerMap;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.bean.PlayerUpgrade;
import com.privelix.empire.world.bean.Section;
import com.privelix.empire.world.bean.SingleMap;
import com.privelix.empire.world.bean.TeamMap;
import com.privelix.empire.world.bean.TeamRankRecord;
import com.privelix.empire.world.bean.TeamWorldBossEncouraging;
import com.privelix.empire.world.bean.TeamWorldBossMap;
import com.privelix.empire.world.bean.TeamWorldBossReward;
import com.privelix.empire.world.bean.TowerMap;
import com.privelix.empire.world.bean.TowerRankReward;
import com.privelix.empire.world.bean.WorldBossEncouraging;
import com.privelix.empire.world.bean.WorldBossMap;
import com.privelix.empire.world.bean.WorldBossReward;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.map.LandlordConfig;
import com.privelix.empire.world.map.LandlordData;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IAchievementService;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IBattleRewardService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IMapService;
import com.privelix.empire.world.server.service.base.IPlayerMapService;
import com.privelix.empire.world.server.service.base.ITitleService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 关卡信息实现类
 */
@Service("com.privelix.empire.world.server.service.base.impl.MapService")
public class MapService implements IMapService {
	
	private Log log = LogFactory.getLog(MapService.class);
	
	/**
	 * Source of every configuration lookup and of the LandlordRecord beans; unlike the other
	 * injected fields it has package access.
	 */
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;
	
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	private IRedisService redisService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ActivitiesInfoService")
	private IActivitiesInfoService activitiesInfoService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerMapService")
	private IPlayerMapService playerMapService;
	
	// 塔顶层数
	private static Integer TOP_TOWER_FLOOR = null;
	
	/** 战役随机关卡id */
	public static final int RANDOM_MAP_ID = 1;
	
	public static final int[] NOVICE_MAP_ID = {22, 23};
	
	/** 队伍战役关卡难度等级1 */
	public static final int TEAM_MAP_DIFF_L1 = 1;
	
	/** 队伍战役关卡难度等级2 */
	public static final int TEAM_MAP_DIFF_L2 = 2;
	
	/** 队伍战役关卡难度等级3*/
	public static final int TEAM_MAP_DIFF_L3 = 3;

	/** 普通单人关卡难度等级1 */
	public static final int SINGLEMAP_TYPE1 = 1;
	/** 精英单人关卡难度等级2 */
	public static final int SINGLEMAP_TYPE2 = 2;
	/** 抽奖单人关卡难度等级3 */
	public static final int SINGLEMAP_TYPE3 = 3;
	/** 双倍奖励副本难度等级5 */
	public static final int SINGLEMAP_TYPE5 = 5;

	/** 队伍关卡排行记录的redis键 */
	public static final String RECORD_TEAM_MAP = "RECORD:TEAM:MAP";
	/**
	 * Keyed by the field names of the RECORD_TEAM_MAP Redis hash. init fills it and
	 * getRecordByMapid hands out copies of its lists.
	 */
	private Map<String, List<TeamRankRecord>> teamRankRecord = new ConcurrentHashMap<String, List<TeamRankRecord>>();
	public final static  Object object = new Object();
	// =============玩家获得最大数量=============
	public static final int MAX_NUM = 1;
	// =============玩家获得哈夫币的关卡id=============
	public static final int HAW_MAP = 0;
	
	public static final int LANDLORD_TITLE_ID1 = 160101;
	public static final int LANDLORD_TITLE_ID2 = 160102;
	public static final int LANDLORD_TITLE_ID3 = 160103;
	/**
	 * clearTitle checks each of these ids against a player's stored title string. genLandlordData
	 * maps reward keys 842, 843 and 844 onto them in this order.
	 */
	public static final int[] achievementIds = new int[]{LANDLORD_TITLE_ID1, LANDLORD_TITLE_ID2, LANDLORD_TITLE_ID3};
	/**
	 * Returns null instead of throwing when the cache call fails, so callers must expect null.
	 */
	@Override
	public List<BattleMap> getBattleMapList() {
		try {
			return cacheService.getAll(BattleMap.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	@Override
	public BattleMap getBattleMap(int mapId) {
		try {
			return cacheService.getBean(BattleMap.class, mapId);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}
	
	/**
	 * Draws random entries from the list without replacement until it finds one whose id is not
	 * RANDOM_MAP_ID. For example, with ids [1, 5], a first draw of id 1 is discarded and the next
	 * draw from [5] returns 5. The result is null when the list is empty or holds only that id.
	 */
	@Override
	public BattleMap getRandomBattleMap() {
		BattleMap randomMap = null;
		List<BattleMap> mapList = this.getBattleMapList();
		while(randomMap == null && mapList.size() > 0) {
			// The result is used directly as a list index, so it must be below the current size.
			int index = ServiceUtils.getRandomNum(0, mapList.size());
			randomMap = mapList.remove(index);
			if(randomMap.getId() == RANDOM_MAP_ID) {
				randomMap = null;
			}
		}
		return randomMap;
	}
	
	/**
	 * Type 0 drops maps whose mapNum is 0, and type 1 drops maps whose mapNum is above 0. Any
	 * other type returns the full table. The result is null if the cache call throws.
	 */
	@Override
	public List<TeamMap> getTeamMapList(int type) {
		List<TeamMap> teamMapList = null;
		try {
			teamMapList = cacheService.getAll(TeamMap.class);
			if(0 == type) {
				// Walks backwards so that removing index i never shifts an entry that has not been
				// checked yet.
				for(int i = teamMapList.size() - 1; i >= 0; i--) {
					if(teamMapList.get(i).getMapNum() == 0) {
						//不循环的副本
						teamMapList.remove(i);
					}
				}
			}
			
			if(1 == type) {
				for(int i = teamMapList.size() - 1; i >= 0; i--) {
					if(teamMapList.get(i).getMapNum() > 0) {
						//循环的副本
						teamMapList.remove(i);
					}
				}
			}
			
		} catch (Throwable e) {
			log.error("", e);
		}
		return teamMapList;
	}

	@Override
	public TeamMap getTeamMap(int mapId) {
		try {
			return cacheService.getBean(TeamMap.class, mapId);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}
	
	/**
	 * Queries the cache with mapNum as the filter column. This returns all difficulty variants
	 * that share one map number.
	 */
	@Override
	public List<TeamMap> getTeamMapListByMapNum(int mapNum) {
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("mapNum", mapNum);
		try {
			return cacheService.getBeanList(TeamMap.class, m);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * Returns the variant with the requested difficulty, or the first variant of that map number
	 * when none matches. At least one variant must exist, or get(0) fails.
	 */
	@Override
	public TeamMap getTeamMap(int mapNum, int difficulty) {
		List<TeamMap> mapList = getTeamMapListByMapNum(mapNum);
		for (TeamMap map : mapList) {
			if(map.getDifficulty() == difficulty) {
				return map;
			}
		}
		return mapList.get(0);
	}
	
	/**
	 * Makes a single uniform draw from getTeamMapList(0), which excludes mapNum 0. Returns null
	 * when that list is empty.
	 */
	@Override
	public TeamMap getRandomTeamMap() {

		TeamMap randomMap = null;
		List<TeamMap> mapList = this.getTeamMapList(0);
		int index;
		while (randomMap == null && mapList.size() > 0) {
			index = ServiceUtils.getRandomNum(0, mapList.size());
			randomMap = mapList.remove(index);
		}
		return randomMap;
	}
	
	@Override
	public List<WorldBossMap> getWorldMapList() {
		try {
			return cacheService.getAll(WorldBossMap.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	@Override
	public WorldBossMap getWorldMap(int mapId) {
		try {
			return cacheService.getBean(WorldBossMap.class, mapId);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}
	
	@Override
	public List<SingleMap> getSingleMapList() {
		try {
			return cacheService.getAll(SingleMap.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	@Override
	public SingleMap getSingleMap(int mapId) {
		try {
			return cacheService.getBean(SingleMap.class, mapId);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}
	
	@Override
	public List<DailyMap> getDailyMapList() {
		try {
			return cacheService.getAll(DailyMap.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	@Override
	public DailyMap getDailyMap(int mapId) {
		try {
			return cacheService.getBean(DailyMap.class, mapId);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}
	
	@Override
	public List<TowerMap> getTowerMapList() {
		try {
			return cacheService.getAll(TowerMap.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	@Override
	public TowerMap getTowerMap(int mapId) {
		try {
			return cacheService.getBean(TowerMap.class, mapId);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}
	
	/**
	 * Looks the floor up by its floorNum column rather than by id. All of the tower reward methods
	 * below go through this lookup.
	 */
	@Override
	public TowerMap getTowerMapByFloorNum(int floorNum) {
		Map<String, Object> keyMap = new HashMap<String, Object>();
		keyMap.put("floorNum", floorNum);
		try {
			return cacheService.getBean(TowerMap.class, keyMap);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}
	
	@Override
	public List<GuildBossMap> getGuildBossMapList() {
		try {
			return cacheService.getAll(GuildBossMap.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}
	
	/**
	 * Collects the distinct section values of all guild boss maps. The set is empty when the
	 * lookup fails or the table is empty.
	 */
	@Override
	public Set<Integer> getGuildBossMapSection() {
		List<GuildBossMap> gbmList = getGuildBossMapList();
		Set<Integer> gbmSet = new HashSet<>();
		if(null != gbmList) {
			for (GuildBossMap guildBossMap : gbmList) {
				gbmSet.add(guildBossMap.getSection());
			}
		}
		return gbmSet;
	}

	/**
	 * Filters on the mapId column rather than on the bean's key.
	 */
	@Override
	public GuildBossMap getGuildBossMapByMapId(int mapId) {
		Map<String, Object> keyMap = new HashMap<String, Object>();
		keyMap.put("mapId", mapId);
		try {
			return cacheService.getBean(GuildBossMap.class, keyMap);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	@Override
	public List<RewardInfo> getBattleMapFixedReward(int mapId, int sex) {
		return null;
	}
	
	/**
	 * Parses the map's fixed reward string for the given sex. Only entries whose item id is 3 are
	 * then rescaled by getEXPAddition, with playConsume + passConsume as the consume argument.
	 */
	@Override
	public List<RewardInfo> getTeamMapFixedReward(int mapId, int sex, int playerLevel) {
		TeamMap teamMap = (TeamMap) getTeamMap(mapId);
		
		List<RewardInfo> riList = ServiceUtils.getRewardInfo(teamMap.getFixedReward(), sex);
		for (RewardInfo rewardInfo : riList) {
			if(rewardInfo.getItem().getId() == 3) {
				rewardInfo.setCount(
						getEXPAddition(
								playerLevel, 
								rewardInfo.getCount(), 
								teamMap.getPlayConsume()+teamMap.getPassConsume()));
			}
		}
		return riList;
	}
	
	/**
	 * drawId has the form "[a,b,c]" or "[a,b,c]&[d,e,f]". Brackets are stripped and both halves
	 * are joined in order. The position in the joined list picks the second argument to
	 * getRandomReward: positions 0 and 3 pass 2, positions 1 and 4 pass 3, and positions 2 and 5
	 * pass 4. For example, "[101,102,103]&[201,202,203]" draws 201 with 2 and 203 with 4. Null
	 * results are left out.
	 */
	@Override
	public List<RewardInfo> getTeamMapRandomReward(int mapId, int sex) {
		TeamMap teamMap = (TeamMap) getTeamMap(mapId);
		String[] drawIds = teamMap.getDrawId().split("&");
		String[] drawIdss = null;
		if(drawIds.length == 2) {
			String[] forms = drawIds[0].replace("[", "").replace("]", "").split(",");
			String[] assist = drawIds[1].replace("[", "").replace("]", "").split(",");
			drawIdss = merge(forms, assist);
		}else {
			drawIdss = drawIds[0].replace("[", "").replace("]", "").split(",");
		}
		List<RewardInfo> riList = new ArrayList<RewardInfo>();
		
		IBattleRewardService brService = ServiceManager.getManager().getBattleRewardService();
		RewardInfo rewardInfo = null;
		for (int i = 0; i < drawIdss.length; i++) {
			// Each token must be a plain integer, or parseInt throws NumberFormatException, which
			// this method does not catch.
			int drawId = Integer.parseInt(drawIdss[i]);
			
			switch (i) {
			case 0:
				rewardInfo = brService.getRandomReward(drawId, 2, (byte)sex);
				break;
			case 1:
				rewardInfo = brService.getRandomReward(drawId, 3, (byte)sex);
				break;
			case 2:
				rewardInfo = brService.getRandomReward(drawId, 4, (byte)sex);
				break;
				
			case 3:
				rewardInfo = brService.getRandomReward(drawId, 2, (byte)sex);
				break;
			case 4:
				rewardInfo = brService.getRandomReward(drawId, 3, (byte)sex);
				break;
			case 5:
				rewardInfo = brService.getRandomReward(drawId, 4, (byte)sex);
				break;
			}
			
			if(rewardInfo != null) {
				riList.add(rewardInfo);
			}
		}
		
		return riList;
	}
	
	/**
	 * Builds a new array holding first's elements followed by second's, both in their original
	 * order.
	 */
	public  String[] merge(String[] first, String[] second) {
		List<String> list = new ArrayList<>();
		for (String s : first) {
			list.add(s);
		}
		for (String s : second) {
			list.add(s);
		}
		String[] merged = list.toArray(new String[list.size()]);
		return merged;
	}

	
	/**
	 * Returns all reward rows of one world boss map, of every type. The result is null when the
	 * cache call throws.
	 */
	private List<WorldBossReward> getWorldBossReward(int mapId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mapId", mapId);
		try {
			return cacheService.getBeanList(WorldBossReward.class, params);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}
	
	
	/**
	 * Keeps only the rows whose type matches, removing the others backwards so the indexes stay
	 * valid. Type 1 rows serve the kill reward and type 2 rows serve the rank reward.
	 */
	@Override
	public List<WorldBossReward> getWorldBossReward(int mapId, int type) {
		List<WorldBossReward> wbrList = getWorldBossReward(mapId);
		for (int i = wbrList.size() - 1; i >= 0; i--) {
			WorldBossReward wbr = wbrList.get(i);
			if(wbr.getType() != type)
				wbrList.remove(i);
		}
		return wbrList;
	}

	/**
	 * Returns the reward string of the first type-1 row in cache order, or "" when the map has
	 * none.
	 */
	@Override
	public String getWorldBossKillReward(int mapId) {
		List<WorldBossReward> wbrList = getWorldBossReward(mapId, 1);
		for (WorldBossReward wbr : wbrList) {
			return wbr.getReward();
		}
		return "";
	}

	/**
	 * Returns the first type-2 row whose inRank accepts rank, or "" when no row's range covers it.
	 */
	@Override
	public String getWorldBossRankReward(int mapId, int rank) {
		List<WorldBossReward> wbrList = getWorldBossReward(mapId, 2);
		for (WorldBossReward wbr : wbrList) {
			if(wbr.inRank(rank)) {
				return wbr.getReward();
			}
		}
		return "";
	}

	/**
	 * Scans the whole encouraging table for the first row of the given type. Returns null when
	 * nothing matches or the cache call throws.
	 */
	@Override
	public WorldBossEncouraging getWorldBossEncouraging(int type) {
		try {
			List<WorldBossEncouraging> wbeList = cacheService.getAll(WorldBossEncouraging.class);
			for (WorldBossEncouraging wbe : wbeList) {
				if(wbe.getType() == type) {
					return wbe;
				}
			}
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	@Override
	public TeamWorldBossEncouraging getTeamWorldBossEncouraging(int type) {
		try {
			List<TeamWorldBossEncouraging> wbeList = cacheService.getAll(TeamWorldBossEncouraging.class);
			for (TeamWorldBossEncouraging wbe : wbeList) {
				if(wbe.getType() == type) {
					return wbe;
				}
			}
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * Follows the same rules as getTeamMapFixedReward: only item id 3 is rescaled, using the
	 * single map's play and pass consume.
	 */
	@Override
	public List<RewardInfo> getSingleMapFixedReward(int mapId, int sex, int playerLevel) {
		SingleMap singleMap = (SingleMap) getSingleMap(mapId);
		
		List<RewardInfo> riList = ServiceUtils.getRewardInfo(singleMap.getFixedReward(), sex);
		for (RewardInfo rewardInfo : riList) {
			if(rewardInfo.getItem().getId() == 3) {
				rewardInfo.setCount(
						getEXPAddition(
								playerLevel, 
								rewardInfo.getCount(), 
								singleMap.getPlayConsume()+singleMap.getPassConsume()));
			}
		}
		return riList;
	}
	
	/**
	 * Picks one of four drop strings: the Boy fields when sex is 0 and the Girl fields otherwise,
	 * with the "1" variants when the elite-copy bonus applies. After brackets are stripped,
	 * entries read "itemId,count,chance" joined by "&", and the rebuilt string drops the chance
	 * field.
	 */
	@Override
	public List<RewardInfo> getSingleMapRandomReward(int mapId, WorldPlayer worldPlayer) {
		
		byte sex = worldPlayer.getSex();
		SingleMap singleMap = getSingleMap(mapId);
		boolean haveAddition = haveAddition4EliteCopyActivity(worldPlayer);
		String rewardString;
		if(sex == 0) {
			rewardString = singleMap.getDwarBoy();
			if(haveAddition) {//是否有加成
				rewardString = singleMap.getDwarBoy1();
			}
		} else {
			rewardString = singleMap.getDwarGirl();
			if(haveAddition) {//是否有加成
				rewardString = singleMap.getDwarGirl1();
			}
		}
		
		rewardString = rewardString.replace("[", "").replace("]", "");
		StringBuffer rwData = new StringBuffer();
		String[] rs = rewardString.split("&");
		int num = 0;
		for (int i = 0; i < rs.length; i++) {
			String[] infos = rs[i].split(",");
			// Each entry is rolled independently. It is kept when its chance is at least the roll
			// drawn from 1 up to 10001, so a chance of 2500 keeps it for rolls up to 2500.
			if(Integer.parseInt(infos[2]) >= ServiceUtils.getRandomNum(1, 10001)) {
				rwData.append("[");
				rwData.append(infos[0]);//itemId
				rwData.append(",");
				rwData.append(infos[1]);//count
				rwData.append("]");
				rwData.append("&");
				// The check runs after appending and compares the value from before the increment.
				// With getMaxDwar() of 2, entries are appended at num 0, 1 and 2, and the loop
				// breaks after the third kept entry.
				if(num++>=singleMap.getMaxDwar()) {//控制掉落个数
					break;
				}
			}
		}
		
		//没随机到任何奖励时随机出1个
		if(num == 0) {
			// The fallback picks one entry uniformly and ignores its chance field, so the result
			// always holds at least one reward.
			String[] infos = rs[ServiceUtils.getRandomNum(0, rs.length)].split(",");
			rwData.append("[");
			rwData.append(infos[0]);//itemId
			rwData.append(",");
			rwData.append(infos[1]);//count
			rwData.append("]");
			rwData.append("&");
		}
		
		// Removes the trailing "&". The buffer is never empty here because at least one entry was
		// appended.
		rwData.deleteCharAt(rwData.length()-1);

		return ServiceUtils.getRewardInfo(rwData.toString(), sex);
	}
	
	/**
	 * Returns true only when all of these hold: the player's channel activity keyed 3013 exists,
	 * its status is non-zero, now is neither after its end nor before its start, and today's day
	 * of week has an entry in ActivitiesInfoService.dayOfWeek4EliteCopyMap. Only the presence of
	 * that entry matters, not its value.
	 */
	private boolean haveAddition4EliteCopyActivity(WorldPlayer worldPlayer) {
		ActivityInfo activityInfo = activitiesInfoService.getPlayerChannelActivityInfoMap(worldPlayer).get(3013);
		if(null!=activityInfo&&activityInfo.getStatus()!=0) {
			Date now = new Date();
			if(now.after(activityInfo.getEndTime())||now.before(activityInfo.getStartTime())) {
				return false;
			}else {
				int dayOfWeek = DateUtil.getDayOfWeek(now);
				Map<Integer, Integer> dayofweek4elitecopymap= ActivitiesInfoService.dayOfWeek4EliteCopyMap;
				Integer coe = dayofweek4elitecopymap.get(dayOfWeek);
				if(null!=coe) {
					return true;
				}else {
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * Reads the reward from parameter2 with no level scaling.
	 */
	@Override
	public List<RewardInfo> getDailyMapFixedReward(int mapId, int sex) {
		DailyMap dailyMap = (DailyMap) getDailyMap(mapId);
		
		List<RewardInfo> riList = ServiceUtils.getRewardInfo(dailyMap.getParameter2(), sex);
		return riList;
	}
	
	@Override
	public List<RewardInfo> getTowerMapFixedReward(int floorNum, int sex, int playerLevel) {
		TowerMap towerMap = (TowerMap) getTowerMapByFloorNum(floorNum);
		
		List<RewardInfo> riList = ServiceUtils.getRewardInfo(towerMap.getFixedReward(), sex);
		return riList;
	}
	
	/**
	 * A floor reward of "-1" means the floor has none, and a new empty list is returned.
	 */
	@Override
	public List<RewardInfo> getTowerMapFloorReward(int floorNum, int sex) {
		TowerMap towerMap = (TowerMap) getTowerMapByFloorNum(floorNum);
		if(!towerMap.getFloorReward().equals("-1")) {
			return ServiceUtils.getRewardInfo(towerMap.getFloorReward(), sex);
		}
		return new ArrayList<RewardInfo>();
	}

	/**
	 * Uses the same "-1" convention as getTowerMapFloorReward, but reads the oneReward column.
	 */
	@Override
	public List<RewardInfo> getTowerMapOneReward(int floorNum, int sex) {
		TowerMap towerMap = (TowerMap) getTowerMapByFloorNum(floorNum);
		if(!towerMap.getOneReward().equals("-1")) {
			return ServiceUtils.getRewardInfo(towerMap.getOneReward(), sex);
		}
		return new ArrayList<RewardInfo>();
	}
	
	/**
	 * Computes the highest floorNum once and caches it in a static field shared by every instance.
	 * Later calls return that value without reading the tower table again.
	 */
	@Override
	public int getTopTowerFloor() {
		if(null == TOP_TOWER_FLOOR){
			TOP_TOWER_FLOOR = 0;
			List<TowerMap> tmList = getTowerMapList();
			for (TowerMap towerMap : tmList) {
				if(TOP_TOWER_FLOOR < towerMap.getFloorNum()){
					TOP_TOWER_FLOOR = towerMap.getFloorNum();
				}
			}
		}
		return TOP_TOWER_FLOOR;
	}

	/**
	 * A section is identified by both its id and the map type, so the same section id can exist
	 * once per map type.
	 */
	@Override
	public Section getSection(int sectionId, int mapType) {
		Map<String, Object> keyMap = new HashMap<String, Object>();
		keyMap.put("section", sectionId);
		keyMap.put("mapType", mapType);
		try {
			return cacheService.getBean(Section.class, keyMap);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * Writes the bean back through the cache. A failure is only logged, so callers cannot tell
	 * whether the write happened.
	 */
	@Override
	public void update(BaseBean bean) {
		try {
			cacheService.update(bean);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	@Override
	public List<WorldBossReward> getAllWorldBossRewards() {
		try {
			return cacheService.getAll(WorldBossReward.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	@Override
	public List<WorldBossEncouraging> getAllWorldBossEncouragings() {
		try {
			return cacheService.getAll(WorldBossEncouraging.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	@Override
	public List<Section> getAllSections() {
		try {
			return cacheService.getAll(Section.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * Returns the first TowerRankReward whose inRank accepts rank, in cache order. Returns null
	 * when no range covers it.
	 */
	@Override
	public TowerRankReward getTowerRankReward(int rank) {
		try {
			List<TowerRankReward> trrList = cacheService.getAll(TowerRankReward.class);
			for (TowerRankReward trr : trrList) {
				if(trr.inRank(rank)) {
					return trr;
				}
			}
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}
	
	/**
	 * Computes exp × levelUp/10000 × exp-rate/10000 × (consume+5)/vigor in float, truncates the
	 * result and adds 1. For example, exp 100, levelUp 10000, rate 15000, consume 10 and vigor 30
	 * give 100 × 1.0 × 1.5 × 0.5 = 75, which returns 76. exp is returned unchanged when the level
	 * has no PlayerUpgrade row.
	 */
	@Override
	public int getEXPAddition(int playerLevel, int exp, int consume){
		PlayerUpgrade pu = ServiceManager.getManager().getPlayerUpgradeService().getPlayerUpgrade((short)playerLevel);
		if(null == pu) {
			return exp;
		}
		return (int)(exp*(pu.getLevelUp()/10000.0f)*(pu.getExp()/10000.0f)*((consume+5)/(float)pu.getVigor())) + 1;
	}

	/**
	 * Returns null when the player may enter the team map, otherwise a localized refusal. The
	 * checks run in this order: the premise check, then vigor against playConsume + passConsume,
	 * then the pass limit (skipped when challengeNum is -1), then map level. The pass count comes
	 * from the player's map record of type 0 for this map number.
	 */
	@Override
	public String check(WorldPlayer player, TeamMap map) {
		int useVigor = map.getPlayConsume()+map.getPassConsume();
		boolean unlimited = map.getChallengeNum() == -1;
		int canPassTimes = map.getChallengeNum();
		
		if(!ServiceManager.getManager().getPlayerMapService().checkTeamMapPremise(player.getId(), map)){
			return GameMessageService.getGameMessage(player.getLanguage(),"ROOM_OPEN_MESSAGE");
		}else{
			PlayerMap playerMap = ServiceManager.getManager().getPlayerMapService().getPlayerMapByMapId(player.getId(), (byte) 0, map.getMapNum());
			
			// Vigor exactly equal to the cost still passes. For example, vigor 20 against a cost
			// of 25 returns VIGOR_LOW.
			if(player.getVigor() - useVigor < 0){
				return GameMessageService.getGameMessage(player.getLanguage(), "VIGOR_LOW");
			}else if(!unlimited && playerMap != null && playerMap.getPassTimes() >= canPassTimes){
				return GameMessageService.getGameMessage(player.getLanguage(), "SINGLEMAP_PASS_LIMIT");
			}
		}
		if(map.getMapLevel() > player.getLevel()) {
			String message = GameMessageService.getGameMessage(player.getLanguage(),"ROOM_LEVEL_MESSAGE");
			// The level message carries a {0} placeholder, which is filled with the required map
			// level.
			message = message.replace("{0}", map.getMapLevel()+"");
			return message;
		}
		return null;
	}
	
	/**
	 * Returns true when there is no previous record. Otherwise it returns false only when avaFight
	 * is below preAllFight / preNum, both computed from the previous record's fight array.
	 */
	public boolean checkFight(int avaFight, TeamRankRecord preTeamRankRecord) {
		boolean flag = true;
		if(preTeamRankRecord != null) {
			int preAllFight = 0;
			int preNum = 0;
			for (int fight : preTeamRankRecord.getFight()) {
				preAllFight = fight;
				preNum ++;
			}
			//平均战力
			if(avaFight < preAllFight / preNum) {
				flag = false;
			}
		}
		return  flag;
	}
	
	/**
	 * Loads every field of the RECORD_TEAM_MAP hash. Each non-empty value is a JSON array of
	 * record objects, which is rebuilt into TeamRankRecord instances with every array copied
	 * element by element. Keys with null or empty values get no entry. Keys already in memory but
	 * absent from Redis keep their old list.
	 */
	@Override
	public void init() {
		Map<String, String> hashValues = redisService.getHashValues(RECORD_TEAM_MAP);
		for (Map.Entry<String, String> entry : hashValues.entrySet()) {
			String value = entry.getValue();
			
			if(value != null && !"".equals(value)) {
				List<TeamRankRecord> list = new ArrayList<TeamRankRecord>();
				JSONArray ja = JSONArray.fromObject(value);
				int size = ja.size();
				for (int i = 0; i < size; i++) {
					JSONObject jsonObject = ja.getJSONObject(i);
					TeamRankRecord trr = new TeamRankRecord();
					trr.setId(jsonObject.getInt("id"));
					trr.setCreateTime(jsonObject.getLong("createTime"));
					
					JSONArray jsonArray = jsonObject.getJSONArray("recordStr");
					String[] str = new String[jsonArray.size()];
					for (int n = 0; n < jsonArray.size(); n++) {
						str[n] = jsonArray.getString(n);
					}
					trr.setRecordStr(str);
					
					JSONArray playerIdArray = jsonObject.getJSONArray("playerId");
					int[] playerId = new int[playerIdArray.size()];
					for (int n = 0; n < playerIdArray.size(); n++) {
						playerId[n] = playerIdArray.getInt(n);
					}
					trr.setPlayerId(playerId);
					
					JSONArray playerNameArray = jsonObject.getJSONArray("playerName");
					String[] playerName = new String[playerNameArray.size()];
					for (int n = 0; n < playerNameArray.size(); n++) {
						playerName[n] = playerNameArray.getString(n);
					}
					trr.setPlayerName(playerName);
					
					JSONArray levelArray = jsonObject.getJSONArray("level");
					int[] level = new int[levelArray.size()];
					for (int n = 0; n < levelArray.size(); n++) {
						level[n] = levelArray.getInt(n);
					}
					trr.setLevel(level);
					
					JSONArray headIdArray = jsonObject.getJSONArray("headId");
					int[] headId = new int[headIdArray.size()];
					for (int n = 0; n < headIdArray.size(); n++) {
						headId[n] = headIdArray.getInt(n);
					}
					trr.setHeadId(headId);
					
					JSONArray faceIdArray = jsonObject.getJSONArray("faceId");
					int[] faceId = new int[faceIdArray.size()];
					for (int n = 0; n < faceIdArray.size(); n++) {
						faceId[n] = faceIdArray.getInt(n);
					}
					trr.setFaceId(faceId);
					
					JSONArray fightArray = jsonObject.getJSONArray("fight");
					int[] fight = new int[fightArray.size()];
					for (int n = 0; n < fightArray.size(); n++) {
						fight[n] = fightArray.getInt(n);
					}
					trr.setFight(fight);
					
					JSONArray sexArray = jsonObject.getJSONArray("sex");
					int[] sex = new int[sexArray.size()];
					for (int n = 0; n < sexArray.size(); n++) {
						sex[n] = sexArray.getInt(n);
					}
					trr.setSex(sex);
					
					JSONArray campArray = jsonObject.getJSONArray("camp");
					int[] camp = new int[campArray.size()];
					for (int n = 0; n < campArray.size(); n++) {
						camp[n] = campArray.getInt(n);
					}
					trr.setCamp(camp);
					
					// Records saved without a colour array get an all-zero array as long as their
					// sex array, so later code can index it like the other per-player arrays.
					if(jsonObject.containsKey("colour")) { // 兼容之前未改版的数据
						JSONArray colourArray = jsonObject.getJSONArray("colour");
						int[] colour = new int[campArray.size()];
						for (int n = 0; n < colourArray.size(); n++) {
							colour[n] = colourArray.getInt(n);
						}
						trr.setColour(colour);
					}else {
						trr.setColour(new int[sex.length]);
					}
					
					list.add(trr);
				}
				teamRankRecord.put(entry.getKey(), list);
			}
		}
	}
	/**
	 * Returns a new list so callers can reorder or add without touching the shared map. The
	 * TeamRankRecord objects inside are still the shared ones.
	 */
	@Override
	public List<TeamRankRecord> getRecordByMapid(String mapId) {
		if(!teamRankRecord.containsKey(mapId)) {
			return new ArrayList<TeamRankRecord>();
		}
		List<TeamRankRecord> list = teamRankRecord.get(mapId);
		return new ArrayList<TeamRankRecord>(list);
	}
	
	/**
	 * Makes four weighted draws without replacement. Each round sums the remaining weights, rolls
	 * a number from 0 up to that sum, and takes the first prop whose running total exceeds the
	 * roll. For example, with weights 10, 30 and 60, a roll of 35 passes the totals 10 and 40 and
	 * picks the second prop.
	 */
	@Override
	public List<BossProps> getRandomBossPropsList() {
		try {
			List<BossProps> resultList = new ArrayList<BossProps>();
			List<BossProps> all = cacheService.getAll(BossProps.class);
			for (int i = 0; i < 4; i++) {
				//计算总和
				int allWeight = 0;
				for (BossProps bp : all) {
					allWeight += bp.getWeight();
				}
				//进行随机发奖
				int randRate = ServiceUtils.getRandomNum(0, allWeight);
				int countRate = 0;
				for (BossProps bp : all) {
					countRate += bp.getWeight();
					if (countRate > randRate) {
						resultList.add(bp);
						all.remove(bp);
						// Breaking right after the removal ends the for-each loop, so the list is
						// not iterated again after it has been changed.
						break;
					}
				}
				
			}
			
			
			return resultList;
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}
	
	/**
	 * The first lookup uses the mapId column without a lock. On a miss, the per-map lock is taken
	 * and the record is read again by key. A new empty record is added only if that read also
	 * misses, so concurrent first callers cannot both add one. Returns null if the cache throws.
	 */
	@Override
	public LandlordRecord getLandlordRecordByMapId(int mapId) {
		LandlordRecord record = null;
		try {
			Map<String, Object> param = new HashMap<>();
			param.put("mapId", mapId);
			record = cacheService.getBean(LandlordRecord.class, param);
			if (record == null) { 
				Object lock = LockObjectUtil.getLockObject(LandlordRecord.class, mapId);
				synchronized (lock) {
					record = (LandlordRecord) cacheService.getBean(LandlordRecord.class, mapId);
					if (record == null) {
						record = new LandlordRecord();
						record.setMapId(mapId);
						cacheService.add(record);
					}
				}
			}
		} catch (Throwable e) {
			log.error("", e);
		}
		return record;
	}

	/**
	 * Locks are taken in this order: the map's LandlordRecord lock, then this player's
	 * PlayerMapInfo lock. Both objects are saved at the end of those blocks. The early returns
	 * inside leave without saving either object. Work on another player or another map is done
	 * only after these locks are released, so two LandlordRecord locks are never held at once.
	 */
	@Override
	public void genLandlordRecordRank(WorldPlayer wPlayer, int mapId, LandlordData landlordData) {
		if (LandlordConfig.CALCULATING) {
			//结算数据中不允许挑战占领
			return ;
		}

		boolean updateOther = false;
		int removeMapId = 0;
		LandlordData oldNo1PlayerData = null;
		synchronized (LockObjectUtil.getLockObject(LandlordRecord.class, mapId)) {
			LandlordRecord record = getLandlordRecordByMapId(mapId);
			// A weekOkYear of -1 marks a record that has not been stamped yet, and it takes the
			// current landlord week.
			if (record.getWeekOkYear() == -1) {
				record.setWeekOkYear(LandlordConfig.weekOfYear);
			}

			synchronized (LockObjectUtil.getLockObject(PlayerMapInfo.class, wPlayer.getId())) {
				PlayerMapInfo playerMapInfo = playerMapService.getPlayerMapInfo(wPlayer.getId());
				// A status of 0 means the capture is rejected. In that case nothing in the ranking
				// changes, but PlayerMapInfo and the record are still saved below.
				int captureStatus = playerMapInfo.captureLand(mapId);
				if (captureStatus != 0) {
					//表示占领经过验证可以执行
					if (record.getRanks().size() >= 5 && landlordData.getScore() <= record.getMinScore()) {
						//分数不足以进入排名
						return ;
					}

					LandlordData playerOldData = null;
					for (LandlordData rankData : record.getRanks()) {
						if (rankData.getPlayerId() == wPlayer.getId()) {
							// A player's existing entry is replaced only by a strictly higher
							// score.
							if (landlordData.getScore() <= rankData.getScore()) {
								//未超过自己原有分数
								return ;
							}

							playerOldData = rankData;
						}
					}

					if (!record.getRanks().isEmpty()) {
						oldNo1PlayerData = record.getRanks().get(0);
					}

					if (playerOldData != null) {
						record.getRanks().remove(playerOldData);
					}

					record.getRanks().add(landlordData);
					// Sorts by score descending, and on equal scores puts the entry with the
					// smaller time first.
					record.getRanks().sort((o1, o2) -> {
						if (o2.getScore() > o1.getScore()) {
							return 1;
						} else if (o2.getScore() < o1.getScore()) {
							return -1;
						}

						return Long.compare(o1.getTime(), o2.getTime());
					});
					LandlordData newNo1PlayerData = record.getRanks().get(0);

					//放入信息
					//更新排名占领数据
					if (captureStatus != 2) {
						//非占领普通地
						playerMapInfo.getLandlordRankMapIds().add(mapId);
					}

					// Only this player's entry changed, so a different first place can only mean
					// this player took it. The mapId is then marked in both of the player's sets
					// even when captureStatus is 2.
					if (oldNo1PlayerData == null || oldNo1PlayerData.getPlayerId() != newNo1PlayerData.getPlayerId()) {
						//第1占领者发生变化
						if (oldNo1PlayerData != null) {
							//需要通知第1名 移除第1占领
							updateOther = true;
						}
						playerMapInfo.getLandlordRankMapIds().add(mapId);
						playerMapInfo.getLandlordRankNo1MapIds().add(mapId);
					}

					// A non-zero id names a map the player must give up. It leaves both of this
					// player's sets here, and the player's entry is removed from that map's record
					// after the current locks are released.
					removeMapId = playerMapInfo.getNeedRemoveMapId();
					if (removeMapId != 0) {
						playerMapInfo.getLandlordRankMapIds().remove(removeMapId);
						playerMapInfo.getLandlordRankNo1MapIds().remove(removeMapId);
					}
				}
				playerMapService.update(playerMapInfo);
			}
			updateLandlordRecord(record);
		}

		if (updateOther) {
			//移除原第1
			synchronized (LockObjectUtil.getLockObject(PlayerMapInfo.class, oldNo1PlayerData.getPlayerId())) {
				PlayerMapInfo oldNo1PlayerMapInfo = playerMapService.getPlayerMapInfo(oldNo1PlayerData.getPlayerId());
				oldNo1PlayerMapInfo.getLandlordRankNo1MapIds().remove(mapId);
				playerMapService.update(oldNo1PlayerMapInfo);
			}
		}

		if (removeMapId != 0) {
			//移除原占领排名
			synchronized (LockObjectUtil.getLockObject(LandlordRecord.class, removeMapId)) {
				LandlordRecord passiveRecord = getLandlordRecordByMapId(removeMapId);
				// An index of 0 means the removed player held first place. The next entry is then
				// promoted, but only if captureLand accepts that map for them. Any other index
				// leaves the first-place marks alone.
				int index = passiveRecord.removePlayerRankData(wPlayer.getId());
				if (index == 0 && !passiveRecord.getRanks().isEmpty()) {
					LandlordData newNo1LandlordData = passiveRecord.getRanks().get(0);
					//放入信息
					//更新排名占领数据
					synchronized (LockObjectUtil.getLockObject(PlayerMapInfo.class, newNo1LandlordData.getPlayerId())) {
						PlayerMapInfo newNo1PlayerMapInfo = playerMapService.getPlayerMapInfo(newNo1LandlordData.getPlayerId());
						if (newNo1PlayerMapInfo.captureLand(removeMapId) != 0) {
							newNo1PlayerMapInfo.getLandlordRankNo1MapIds().add(removeMapId);
							playerMapService.update(newNo1PlayerMapInfo);
						}
					}
				}
				updateLandlordRecord(passiveRecord);
			}
		}
	}

	/**
	 * 计算今年是第几周(特殊处理周日晚9点结算未结算数据)
	 * @return 第几周
	 */
	@Override
	public int getWeekOfYear4Landlord() {
		Calendar cal = Calendar.getInstance();
		int weekOfYear = cal.get(Calendar.WEEK_OF_YEAR);
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		if (dayOfWeek == Calendar.SUNDAY) {
			long currentTimeMills = cal.getTimeInMillis();
			cal.set(Calendar.HOUR_OF_DAY, 21);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			if (currentTimeMills < cal.getTimeInMillis()) {
				weekOfYear--;
			}
		}
		return weekOfYear;
	}

	@Override
	public void updateLandlordRecord(LandlordRecord record) {
		try {
			cacheService.update(record);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	/**
	 * Revokes last run's titles first, then raises CALCULATING so genLandlordRecordRank refuses
	 * changes during settlement. The finally block lowers the flag and stores weekOfYear even when
	 * settlement fails midway.
	 */
	@Override
	public void genLandlordData() {
		clearTitle();

		LandlordConfig.CALCULATING = true;
		log.info("开始结算岛主系统数据.");
		int weekOfYear = getWeekOfYear4Landlord();
		try {
			//拉取关卡结算信息
			List<SingleMap> singleMaps = getSingleMapList();
			Map<Integer, SingleMap> singleMapData = new HashMap<>();
			Map<Integer, Set<Integer>> playerData = new HashMap<>();
			for (SingleMap singleMap : singleMaps) {
				singleMapData.put(singleMap.getId(), singleMap);
				//对每个单人本的占领者进行统计安排
				//统计岛主
				synchronized (LockObjectUtil.getLockObject(LandlordRecord.class, singleMap.getId())) {
					// For each single map, under its lock, the current first-ranked entry becomes
					// the landlord and the ranking is emptied for the new week. A map with no
					// entries gets a null landlord.
					LandlordRecord record = getLandlordRecordByMapId(singleMap.getId());
					if (!record.getRanks().isEmpty()) {
						LandlordData landlordData = record.getRanks().get(0);
						record.setLandlordData(landlordData);
						// Groups map ids by landlord, so one player holding several maps gets a
						// single mail.
						playerData.computeIfAbsent(landlordData.getPlayerId(), k -> new HashSet<>()).add(singleMap.getId());
					} else {
						record.setLandlordData(null);
					}
					record.getRanks().clear();
					record.setWeekOkYear(weekOfYear);

					updateLandlordRecord(record);
				}
			}
			Map<String, String> landlordMapInfo = new HashMap<>();
			IMailService mailService = ServiceManager.getManager().getMailService();
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			for (Map.Entry<Integer, Set<Integer>> entry : playerData.entrySet()) {
				int playerId = entry.getKey();
				Set<Integer> mapIds = entry.getValue();
				if (mapIds.isEmpty()) {
					continue;
				}
				PlayerMapInfo playerMapInfo = playerMapService.getPlayerMapInfo(playerId);
				// Resets all three of the player's map-id sets and sets the landlord maps to
				// exactly this week's wins.
				playerMapInfo.getLandlordMapIds().clear();//做一下统计之前更新一下岛主
				playerMapInfo.getLandlordRankMapIds().clear();
				playerMapInfo.getLandlordRankNo1MapIds().clear();
				playerMapInfo.getLandlordMapIds().addAll(mapIds);
				playerMapInfo.setLandlordWeekOfYear(weekOfYear);
				playerMapService.update(playerMapInfo);
				//发送邮件
				Player player = playerService.getPlayerById(playerId);
				String theme = GameMessageService.getGameMessage(player.getLanguage(), "LANDLORD_MAIL_THEME");
				String content = GameMessageService.getGameMessage(player.getLanguage(), "LANDLORD_MAIL_CONTENT");
				// The mail content's {0} is replaced with the number of maps won.
				content = content.replace("{0}", String.valueOf(mapIds.size()));

				Map<Integer, Integer> rewards = new HashMap<>();
				for (Integer mapId : mapIds) {
					SingleMap singleMap = singleMapData.get(mapId);
					if (singleMap != null) {
						List<ServiceUtils.ParamInfo> paramInfos = ServiceUtils.parseParam(singleMap.getLandlordReward());
						for (ServiceUtils.ParamInfo paramInfo : paramInfos) {
							// Sums counts per reward key across all won maps. For example, two
							// maps each granting [842,1] give the attachment [842,2].
							rewards.merge(paramInfo.getKey(), paramInfo.getValue(),
									(x, y) -> (int) x + (int) y);
						}
						GameLogService.landlordLog(playerId, mapId, player.getChannel());
					}
				}
				Set<String> titleRewards = new HashSet<>();
				StringBuilder sb = new StringBuilder();
				for (Map.Entry<Integer,Integer> r : rewards.entrySet()) {
					// Adds "&" only between entries, so the attachment string reads "[k,v]&[k,v]"
					// with no trailing separator.
					if (sb.length() >= 1) {
						sb.append("&");
					}
					sb.append("[");
					sb.append(r.getKey());
					sb.append(",");
					sb.append(r.getValue());
					sb.append("]");

					int achievementId = 0;
					if (r.getKey() == 842) {
						achievementId = LANDLORD_TITLE_ID1;
					} else if (r.getKey() == 843) {
						achievementId = LANDLORD_TITLE_ID2;
					} else if (r.getKey() == 844) {
						achievementId = LANDLORD_TITLE_ID3;
					}
					if (achievementId != 0) {
						titleRewards.add(String.valueOf(achievementId));
					}
				}

				log.info("landlord. playerId: " + playerId + ", mapIds: " + JSONArray.fromObject(mapIds));
				String attachments = sb.toString();
				mailService.sendMail(playerId, content, theme, attachments, 160008);
				if (!titleRewards.isEmpty()) {
					// Stores this player's granted title ids as a JSON array string under the
					// last-landlord key. The next clearTitle run reads it to revoke them.
					landlordMapInfo.put(String.valueOf(playerId), JSONArray.fromObject(titleRewards).toString());
				}
			}
			if (!landlordMapInfo.isEmpty()) {
				redisService.addHash(getLastLandlordMapKey(), landlordMapInfo);
			}
		} catch (Exception e) {
			log.error("", e);
		} finally {
			LandlordConfig.CALCULATING = false;
			LandlordConfig.weekOfYear = weekOfYear;
		}
	}

	/**
	 * For each player in the last-landlord hash, every title id found in the stored string is
	 * handled. Matching is by substring contains. The matching PlayerAchievement is reset,
	 * removeAchievement is called, and the achievement info is saved. A failure for one player is
	 * logged and the loop moves on. The hash is deleted afterwards, so each grant is revoked once.
	 */
	private void clearTitle() {
		ITitleService titleService = ServiceManager.getManager().getTitleService();
		Map<String, String> lanlordInfo = redisService.getHashValues(getLastLandlordMapKey());
		IAchievementService achievementService = ServiceManager.getManager().getAchievementService();
		for (Map.Entry<String, String> entry : lanlordInfo.entrySet()) {
			try {
				int playerId = Integer.parseInt(entry.getKey());
				String titles = entry.getValue();
				PlayerAchievementInfo playerAchievementInfo = achievementService.getPlayerAchievementInfo(playerId);
				for (int achievementId : achievementIds) {
					if (titles.contains(String.valueOf(achievementId))) {
						//有这个称号，需要取消
						List<PlayerAchievement> playerAchievementList = playerAchievementInfo.getPlayerAchievementList();
						for (PlayerAchievement playerAchievement : playerAchievementList) {
							if (playerAchievement.getAchievementId() == achievementId) {
								playerAchievement.setStatus(0);
								playerAchievement.setFinishValuetList(null);
								playerAchievement.setProgress("");
								break;
							}
						}
						titleService.removeAchievement(playerId, achievementId);
					}
				}
				cacheService.update(playerAchievementInfo);
			} catch (Throwable e) {
				log.error("", e);
			}
		}
		redisService.delKeys(getLastLandlordMapKey());
	}

	/**
	 * When the cache call throws, the empty list created here is returned instead of null.
	 */
	@Override
	public List<TeamWorldBossMap> getAllTeamWorldBossMap() {
		List<TeamWorldBossMap> bossMapList = new ArrayList<TeamWorldBossMap>();
		try {
			bossMapList = cacheService.getAll(TeamWorldBossMap.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return bossMapList;
	}

	@Override
	public TeamWorldBossMap getTeamWorldBossMapById(int id) {
		try {
			return (TeamWorldBossMap) cacheService.getBean(TeamWorldBossMap.class, id);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}
	
	@Override
	public List<TeamWorldBossReward> getTeamWorldBossRankRewardList(){
		List<TeamWorldBossReward> data = new ArrayList<TeamWorldBossReward>();
		try {
			data = cacheService.getAll(TeamWorldBossReward.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return data;
	}
	
	@Override
	public String getLandlordCombineKey() {
		// The key includes the configured server id, so each server reads and writes its own
		// entry.
		return "LANDLORD_COMBINE:" + Server.config.getServerId();
	}

	@Override
	public String getLastLandlordMapKey() {
		return "LANDLORD:PLAYER:" + Server.config.getServerId();
	}

	/**
	 * Scans the whole table and returns the first map whose num equals floorNum. Returns null when
	 * no map matches or the cache call throws.
	 */
	@Override
	public HeroTowerMap getHeroTowerMapByFloor(int floorNum) {
		try {
			List<HeroTowerMap> all = cacheService.getAll(HeroTowerMap.class);
			for (HeroTowerMap map : all) {
				if(map.getNum() == floorNum) {
					return map;
				}
			}
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}
	
	@Override
	public HeroTowerMap getHeroTowerMapById(int mapId) {
		try {
			return cacheService.getBean(HeroTowerMap.class, mapId);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

}
