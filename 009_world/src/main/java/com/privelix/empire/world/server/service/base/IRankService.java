package com.privelix.empire.world.server.service.base;

import com.privelix.empire.protocol.data.rank.Worship;
import com.privelix.empire.world.bean.RankWorship;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.Map;
import java.util.Set;

import redis.clients.jedis.Tuple;

/**
 * 排行
 * 
 * 
 */
public interface IRankService {

	/**
	 * 本周花魁RANK(存的玩家ID)
	 * 
	 * @return
	 */
	public String getRankKeyOfWeeklyFlower();

	/**
	 * 上周花魁RANK
	 * 
	 * @return
	 */
	public String getRankKeyLastWeekOfFlower();

	/**
	 * 本周花魁信息RANK(存的玩家信息)
	 * 
	 * @return
	 */
	public String getRankInfoKeyOfWeeklyFlower();
	
	/**
	 * 清空上周花魁
	 */
	public void clearLastWeekFlowerRank();

	/**
	 * 发送阵容战力排行榜
	 * 
	 * @param player
	 * @param type
	 */
	public void hallForce(WorldPlayer player, byte type);

	/**
	 * 发送经验排名信息
	 * 
	 * @param player
	 * @param type
	 */
	public void hallLevel(WorldPlayer player, byte type);

	/**
	 * 宠物战力排行榜
	 * 
	 * @param player
	 * @param type
	 */
	public void hallPetForce(WorldPlayer player, byte type);

	/**
	 * 荣誉排行榜(胜败榜)
	 * 
	 * @param player
	 * @param type
	 */
	public void honorWictory(WorldPlayer player, byte type);

	/**
	 * 荣誉排行榜(成就点)
	 * 
	 * @param player
	 * @param type
	 */
	public void honorAchievement(WorldPlayer player, byte type);

	/**
	 * 社交排行榜(魅力)
	 * 
	 * @param player
	 * @param type
	 */
	public void socialCharm(WorldPlayer player, byte type);

	/**
	 * 发送徒弟排行榜
	 * 
	 * @param player
	 * @param type
	 */
	public void socialDisciples(WorldPlayer player, byte type);

	/**
	 * 社交排行榜(爱恋)
	 * 
	 * @param player
	 * @param type
	 */
	public void socialLove(WorldPlayer player, byte type);

	/**
	 * 猜拳达人排行榜
	 * 
	 * @param player
	 * @param type
	 */
	public void playerSpaceWeek(WorldPlayer player, byte type);

	/**
	 * 猜拳达人总排行榜
	 * 
	 * @param player
	 * @param page
	 */
	public void playerSpaceTotal(WorldPlayer player, byte page);

	/**
	 * 添加排行榜
	 * 
	 * @param key
	 * @param value
	 * @param playerId
	 */
	public void addRank(String key, long value, String playerId);

	/**
	 * 添加排行榜(多个)
	 * 
	 * @param key
	 * @param scoreMembers
	 */
	public void addRank(String key, Map<String, Double> scoreMembers);

	/**
	 * 获取排行
	 * 
	 * @param key
	 * @param start
	 * @param stop
	 * @return
	 */
	public Set<Tuple> getRank(String key, int start, int stop);

	/**
	 * 删除排行榜
	 * 
	 * @param key
	 * @param playerId
	 */
	public void deleteRank(String key, String playerId);

	/**
	 * 排行名次
	 * 
	 * @param key
	 * @param playerId
	 * @return
	 */
	public int getMemberRank(String key, String playerId);

	/**
	 * 初始化排行榜的键值
	 */
	public void initKey();

	/**
	 * 初始化玩家Rank数据
	 */
	public void initData();

	/**
	 * 修正魅力排行榜的分数类型
	 */
	public void changeScoreType();

	/**
	 * 
	 * 复制排行榜
	 *
	 * @param from
	 * @param to
	 * @param top
	 */
	public void copyRank(String from, String to, int top);

	/**
	 * 膜拜
	 * 
	 * @param player
	 * @param worship
	 */
	public void worship(WorldPlayer player, Worship worship);

	/**
	 * 
	 * 获取膜拜情况
	 *
	 * @param type
	 * @return
	 */
	public RankWorship getRankWorship(long type);

	/**
	 * 获取膜拜情况列表
	 * 
	 * @return
	 */
	public RankWorship getRankWorship();

	/**
	 * 更新膜拜信息
	 * 
	 * @param rankWorship
	 */
	public void updateRankWorship(RankWorship rankWorship);

	/**
	 * 发放膜拜的物品
	 *
	 */
	public void sendWorshipMail();

	/**
	 * 删除RankWorship
	 *
	 * @param rankWorship
	 */
	public void delRankWorship(RankWorship rankWorship);

	/**
	 * 每日上榜的排行榜
	 *
	 * @param player
	 * @param type
	 * @param remark
	 */
	public void socialWictoryDailyList(WorldPlayer player, byte type, byte remark);

	/**
	 * 查看每日上榜的排行榜
	 *
	 * @param player
	 * @param type
	 * @param page
	 */
	public void socialWictoryDailyHistoryList(WorldPlayer player, byte type, byte page);

	/**
	 * 每天凌晨检测膜拜情况
	 *
	 * @param player
	 */
	public void checkWorship(WorldPlayer player);

	/**
	 * 记录榜
	 */
	public void recordRankMessage();

	/**
	 * redis中用于缓存三国比武Rank的key
	 * 
	 * @param matchId
	 * @return
	 */
	public String getTrioRankMatchStatueInfoKey(int matchId);

	/**
	 * 发放烟花排行奖励
	 */
	public void sendFireWorkRank(WorldPlayer player);

	/**
	 * 发放诛仙阵排行奖励
	 */
	public void sendPenaltyRank(WorldPlayer player);

	/**
	 * 发放神机妙算排行奖励
	 */
	public void sendFootballQuizRank(WorldPlayer player);

	/**
	 * 获取累积充值排行榜具体信息
	 * 
	 * @param player
	 * @param type
	 */
	public void getCumulativeRankList(WorldPlayer player, byte type);

	/**
	 * 缓存累计充值排行榜的信息
	 * 
	 * @param hexKey hex redis外部的key(RankKey.CUMULATIVE_RANK)
	 * @param fieldInt rediskey(自动转为hex)
	 * @param expire 有效期
	 */
	public void saveCumulativeRankInfo(String hexKey, int fieldInt, int expire);

	/**
	 * 发送鲜花排行榜
	 *
	 * @param player
	 * @param page
	 */
	public void sendFlowerRankList(WorldPlayer player, byte page);
}
