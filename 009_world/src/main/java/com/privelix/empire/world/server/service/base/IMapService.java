/*
 * Declares map config lookup by map kind: battle, team, world boss, single, daily, tower, guild
 * boss, team world boss and hero tower maps. It also covers their fixed and random rewards,
 * sections, landlord records and ranking rewards. Reward getters take sex and often player level,
 * so one map can give different lists to different players.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.bean.BattleMap;
import com.privelix.empire.world.bean.BossProps;
import com.privelix.empire.world.bean.DailyMap;
import com.privelix.empire.world.bean.GuildBossMap;
import com.privelix.empire.world.bean.HeroTowerMap;
import com.privelix.empire.world.bean.LandlordRecord;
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
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.map.LandlordData;
import com.privelix.empire.world.player.WorldPlayer;
import java.util.List;
import java.util.Set;

public interface IMapService {

	public List<BattleMap> getBattleMapList();

	public BattleMap getBattleMap(int mapId);

	public BattleMap getRandomBattleMap();

	public List<TeamMap> getTeamMapList(int type);

	public TeamMap getTeamMap(int mapId);

	public List<TeamMap> getTeamMapListByMapNum(int mapNum);

	/**
	 * Team maps are keyed two ways: by map id, or by map number plus difficulty.
	 * getTeamMapListByMapNum returns every entry sharing one number.
	 */
	public TeamMap getTeamMap(int mapNum, int difficulty);

	public TeamMap getRandomTeamMap();

	public List<WorldBossMap> getWorldMapList();

	public WorldBossMap getWorldMap(int mapId);

	public List<SingleMap> getSingleMapList();

	public SingleMap getSingleMap(int mapId);

	public List<DailyMap> getDailyMapList();

	public DailyMap getDailyMap(int mapId);

	public List<TowerMap> getTowerMapList();

	public TowerMap getTowerMap(int mapId);

	/**
	 * Tower maps are found by map id or by floor number. The tower reward getters below take
	 * floorNum, not mapId.
	 */
	public TowerMap getTowerMapByFloorNum(int floorNum);

	public List<GuildBossMap> getGuildBossMapList();

	public Set<Integer> getGuildBossMapSection();

	public GuildBossMap getGuildBossMapByMapId(int mapId);

	/**
	 * The RewardInfo getters return lists. The caller must pass the player's current sex and,
	 * where asked, level. getSingleMapRandomReward takes the whole WorldPlayer instead.
	 */
	public List<RewardInfo> getBattleMapFixedReward(int mapId, int sex);

	public List<RewardInfo> getTeamMapFixedReward(int mapId, int sex, int playerLevel);

	public List<RewardInfo> getTeamMapRandomReward(int mapId, int sex);

	public List<WorldBossReward> getWorldBossReward(int mapId, int type);

	/**
	 * World boss kill and rank rewards come back as a String, unlike the list-based reward
	 * getters.
	 */
	public String getWorldBossKillReward(int mapId);

	public String getWorldBossRankReward(int mapId, int rank);

	public WorldBossEncouraging getWorldBossEncouraging(int type);

	public TeamWorldBossEncouraging getTeamWorldBossEncouraging(int type);

	public List<RewardInfo> getSingleMapFixedReward(int mapId, int sex, int playerLevel);

	public List<RewardInfo> getSingleMapRandomReward(int mapId, WorldPlayer worldPlayer);

	public List<RewardInfo> getDailyMapFixedReward(int mapId, int sex);

	public List<RewardInfo> getTowerMapFixedReward(int floorNum, int sex, int playerLevel);

	public List<RewardInfo> getTowerMapFloorReward(int floorNum, int sex);

	public List<RewardInfo> getTowerMapOneReward(int floorNum, int sex);

	public int getTopTowerFloor();

	/**
	 * A section is looked up by both section id and map type, so the same section id can exist
	 * under different map types.
	 */
	public Section getSection(int sectionId, int mapType);

	/**
	 * Takes any BaseBean, so one save path serves every map-related bean kind.
	 */
	public void update(BaseBean bean);

	public List<WorldBossReward> getAllWorldBossRewards();

	public List<WorldBossEncouraging> getAllWorldBossEncouragings();

	public List<Section> getAllSections();

	public TowerRankReward getTowerRankReward(int rank);

	/**
	 * Takes player level, exp and consume, and returns the addition as an int.
	 */
	public int getEXPAddition(int playerLevel, int exp, int consume);

	public String check(WorldPlayer player, TeamMap map);

	public void init();

	/**
	 * The map id is a String here, while the other lookups take an int.
	 */
	public List<TeamRankRecord> getRecordByMapid(String mapId);

	public List<BossProps> getRandomBossPropsList();

	public LandlordRecord getLandlordRecordByMapId(int mapId);

	public void genLandlordRecordRank(WorldPlayer wPlayer, int mapId, LandlordData landlordData);

	/**
	 * 计算今年是第几周(特殊处理周日晚9点结算未结算数据)
	 * @return 第几周
	 */
	public int getWeekOfYear4Landlord();

	public void updateLandlordRecord(LandlordRecord record);

	public void genLandlordData();

	public List<TeamWorldBossMap> getAllTeamWorldBossMap();

	public TeamWorldBossMap getTeamWorldBossMapById(int id);

	public List<TeamWorldBossReward> getTeamWorldBossRankRewardList();

	/**
	 * Both keys are returned as Strings built by the implementation.
	 */
	public String getLandlordCombineKey();

	public String getLastLandlordMapKey();

	public HeroTowerMap getHeroTowerMapByFloor(int floorNum);

	public HeroTowerMap getHeroTowerMapById(int mapId);
}
