/*
 * Runs the guild war for one game server. A weekly rank of up to 30 guilds is built from the
 * weekly prestige rank. It is stored as JSON in a per-server Redis hash and mirrored in two static
 * caches, a map and a rank-sorted list, which are loaded lazily and reset to null after each
 * rebuild. Signup checks, fight info and task progress read these caches, plus JSON records that
 * other code writes into Redis hashes and values (stage-three fight info, guild messages, the
 * open-state message and the server clock "NOW:TIME"). Guild-room rosters, invitations, chat and
 * reward mails are pushed only to players who are online or have a cached player record.
 * Rank-reward recipients are written to three Redis lists that deleteTitle later reads to take the
 * matching achievements back.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.chat.ReceiveMessage;
import com.privelix.empire.protocol.data.guildwar.EntryGuildRoomOk;
import com.privelix.empire.protocol.data.guildwar.GuildWarStarOk;
import com.privelix.empire.protocol.data.guildwar.MessageOk;
import com.privelix.empire.protocol.data.room.CrossOutMemberRoom;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.annotation.Event;
import com.privelix.empire.world.bean.GuildBattleReward;
import com.privelix.empire.world.bean.GuildFightInfo;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildMember;
import com.privelix.empire.world.bean.GuildMemberTask;
import com.privelix.empire.world.bean.GuildMes;
import com.privelix.empire.world.bean.GuildWarOpenMes;
import com.privelix.empire.world.bean.GuildWarRankInfo;
import com.privelix.empire.world.bean.GuildWarRecord;
import com.privelix.empire.world.bean.GuildWarTask;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerAchievement;
import com.privelix.empire.world.bean.PlayerAchievementInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.ITitleService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Tuple;

@Service("com.privelix.empire.world.server.service.base.impl.GuildWarService")
public class GuildWarService implements IGuildWarService {
	private static Logger log = Logger.getLogger(GuildWarService.class);

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.GuildService")
	private IGuildService guildService;

	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	private IRedisService redisService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
	private IOperationParamService operationParamService;

	// 每周军团排行榜
	private static final String GUILD_WAR_WEELY_RANK = "GUILD:WAR:WEEKLY_RANK";

	/**
	 * Weekly rank cache keyed by guild id. getLastWeekRankInfoMap loads it from Redis under the
	 * class lock, and updateGuildWarWeelyRank resets it to null so the next read reloads it. It is
	 * volatile so that a map published by one thread is seen fully built by the others.
	 */
	private static volatile Map<Integer, GuildWarRankInfo> rankInfoMap = null;
	/**
	 * Rank-ascending view of rankInfoMap built by getSortedRankInfoList. It is reset at the same
	 * point as the map, so it is rebuilt from whatever map is current.
	 */
	private static List<GuildWarRankInfo> rankInfoList = null;

	// 角色等级限制
	private static final int LEVEL_LIMIT = 25;
	// 会长入团时间限制（小时）
	private static final int JOIN_HOUR_LIMIT = 48;

	/**
	 * Signup status codes: zero and positive values are signup states, and the negative values are
	 * reasons, per the inline notes, why a guild cannot enter.
	 */
	public static final byte STATUS_NO_SIGNUP = 0;// 未报名
	public static final byte STATUS_SIGNUPED = 1;// 已报名
	public static final byte STATUS_INIT = 2;// 初始化
	public static final byte STATUS_FORBIDDEN = -1;// 禁用
	public static final byte STATUS_CLOSED = -2;// 关闭军团战
	public static final byte STATUS_PREPARE = -3;// 未到报名时间
	public static final byte STATUS_NOT_MEET_CONTIDION = -4;// 不符合军团报名条件
	public static final byte STATUS_QUALIFIED_NOT_ENOUGH = -5;// 晋级军团已满
	public static final byte STATUS_SIGNUP_NOT_ENOUGH = -6;// 报名军团已满
	
	public static Object  object = new Object();

	// 军团战任务类型
	public static final int TYPE_WAR = 1;
	/**
	 * Task types used as keys in GuildMemberTask.typeAndNum; with TYPE_WAR (1) above,
	 * sendTaskUpdate reports exactly the ids 1, 2 and 3, in that order.
	 */
	public static final int TYPE_WAR_WIN = 2;
	public static final int TYPE_WAR_KILL = 3;
	public static final String SERVICE_INFO = "SERVICE:INFO";

	/**
	 * Only the stage-one name ends with a colon, so it is used as a prefix; GUILDWAR_STAGE_THREE
	 * is the hash of GuildFightInfo JSON keyed by guild id that getInfoByGuildId,
	 * getAllGuildFightInfo, setGuildName, updateWar3 and noticeGuildWar read or write.
	 */
	public static final String GUILDWAR_STAGE_ONE = "GUILDWAR:STAGE:ONE:";// 第一轮
	public static final String GUILDWAR_STAGE_TWO = "GUILDWAR:STAGE:TWO";// 第二轮
	public static final String GUILDWAR_STAGE_THREE = "GUILDWAR:STAGE:THREE";// 第三轮
	// 晋级军团保存数据
	public static final String GUILDWAR_STAGE_TWO_QUALIFICATION = "GUILDWAR:STAGE:TWO:QUALIFICATION";

	// 公会军团战信息
	public static final String GUILD_MES = "GUILD:MES";
	// 开战内容信息存
	public static final String GUILD_WAR_OPEN_MES = "GUILD:WAR:OPEN:MES";
	// 战斗记录公告
	public static final String GUILD_WAR_FIGNT_MES = "GUILD:WAR:FIGHT:MES";
	// 个人战斗数据
	public static final String GUILD_WAR_FIGNT_CONTENT = "GUILD:WAR:FIGHT:CONTENT";
	// 存领取奖励时时军团战所处阶段
	public static final String GUILD_WAR_OLD_GFI = "GUILD:WAR:OLD:GFI";
	// 军团战阶段
	public static final int STAGE_ONE = 1;
	/**
	 * isWarOpen matches its schedule argument against STAGE_ONE and STAGE_TWO, while the stage
	 * inside GuildWarOpenMes is compared against the literals 1, 2 and 3.
	 */
	public static final int STAGE_TWO = 2;
	public static final int STAGE_THREE = 3;
	public static final int STAGE_FOUR = 4;
	// 强种类
	public static final int STRONG_32 = 1;
	public static final int STRONG_16 = 2;
	public static final int STRONG_8 = 3;
	public static final int STRONG_4 = 4;
	public static final int STRONG_2F = 5;
	public static final int STRONG_2 = 6;
	public static final int STRONG_FOUR = 7;
	public static final int STRONG_THREE = 8;
	public static final int STRONG_TWO = 9;
	public static final int STRONG_ONE = 10;
	// 军团战公告内容
	public static final String GUILD_WAR_NOTICE = "GUILD:WAR:NOTICE";
	
	//军团战开启日期
	public static final int[] dayOfWeek = new int[] { 1, 3, 5, 7, 8, 10, 12, 14 };
	
	/**
	 * Redis lists of player ids that were mailed the rank 1, 2 and 3 rewards; sendReward replaces
	 * a list each time it sends a type-3 reward, and deleteTitle reads all three.
	 */
	public static final String GUILD_WAR_ONE = "GUILD:WAR:ONE";
	public static final String GUILD_WAR_TWO = "GUILD:WAR:TWO";
	public static final String GUILD_WAR_THREE = "GUILD:WAR:THREE";
	

	/**
	 * Returns the ids of the signed-up guilds in weekly-rank order, taken from the cached sorted
	 * list, so the result is empty when no rank is stored.
	 */
	@Override
	public List<Integer> getGuildIds() {
		List<GuildWarRankInfo> sortedRankInfoList = getSortedRankInfoList();
		List<Integer> signupGuildIds = new ArrayList<Integer>(sortedRankInfoList.size());
		for (GuildWarRankInfo info : sortedRankInfoList) {
			if (info.isSignUp())
				signupGuildIds.add(info.getGuildId());
		}
		return signupGuildIds;
	}

	/**
	 * Rebuilds this week's rank. Guilds are read in the order the prestige set iterates and cut to
	 * 30, and only then are guilds whose chairman has no Player record skipped. For that reason
	 * fewer than 30 may be stored, and ranks stay contiguous. Example: 33 guilds are found and cut
	 * to 30; if the 5th guild's chairman is missing, the 6th guild gets rank 5 and 29 entries are
	 * stored.
	 */
	@Override
	public void updateGuildWarWeelyRank() {
		try {
			// 查询排行榜
			Set<Tuple> weeklyPrestigeRank = guildService.getWeeklyPrestigeRank();
			// 查询公会信息
			List<GuildInfo> guildInfos = new ArrayList<GuildInfo>(weeklyPrestigeRank.size());
			// Each element is a guild id in string form; a guild id that no longer resolves to a
			// guild is dropped here, before the cap of 30 is applied.
			for (Tuple tuple : weeklyPrestigeRank) {
				int guildId = Integer.parseInt(tuple.getElement());
				GuildInfo guild = guildService.getGuild(guildId);
				if (guild != null)
					guildInfos.add(guild);
			}

			int total = 30; // 只取前30个
			if (guildInfos.size() > total)
				guildInfos = guildInfos.subList(0, total);
			// 构造 GuildWarRankInfo
			ServiceManager serviceManager = ServiceManager.getManager();
			PlayerService playerService = serviceManager.getPlayerService();
			// The current map is loaded if needed and then emptied in place, so that any caller
			// already holding the reference sees no stale entries while the rebuild runs.
			Map<Integer, GuildWarRankInfo> lastWeekRankInfos = getLastWeekRankInfoMap();
			lastWeekRankInfos.clear();
			// 先删除掉上周的排行榜
			redisService.delKeys(getWeeklyRankInfoKey());
			// 保存本周排行榜
			Map<String, String> guildInfoMap = new HashMap<String, String>(total);
			// The rank counts only the guilds that survive the chairman check, starting at 1.
			int rank = 0;
			for (GuildInfo guildInfo : guildInfos) {
				String guildName = guildInfo.getName();
				int captainId = guildInfo.getChairman();
				Player player = playerService.getPlayerById(captainId);
				if (player == null)
					continue;
				String captainName = player.getName();
				int lastWeekContribute = guildService.getLastWeekPrestigeInRank(guildInfo.getId());
				int guildId = guildInfo.getId();
				rank += 1;
				// 构建 GuildWarRankInfo对象
				GuildWarRankInfo rankInfo = GuildWarRankInfo.valueOf(rank, guildId, guildName, captainName,
						lastWeekContribute);
				// The entry goes into memory before serialisation, so a guild whose JSON fails is
				// still ranked in memory until the next reload but is missing from the Redis hash.
				lastWeekRankInfos.put(guildId, rankInfo);
				// 保存进RedisHash
				try {
					String rankInfoStr = JsonUtil.getJsonString(rankInfo);
					guildInfoMap.put(String.valueOf(guildId), rankInfoStr);
				} catch (JsonProcessingException e) {
					log.error("", e);
				}
			}
			// 持久化到本周排行榜的缓存key中去
			redisService.addHash(getWeeklyRankInfoKey(), guildInfoMap);
		} catch (Throwable e) {
			log.error("", e);
			e.printStackTrace();
		}

		// Both caches are reset even when the rebuild threw, so the next read reloads from
		// whatever the Redis hash then holds.
		rankInfoList = null;
		rankInfoMap = null;
	}

	/**
	 * Scans every cached guild and returns true as soon as the 10th guild with level 2 or more is
	 * found; it returns false on fewer matches or on any error while reading the cache.
	 */
	private boolean isSatisfy2OpenActivity() {
		int satisfyNum = 0;
		try {
			List<GuildInfo> allGuildInfo = cacheService.getAll(GuildInfo.class);
			for (GuildInfo guildInfo : allGuildInfo) {
				if (guildInfo == null)
					continue;
				// 存在十个等级大于等于2的公会时，开启活动
				if (guildInfo.getLevel() >= 2) {
					satisfyNum++;
					if (satisfyNum >= 10)
						return true;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Mails the localised signup-success title and body to each member of the guild that has a
	 * Player record; the attachment argument is empty.
	 */
	public void sendSucMail(int guildId) {
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		IMailService mailService = ServiceManager.getManager().getMailService();

		GuildInfo guild = guildService.getGuild(guildId);
		for (GuildMember gm : guild.getMembers()) {
			Player player = playerService.getPlayerById(gm.getPlayerId());
			if (player == null)
				continue;
			String title = GameMessageService.getGameMessage(player.getLanguage(), "GUILD_WAR_SIGNUP_TITLE_SUC");
			String content = GameMessageService.getGameMessage(player.getLanguage(), "GUILD_WAR_SIGNUP_CONTENT_SUC");
			mailService.sendMail(player.getId(), content, title, "", 99605);
		}
	}

	/**
	 * The checks run in this order, and the first failure returns false: level at least 25; a
	 * guild; the guild is in the weekly rank; it has not signed up; the caller is the chairman;
	 * the chairman has a member entry with a join time; and at least 48 hours have passed since
	 * joining, as reported by DateUtil.
	 */
	@Override
	public boolean isSatisfy2Join(WorldPlayer worldPlayer) {
		// 角色等级限制
		if (worldPlayer.getLevel() < LEVEL_LIMIT)
			return false;
		// 检查公会信息是否存在
		GuildInfo guildInfo = worldPlayer.getGuildInfo();
		if (guildInfo == null)
			return false;
		// 检查当前的报名情况
		List<GuildWarRankInfo> sortedRankInfoList = getSortedRankInfoList();
		// 查找相应的内存
		GuildWarRankInfo rankInfo = null;
		for (GuildWarRankInfo guildWarRankInfo : sortedRankInfoList) {
			// 寻找内存对应相同的guildId
			if (guildWarRankInfo.getGuildId() == guildInfo.getId()) {
				rankInfo = guildWarRankInfo;
				break;
			}
		}
		// A guild that is absent from the stored weekly rank cannot sign up at all, whatever its
		// level or chairman.
		if (rankInfo == null)
			return false;
		// 是否已经报名了
		if (rankInfo.isSignUp())
			return false;
		// 只有会长才能报名
		int chairmanId = guildInfo.getChairman();
		if (worldPlayer.getId() != chairmanId)
			return false;
		GuildMember captain = null;
		List<GuildMember> members = guildInfo.getMembers();
		for (GuildMember member : members) {
			if (member == null) {
				log.error("公会成员不存在");
				continue;
			}
			if (member.getPlayerId() == chairmanId) {
				captain = member;
				break;
			}
		}
		if (captain == null)
			return false;
		// 检查入盟时间是否不足两天，不足两天不能参加报名
		Date createTime = captain.getCreateTime();

		if (createTime == null) {
			log.error("公会会长创建时间不存在" + chairmanId);
			return false;
		}
		// Example: with a join time 47 hours ago the comparison gives 47 < 48 and the result is
		// false; at 48 hours or more it is true.
		return DateUtil.compareDateOnHour(new Date(), createTime) >= JOIN_HOUR_LIMIT;
	}

	/**
	 * Double-checked lazy load on the volatile field. The map is filled as a local
	 * ConcurrentHashMap and assigned only when complete, so other threads never see a half-built
	 * map.
	 */
	private Map<Integer, GuildWarRankInfo> getLastWeekRankInfoMap() {
		if (rankInfoMap == null) {
			synchronized (GuildWarService.class) {
				if (rankInfoMap == null) {
					// Blank keys and entries whose JSON cannot be read are skipped with a log
					// line. A non-numeric key makes parseInt throw out of the method, and the
					// cache then stays null.
					Map<Integer, GuildWarRankInfo> loadedMap = new ConcurrentHashMap<>();
					Map<String, String> hashValues = redisService.getHashValues(getWeeklyRankInfoKey());
					// 转换成GuildWarRankInfo对象
					for (Map.Entry<String, String> entry : hashValues.entrySet()) {
						// 获取id,并检查id是否有效
						String guildIdStr = entry.getKey();
						if (StringUtils.isBlank(guildIdStr)) {
							log.error("存在空值的key!");
							continue;
						}
						Integer guildId = Integer.parseInt(guildIdStr);
						GuildInfo guild = guildService.getGuild(guildId);
						if (guild == null) {
							log.error("找不到对应的公会!公会Id: " + guildIdStr);
							// A ranked guild that no longer exists is also removed from the Redis
							// hash, so it is not checked again on the next load.
							redisService.delHash(getWeeklyRankInfoKey(), guildIdStr);
							continue;
						}
						try {
							// 添加进内存中
							GuildWarRankInfo rankInfo = JsonUtil.readValue(entry.getValue(), GuildWarRankInfo.class);
							loadedMap.put(guildId, rankInfo);
						} catch (Exception e) {
							log.error("", e);
							e.printStackTrace();
						}
					}
					rankInfoMap = loadedMap;
				}
			}
		}
		return rankInfoMap;
	}

	/**
	 * Builds the list lazily from the map and sorts it by rank ascending; the list stays cached
	 * until updateGuildWarWeelyRank resets it.
	 */
	private List<GuildWarRankInfo> getSortedRankInfoList() {
		if (rankInfoList == null) {
			Map<Integer, GuildWarRankInfo> lastWeekRankInfoMap = getLastWeekRankInfoMap();
			List<GuildWarRankInfo> infoList = new ArrayList<>(lastWeekRankInfoMap.values());
			Collections.sort(infoList, new Comparator<GuildWarRankInfo>() {
				@Override
				public int compare(GuildWarRankInfo o1, GuildWarRankInfo o2) {
					return o1.getRank() - o2.getRank();
				}
			});

			rankInfoList = infoList;
		}
		return rankInfoList;
	}

	/**
	 * Reads this guild's field from the stage-three hash and converts it with json-lib; returns
	 * null when the field is missing or empty, or when parsing fails.
	 */
	@Override
	public GuildFightInfo getInfoByGuildId(int guildId) {
		GuildFightInfo guildFightInfo = null;
		try {
			String hashValue = redisService.getHashValue(GUILDWAR_STAGE_THREE, String.valueOf(guildId));
			if (hashValue == null || "".equals(hashValue)) {
				return null;
			}
			JSONObject jsonobject = JSONObject.fromObject(hashValue);
			guildFightInfo = (GuildFightInfo) JSONObject.toBean(jsonobject, GuildFightInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e, e);
		}
		return guildFightInfo;

	}

	/**
	 * Returns every stage-three record keyed by the guildId inside each JSON value, not by the
	 * hash field; records that fail to parse are skipped, and null is returned only when Redis
	 * gives back no map.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Map<Integer, GuildFightInfo> getAllGuildFightInfo() {
		Map<Integer, GuildFightInfo> guildFightInfoMap = new HashMap<>();
		try {
			Map<String, String> hashValue = redisService.getHashValues(GUILDWAR_STAGE_THREE);
			if (hashValue == null || "".equals(hashValue)) {
				return null;
			}
			for (Entry<String, String> entry : hashValue.entrySet()) {
				try {
					JSONObject jsonobject = JSONObject.fromObject(entry.getValue());
					@SuppressWarnings("rawtypes")
					GuildFightInfo guildFightInfo = (GuildFightInfo) JSONObject.toBean(jsonobject, GuildFightInfo.class);
					guildFightInfoMap.put(guildFightInfo.getGuildId(), guildFightInfo);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			log.error(e, e);
		}
		return guildFightInfoMap;

	}

	/**
	 * Pushes the guild-room roster to one player, but only while stage-three fight info exists for
	 * the player's guild. The roster is a set of parallel arrays in which position i describes the
	 * same member in every array. Members without a Player record are left out of every array, so
	 * the positions stay aligned.
	 */
	@Override
	public void sendGuildRoom(WorldPlayer worldPlayer) {
		int guildId = worldPlayer.getGuildId();
		GuildInfo guild = guildService.getGuild(guildId);
		GuildFightInfo guildFightInfo = getInfoByGuildId(guildId);

		if (guildFightInfo == null)
			return;
		// The room maps and slot arrays are copied first, so the scans below work on a snapshot
		// rather than the guild's live arrays.
		Map<Integer, Integer> roomIdMap = new HashMap<>();
		roomIdMap.putAll(guild.getRoomIdMap());
		Map<Integer, Integer[]> map = new HashMap<>();
		Map<Integer, Integer[]> inRoomMember = guild.getInRoomMember();
		Set<Integer> set = new HashSet<>();
		set.addAll(inRoomMember.keySet());
		for (Integer i : set) {
			Integer[] integers = inRoomMember.get(i);
			if (integers != null && integers.length > 0) {
				Integer[] memberIds = new Integer[integers.length];
				for (int index = 0; index < integers.length; index++) {
					memberIds[index] = integers[index];
				}
				map.put(i, memberIds);
			}
		}

		Set<Integer> memberIds = new HashSet<>();
		// The requesting player is added to the guild's live war-member set, so this player is
		// reported with status 2 and is reached by later sendAllMember calls.
		guild.getMemberIds().add(worldPlayer.getId());
		memberIds.addAll(guild.getMemberIds());
		List<Integer> playerId = new ArrayList<>();// 角色id
		List<String> playerName = new ArrayList<>();// 角色名字
		List<Integer> sex = new ArrayList<>();// 角色性别
		List<Integer> faceId = new ArrayList<>();// 角色脸id
		List<Integer> headId = new ArrayList<>();// 头像id
		List<Integer> colour = new ArrayList<>();// 颜色
		List<Integer> fight = new ArrayList<>();// 战力
		List<Integer> level = new ArrayList<>();// 等级
		List<Integer> vip = new ArrayList<>();// vip等级
		List<Integer> teamIndex = new ArrayList<>();// 房间号
		List<Integer> index = new ArrayList<>();// 房间位置下标
		List<String> entryGuild = new ArrayList<>();// 入团时间
		List<Integer> position = new ArrayList<>();// 职位
		// 可邀请与否
		// 1 = 可邀请
		// 2 = 已在军团战成员中
		// 3 = 不在线
		// 4 = 在线但不可邀请
		List<Integer> status = new ArrayList<>();
		List<Integer> donate = new ArrayList<>();
		// 玩家是否在线，离开房间是否初始化组队状态
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		List<GuildMember> members = guild.getMembers();
		List<GuildMember> membersList = new ArrayList<GuildMember>();
		membersList.addAll(members);
		// For each member, online data is preferred over the stored Player record; only members
		// with neither are skipped.
		for (GuildMember gm : membersList) {
			Player player = null;
			WorldPlayer onlinePlayer = playerService.getOnlinePlayer(gm.getPlayerId());
			if (onlinePlayer == null) {
				player = playerService.getPlayerById(gm.getPlayerId());
			} else {
				player = onlinePlayer.getPlayer();
			}
			if (player == null) {
				continue;
			}
			playerId.add(gm.getPlayerId());// 角色id
			playerName.add(player.getName());// 角色名字
			sex.add((int) player.getSex().byteValue());// 角色性别
			faceId.add(player.getFaceId());// 角色脸id
			headId.add(player.getHeadId());// 头像id
			colour.add(player.getHeadcolour());// 颜色
			fight.add(player.getFight());// 战力
			level.add(player.getLevel());// 等级
			vip.add(player.getVipLevel());// vip等级
			donate.add(gm.getDonate());

			// 寻找是否在房间内
			int roomId = -1;
			// roomIndex is the member's slot position in the first room array that holds their id;
			// both values stay -1 when the member is in no room.
			int roomIndex = -1;
			boolean flag = false;
			// The flag makes the outer loop stop at the next room once a match is found.
			for (Map.Entry<Integer, Integer[]> entry : map.entrySet()) {
				if (flag) {
					break;
				}
				int i = 0;
				for (Integer id : entry.getValue()) {
					if (id != null && id == gm.getPlayerId()) {
						roomId = entry.getKey();
						flag = true;
						roomIndex = i;
						break;
					}
					i++;
				}
			}

			// 房间号
			if (roomId >= 0) {
				// teamIndex is the roomIdMap key whose value is this room id, or 0 if none maps to
				// it. Example: inRoomMember {501:[7,0,9]} with roomIdMap {2:501} gives player 9
				// teamIndex 2 and index 2.
				int tIndex = 0;
				for (Map.Entry<Integer, Integer> entry : roomIdMap.entrySet()) {
					if (entry.getValue() != null && entry.getValue() == roomId) {
						tIndex = entry.getKey();
						break;
					}
				}
				teamIndex.add(tIndex);
				index.add(roomIndex);
			} else {
				teamIndex.add(roomId);
				index.add(roomIndex);
			}
			entryGuild.add(String.valueOf(gm.getCreateTime().getTime()));// 入团时间
			position.add(gm.getPost());// 职位
			// 可邀请与否
			if (onlinePlayer == null) {
				// Status codes: 3 is offline, 2 is already in the war-member set, 1 is online and
				// invitable, and 4 is online but not invitable.
				status.add(3);
			} else {
				if (memberIds.contains(gm.getPlayerId())) {
					status.add(2);
				} else {
					if (onlinePlayer.isCanInvite()) {
						status.add(1);
					} else {
						status.add(4);
					}
				}
			}
		}

		List<Integer> agentList = new ArrayList<>();
		Map<Integer, Integer> agentMap = guild.getAgentMap();
		// The agent array always has 5 entries, one for each slot 0 to 4; a slot holds -1 when it
		// is unset or when its player is no longer a guild member.
		for (int i = 0; i <= 4; i++) {
			if (agentMap == null || !agentMap.containsKey(i)) {
				agentList.add(-1);
				continue;
			}
			int pid = agentMap.get(i);

			GuildMember member = guildService.getMember(guild, pid);
			if (member != null) {
				agentList.add(pid);
			} else {
				agentList.add(-1);
			}
		}

		EntryGuildRoomOk ok = new EntryGuildRoomOk();
		// 角色id
		ok.setPlayerId(ServiceUtils.getInts(playerId.toArray()));
		// 角色性别
		ok.setSex(ServiceUtils.getInts(sex.toArray()));
		// 角色名字
		ok.setPlayerName(ServiceUtils.getStrings(playerName.toArray()));
		// 角色脸id
		ok.setFaceId(ServiceUtils.getInts(faceId.toArray()));
		// 头像id
		ok.setHeadId(ServiceUtils.getInts(headId.toArray()));
		// 颜色
		ok.setColour(ServiceUtils.getInts(colour.toArray()));
		// 战力
		ok.setFight(ServiceUtils.getInts(fight.toArray()));
		// 等级
		ok.setLevel(ServiceUtils.getInts(level.toArray()));
		// vip等级
		ok.setVip(ServiceUtils.getInts(vip.toArray()));
		// 房间号
		ok.setTeamIndex(ServiceUtils.getInts(teamIndex.toArray()));
		// 位置下标
		ok.setIndex(ServiceUtils.getInts(index.toArray()));
		// 入团时间
		ok.setEntryGuild(ServiceUtils.getStrings(entryGuild.toArray()));
		// 职位
		ok.setPosition(ServiceUtils.getInts(position.toArray()));
		// 可邀请与否
		ok.setStatus(ServiceUtils.getInts(status.toArray()));
		// 军团贡献
		ok.setDonate(ServiceUtils.getInts(donate.toArray()));
		ok.setAgent(ServiceUtils.getInts(agentList.toArray()));
		worldPlayer.sendData(ok);

	}

	/**
	 * Resends the roster to each online player in the guild's war-member set.
	 */
	@Override
	public void sendAllMember(int guildId) {
		GuildInfo guild = ServiceManager.getManager().getGuildService().getGuild(guildId);
		if (guild != null) {
			// The set is copied first because sendGuildRoom adds the receiving player to the live
			// memberIds set during the loop.
			Set<Integer> set = new HashSet<>();
			set.addAll(guild.getMemberIds());
			// 玩家是否在线，离开房间是否初始化组队状态
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			for (int pid : set) {
				WorldPlayer onlinePlayer = playerService.getOnlinePlayer(pid);
				if (onlinePlayer != null) {
					sendGuildRoom(onlinePlayer);
				}
			}
		}
	}

	/**
	 * The server id is appended with no separator, so each server keeps its own rank hash; for
	 * server 3 the key is "GUILD:WAR:WEEKLY_RANK3".
	 */
	private String getWeeklyRankInfoKey() {
		return GUILD_WAR_WEELY_RANK + Server.config.getServerId();
	}

	@Override
	public int getSignupPrice() {
		return operationParamService.getGuildWarSignupPrice();
	}

	@Override
	public int getSignupCostId() {
		return operationParamService.getGuildWarSignupCostId();
	}

	/**
	 * The guild must be in the weekly rank; otherwise the map lookup gives null and the call
	 * throws.
	 */
	@Override
	public int getContributionLastWeekByGuild(int guildId) {
		Map<Integer, GuildWarRankInfo> lastWeekRankInfoMap = getLastWeekRankInfoMap();
		GuildWarRankInfo guildWarRankInfo = lastWeekRankInfoMap.get(guildId);
		return guildWarRankInfo.getLastWeekContribute();
	}

	/**
	 * Takes a war member out of their room slot and, when flag is true, out of the war-member set;
	 * players who are not in the set are ignored.
	 */
	@Override
	public void outMember(WorldPlayer wp, boolean flag) {
		GuildInfo guild = ServiceManager.getManager().getGuildService().getGuild(wp.getGuildId());
		if (guild == null || !guild.getMemberIds().contains(wp.getId())) {
			return;
		}
		// The removal happens before the leave message is broadcast, so the leaving player does
		// not receive it.
		if (flag) {
			try {
				guild.getMemberIds().remove(wp.getId());
			} catch (Exception e) {
				e.printStackTrace();
				log.error("", e);
			}
		}

		int roomId = 0;
		int index = -1;
		// Slot edits and lookups hold the guild's monitor, so other code that locks the same
		// GuildInfo does not interleave with them.
		synchronized (guild) {
			Map<Integer, Integer[]> inRoomMember = guild.getInRoomMember();
			Set<Entry<Integer, Integer[]>> entrySet = inRoomMember.entrySet();
			for (Entry<Integer, Integer[]> entry : entrySet) {
				if (entry.getValue() == null) {
					continue;
				}
				Integer[] value = entry.getValue();
				for (int n = 0; n < value.length; n++) {
					if (value[n] != null && value[n] == wp.getId()) {
						// A vacated slot is set to 0 rather than null. The scan goes on through
						// the other rooms, so roomId ends as the last room that held the player,
						// and stays 0 if no room did.
						value[n] = 0;
						roomId = entry.getKey();
						break;
					}
				}
			}
			// index is the roomIdMap key that maps to that room, or -1 if no key does.
			Map<Integer, Integer> roomIdMap = guild.getRoomIdMap();
			for (Entry<Integer, Integer> entry : roomIdMap.entrySet()) {
				if (roomId == entry.getValue()) {
					index = entry.getKey();
					break;
				}
			}
		}

		// A non-zero roomId means the player was seated: the room server is told which player and
		// slot to remove. Otherwise every online war member is sent a fresh roster.
		if (roomId != 0) {
			CrossOutMemberRoom comr = new CrossOutMemberRoom();
			comr.setSessionId(Server.config.getServerId());
			comr.setRoomId(roomId);
			comr.setPid(wp.getId());
			comr.setIndex(index);
			ServiceManager.getManager().getRoomSkeleton().send(comr);
			if (flag) {
				PlayerService playerService = ServiceManager.getManager().getPlayerService();
				for (int pid : guild.getMemberIds()) {
					WorldPlayer onlinePlayer = playerService.getOnlinePlayer(pid);
					if (onlinePlayer != null) {
						MessageOk ok = new MessageOk();
						// The message is the leaver's name followed by the localised text, in each
						// recipient's own language.
						String mes = wp.getName() + GameMessageService.getGameMessage(onlinePlayer.getLanguage(), "OUT_GUILD_WAR_ROOM");
						ok.setMes(mes);
						onlinePlayer.sendData(ok);
					}
				}
			}
		} else {
			sendAllMember(wp.getGuildId());
		}
	}

	/**
	 * Returns the fight records only while an open message exists with isopen not 0; records that
	 * fail to parse are skipped, and the order follows the hash values.
	 */
	@Override
	public List<GuildWarRecord> getRecord() {
		List<GuildWarRecord> list = new ArrayList<>();
		GuildWarOpenMes getgwom = getgwom();
		if (getgwom == null || getgwom.getIsopen() == 0) {
			return list;
		}
		Map<String, String> hashValues = redisService.getHashValues(GUILD_WAR_FIGNT_MES);
		for (String jsonStr : hashValues.values()) {
			try {
				JSONObject fromObject = JSONObject.fromObject(jsonStr);
				GuildWarRecord bean = (GuildWarRecord) JSONObject.toBean(fromObject, GuildWarRecord.class);
				list.add(bean);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return list;

	}

	/**
	 * Mails the reward to each guild member that has a cached Player. "{0}" and "{1}" in the
	 * localised body are replaced by rank[0] and rank[1] when they are given.
	 */
	@Override
	public void sendReward(GuildBattleReward gr, int guildId, String contentStr, String themeStr, String... rank) {
		String key = "";
		Set<Integer> pidSet = new HashSet<>();
		IMailService mailService = ServiceManager.getManager().getMailService();
		GuildInfo guild = guildService.getGuild(guildId);
		if (guild == null) {
			return;
		}
		List<GuildMember> members = guild.getMembers();
		List<GuildMember> list = new ArrayList<GuildMember>();
		list.addAll(members);
		for (GuildMember guildMember : list) {
			Player player = null;
			try {
				player = cacheService.getBean(Player.class, guildMember.getPlayerId());
				if (player == null) {
					continue;
				}
				String content = GameMessageService.getGameMessage(player.getLanguage(), contentStr);
				if (rank != null && rank.length >= 1) {
					content = content.replace("{0}", String.valueOf(rank[0]));
					if (rank.length >= 2) {
						content = content.replace("{1}", String.valueOf(rank[1]));
					}
				}
				String theme = GameMessageService.getGameMessage(player.getLanguage(), themeStr);
				mailService.sendMail(guildMember.getPlayerId(), content, theme, gr.getReward(), 99602);
				// A player is recorded only after the mail call returns, so members whose send
				// threw are not added to the rank list.
				pidSet.add(player.getId());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		// For type-3 rewards rank[0] must be given and must be a number. The values 1, 2 and 3
		// pick GUILD_WAR_ONE, GUILD_WAR_TWO or GUILD_WAR_THREE; any other number leaves key empty
		// and nothing is stored.
		if (gr.getType() == 3) {
			switch (Integer.valueOf(rank[0])) {
			case 1:
				key = GUILD_WAR_ONE;
				break;
			case 2:
				key = GUILD_WAR_TWO;
				break;
			case 3:
				key = GUILD_WAR_THREE;
				break;
			}
		}
		// The chosen list is deleted and then refilled, so it holds only this send's recipients.
		// Example: type 3 with rank "2" replaces GUILD_WAR_TWO.
		if (!"".equals(key)) {
			redisService.delKeys(key);
			for (int pid : pidSet) {
				redisService.addList(key, String.valueOf(pid));
			}
		}
	}

	/**
	 * Fetches the player's task record, or creates and stores an empty one on first use; returns
	 * null if the cache throws.
	 */
	@Override
	public GuildMemberTask getGuildWarTask(int playerId) {
		GuildMemberTask gmt = null;
		try {
			gmt = cacheService.getBeanByPlayerId(GuildMemberTask.class, playerId);
			if (gmt == null) {
				gmt = new GuildMemberTask();
				gmt.setPlayerId(playerId);
				gmt = (GuildMemberTask) cacheService.addBeanByPlayerOnly(gmt, playerId);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return gmt;
	}

	/**
	 * Reverse lookup in roomIdMap from room id to its key; returns 0 when the guild is missing,
	 * when no entry matches, or on error.
	 */
	@Override
	public int getRoomIndex(int guildId, int roomId) {
		try {
			GuildInfo guild = ServiceManager.getManager().getGuildService().getGuild(guildId);
			if (guild == null) {
				return 0;
			}
			for (Entry<Integer, Integer> entry : guild.getRoomIdMap().entrySet()) {
				if (entry.getValue() == roomId) {
					return entry.getKey();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error("", e);
		}
		return 0;
	}

	/**
	 * Returns {highest rank, last rank}; both stay -1 when the guild cannot be loaded, because the
	 * error is caught.
	 */
	@Override
	public int[] getRank(int guildId) {
		int[] rank = { -1, -1 };
		try {
			GuildInfo guild = ServiceManager.getManager().getGuildService().getGuild(guildId);
			rank[0] = guild.getHighestRank();
			rank[1] = guild.getLastRank();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return rank;
	}

	/**
	 * Read-modify-write of the guild's stage-three JSON, with only the name changed; does nothing
	 * when the guild has no stage-three entry.
	 */
	@Override
	public void setGuildName(int guildId, String guildName) {
		try {
			String hashValue = redisService.getHashValue(GUILDWAR_STAGE_THREE, String.valueOf(guildId));
			if (hashValue == null || "".equals(hashValue)) {
				return;
			}
			JSONObject json = JSONObject.fromObject(hashValue);
			GuildFightInfo gfi = (GuildFightInfo) JSONObject.toBean(json, GuildFightInfo.class);
			gfi.setGuildName(guildName);
			JSONObject jsonObject = JSONObject.fromObject(gfi);
			redisService.addHash(GUILDWAR_STAGE_THREE, String.valueOf(guildId), jsonObject.toString());
		} catch (Throwable e) {
			e.printStackTrace();
			log.error("", e);
		}
	}

	/**
	 * Adds num to the counter for this type, creating it at num when absent, then saves the record
	 * and pushes the update. Example: {3:4} plus type 3 and num 2 gives {3:6}.
	 */
	@Override
	public void addGuildWarTask(int pid, int type, int num) {
		GuildMemberTask guildWarTask = getGuildWarTask(pid);
		Map<Integer, Integer> typeAndNum = guildWarTask.getTypeAndNum();
		if (typeAndNum.containsKey(type)) {
			typeAndNum.put(type, typeAndNum.get(type) + num);
		} else {
			typeAndNum.put(type, num);
		}
		try {
			cacheService.update(guildWarTask);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		sendTaskUpdate(pid);
	}

	/**
	 * Nothing is sent while the player is offline. The counts for types 1 to 3 default to 0 when a
	 * type has no entry.
	 */
	@Override
	public void sendTaskUpdate(int pid) {
		GuildMemberTask guildWarTask = getGuildWarTask(pid);
		try {
			WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(pid);
			if (onlinePlayer == null) {
				return;
			}
			Map<Integer, Integer> newTypeAndNum = guildWarTask.getTypeAndNum();
			int[] newType = { 1, 2, 3 };
			int[] newNum = { 0, 0, 0 };
			for (int i = 0; i < newType.length; i++) {
				int t = newType[i];
				if (newTypeAndNum.containsKey(t)) {
					newNum[i] = newTypeAndNum.get(t);
				}
			}
			ICacheService cacheService = ServiceManager.getManager().getCacheService();
			List<Integer> taskList = new ArrayList<>();
			try {
				List<GuildWarTask> all = cacheService.getAll(GuildWarTask.class);
				Map<Integer, GuildWarTask> map = new HashMap<Integer, GuildWarTask>();
				for (GuildWarTask gwt : all) {
					map.put(gwt.getId(), gwt);
				}
				// Each task with beforeId -1 starts a chain; getTaskId walks that chain to the
				// first task the player has not yet claimed, and a result of 0 means the chain is
				// done.
				for (GuildWarTask gwt : all) {
					if (gwt.getBeforeId() == -1) {
						int taskId = getTaskId(map, gwt.getId(), guildWarTask.getObtainRewardSet(), 1);
						if (taskId != 0) {
							taskList.add(taskId);
						}
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
			com.privelix.empire.protocol.data.cache.GuildWarTask gwt = new com.privelix.empire.protocol.data.cache.GuildWarTask();
			gwt.setNum(newNum);
			gwt.setTaskId(ServiceUtils.getInts(taskList.toArray()));
			gwt.setTypeId(newType);
			onlinePlayer.sendData(gwt);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Relays the chat message to every online member of the sender's war-member set; nothing is
	 * sent if the sender is offline or has no guild.
	 */
	@Override
	public void sendMessage(ReceiveMessage receiveMessage, int pid) {
		WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(pid);
		if (onlinePlayer == null) {
			return;
		}
		GuildInfo guild = ServiceManager.getManager().getGuildService().getGuild(onlinePlayer.getGuildId());
		if (guild == null) {
			return;
		}
		Set<Integer> memberIds = guild.getMemberIds();
		for (Integer memberId : memberIds) {
			WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(memberId);
			if (player == null) {
				continue;
			}
			player.sendData(receiveMessage);
		}

	}

	/**
	 * Returns the stored open-state message, or null when the key is absent or bean conversion
	 * fails; malformed JSON throws out of fromObject.
	 */
	@Override
	public GuildWarOpenMes getgwom() {
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		String value = redisService.getValue(GUILD_WAR_OPEN_MES);
		if (value == null) {
			return null;
		}
		JSONObject json = JSONObject.fromObject(value);
		GuildWarOpenMes bean = null;
		try {
			bean = (GuildWarOpenMes) JSONObject.toBean(json, GuildWarOpenMes.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * Same as the three-argument form, with the stage-two qualification check turned on.
	 */
	@Override
	public boolean isWarOpen(int schedule, int guildId) {
		return isWarOpen(schedule, guildId, true);
	}

	/**
	 * Open only when all of these hold: the open message has isopen 1 and its stage equals
	 * schedule; today's day of month is a war day for that stage; the server clock is inside the
	 * configured "HH:mm-HH:mm" window; and for stage two with b set, the guild is in the
	 * qualification list. Any other schedule value gives false.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public boolean isWarOpen(int schedule, int guildId, boolean b) {
		boolean flag = false;
		GuildWarOpenMes getgwom = getgwom();
		if (getgwom == null) {
			return false;
		}
		// "NOW:TIME" holds seconds since the epoch and must be numeric; a missing or non-numeric
		// value throws here, outside the try.
		String value = redisService.getValue("NOW:TIME");
		long time = Long.valueOf(value) * 1000l;
		Date date = new Date(time);
		switch (schedule) {
		case STAGE_ONE:
			flag = getgwom.getIsopen() == 1 && getgwom.getStage() == 1;
			break;
		case STAGE_TWO:
			flag = getgwom.getIsopen() == 1 && getgwom.getStage() == 2;
			break;
		}
		if (flag) {
			flag = false;
			try {
				Calendar nowStarTime = Calendar.getInstance();
				nowStarTime.setTime(date);
				int dayOfMonth = nowStarTime.get(Calendar.DAY_OF_MONTH);
				switch (schedule) {
				case STAGE_ONE:
					String warOutTime = operationParamService.getWarOutTime();
					String[] split = warOutTime.split("-");
					// Stage one uses the first half of dayOfWeek (days 1, 3, 5, 7) with the
					// out-war window. Stage two below uses the second half (8, 10, 12, 14) with
					// the finalist window.
					for (int n = 0; n < dayOfWeek.length / 2; n++) {
						if (dayOfMonth == dayOfWeek[n]) {
							flag = true;
						}
					}
					flag = flag && inTime(split[0], split[1], time, date);
					break;
				case STAGE_TWO:
					String warFinalistTime = operationParamService.getWarFinalistTime();
					String[] split2 = warFinalistTime.split("-");
					for (int n = dayOfWeek.length / 2; n < dayOfWeek.length; n++) {
						if (dayOfMonth == dayOfWeek[n]) {
							flag = true;
						}
					}
					flag = flag && inTime(split2[0], split2[1], time, date);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				flag = false;
			}
		}

		// 晋级赛可以判断军团是否晋级了
		if (b && flag && schedule == STAGE_TWO) {
			// An empty qualification list closes stage two for every guild. Example: on the 10th
			// at 20:30 with a window of "20:00-21:00", the result is true only if the guild id is
			// in the list.
			List<String> allSet = redisService.getList(GUILDWAR_STAGE_TWO_QUALIFICATION, 0L, -1L);
			if (allSet == null || allSet.isEmpty()) {
				flag = false;
				return flag;
			}
			flag = allSet.contains(String.valueOf(guildId));
		}

		return flag;
	}

	/**
	 * Builds the start and end instants on the same calendar day as time. Only the hour and minute
	 * are replaced, so the seconds and milliseconds are kept from time.
	 */
	@Override
	public boolean inTime(String starTimeStr, String endTimeStr, long time, Date date) {
		String[] split2 = starTimeStr.split(":");
		String[] split3 = endTimeStr.split(":");
		Calendar nowStarTime = Calendar.getInstance();

		// Because seconds are carried over, the check works by whole minutes. Example: at 21:00:37
		// with end "21:00" the end is 21:00:37 and matches, but at 21:01:05 it is false.
		nowStarTime.setTimeInMillis(time);
		nowStarTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split2[0].trim()));
		nowStarTime.set(Calendar.MINUTE, Integer.parseInt(split2[1].trim()));
		Date nowStarDate = nowStarTime.getTime();
		Calendar nowEndTime = Calendar.getInstance();

		nowEndTime.setTimeInMillis(time);
		nowEndTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split3[0].trim()));
		nowEndTime.set(Calendar.MINUTE, Integer.parseInt(split3[1].trim()));
		Date nowEndDate = nowEndTime.getTime();
		// Both ends are included. The start must fall before the end within one day; a window that
		// crosses midnight matches only at its exact boundary minutes.
		return (nowStarDate.before(date) && nowEndDate.after(date)) || date.equals(nowStarDate) || date.equals(nowEndDate);
	}

	/**
	 * During stage three only, sends the start notice to every guild whose fight info has the
	 * given num. Within such a guild it reaches only online members who are not yet in the
	 * war-member set and who can be invited.
	 */
	@Override
	public void noticeGuildWar(int num) {
		if (!isOpenThreeWar())
			return;
		List<GuildFightInfo> list = new ArrayList<>();
		Map<String, String> hashValues = redisService.getHashValues(GUILDWAR_STAGE_THREE);
		for (String jsonStr : hashValues.values()) {
			JSONObject jsonobject = JSONObject.fromObject(jsonStr);
			GuildFightInfo guildFightInfo = (GuildFightInfo) JSONObject.toBean(jsonobject, GuildFightInfo.class);
			if (guildFightInfo.getNum() == num) {
				list.add(guildFightInfo);
			}
		}
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		for (GuildFightInfo gfi : list) {
			GuildInfo guild = guildService.getGuild(gfi.getGuildId());
			if (guild == null)
				continue;
			Set<GuildMember> set = new HashSet<>();
			set.addAll(guild.getMembers());
			GuildWarStarOk ok = new GuildWarStarOk();
			for (GuildMember gm : set) {
				Set<Integer> memberIds = guild.getMemberIds();
				WorldPlayer onlinePlayer = playerService.getOnlinePlayer(gm.getPlayerId());
				if (onlinePlayer != null) {
					// The membership check reads the live set on each pass, so players added to
					// the war while the loop runs are skipped.
					if (!memberIds.contains(gm.getPlayerId()) && onlinePlayer.isCanInvite()) {
						onlinePlayer.sendData(ok);
					}
				}

			}
		}
	}

	/**
	 * True only when the open message exists, isopen is 1 and its stage is 3.
	 */
	@Override
	public boolean isOpenThreeWar() {
		GuildWarOpenMes gwom = getgwom();
		if (gwom == null) {
			return false;
		}
		if (gwom.getIsopen() == 1 && gwom.getStage() == 3) {
			return true;
		}
		return false;
	}

	/**
	 * Reads the guild's entry from the GUILD_MES hash; returns null when it is missing, empty or
	 * cannot be parsed.
	 */
	@Override
	public GuildMes getGuildMes(int guildId) {
		try {
			IRedisService redisService = ServiceManager.getManager().getRedisService();
			String hashValue = redisService.getHashValue(GUILD_MES, String.valueOf(guildId));
			if (hashValue == null || "".equals(hashValue)) {
				return null;
			}
			JSONObject fromObject = JSONObject.fromObject(hashValue);
			GuildMes guildMes = (GuildMes) JSONObject.toBean(fromObject, GuildMes.class);
			return guildMes;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Packs the six configured win, lose and quit scores for the out war and the finalist war into
	 * a JSON object whose keys match the local variable names.
	 */
	@Override
	public String getScoreData() {
		JSONObject jsonObject = new JSONObject();
		int outWarLoseScore = operationParamService.getOutWarLoseScore();
		int outWarQuitScore = operationParamService.getOutWarQuitScore();
		int outWarWinScore = operationParamService.getOutWarWinScore();
		
		int finalistWarLoseScore = operationParamService.getFinalistWarLoseScore();
		int finalistWarQuitScore = operationParamService.getFinalistWarQuitScore();
		int finalistWarWinScore = operationParamService.getFinalistWarWinScore();
		jsonObject.put("outWarLoseScore", outWarLoseScore);
		jsonObject.put("outWarQuitScore", outWarQuitScore);
		jsonObject.put("outWarWinScore", outWarWinScore);
		jsonObject.put("finalistWarLoseScore", finalistWarLoseScore);
		jsonObject.put("finalistWarQuitScore", finalistWarQuitScore);
		jsonObject.put("finalistWarWinScore", finalistWarWinScore);
		return jsonObject.toString();
	}

	/**
	 * Follows afterId links from taskId and returns the first task not in the claimed set. It
	 * returns 0 when the id is unknown, when a claimed task has a negative afterId, or when the
	 * depth limit is hit.
	 */
	@Override
	public int getTaskId(Map<Integer, GuildWarTask> map, int taskId, Set<Integer> set, int num) {
		// num is incremented before the test. Starting from 1, at most 998 steps are made, which
		// stops cycles in afterId links. Example: 10→11→12 with {10} claimed returns 11; with {10,
		// 11, 12} claimed it returns 0.
		if (++num < 1000 && map.containsKey(taskId)) {
			if (set.contains(taskId)) {
				GuildWarTask guildWarTask = map.get(taskId);
				if (guildWarTask != null && guildWarTask.getAfterId() >= 0) {
					return getTaskId(map, guildWarTask.getAfterId(), set, num);
				} else {
					return 0;
				}
			} else {
				return taskId;
			}
		} else {
			return 0;
		}
	}

	/**
	 * Converts the input through GuildFightInfo before storing it, so the hash holds only the
	 * bean's fields, under the guildId found in the JSON.
	 */
	@Override
	public void updateWar3(String str) {
		JSONObject jsonobject = JSONObject.fromObject(str);
		GuildFightInfo guildFightInfo = (GuildFightInfo) JSONObject.toBean(jsonobject, GuildFightInfo.class);
		JSONObject json = JSONObject.fromObject(guildFightInfo);
		redisService.addHash(GUILDWAR_STAGE_THREE, String.valueOf(guildFightInfo.getGuildId()), json.toString());
	}

	/**
	 * Type 1 sets the out-war fight and win counts and type 2 the final-war counts; any other type
	 * changes nothing but the guild is still saved. All four JSON fields must be present, or
	 * getInt throws.
	 */
	@Override
	public void updateGuildFight(String str) {
		JSONObject jsonobject = JSONObject.fromObject(str);
		int guildId = jsonobject.getInt("guildId");
		int type = jsonobject.getInt("type");
		int fightCount = jsonobject.getInt("fightCount");
		int winCount = jsonobject.getInt("winCount");
		GuildInfo guild = guildService.getGuild(guildId);
		if (guild == null) {
			System.out.println("guild id is : " + guildId + " is null");
			return;
		}
		switch (type) {
		case 1:
			guild.setOutWarCount(fightCount);
			guild.setOutWinCount(winCount);
			break;
		case 2:
			guild.setFinalWarCount(fightCount);
			guild.setFinalWinCount(winCount);
			break;
		}
		guildService.update(guild);
	}

	/**
	 * Handler for event 6, which runs for a player who logs in: when the guild has war members,
	 * the roster is resent to every online war member.
	 */
	@Event(eventId = 6)
	public void loginCheck(WorldPlayer worldPlayer) {
		GuildInfo guild = guildService.getGuild(worldPlayer.getGuildId());
		if (guild == null) {
			return;
		}
		Set<Integer> memberIds = guild.getMemberIds();
		if (memberIds != null && !memberIds.isEmpty()) {
			sendAllMember(guild.getId());
		}
	}

	/**
	 * Resets the rank-1 achievement and removes the matching title for each player in
	 * GUILD_WAR_ONE, then does the same for ranks 2 and 3 with their own list and achievement id.
	 * A failure for one player is caught so the rest go on; a failure reading a list ends only
	 * that rank's block.
	 */
	@Override
	public void deleteTitle() {
		
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		ITitleService titleService = ServiceManager.getManager().getTitleService();
		try {
			List<String> allSet = redisService.getList(GUILD_WAR_ONE, 0l, -1l);
			int guildWarOne = operationParamService.getGuildWarOne();
			for (String pidStr : allSet) {
				Player player = playerService.getPlayerById(Integer.valueOf(pidStr));
				if (player == null) {
					continue;
				}
				try {
					PlayerAchievementInfo playerAchievementInfo = ServiceManager.getManager().getAchievementService().getPlayerAchievementInfo(player.getId());
					List<PlayerAchievement> playerAchievementList = playerAchievementInfo.getPlayerAchievementList();
					for (PlayerAchievement playerAchievement : playerAchievementList) {
						if (playerAchievement.getAchievementId() != guildWarOne) {
							continue;
						}
						// The matching achievement is reset to status 0 with no finish values and
						// empty progress, and the record is saved before the title is removed.
						playerAchievement.setStatus(0);
						playerAchievement.setFinishValuetList(null);
						playerAchievement.setProgress("");
						playerAchievement.getFinishValuetList();
						break;
					}
					cacheService.update(playerAchievementInfo);
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Throwable e) {
					e.printStackTrace();
				}
				// The title is removed even when the achievement reset above threw.
				titleService.removeAchievement(Integer.valueOf(pidStr), guildWarOne);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e,e);
		}
		// Rank 2: same steps with GUILD_WAR_TWO and the rank-2 achievement id.
		try {
			List<String> allSet = redisService.getList(GUILD_WAR_TWO, 0l, -1l);
			int guildWarTwo = operationParamService.getGuildWarTwo();
			for (String pidStr : allSet) {
				Player player = playerService.getPlayerById(Integer.valueOf(pidStr));
				if (player == null) {
					continue;
				}
				try {
					PlayerAchievementInfo playerAchievementInfo = ServiceManager.getManager().getAchievementService().getPlayerAchievementInfo(player.getId());
					List<PlayerAchievement> playerAchievementList = playerAchievementInfo.getPlayerAchievementList();
					for (PlayerAchievement playerAchievement : playerAchievementList) {
						if (playerAchievement.getAchievementId() != guildWarTwo) {
							continue;
						}
						playerAchievement.setStatus(0);
						playerAchievement.setFinishValuetList(null);
						playerAchievement.setProgress("");
						playerAchievement.getFinishValuetList();
						break;
					}
					cacheService.update(playerAchievementInfo);
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Throwable e) {
					e.printStackTrace();
				}
				titleService.removeAchievement(Integer.valueOf(pidStr), guildWarTwo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e,e);
		}
		
		// Rank 3: same steps with GUILD_WAR_THREE and the rank-3 achievement id.
		try {
			List<String> allSet = redisService.getList(GUILD_WAR_THREE, 0l, -1l);
			int guildWarThree = operationParamService.getGuildWarThree();
			for (String pidStr : allSet) {
				Player player = playerService.getPlayerById(Integer.valueOf(pidStr));
				if (player == null) {
					continue;
				}
				try {
					PlayerAchievementInfo playerAchievementInfo = ServiceManager.getManager().getAchievementService().getPlayerAchievementInfo(player.getId());
					List<PlayerAchievement> playerAchievementList = playerAchievementInfo.getPlayerAchievementList();
					for (PlayerAchievement playerAchievement : playerAchievementList) {
						if (playerAchievement.getAchievementId() != guildWarThree) {
							continue;
						}
						playerAchievement.setStatus(0);
						playerAchievement.setFinishValuetList(null);
						playerAchievement.setProgress("");
						playerAchievement.getFinishValuetList();
						break;
					}
					cacheService.update(playerAchievementInfo);
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Throwable e) {
					e.printStackTrace();
				}
				titleService.removeAchievement(Integer.valueOf(pidStr), guildWarThree);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e,e);
		}
	}

	/**
	 * Returns {day phase, stage, server time in seconds, next start, next end}. All five are 0
	 * while the war is not open, and the start and end stay 0 where no window applies.
	 */
	@Override
	public int[] openTime() {
		int[] timeMes = { 0, 0, 0, 0, 0 };
		GuildWarOpenMes getgwom = getgwom();

		if (getgwom == null || getgwom.getIsopen() == 0) {
			return timeMes;
		} else {
			// Index 0 is set to 1 here but is then overwritten by the day phase below: days 1–7
			// give 1, 8–14 give 2, 15–20 give 3, and any later day gives 4.
			timeMes[0] = 1;
			timeMes[1] = getgwom.getStage();
			String value = redisService.getValue("NOW:TIME");
			timeMes[2] = Integer.valueOf(value);
			long time = Long.valueOf(value) * 1000l;
			Date date = new Date(time);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			int day = calendar.get(Calendar.DATE);
			if (day > 0 && day < 8) {
				timeMes[0] = 1;
			} else if (day >= 8 && day <= 14) {
				timeMes[0] = 2;
			} else if (day >= 15 && day <= 20) {
				timeMes[0] = 3;
			} else {
				timeMes[0] = 4;
			}
			try {
				String[] split = null;
				String[] split3 = null;
				String warOutTime = operationParamService.getWarOutTime();
				String[] split2 = warOutTime.split("-");
				split = split2[0].trim().split(":");
				split3 = split2[1].trim().split(":");
				warOutTime = operationParamService.getWarFinalistTime();
				split2 = warOutTime.split("-");
				String[] split4 = split2[0].trim().split(":");
				String[] split5 = split2[1].trim().split(":");
				int addDay = 0;
				String[] split6 = null;
				String[] split7 = null;
				// Odd days 1 to 7 get today's out-war window and even days 2 to 6 get tomorrow's.
				// Days 8, 10, 12 and 14 get today's finalist window, and 9, 11 and 13 get
				// tomorrow's.
				switch (day) {
				case 1:
				case 3:
				case 5:
				case 7:
					split6 = split;
					split7 = split3;
					break;
				case 2:
				case 4:
				case 6:
					addDay = 1;
					split6 = split;
					split7 = split3;
					break;
				case 8:
				case 10:
				case 12:
				case 14:
					split6 = split4;
					split7 = split5;
					break;
				case 9:
				case 11:
				case 13:
					addDay = 1;
					split6 = split4;
					split7 = split5;
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					// Days 15 to 20 only set a start at 20:15 today, keeping the current seconds;
					// the end stays 0.
					Calendar startcalendar = Calendar.getInstance();
					startcalendar.setTimeInMillis(time);
					startcalendar.set(Calendar.HOUR_OF_DAY, 20);
					startcalendar.set(Calendar.MINUTE, 15);
					timeMes[3] = (int) (startcalendar.getTime().getTime() / 1000);
					break;
				default:
					break;
				}
				// If the window strings fail to parse, the error is caught and start and end stay
				// 0 while the other fields are still returned.
				if (split6 != null && split7 != null) {
					Calendar startcalendar = Calendar.getInstance();
					startcalendar.setTimeInMillis(time);
					Calendar endcalendar = Calendar.getInstance();
					endcalendar.setTimeInMillis(time);
					startcalendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(split6[0]));
					startcalendar.set(Calendar.MINUTE, Integer.valueOf(split6[1]));
					endcalendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(split7[0]));
					endcalendar.set(Calendar.MINUTE, Integer.valueOf(split7[1]));
					// Example: on day 4 with an out-war time of "20:00-21:00", start and end fall
					// on day 5 at 20:00 and 21:00, each keeping the current seconds.
					if (addDay > 0) {
						startcalendar.add(Calendar.DATE, addDay);
						endcalendar.add(Calendar.DATE, addDay);
					}
					timeMes[3] = (int) (startcalendar.getTime().getTime() / 1000);
					timeMes[4] = (int) (endcalendar.getTime().getTime() / 1000);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return timeMes;
		}
	}
}
