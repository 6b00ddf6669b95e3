package com.privelix.empire.world.server.service.base;

import com.privelix.db.page.PageList;
import com.privelix.empire.protocol.data.guild.GetGuildBossHurtRankOk;
import com.privelix.empire.protocol.data.guild.GetGuildWeekRankOk;
import com.privelix.empire.world.bean.GuildBuilding;
import com.privelix.empire.world.bean.GuildDonate;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildLevel;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.bean.GuildProperty;
import com.privelix.empire.world.bean.GuildStore;
import com.privelix.empire.world.bean.GuildStoreDiscount;
import com.privelix.empire.world.bean.GuildTotem;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerGuildProperty;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import redis.clients.jedis.Tuple;

/**
 * @Description: 公会
 */
public interface IGuildService {

	/**
	 * 确定没有同名公会
	 * @param guildName
	 * @return
	 */
	boolean containsName(String guildName);

	/**
	 * 公会信息验证
	 * @param guildName
	 * @return
	 */
	byte checkName(String guildName);

	/**
	 * 删除公会 名字
	 * @param guildName
	 */
	void removeName(String guildName);

	/**
	 * 创建公会
	 * @param worldPlayer
	 * @param guildName
	 */
	void createGuild(WorldPlayer worldPlayer, String guildName);

	/**
	 * 限制数量获取分页数据
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	PageList<GuildInfo> getGuildPageList(int pageNo, int pageSize);

	/**
	 * 获取公会周排名
	 * @param pageNo    页数
	 * @param pageSize  页内数量
	 * @param type		1:周排行;2:历史排行
	 * @return
	 */
	GetGuildWeekRankOk getWeekRankList(int pageNo, int pageSize, int type);

	/**
	 * 获取公会周历史排名
	 * @param pageNo    页数
	 * @return
	 */
	GetGuildWeekRankOk getHistoryRankList(int pageNo);

	/**
	 * 获取指定的公会数据
	 * @param guildId
	 * @return
	 */
	GuildInfo getGuild(int guildId);

	/**
	 * 添加申请面板
	 * @param applyGuildId
	 * @param playerId
	 */
	void addApplyer(int applyGuildId, int playerId);

	/***
	 * 检查是否已加入公会
	 * @param worldPlayer
	 * @return
	 */
	int getGuildPost(WorldPlayer worldPlayer);

	/**
	 * Overload that resolves the post from guild data and a player id, without needing the online
	 * player.
	 */
	int getGuildPost(GuildInfo guildInfo, int playerId);

	/**
	 * Post name for a stored Player.
	 */
	String getGuildPostName(Player player);

	/**
	 * 加入公会
	 * @param passivePlayer
	 * @param guildId
	 */
	void joinGuild(Player passivePlayer, int guildId);

	/**
	 * 解散公会
	 * @param worldPlayer
	 */
	void dissolution(WorldPlayer worldPlayer);

	/**
	 * 辞职
	 * @param worldPlayer
	 */
	void resignations(WorldPlayer worldPlayer);

	/**
	 * 禅让
	 * @param worldPlayer
	 * @param reinstateId
	 */
	void abdicate(WorldPlayer worldPlayer, int reinstateId);

	/**
	 *
	 * 通过等级获取公会配置
	 * @param level
	 * @return
	 */
	GuildLevel getGuildLevelConfig(int level);

	/**
	 * 任免
	 * @param guildInfo
	 * @param playerId
	 * @param name
	 * @param post
	 * @param type
	 */
	void changePost(GuildInfo guildInfo, int playerId, String name, int post, int type);

	/**
	 * 驱逐成员
	 * @param guildInfo
	 * @param playerId
	 * @param name
	 * @param type
	 */
	void expelMember(GuildInfo guildInfo, int playerId, String name, int type);

	/**
	 * Persists changes made to the guild info.
	 */
	void update(GuildInfo guildInfo);

	/**
	 * 公会升级建筑
	 * @param worldPlayer
	 */
	void guildUpLevel(WorldPlayer worldPlayer) throws Exception;

