package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerDailyTournament;
import com.privelix.empire.world.bean.RankWorshipLog;
import com.privelix.empire.world.player.RankPlayerInfo;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;
import java.util.Map;

/**
 * Daily and weekly tournament service. Week-scoped operations depend on the week set through
 * setWeekOfYear.
 */
public interface IDailyTournamentService {

	/**
	 * 设置当前的周数
	 * @param weekOfYear
	 */
	void setWeekOfYear(int weekOfYear);

	/**
	 * 获取冠军赛数据
	 * @param playerId
	 * @return
	 */
	PlayerDailyTournament getPlayerDailyTournament(int playerId);

	/**
	 * 更新冠军赛数据
	 * @param playerDailyTournament
	 */
	void updatePlayerDailyTournament(PlayerDailyTournament playerDailyTournament);

	/**
	 * 发放活动排名激励奖励
	 */
	void sendSportsDayReward();
	
	/**
	 * 发放每周奖励
	 * @return 
	 */
	boolean sendSportsWeekReward();

	/**
	 * 清空当日勇闯冠军赛数据
	 * @param rankKey
	 */
	void clearRankData(String rankKey);

	/**
	 * 更新角色奖励数据
	 * @param worldPlayer
	 */
	void checkPlayerReward(WorldPlayer worldPlayer);

	/**
	 * 更新周勇闯战队榜角色进阶数据
	 * @param worldPlayer
	 * @param isHortTop
	 * @param hort
	 * @param isHurtRatioTop
	 * @param isReset
	 * @param isLawTop
	 */
	void updatePlayerTournamentAim(WorldPlayer worldPlayer, boolean isHortTop, int hort, boolean isHurtRatioTop, boolean isReset, boolean isLawTop);

	/**
	 * 发放周勇闯个人排行进阶奖励
	 * @param worldPlayer
	 */
	void sendPlayerRankReward(WorldPlayer worldPlayer);

	/**
	 * Maps a rank type plus a byte victory type to a sub-rank key string.
	 */
	String getDailyWictorySubRankType(int rankType, byte wictoryType);
	
	/**
	 * 周勇闯排行榜进阶刷新机制
	 */
	void refreshDailyWictoryRankLevelUp(WorldPlayer worldPlayer);

	/**
	 * 获取玩家信息
	 * @param split
	 * @return
	 */
	Map<Integer, RankPlayerInfo> getPlayerInfoMap(String[] split);

	/**
	 * 增加额外的出战卡牌
	 * @param player
	 * @param cardId
	 */
	void addAdditionCard(Player player, int cardId);

	/**
	 * 移除额外的出战卡牌
	 * @param player
	 */
	void remAdditionCard(Player player);

	/**
	 * 获取额外的出战卡牌
	 * @param player
	 * @return
	 */
	int[][] getAdditions(Player player);

	/**
	 * 同步额外出战角色信息
	 * @param playerId
	 */
	void synAdditionInfo(int playerId);

	/**
	 * 获取勇闯冠军赛历史排行信息
	 * @return
	 */
	List<String> getTourRankHistory3();

	/**
	 * 获取膜拜日志
	 * @return
	 */
	List<RankWorshipLog> getTourWorshipLog();

	/**
	 * 添加膜拜日志
	 * @param sendName
	 * @param content
	 */
	void addWorshipLog(String sendName, String content);

	/**
	 * 发送膜拜的印象值奖励
	 * @param isSended
	 */
	void sendWorshipReward(boolean isSended);

	/**
	 * 发放榜单奖励
	 * @param playerId
	 * @param type 榜单类型：1洲际榜单 2勇闯天涯榜单(新增)
	 * @param subType 子榜:必须是以下类型  1(战力) , 2(等级) , 3(高度), 4 (升阶) , 5(豪门)
	 * @return
	 */
	String getRankReward(byte playerId, int type, int subType);

}
