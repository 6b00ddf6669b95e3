/*
 * Stage progress and ranking operations. Player map records are split by a byte type code. Other
 * groups cover clear handling with star, damage and count, unlock checks for single and team maps,
 * and a tower ranking read back as Jedis Tuple entries. Best-time records use a String map id,
 * alongside guild boss, daily map and hero tower actions. update comes in two forms, one by player
 * id and one by PlayerMapInfo.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.MapRankRecord;
import com.privelix.empire.world.bean.PlayerMap;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.bean.SingleMap;
import com.privelix.empire.world.bean.TeamMap;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;
import java.util.Set;

import redis.clients.jedis.Tuple;

/**
 * 玩家地图信息类
 */
public interface IPlayerMapService {
	
	/**
	 * Declares throws Throwable, so a caller must be ready for any Error or Exception, not only
	 * checked exceptions.
	 */
	void initRecord() throws Throwable;
	
	/**
	 * 获取该类型下的所有关卡信息  type : 0=单人关卡   1=多人关卡
	 */
	List<PlayerMap> getPlayerMapList(int playerId, byte type);
	
	/**
	 * 获取长期多人关卡信息
	 */
	PlayerMapInfo getPlayerMapInfo(int playerId);
	
	/**
	 * 获取该关卡信息
	 */
	PlayerMap getPlayerMapByMapId(int playerId, byte type, int mapId);

	/**
	 * Shortest of the three playerPassMap overloads; it takes no damage and no num argument.
	 */
	PlayerMap playerPassMap(int playerId, int mapId, byte type, int star);

	/**
	 * 通关后，处理关卡数据   type=0 单人关卡   type=1 多人关卡     type = 2 单人boss  type = 3 多人boss
	 */
	PlayerMap playerPassMap(int playerId, int mapId, byte type, int star, int damage);

	/**
	 * mapId = 副本 ID，type = 副本类型 0=单人关， 1=多人关,2=单人boss，3=多人boss，star = 通关星级，damage = 伤害
	 */
	PlayerMap playerPassMap(int playerId, int mapId, byte type, int star, int damage, int num);

	void resetMaps(WorldPlayer player);

	/**
	 * 检测MAPID指定的多人关卡是否已经开放（已打通前一关）
	 */
	boolean checkTeamMapPremise(int playerId, TeamMap m);

	/**
	 * 获取玩家当前排名之前所在的最高关卡
	 */
	int getTopTeamMapIdByMapNum(int rank, int playerId);

	boolean checkSingleMapPremise(int playerId, SingleMap m);

	/**
	 * rank is a boxed Integer here, while getPlayerTowerRank returns a primitive int.
	 */
	void updateTowerRank(int playerId, Integer rank);

	int getPlayerTowerRank(int playerId);

	/**
	 * Each Jedis Tuple pairs a sorted-set element with its double score.
	 */
	Set<Tuple> getTowerRank();

	void cleanTowerRank();

	/**
	 * 从排行榜上删除玩家
	 */
	void remTowerRank(int playerId);

	/**
	 * 爬塔排行榜的每日奖励，通过邮件发送
	 */
	void sendTowerRankReward();

	/**
	 * 玩家对象被修改后，需要手动回写至数据库
	 */
	void update(int playerId);

	/**
	 * 玩家对象被修改后，需要手动回写至数据库
	 */
	void update(PlayerMapInfo info);

	void sendSingleMapList(WorldPlayer player);

	/**
	 * 通过关卡Id获取通关关卡
	 */
	List<Integer> getPassTeamMapIds(int mapId);

	/**
	 * The record methods (checkRecord, addRecord, getRecordByMapid) key records by a String mapId,
	 * while the rest of this interface uses int map ids.
	 */
	boolean checkRecord(int playerId, String mapId, WorldPlayer player2);

	/**
	 * time and num are passed as Strings as well, not as numbers.
	 */
	void addRecord(WorldPlayer player, String mapId, String time, String num);

	List<MapRankRecord> getRecordByMapid(String mapId);

	int getTopSingleMapId(int playerId);

	void clearOldRecord();

	void dareGuildBoss(WorldPlayer player, int num);

	int getDareGuildBossTimes(WorldPlayer player);

	void addGuildMoney(WorldPlayer player, int num);

	/**
	 * 重置每日副本（金币副本、经验副本等）
	 */
	void resetDailyMap(WorldPlayer player, int type);

	/**
	 * 获取VIP等级对每日副本次数限制的数据
	 */
	VipRestriction getVipLimitOfDailyMap(int vip, int type, boolean download);

	void checkTowerRaidsRedDot(int playerId);

	void sendHeroTowerData(WorldPlayer player);

	void changeHeroTowerEnemy(WorldPlayer player, int id);

	void receiveHeroTowerReward(WorldPlayer player, int id);

	void createYYTBattle(WorldPlayer player, int mapId, int star);
}