	/**
	 * 公会捐献
	 * @param worldPlayer 玩家
	 * @param guildDonateId 捐赠id
	 * @return
	 */
	boolean guildDonate(WorldPlayer worldPlayer, int guildDonateId);

	/**
	 * 升级建筑
	 * @param worldPlayer
	 * @param buildingId
	 */
	void buildUpLevel(WorldPlayer worldPlayer, int buildingId) throws Exception;

	/**
	 * 图腾注能
	 * @param worldPlayer
	 */
	void totemPay(WorldPlayer worldPlayer) throws Exception;

	/**
	 *
	 * @param guildInfo
	 * @param playerInfo
	 */
	void updatePlayerInfo(GuildInfo guildInfo, Map<String, String> playerInfo);

	/**
	 * 获取公会需要的升级列表
	 * @param worldPlayer
	 * @return
	 */
	PlayerGuildProperty getPlayerGuildProperty(WorldPlayer worldPlayer);

	/**
	 * 学习公会技能
	 * @param worldPlayer
	 * @param skillId
	 */
	void learnGuildSkill(WorldPlayer worldPlayer, int skillId) throws Exception;

	/**
	 * Returns a count for the online player.
	 */
	int refreshCount(WorldPlayer worldPlayer);

	/**
	 * Store discount for the given type.
	 */
	int getStoreDiscount(int type);

	List<GuildMember> getGuildMember(WorldPlayer worldPlayer);

	/**
	 * Store config looked up by a log type.
	 */
	GuildStore getGuildStore(int logType);

	/**
	 * Kept separate from getGuild. Both take a guild id.
	 */
	GuildInfo getRGuild(int guildId);

	/**
	 *
	 * @param player
	 * @param target
	 * @return true:没有同个公会,false:同个公会
	 */
	boolean membership(Player player, Player target);

	/**
	 *
	 * @param player
	 * @param guildId
	 * @return true ：不是同个公会，false，相同的公会
	 */
	boolean membership(Player player, int guildId);

	/**
	 * 初始化周榜
	 */
	void initWeekRank();

	/**
	 * 公会等级
	 * @return
	 */
	List<GuildLevel> getAllGuildLevels();
	/**
	 * 公会属性加成
	 * @return
	 */
	List<GuildProperty> getAllGuildProperty();
	/**
	 * 公会建筑
	 * @return
	 */
	List<GuildBuilding> getAllGuildBuilding();
	/**
	 * 公会捐赠
	 * @return
	 */
	List<GuildDonate> getAllGuildDonate();
	/**
	 * 公会商店
	 * @return
	 */
	List<GuildStore> getAllGuildStore();
	/**
	 * 折扣
	 * @return
	 */
	List<GuildStoreDiscount> getAllGuildStoreDiscounts();
	/**
	 * 公会图腾
	 * @return
	 */
	List<GuildTotem> getAllGuildTotems();
	/**
	 * Checks membership against a list of player ids.
	 */
	boolean isMembership(WorldPlayer worldPlayer, List<Integer> playerIds);

	/**
	 * vigorDown is the amount of vigor to use.
	 */
	void useVigor(WorldPlayer worldPlayer, int vigorDown);

	/**
	 * 清除图腾亮U 次数
	 * @param worldPlayer
	 */
	void removeTotemBuff(WorldPlayer worldPlayer);
	/**
	 * 增加声望
	 * @param worldPlayer
	 * @param prestige
	 */
	void addPrestige(WorldPlayer worldPlayer, int prestige);
	/**
	 * Player ids in the guild holding the given post.
	 */
	List<Integer> getPlayerIdByPost(GuildInfo guildInfo, int post);

	/**
	 * 公会战等级限制
	 * @return
	 */
	int getGuildWarOpenLevel();

	/**
	 * 捐赠
	 * @param worldPlayer
	 * @param type
	 * @param num
	 */
	void addDonate(WorldPlayer worldPlayer, int type, int num);

