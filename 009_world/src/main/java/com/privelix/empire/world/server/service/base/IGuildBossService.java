package com.privelix.empire.world.server.service.base;

import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.bean.GuildBossHurtReward;
import com.privelix.empire.world.bean.GuildBossInfo;
import com.privelix.empire.world.bean.GuildBossRank;
import com.privelix.empire.world.bean.StoreLog;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;
import java.util.Map;

/**
 * @Description: 公会BOSS
 */
public interface IGuildBossService {

	/**
	 * 获取公会BOSS信息
	 * @param guildId
	 * @return
	 */
	GuildBossInfo getGuildBossInfo(int guildId);
	/**
	 * 更新公会BOSS信息
	 * @param bean
	 */
	void update(BaseBean bean);
	/**
	 * 获取伤害奖励
	 * @param rewardId
	 * @return
	 */
	GuildBossHurtReward getBossHurtRewardById(int rewardId);
	/**
	 * 获取工会BOSS排名信息
	 * @param sectionId
	 * @return
	 */
	GuildBossRank getGuildBossRankBySectionId(int sectionId);
	/**
	 * 获取公会商城信息
	 * @param guildId
	 * @return
	 */
	Map<Integer, Integer> getGuildStoreList(int guildId);
	/**
	 * 获取指定商品库存
	 * @param bossInfo
	 * @param goodsId
	 * @return
	 */
	int getStoreNum(GuildBossInfo bossInfo, int goodsId);
	/**
	 * 添加购买的道具
	 * @param guildId 公会ID
	 * @param playerId 角色ID
	 * @param goodsId 商品ID
	 * @param num 商品数量
	 */
	void addStoreItem(int guildId, int playerId, int goodsId, int num);
	/**
	 * 购买道具
	 * @param goodsId 商品ID
	 * @param bossId BossID
	 * @param num 购买数量
	 * @param playerId 玩家ID
	 * @return
	 */
	byte buyStoreItem(int goodsId, int num, int bossId, int playerId) throws Throwable;
	/**
	 * 获取道具记录
	 * @param guildId 公会ID
	 * @param type 道具类型
	 * @return
	 */
	List<StoreLog> getStoreLogList(int guildId, byte type);
	/**
	 * 鼓舞加伤
	 * @param worldPlayer
	 * @param type 1鼓舞 2勇气驯云(上香)
	 * @param AddHurtRatio 增加的伤害
	 * @return
	 */
	int inspire(WorldPlayer worldPlayer, int AddHurtRatio, int type);
	/**
	 * 创建新BOSS
	 * @param guildId
	 * @param bossId
	 */
	void createBoss(int guildId, int bossId);
	/**
	 * 系统匹配BOSS战
	 * @param worldPlayer
	 */
	void makePair(WorldPlayer worldPlayer, int type);
	/**
	 * 系统匹配BOSS战失败
	 * @param worldPlayer
	 */
	void makePairFail(WorldPlayer worldPlayer);
	/**
	 * 同步战斗结束
	 * @param guildId
	 */
	void synBattleOver(int guildId);
	/**
	 * Takes a boxed Integer, so a null guildId compiles here.
	 */
	List<Integer> getGuildBossMapIdByGuild(Integer guildId);
}