	/**
	 * 清除昨天数据
	 */
	void clearGuildMembersDonate();

	/**
	 * 获取一个普通成员信息
	 * @param guildInfo
	 * @param playerId
	 * @return
	 */
	GuildMember getMember(GuildInfo guildInfo, int playerId);

	/**
	 * 历史 贡献 updateproperty
	 **/
	void updateproperty(WorldPlayer worldPlayer);
	/**
	 * 修复公会数据(初次调用，内部已执行redis信息缓存)
	 */
	void repairGuildData();

	/**
	 * 获取上周的公会声望排行
	 * @return
	 */
	Set<Tuple> getWeeklyPrestigeRank();
	/**
	 * 获得指定公会本周声望排行名次
	 * @return
	 */
	int getLastWeekPrestigeInRank(int guildId);
	/**
	 * Impeachment flow: status check, captain-login check, and an info push that uses the caller's
	 * date.
	 */
	void checkImpeachStatus(GuildInfo guildInfo, WorldPlayer worldPlayer);
	void checkCaptainLogin(WorldPlayer worldPlayer);
	void pushImpeachInfo(GuildInfo guildInfo, WorldPlayer worldPlayer, Date date);
	/**
	 * 检查是否到达投票结束时间
	 * @param guildInfo
	 * @param nowDate
	 */
	void checkVoteResultCalc(GuildInfo guildInfo, Date nowDate);
	/**
	 * 玩家投票
	 * @param guildInfo
	 * @param worldPlayer
	 * @param nowDate
	 */
	void impeach(GuildInfo guildInfo, WorldPlayer worldPlayer, Date nowDate);
	/**
	 * 是否可以投票
	 * @param guildInfo
	 * @param worldPlayer
	 * @param nowDate
	 */
	boolean canVote(GuildInfo guildInfo, WorldPlayer worldPlayer, Date nowDate);
	/**
	 * Loads the impeachment configuration.
	 */
	void initImpeachConfig();
	/**
	 * 获取推荐公会(0自动填充)
	 * @param worldPlayer
	 * @return
	 */
	List<GuildInfo> getRecommendGuild(WorldPlayer worldPlayer);
	/**
	 * Guild initialisation. addDat2Redis and refreshGuildHall are separate steps with no ordering
	 * shown here.
	 */
	void initGuild();
	/**
	 * Whether the building id can be installed in this guild.
	 */
	boolean canInstall(GuildInfo guildInfo, int buildingId);
	List<GuildInfo> getAllGuildInfo();
	/**
	 * Returns a GuildInfo carrying the updated war data.
	 */
	GuildInfo updateWarMes(GuildInfo guildInfo);
	void updateGuildMes(GuildInfo guildInfo);
	void addDat2Redis();
	int getOpenLevel();
	void pushGuildHallInfo(WorldPlayer worldPlayer);
	void refreshGuildHall(GuildInfo guildInfo);
	/**
	 * 删除所有关卡伤害排行榜
	 * @param guildId
	 */
	void delGuildBossHurtRank(int guildId);
	/**
	 * 删除本次关卡伤害排行榜
	 * @param guildId
	 * @param bossId
	 */
	void delGuildBossHurtRank(int guildId, int bossId);
	/**
	 * 获取全部关卡排行存储KEY
	 * @param guildId
	 * @param bossId
	 * @return
	 */
	String getGuildBossHurtRankKey(int guildId, int bossId);
	/**
	 * 增加公会伤害排行
	 * @param guildId
	 * @param playerId
	 * @param point
	 * @param timestamp
	 */
	void addGuildBossHurtRank(int guildId, int playerId, int point, long timestamp);
	/**
	 * 当前公会伤害排行
	 * @param guildId
	 * @return
	 */
	GetGuildBossHurtRankOk getGuildBossHurtRank(int guildId, int page, int pageSize);

	/**
	 * GM dissolution is keyed by guild id and returns a success flag, unlike dissolution, which
	 * takes a player and returns nothing.
	 */
	boolean dissolutionByGM(int guildId);

}
