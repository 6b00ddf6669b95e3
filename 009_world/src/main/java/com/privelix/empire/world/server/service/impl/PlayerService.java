/*
 * Keeps the world server's in-memory player caches and the shared Redis records about players, and
 * builds the player data packets sent to clients. Players are loaded on demand by id or name into
 * two lookup maps. registry moves them into the online map and unRegistry or release takes them
 * out again. clearDeadPlayer evicts them once they are offline and untouched for over an hour, and
 * lookups through getLoadPlayer, getWorldPlayerById and getWorldPlayerByName stamp the refresh
 * time that holds that eviction off. Redis holds two hashes keyed by player id: the server each
 * player belongs to, and a comma-separated social summary that updatePlayerSocialInfoToRedis
 * writes and getPlayerSocialInfo(String) parses by field position. Experience and level-up, player
 * creation with name checks, and sex change lean on many services reached through ServiceManager,
 * with savePlayerData persisting the Player bean after changes.
 */
package com.privelix.empire.world.server.service.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.privelix.cache.service.ICacheService;
import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.cache.PlayerInfo;
import com.privelix.empire.protocol.data.cache.UpdatePlayer;
import com.privelix.empire.protocol.data.player.CrossInitSocialInfo;
import com.privelix.empire.protocol.data.player.CrossSynOnlieId;
import com.privelix.empire.protocol.data.player.GetPlayerInfoOk;
import com.privelix.empire.protocol.data.player.GetServerInfoOk;
import com.privelix.empire.protocol.data.player.UpdatePlayerLevel;
import com.privelix.empire.protocol.data.space.GetSpaceInfoOk;
import com.privelix.empire.world.Client;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.bean.MentoringPupil;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerActivityInfo;
import com.privelix.empire.world.bean.PlayerBadge;
import com.privelix.empire.world.bean.PlayerBuyRecord;
import com.privelix.empire.world.bean.PlayerChildHomeInfo;
import com.privelix.empire.world.bean.PlayerChildInfo;
import com.privelix.empire.world.bean.PlayerFootmark;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.bean.PlayerMounts;
import com.privelix.empire.world.bean.PlayerNeighbor;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.bean.PlayerRune;
import com.privelix.empire.world.bean.PlayerShape;
import com.privelix.empire.world.bean.PlayerShapeInfo;
import com.privelix.empire.world.bean.PlayerSpace;
import com.privelix.empire.world.bean.PlayerStarSoul;
import com.privelix.empire.world.bean.PlayerUAInfo;
import com.privelix.empire.world.bean.PlayerUpgrade;
import com.privelix.empire.world.bean.PrayInfo;
import com.privelix.empire.world.bean.SpaceVisitors;
import com.privelix.empire.world.bean.StarSoulObject;
import com.privelix.empire.world.bean.TranssexConfig;
import com.privelix.empire.world.bean.TrioRankMatchInfo;
import com.privelix.empire.world.bean.TrioRankWorshipInfo;
import com.privelix.empire.world.bean.UpgradeAttributeInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.KeywordsUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.event.manager.EventManager;
import com.privelix.empire.world.exception.CreatePlayerException;
import com.privelix.empire.world.exception.GameMessages;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.PlayerSocialInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.base.IAwakeService;
import com.privelix.empire.world.server.service.base.ICardService;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.base.IDailyTournamentService;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.base.IMentoringService;
import com.privelix.empire.world.server.service.base.INeighborService;
import com.privelix.empire.world.server.service.base.IPlayerFootmarkService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerMountsService;
import com.privelix.empire.world.server.service.base.IPlayerService;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.base.IPlayerUpgradeService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.base.IShapeService;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import com.privelix.empire.world.server.service.base.impl.RankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.wedding.HBuilding;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class PlayerService {
	/**
	 * Redis key of a set of device strings; getAllLockDevice reads all of its members.
	 */
	public static final String LOCK_DEVICE = "LOCK:DEVICE";
	/** 玩家社交信息在Redis中的key **/
	public static final String PLAYER_SOCIAL_INFO = "PLAYER:SOCIAL:INFO";
	
	/**
	 * Redis hash key mapping a player id, as a string, to the id of the server that player belongs
	 * to; synPlayerServerId writes it and the getPlayerServerId family reads it.
	 */
	public static final String PLAYER_SERVERID = "PLAYER:SERVERID";
	/** 创建玩家-默认背包容量 */
	public static final int DEFAULT_BAGSIZE = 45;
	/** 创建玩家-默认仓库容量 */
	public static final int DEFAULT_BANKSIZE = 18;

	/** 一分钟的毫秒数 */
	public static final int OUT_TIME = 1000 * 60;

	private Logger log = Logger.getLogger(PlayerService.class);
	/**
	 * Logger obtained by name rather than by class, used only by saveOnlineNumLog.
	 */
	private Logger onlineLog = Logger.getLogger("onlineLog");

	// 所有在线玩家缓存 playerId : WorldPlayer
	private ConcurrentHashMap<Integer, WorldPlayer> onlineplayer = new ConcurrentHashMap<Integer, WorldPlayer>();
	// 所有玩家缓存 playerId : WorldPlayer
	private ConcurrentHashMap<Integer, WorldPlayer> allid2player = new ConcurrentHashMap<Integer, WorldPlayer>();

	// 所有玩家缓存 name : WorldPlayer
	private ConcurrentHashMap<String, WorldPlayer> allname2player = new ConcurrentHashMap<String, WorldPlayer>();

	/**
	 * Ids used by isPlayerOnline. registry and unRegistry maintain the onlineplayer map, but this
	 * set is only replaced as a whole through setOnlineSet. isPlayerOnline therefore reflects
	 * whatever set was last supplied, while playerIsOnline reflects the onlineplayer map.
	 */
	private Set<Integer> onlineSet = new HashSet<Integer>();

	// 等级和经验缓存
	public ConcurrentHashMap<Integer, Integer> levelAndExp = new ConcurrentHashMap<Integer, Integer>();

	/*****
	 * 初始化数值经验表
	 */
	public void initLevelAndExp() {
		// Builds levelAndExp as a running total: the value stored for level i is the sum of the
		// per-level exp of levels 1 to i. For example, rows "level 1 exp 100" and "level 2 exp
		// 200" give {1:100, 2:300}. updatePlayerEXP reads entry level-1 as the exp a player spent
		// to reach their current level.
		ICacheService cacheService = ServiceManager.getManager().getCacheService();
		try {
			List<PlayerUpgrade> all = cacheService.getAll(PlayerUpgrade.class);
			// Indexes the rows by level so the loop below can walk levels in numeric order,
			// whatever order the cache returns them in.
			HashMap<Integer, PlayerUpgrade> levelMap = new HashMap<>();
			for (PlayerUpgrade pu : all) {
				levelMap.put((int) pu.getLevel(), pu);
			}
			// Level numbers run from 1 to one less than the number of rows, so with 60 rows levels
			// 1 to 59 are summed. A level missing from the table gets no entry, and the level
			// after it starts its sum from its own exp because its predecessor key is absent.
			for (int i = 1; i < all.size(); i++) {
				if (levelMap.containsKey(i)) {
					int exp = levelMap.get(i).getExp();
					if (levelAndExp.containsKey(i-1)) {
						exp += levelAndExp.get(i-1);
					}
					levelAndExp.put(i, exp);
				}
				
			}
		} catch (Throwable e) {
			// Any failure, including a cache read error, is printed and leaves levelAndExp with
			// whatever entries were already added.
			e.printStackTrace();
		}
	}
	
	
	/***************************************************************************************************************************************************
	 **************************************************************** 在线玩家信息 *********************************************************************
	 ***************************************************************************************************************************************************/

	public boolean isPlayerOnline(int playerId) {
		// Answers from onlineSet, not from the onlineplayer map used by playerIsOnline and
		// getOnlinePlayer.
		return onlineSet.contains(playerId);
	}

	public void setOnlineSet(Set<Integer> onlineSet) {
		// Replaces the reference rather than copying into it, so the caller's set object is used
		// directly from then on.
		this.onlineSet = onlineSet;
	}

	/**
	 * 显示在线玩家数量
	 */
	public void saveOnlineNumLog() {
		// Does nothing until the server configuration is loaded, because the server id below comes
		// from it.
		if (null != Server.config) {
			// The count comes from the onlineplayer map, that is, players added by registry and
			// not yet removed by unRegistry.
			int onlineNum = onlineplayer.size();
			onlineLog.info(GameMessages.ONLINE_PLAYER_NUM + onlineNum);
			//记录在线人数
			int serviceId = Server.config.getServerId();
			GameLogService.onlineNum(serviceId, onlineNum, 0);
		}
	}

	/**
	 * 给玩家发送服务器信息
	 * @param player
	 */
	public void sendServerInfo(WorldPlayer player) {
		// Builds three parallel arrays from the configured server list. Position k of the id, name
		// and status arrays all describe the same server, in the iteration order of the
		// serviceInfo map.
		Map<String, String> serviceInfo = Server.config.getServiceInfo();
		
		// Status per server id comes from the cross-team table; servers absent from it are
		// reported with status "1".
		Map<String, String> serviceStatus = Server.config.getAllCrossTeam();
		
		List<String> serverId = new ArrayList<String>();
		List<String> serverName = new ArrayList<String>();
		List<String> serverStatus = new ArrayList<String>();
		for (Map.Entry<String, String> entry : serviceInfo.entrySet()) {
			serverId.add(entry.getKey());
			serverName.add(entry.getValue());
			String status = serviceStatus.get(entry.getKey());
			if (null == status) {
				status = "1";
			}
			serverStatus.add(status);
		}
		GetServerInfoOk getServerInfoOk = new GetServerInfoOk();
		getServerInfoOk.setServerId(serverId.toArray(new String[serverId.size()]));
		getServerInfoOk.setServerName(serverName.toArray(new String[serverName.size()]));
		getServerInfoOk.setServerStatus(serverStatus.toArray(new String[serverStatus.size()]));
		player.sendData(getServerInfoOk);
	}
	
	/**********
	 * 离线玩家超过1小时未刷新则清除缓存
	 */
	public void clearDeadPlayer() {
		// Eviction sweep over every cached player. Online players get their refresh time set to
		// now, so the hour is counted from the last sweep that saw them online. Offline players
		// not in the robot list are dropped from all three maps once more than 60 whole minutes
		// have passed since their last refresh.
		RobotService robotService = ServiceManager.getManager().getRobotService();
		// Works on a copy of the cached players, so removing entries from the maps inside the loop
		// does not disturb the iteration.
		List<WorldPlayer> lostPlayer = getAllPlayer();
		long time = System.currentTimeMillis();
		for (WorldPlayer player : lostPlayer) {
			try {
				if (player.isOnline()) {
					player.setTempRefreshTime(time);
					continue;
				}
				if ( !robotService.isInRobotList(player) ) {
					// Integer division by OUT_TIME gives whole minutes: 3,659,999 ms gives 60 and
					// the player is kept, while 3,660,000 ms gives 61 and the player is evicted.
					int lostMinute = (int) ((time - player.getTempRefreshTime()) / OUT_TIME);
					if (lostMinute > 60 ) {
						onlineplayer.remove(player.getId());
						allid2player.remove(player.getId());
						// The name key is read from the player object at eviction time, so it must
						// match the key held in allname2player; updateAllname2player keeps that
						// map in step after a rename.
						allname2player.remove(player.getName());
						//如果是缓存将数据更新到缓存中
						ServiceManager.getManager().getBasePlayerService().unLoadByLogout(player.getId());
					}
				}
			} catch (Exception e) {
				// A failure on one player is printed and the sweep continues with the next.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 创建玩家对象
	 */
	private WorldPlayer createWorldPlayer(Player player) {
		// Returns the existing wrapper when the id is already cached, so repeated loads reuse it
		// instead of building a second one.
		if(allid2player.containsKey(player.getId())){
			return allid2player.get(player.getId());
		}
		WorldPlayer worldPlayer = new WorldPlayer(player.getId());
		// The wrapper is registered in both lookup maps before initial() runs, so lookups made
		// while it initialises already find this object.
		allid2player.put(worldPlayer.getId(), worldPlayer);
		allname2player.put(worldPlayer.getName(), worldPlayer);
		worldPlayer.initial();
		return worldPlayer;
	}

	public boolean playerIsOnline(int playerId) {
		// Checks the onlineplayer map, which registry fills; isPlayerOnline checks onlineSet
		// instead.
		return onlineplayer.containsKey(playerId);
	}

	public WorldPlayer getOnlinePlayer(int id) {
		// Returns null for players not registered online, even when they are loaded in the cache.
		return onlineplayer.get(id);
	}
	
	public WorldPlayer getLoadPlayer(int id) {
		// Cache-only lookup that never reads storage. A hit also stamps the refresh time, so
		// clearDeadPlayer keeps the player for at least another hour.
		WorldPlayer worldPlayer = allid2player.get(id);
		if (null != worldPlayer) {
			worldPlayer.setTempRefreshTime(System.currentTimeMillis());
		}
		return worldPlayer;
	}

	public WorldPlayer getWorldPlayerById(int playerId) {
		// Checks the cache first, then storage: on a miss it loads the Player by id, wraps it with
		// createWorldPlayer and writes its social record to Redis. Returns null only when neither
		// the cache nor storage has the id.
		WorldPlayer worldPlayer = allid2player.get(playerId);
		if (worldPlayer == null) {
			Player player = getPlayerById(playerId);
			if (null != player) {
				worldPlayer = createWorldPlayer(player);
				// createWorldPlayer has already put the wrapper in allid2player. The
				// getWorldPlayerById call inside updatePlayerSocialInfoToRedis therefore finds it
				// in the cache instead of loading it again.
				updatePlayerSocialInfoToRedis(player);
			}
		}
		if (null != worldPlayer) {
			// Stamps every non-null result, whether it came from the cache or was just loaded.
			worldPlayer.setTempRefreshTime(System.currentTimeMillis());
		}
		return worldPlayer;
	}

	public WorldPlayer getWorldPlayerByName(String actorName) {
		// Same cache-then-storage lookup as getWorldPlayerById, keyed by the exact name string.
		WorldPlayer worldPlayer = allname2player.get(actorName);
		if (worldPlayer == null) {
			Player player = getPlayerByName(actorName);
			if (null != player) {
				worldPlayer = createWorldPlayer(player);
				updatePlayerSocialInfoToRedis(player);
			}
		}
		if (null != worldPlayer) {
			worldPlayer.setTempRefreshTime(System.currentTimeMillis());
		}
		return worldPlayer;
	}

	public Player getPlayerByName(String actorName) {
		// Storage-level lookups through the base player service; these return the Player bean and
		// do not touch the WorldPlayer caches.
		return getService().getPlayerByName(actorName);
	}

	public Player getPlayerById(int playerId) {
		return getService().getPlayerById(playerId);
	}

	public List<Player> getPlayerList(int accountId) {
		return getService().getPlayerList(accountId);
	}

	public List<WorldPlayer> getOnlinePlayer() {
		// Returns a snapshot list, so later logins and logouts do not change it.
		return new ArrayList<WorldPlayer>(onlineplayer.values());
	}

	public List<WorldPlayer> getAllPlayer() {
		return new ArrayList<WorldPlayer>(allid2player.values());
	}

	public int getOnlinePlayerNum() {
		return onlineplayer.size();
	}
	
	public int getAllPlayerCount() {
		return allid2player.size();
	}
	
	/**
	 * 释放玩家
	 * 
	 * @param player
	 * @return
	 */
	public boolean release(WorldPlayer player) {
		// A null player is ignored. For a real player the order matters: unRegistry first removes
		// it from onlineplayer, so the social record written afterwards stores online flag 0 and
		// the logout time rather than 0.
		if (player == null) {
			return false;
		}
		// 玩家离线
		unRegistry(player);
		// 玩家基础数据入库操作
		savePlayerData(player.getPlayer());
		updatePlayerSocialInfoToRedis(player.getPlayer());
		// 日志服务:玩家下线日志
		GameLogService.logout(player.getId(), System.currentTimeMillis() - player.getLoginTime());

		return false;
	}

	/**
	 * 注销玩家
	 * 
	 * @param player
	 */
	public void unRegistry(WorldPlayer player) {
		// Calls the wrapper's own logout before removing it from onlineplayer. The entries in
		// allid2player and allname2player stay, so the player remains loadable until
		// clearDeadPlayer evicts it.
		player.logout();
		onlineplayer.remove(player.getId());
	}

	/**
	 * 注册玩家
	 * 
	 * @param player
	 */
	public void registry(WorldPlayer player) {
		// Marks the player online for playerIsOnline, getOnlinePlayer, the online count and the
		// cross-server online id sync.
		onlineplayer.put(player.getId(), player);
	}

	/**
	 * 玩家数据入库服务
	 * 
	 * @param player
	 */
	public void savePlayerData(Player player) {
		try {
			// Stamps the update time before handing the bean to the base player service. Any
			// exception is logged and swallowed, so callers carry on without knowing whether the
			// save went through.
			player.setUpdateTime(new Date(System.currentTimeMillis()));
			ServiceManager.getManager().getBasePlayerService().update(player);
		} catch (Exception e) {
			log.error("", e);
		}
	}

	/**
	 * 创建玩家
	 * 
	 * @param gameAccountId
	 *            账号ID
	 * @param playerName
	 *            玩家名字
	 * @param sex
	 *            玩家性别
	 * @return Player对象
	 */
	public Player createPlayer(int gameAccountId, String playerName,byte sex,String accountname, String password, int channel,String language)
			throws CreatePlayerException {
		// Trimmed once here; the same trimmed name is then reserved, validated, stored, and
		// released on failure.
		String name = playerName.trim();
		// 1.角色名是否存在
		synchronized (LockObjectUtil.getLockObject(PlayerService.class, name)) {
			// The per-name lock makes the check and the reservation atomic for two requests with
			// the same name. existsAndAdd is paired with removeName on both failure paths below,
			// so a rejected or failed creation releases the name again.
			if (getService().existsAndAdd(name)) {
				throw new CreatePlayerException(GameMessageService.getGameMessage(language,"PLAYER_SAMENAME"));
			}
		}
		try {
			// 角色名合法判断
			if (!ServiceUtils.checkString(name)) {
				throw new CreatePlayerException(GameMessageService.getGameMessage(language,"PLAYER_NAME_WRONG"));
			}
			// 超过12个字节
			if (name.getBytes("gbk").length > 12) {
				throw new CreatePlayerException(GameMessageService.getGameMessage(language,"PLAYER_NAME_LONG"));
			}
			// 小于2个字符
			if (name.length() < 2) {
				throw new CreatePlayerException(GameMessageService.getGameMessage(language,"PLAYER_NAME_SHORT"));
			}
			// 角色命名敏感词汇判断
			if (KeywordsUtil.isInvalidName(name.toLowerCase())) {
				throw new CreatePlayerException(GameMessageService.getGameMessage(language,"PLAYER_NAME_WRONG"));
			}
			// 角色名为纯数字
			if (ServiceUtils.isNumeric(name)) {
				throw new CreatePlayerException(GameMessageService.getGameMessage(language,"PLAYER_NAMEALLNUM_FAILED"));
			}
			// 玩家创建默认信息
			Player newPlayer = createDefaultPlayer(gameAccountId, name,
					sex,accountname,password,channel,language);
			
			return newPlayer;
		} catch (CreatePlayerException e) {
			// 移除角色名缓存
			getService().removeName(name);
			// Validation failures keep their specific message; the name reservation has already
			// been released just above.
			throw e;
		} catch (Exception e) {
			// Any other failure releases the name, is logged, and surfaces as the generic
			// creation-failed message; this covers a GBK encoding error or a failure while storing
			// the new player.
			getService().removeName(name);
			log.error("", e);
			throw new CreatePlayerException(GameMessageService.getGameMessage(language,"PLAYER_CREATE_FAILED"));
		}

	}

	/**
	 * Checks a candidate name for the client and returns a status code. 1 means acceptable, 2
	 * already taken, 3 invalid characters or sensitive words, 4 empty, 5 over 12 GBK bytes, 6 no
	 * characters, and 7 all digits. The checks run in the written order, so the first rule that
	 * fails decides the code.
	 */
	public byte checkName(String name) {
		// 角色名唯一判断
		synchronized (this) {
			// Uses the same existsAndAdd call as createPlayer, but under a lock on this service
			// instance rather than the per-name lock.
			if (getService().existsAndAdd(name)) {
				return 2;
			}
		}
		try {
			// A name that is empty in GBK returns 4 before any other rule; a name of more than 12
			// bytes returns 5.
			if (name.getBytes("gbk").length == 0) {
				return 4;
			} else if (name.getBytes("gbk").length > 12) {
				return 5;
			}
		} catch (UnsupportedEncodingException e) {
			// Only an encoding failure releases the name here; the method then falls through to
			// the remaining checks.
			getService().removeName(name);
		}
		// 角色名合法判断
		if (!ServiceUtils.checkString(name)) {
			return 3;
		}
		// 小于1个字符
		if (name.length() < 1) {
			return 6;
		}

		// 角色命名敏感词汇判断
		if (KeywordsUtil.isInvalidName(name.toLowerCase())) {
			return 3;
		}
		// A name is also rejected with 3 when the keyword filter returns a different string, that
		// is, when filtering would change any part of it.
		String newName = KeywordsUtil.filterKeywords(name);
		if (!newName.equals(name)) {
			return 3;
		}
		// 角色名不能为纯数字
		if (ServiceUtils.isNumeric(name)) {
			return 7;
		}
		return 1;
	}

	/**
	 * 创建默认玩家方法
	 * 
	 * @param accountId
	 *            玩家对应的账号ID
	 * @param playerName
	 *            玩家名字
	 * @param sex
	 *            玩家性别
	 * @return 默认玩家对象
	 */
	private Player createDefaultPlayer(int accountId, String playerName, byte sex,String accountname, String password,int channel,String language) {
		// Fills a new Player with starting values: level 1, tournament level 1, achievement level
		// 1, status 1 and VIP version 1. It then persists the player. The steps after add() need
		// the id that storage assigns, so they must stay after it.
		Player player = new Player();
		player.setAccountId(accountId);
		player.setStatus((byte) 1);
		// 角色名
		player.setName(playerName);
		// 角色性别
		player.setSex(sex);

		//初始化等级
		player.setLevel(1);
		// 角色玩家VIP版本
		player.setVipVersion((byte) 1);
		player.setChannel(channel);
		// 创建时间
		player.setCreateTime(new Date());
		// 锦标赛等级
		player.setTournamentLevel(1);
		//角色更新时间
		player.setUpdateTime(player.getCreateTime());

		player.setAccountname(accountname);
		player.setPassword(password);
		//角色下线时间
		player.setLogoutTime(System.currentTimeMillis());
		player.setLanguage(language);
		
		// 初始化成就等级
		player.setAchLevel(1);
		// 刷新技能次数
		player.setRefreshSkill(0);
		// Reassigned to the object add() returns; the calls below read its id.
		player = (Player) ServiceManager.getManager().getBasePlayerService().add(player);
		// 记录角色所在服务器
		synPlayerServerId(player.getId());
		// Starts the level timer under the key UPGRADE plus the level, here UPGRADE1.
		// updatePlayerEXP ends that timer on the first level-up and opens the next one under the
		// same key format, so the two must stay consistent.
		ServiceManager.getManager().getPlayerTimeService().startTiming(player.getId(), "UPGRADE"+player.getLevel());
		
		//发送第一次进入游戏的奖励
		ServiceManager.getManager().getBasePlayerService().sendAccountReward(player);
		
		// 创建玩家只能开服活动信息
		ServiceManager.getManager().getOpenServerService().createPlayerOpenServer(player.getId());
		
		return player;
	}

	/*********************************************************************** 玩家serverId START ********************************************************************/
	/**
	 * 更新/设置玩家所在"服"的Id
	 * 
	 * @param playerId
	 */
	public void synPlayerServerId(int playerId) {
		// Writes this server's id as the player's home server, overwriting any earlier value.
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		redisService.addHash(PLAYER_SERVERID, String.valueOf(playerId),
				String.valueOf(Server.config.getServerId()));
	}

	/**
	 * 获取玩家所在"服"的Id
	 * 
	 * @param playerId
	 * @return
	 */
	public int getPlayerServerId(int playerId) {
		// A player with no stored home server is claimed for this server: the id is written to
		// Redis and this server's id is returned.
		String serverId = getPlayerServerIdStr(playerId);
		if (null == serverId) {
			synPlayerServerId(playerId);
			return Server.config.getServerId();
		}
		// The stored string has already been passed through getCombinedInfoStr in
		// getPlayerServerIdStr before it is parsed here.
		return Integer.parseInt(serverId);
	}
	
	/**
	 * 通过玩家Id，批量获取玩家所在的服务器Id
	 * 
	 * @param hashKeys 玩家Id集合
	 * @return
	 */
	public Map<Integer, Integer> getPlayerServerIdMap(String[] hashKeys) {
		// Batch version of getPlayerServerId. For an empty key array it returns an empty map
		// without calling Redis.
		Map<Integer, Integer> serverIdMap = new HashMap<Integer, Integer>();
		if (hashKeys.length > 0) {
			IRedisService redisService = ServiceManager.getManager().getRedisService();
			// The values come back in the same positions as hashKeys, and the index loop relies on
			// this to pair each key with its value.
			List<String> serverIdList = redisService.getHashValues(PLAYER_SERVERID, hashKeys);
			for (int i = 0; i < hashKeys.length; i++) {
				// Each key must be a decimal player id; a non-numeric key throws
				// NumberFormatException and aborts the whole batch.
				int playerId = Integer.parseInt(hashKeys[i]);
				String serverId = serverIdList.get(i);
				// Missing entries are claimed for this server, exactly as getPlayerServerId does
				// for a single id.
				if (null == serverId) {
					synPlayerServerId(playerId);
					serverId = String.valueOf(Server.config.getServerId());
				}
				// Every value, whether claimed or stored, goes through getCombinedInfoStr before
				// being parsed to an int.
				serverId = Server.config.getCombinedInfoStr(serverId);
				serverIdMap.put(playerId, Integer.parseInt(serverId));
			}
		}
		return serverIdMap;
	}

	/**
	 * 获取玩家所在"服"的Id（String）
	 * 
	 * @param playerId
	 * @return
	 */
	public String getPlayerServerIdStr(int playerId) {
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		// Unlike getPlayerServerId, this method writes nothing for a missing entry; it returns
		// null and leaves the decision to the caller.
		String serverId = redisService.getHashValue(PLAYER_SERVERID, String.valueOf(playerId));
		if (null != serverId) {
			return Server.config.getCombinedInfoStr(serverId);
		}
		return null;
	}

	/**
	 * 玩家是否在本"服"中
	 * 
	 * @param playerId
	 * @return
	 */
	public boolean isInServer(int playerId) {
		// Because getPlayerServerId claims unknown players for this server, a player with no
		// stored home server counts as being on this server. The claim is written to Redis as a
		// side effect.
		return Server.config.getServerId() == getPlayerServerId(playerId);
	}
	
	/*********************************************************************** 玩家serverId END ********************************************************************/

	/***********************************************************************
	 ***************************************** 登陆 START *******************************************************************/

	/**
	 * 加载玩家
	 * 
	 * @param name
	 * @param client
	 */
	public WorldPlayer loadWorldPlayer(String name, Client client) throws Exception {
		// Login lookup by name: checks the cache first, then storage, with the same
		// wrap-and-publish steps as getWorldPlayerByName but without stamping the refresh time.
		WorldPlayer worldPlayer = allname2player.get(name);
		if (worldPlayer == null) {
			Player player = getService().getPlayerByName(name);
			if (player == null) {
				return null;
			}
			worldPlayer = createWorldPlayer(player);
			updatePlayerSocialInfoToRedis(player);
		}
		// The player is returned only to a client logged in with the owning account. Any other
		// account gets null, the same result as an unknown name, and a wrapper created above stays
		// cached either way.
		if (worldPlayer.getGameAccountId() == client.getAccountId()) {
			return worldPlayer;
		}
		return null;
	}
	
	// ======================================================= 玩家下线处理 END==============================================================//
	/**清除玩家离线状态
	 * @param player
	 */
	public void clearPlayer(WorldPlayer player) {
		// Clears the player from their room first. When the player is in a battle (battle id not
		// 0), the battle team counts them as losing, and finally the player is removed from the
		// hall.
		int roomId = player.getRoomId();
		int battleId = player.getBattleId();
		ServiceManager.getManager().getRoomService().clearPlayer(player.getId(), roomId);
		// 如果玩家正在战斗房间内等待则将玩家认定为逃跑状态
		if(0 != battleId) {
			ServiceManager.getManager().getBattleTeamService().playerLose(battleId, player.getId());
		}
		// 离开大厅
		ServiceManager.getManager().getRoomService().outHall(player.getId());
	}

	public IPlayerService getService() {
		// Base player service used for storage lookups, name reservation and saves.
		return ServiceManager.getManager().getBasePlayerService();
	}

	/**
	 * 更新玩家战斗记录
	 * 
	 * @param player
	 * @param battleType
	 *            战斗类型
	 * @param win
	 *            输赢
	 */
	public void updateBattleHistory(Player player, int battleType, boolean win) {
		// Counts every battle and, when it is won, a win. The Player is saved here and saved again
		// inside sendUpdatePlayer when the player is online.
		player.setBattlePalyNum(player.getBattlePalyNum() + 1);
		if (win) {
			player.setBattleWinNum(player.getBattleWinNum() + 1);
		}
		savePlayerData(player);
		// The update packet goes only to a player registered online; offline players just get the
		// saved counts.
		WorldPlayer worldPlayer = ServiceManager.getManager().getPlayerService()
				.getOnlinePlayer(player.getId());
		if (worldPlayer != null) {
			Map<String, String> info = new HashMap<String, String>();
			info.put("winNum", player.getBattleWinNum() + "");
			info.put("playNum", player.getBattlePalyNum() + "");
			sendUpdatePlayer(info, worldPlayer);
		}
	}
	/*******
	 * 增加经验值
	 * @param wPlayer
	 * @param addExp
	 */
	public void updatePlayerEXP(WorldPlayer wPlayer, int addExp){
		// Adds exp and performs any level-ups it pays for. A level-up happens while the running
		// total reaches the exp row of the current level: it subtracts that row's exp, raises the
		// level by one and runs the per-level hooks, until the total falls short or the cap is
		// reached. Exp beyond the cap row moves into the overflow exp of the player's item info.
		// Finally the client gets the updated fields, the level rank is refreshed and the Player
		// is saved. Exceptions are logged, not thrown.
		try {
			int level = wPlayer.getLevel();
			ServiceManager manager = ServiceManager.getManager();
			IPlayerUpgradeService playerUpgradeService = manager.getPlayerUpgradeService();
			IAwakeService awakeService = manager.getAwakeService();
			PlayerUpgrade playerUpgrade = playerUpgradeService.getPlayerUpgrade((short) level);
			Player player = wPlayer.getPlayer();
			//当前保存的经验值
			int totalExp = player.getExp() + addExp;
			//游戏总计可提升到 等级
			int gameMaxLevel = manager.getOperationParamService().getGameMaxLevel();
			// The awake service can raise the cap: a base cap of 60 with an awake bonus of 5 lets
			// the player level up to 65.
			int addLevel = awakeService.getAwakePlayerLevel(wPlayer);
			if (addLevel!=0) {
				gameMaxLevel += addLevel;
			}
			
			//是否升级
			boolean isUp =false;
			// Players already at or above the cap skip the loop and go straight to the overflow
			// handling below.
			if(player.getLevel() < gameMaxLevel){
				IPlayerSpaceService playerSpaceService = manager.getPlayerSpaceService();
				// For positive row values, the quotient is positive exactly when totalExp is at
				// least the row's exp. Trace: level 5 needs 100 and the total is 280, giving level
				// 6 with 180. If level 6 needs 150, that gives level 7 with 30, and 30 below level
				// 7's need stops the loop.
				while (totalExp/playerUpgrade.getExp()>0) {
					// Ends the timer of the level being left, to log how long that level took; the
					// startTiming call further down opens the next level's timer.
					long pileTime = manager.getPlayerTimeService().endTiming(wPlayer.getId(), "UPGRADE"+wPlayer.getLevel());
					//升级日志
					GameLogService.upgrade(wPlayer.getId(), wPlayer.getLevel(), pileTime, totalExp, totalExp - playerUpgrade.getExp());
					
					player.setLevel(player.getLevel() + 1);
					
					//初始化玩家符文位
					manager.getRuneService().initPlayerPlace(player.getId());
					
					//玩家等级提升后自动升级属性
					playerSpaceService.updateAttribute(wPlayer.getId());
					
					manager.getPlayerTimeService().startTiming(wPlayer.getId(), "UPGRADE"+wPlayer.getLevel());
					isUp =true;
					// Subtracts the cost of the level just left, using the row fetched before the
					// increment.
					totalExp -= playerUpgrade.getExp();
					// 门派 等级检测
					manager.getMentoringService().upLevel(wPlayer);
					// On reaching the cap the loop leaves here, before the refresh steps below and
					// before playerUpgrade is re-read. For the cap level those steps are skipped,
					// and playerUpgrade still holds the previous level's row.
					if(player.getLevel() >= gameMaxLevel ){
						break;
					}
					//空间信息刷新
					playerSpaceService.upLevel(wPlayer);
					
					//检测徽章状态
					manager.getBadgeService().checkBadgeUpgradeStatus(wPlayer);
					
					//玩家升级后更新Redis中的社交信息
					updatePlayerSocialInfoToRedis(wPlayer.getPlayer());
					
					// Re-reads the row for the new level, so the next loop test and subtraction
					// use that level's cost.
					playerUpgrade = playerUpgradeService.getPlayerUpgrade((short) player.getLevel());
					
					//添加门派称号
					manager.getTitleService().addMentoringTitle(wPlayer);
					
					//尝试开启比翼双飞
					manager.getTitleService().addMateTilte(wPlayer,null);
					
					//判断是否新技能开启
					try {
						// Skill packets are sent inside their own try, so a failure there is
						// logged without stopping the level-up.
						manager.getSkillService().sendPlayerSkills(wPlayer);
						manager.getSkillService().sendSkillList(wPlayer);
					} catch (Exception e) {
						log.error("", e);
					}
					
					// Fires event id 9 with the Player for each level gained in the loop, except a
					// level reached at the cap, which breaks out earlier.
					EventManager.getManager().eventExecute((short) 9, player);
				}
			}
			// Cap handling, also reached after the loop breaks at the cap: exp above the cap
			// level's row is moved to overflow. Example: with a cap row of 1000 and a total of
			// 1300, overflow grows by 300 and exp is set to 1000.
			if(player.getLevel() >= gameMaxLevel ){
				PlayerUpgrade pu = playerUpgradeService.getPlayerUpgrade((short) gameMaxLevel);
				if (totalExp >= pu.getExp()) {
					IPlayerItemService playerItemService = manager.getPlayerItemService();
					PlayerItemInfo playerItemInfo = playerItemService.getPlayerItemInfoByPlayer(wPlayer.getId());
					playerItemInfo.setOverflowExp(playerItemInfo.getOverflowExp() + (totalExp - pu.getExp()));
					totalExp = pu.getExp();
				}
			}
			
			// The stored exp is the remainder left after level-ups and capping.
			player.setExp(totalExp);
			// 推送角色信息
			Map<String, String> info = new HashMap<String, String>();
			info.put("exp", player.getExp() + "");
			info.put("level", wPlayer.getLevel() + "");
			// maxExp is taken from playerUpgrade as it stands after the loop.
			info.put("maxExp", playerUpgrade.getExp() + "");
			info.put("maxVigor", playerUpgradeService.getVigor((short) wPlayer.getLevel()) + "");
			// 发送门派属性
			PlayerMentoring playerMentoring = manager.getMentoringService().getPlayerMentoring(wPlayer.getId());
			info.put("moralityLevel", playerMentoring.getMoralityLevel() + "");
			sendUpdatePlayer(info, wPlayer);
			// 发送玩家升级数据
			if(isUp){
				wPlayer.updateFight();
				UpdatePlayerLevel updatePlayerLevel = new UpdatePlayerLevel();
				updatePlayerLevel.setLevel(player.getLevel());
				wPlayer.sendData(updatePlayerLevel);
				
				manager.getActivitiesInfoService().activityInfoCheckMain(player.getLevel(), 2, wPlayer, null, 19);
				
				// 玩家升级后检查下任务列表
				manager.getTaskService().addLevelTask(wPlayer.getId(), "level", wPlayer.getLevel());
				manager.getTaskService().checkNewTask(wPlayer.getId());
				manager.getFundgrowService().checkReddot(wPlayer);
				
				// 同步邀请信息
				manager.getInviteService().synInviteInfo(wPlayer, -1);
				
				// 检查任务进度
				manager.getAwakeService().checkTaskProgress(wPlayer, 1);
			}
			
			// The rank score is the total exp earned across all levels: the cumulative exp needed
			// to reach the current level plus the exp held within it. With levelAndExp {1:100,
			// 2:300}, a level-3 player holding 50 exp scores 300 + 50 = 350. A level-1 player has
			// no entry 0 and scores just their exp.
			ConcurrentHashMap<Integer, Integer> levelAndExp = ServiceManager.getManager().getPlayerService().getLevelAndExp();
			long score = 0;
			if (levelAndExp != null && levelAndExp.containsKey(player.getLevel() - 1)) {
				score += levelAndExp.get(player.getLevel() - 1);
			}
			score += player.getExp();
			manager.getRankService().addRank(RankService.RANK_HALL_LEVEL, score, String.valueOf(wPlayer.getId()));
			
			// Saved last so the stored bean holds the final level and exp; sendUpdatePlayer above
			// has already saved once.
			savePlayerData(player);
		} catch (Exception ex) {
			log.error(ex, ex);
		}
		
	}
	
	public void killLine(int playerId){
		// Only online players are disconnected; the session is killed by the client's session id
		// through the player's connect session.
		WorldPlayer worldPlayer = getOnlinePlayer(playerId);
		if(null != worldPlayer){
			worldPlayer.getConnectSession().killSession(worldPlayer.getClient().getSessionId());
		}
	}
	
	/**
	 * 登录时发送的个人信息
	 * @param wPlayer
	 */
	public void sendPlayerInfo(WorldPlayer wPlayer){
		// Skips null wrappers, a missing Player bean and players who are not online.
		if (wPlayer == null || wPlayer.getPlayer() == null || !wPlayer.isOnline()) {
			return;
		}
		PlayerInfo playerInfo = new PlayerInfo();
		Player playerBean = wPlayer.getPlayer();
		playerInfo.setId(wPlayer.getId());
		playerInfo.setName(wPlayer.getName());
		playerInfo.setSex(playerBean.getSex());
		playerInfo.setTitle(wPlayer.getPlayerTitle());
		
		// setGuild fills the guild fields and uses localized placeholders when the player has no
		// guild.
		setGuild(wPlayer, playerInfo);
		
		playerInfo.setLevel(wPlayer.getLevel());
		playerInfo.setExp(playerBean.getExp());
		ServiceManager manager = ServiceManager.getManager();
		PlayerUpgrade playerUpgrade = manager.getPlayerUpgradeService().getPlayerUpgrade((short) wPlayer.getLevel());
		playerInfo.setMaxExp(playerUpgrade.getExp());
		playerInfo.setVipLevel(wPlayer.getVIPLevel());
		playerInfo.setVipExp(wPlayer.getVIPExp());
		playerInfo.setWinNum(playerBean.getBattleWinNum());
		playerInfo.setPlayNum(playerBean.getBattlePalyNum());
		playerInfo.setFighting(wPlayer.getFighting());
		playerInfo.setSignature(wPlayer.getPlayer().getContext() == null ? "" : wPlayer.getPlayer().getContext());
		// A couple id of 0 sends an empty mate name; any other id loads the partner from storage
		// to get the name.
		if (wPlayer.getPlayer().getCoupleId() != 0) {
			Player couplePlayer = manager.getPlayerService().getPlayerById(wPlayer.getPlayer().getCoupleId());
			playerInfo.setMateName(couplePlayer.getName());
		} else {
			playerInfo.setMateName("");
		}

		// 结婚纪念信息
		List<MarryRecord> marryRecordList = manager.getMarryService().getMarryRecord(wPlayer);
		// Only the first marry record decides the flag. Mark 2 sends flag 2 with that record's
		// love level and skill JSON. Mark 1 sends flag 1 with level 0 and an empty skill. Anything
		// else, including having no record, sends flag 0.
		if (marryRecordList.size() > 0 && marryRecordList.get(0).getMarryMark() == 2) {
			playerInfo.setLoveLevel(marryRecordList.get(0).getLoveLevel());
			playerInfo.setLoveSkill(marryRecordList.get(0).getSkillJson());
			playerInfo.setMarryFlag((byte) 2);
		} else if (marryRecordList.size() > 0 && marryRecordList.get(0).getMarryMark() == 1) {
			playerInfo.setLoveLevel((short) 0);
			playerInfo.setLoveSkill("");
			playerInfo.setMarryFlag((byte) 1);
		} else {
			playerInfo.setLoveLevel((short) 0);
			playerInfo.setLoveSkill("");
			playerInfo.setMarryFlag((byte) 0);
		}
		
		playerInfo.setVigor(wPlayer.getVigor());
		playerInfo.setMaxVigor(manager.getPlayerUpgradeService().getVigor((short) wPlayer.getLevel()));
		playerInfo.setProperty(wPlayer.getPlayer().getPropertyJson());
		
		playerInfo.setStrongSuitId(wPlayer.getPlayer().getStrongSuitId());
		playerInfo.setStarSuitId(wPlayer.getPlayer().getStarSuitId());
		playerInfo.setMosaicSuitId(wPlayer.getPlayer().getMosaicSuitId());

		// 玩家装备的宠物
		PlayerPet playerPet = manager.getPlayerPetService().getInUsePet(wPlayer.getId());
		playerInfo.setPetMessage(manager.getPlayerPetService().getPetJson(playerPet));
		// 玩家装备的坐骑
		PlayerMounts playerMounts = manager.getPlayerMountsService()
				.getIsUseMounts(wPlayer);
		playerInfo.setMountsMessage(manager.getPlayerMountsService().getMountsJson(playerMounts));
		playerInfo.setFashionFighting(wPlayer.getPlayer().getFashionFight());
		playerInfo.setFashionProperty(wPlayer.getPlayer().getFashionPropertyJson());
		// 锦标赛信息
		playerInfo.setTournamentIntegral(wPlayer.getPlayer().getTournamentIntegral());
		playerInfo.setTournamentLevel(wPlayer.getPlayer().getTournamentLevel());
		
		playerInfo.setItemSuitId(wPlayer.getPlayer().getItemSuitId());
		playerInfo.setItemSuitNum((byte)wPlayer.getPlayer().getItemSuitNum());
		playerInfo.setItemSuitId2(wPlayer.getPlayer().getItemSuitId2());
		playerInfo.setItemSuitNum2((byte)wPlayer.getPlayer().getItemSuitNum2());
		
		// 排位赛
		ITrioRankMatchService trioRankMatchService = manager.getTrioRankMatchService();
		playerInfo.setRankMatchMessage(trioRankMatchService.getJsonRankMatchInfo(wPlayer));
		
		TrioRankMatchInfo tRankMatchInfo = ServiceManager.getManager().getTrioRankMatchService().getPlayerTrioRankMatchInfo(wPlayer);
		playerInfo.setSegmentLevel(tRankMatchInfo.getMatchLevel());

		// 门派
		PlayerMentoring playerMentoring = manager.getMentoringService().getPlayerMentoring(wPlayer.getId());
		// Mentoring names are sent as a JSON array. Below the configured master level, a player
		// who owns the record gets morality 0 and no names, and any other member gets the record
		// owner's name. At or above that level, the names of all pupils that still load from
		// storage are sent.
		if (playerMentoring != null) {
			List<String> namelist = new ArrayList<String>();
			if (wPlayer.getLevel() < manager.getOperationParamService().getShiFuLevel()) {
				if (playerMentoring.getPlayerId() == wPlayer.getId()) {
					// 师父
					playerInfo.setMoralityLevel(0);
				} else {
					playerInfo.setMoralityLevel(playerMentoring.getMoralityLevel());
					// 收徒等级未达到
					Player master = manager.getPlayerService().getPlayerById(playerMentoring.getPlayerId());
					namelist.add(master.getName());
				}
			} else {
				// 师父收徒成功
				playerInfo.setMoralityLevel(playerMentoring.getMoralityLevel());
				List<MentoringPupil> mplist = playerMentoring.getPupils();
				for (MentoringPupil mp : mplist) {
					Player tudi = manager.getPlayerService().getPlayerById(mp.getPlayerId());
					if(null != tudi){
						namelist.add(tudi.getName());
					}
				}
			}
			playerInfo.setMasterName(JSONArray.fromObject(namelist).toString());
		}
		// 购买次数
		PlayerBuyRecord playerBuyRecord = manager.getBuyRecordService()
				.getBuyRecordByPlayer(wPlayer);
		// Limited purchase counts are keyed by record type; only the entry under key 2 is
		// forwarded, and the field is left unset when that key is absent.
		if (playerBuyRecord.getLimitedRecord().containsKey(2)) {
			playerInfo.setBuyTimesPS((Integer) playerBuyRecord.getLimitedRecord().get(2));
		}
		
		IPlayerSpaceService playerSpaceService = manager.getPlayerSpaceService();
		
		PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(wPlayer.getId());
		// 筛选头像
		String headScul = playerSpace.getHeadScul(wPlayer.getId());
		// A blank head image falls back to the default image of the player's channel.
		if (StringUtils.isBlank(headScul)) {
			// 头像默认值
			headScul = playerSpaceService.getChannelDefaultImage(wPlayer.getPlayer().getChannel());
		}
		playerInfo.setHeadScul(headScul);
		playerInfo.setHeadSculStatus(playerSpace.getHeadSculStatus());
		//游戏社交信息
		String snsValue = JSONArray.fromObject(wPlayer.getPlayer().getSnsmessage()).toString();
		playerInfo.setSnsValue(snsValue);
		// 星魂
		PlayerStarSoul pss = manager.getStarsoulService().getPlayerStarSoul(wPlayer);
		// Star soul ids are copied into an int array in list order.
		int size = pss.getSsoList().size();
		int i = 0;
		int[] starsoulId = new int[size];
		for (StarSoulObject sso : pss.getSsoList()) {
			starsoulId[i] = sso.getId();
			i++;
		}
		playerInfo.setStarsoulId(starsoulId);
		//玩家社交信息
		playerInfo.setSpaceSex(playerSpace.getSex());
		playerInfo.setGiftNum(playerSpace.getGiftNum());
		// 坐骑图鉴
		List<String> allMountsMessage = new ArrayList<String>();
		List<PlayerMounts> list = manager.getPlayerMountsService().getAllPlayerMounts(wPlayer);
		for (int k = 0; k < list.size(); k++) {
			allMountsMessage.add(manager.getPlayerMountsService().getMountsJson(list.get(k)));
		}
		playerInfo.setAllMountsMessage(ServiceUtils.getStrings(allMountsMessage.toArray()));
		
		// 足迹信息
		List<String> allFoomarkMessage = new ArrayList<String>();
		List<PlayerFootmark> footmarkList = manager.getPlayerFootmarkService().getAllPlayerFootMark(wPlayer);
		for (int m = 0; m < footmarkList.size(); m++) {
			PlayerFootmark playerFootmark = footmarkList.get(m);
			// Only footmarks with limitDay -1 are listed; null entries and other footmarks are
			// left out of the login packet.
			if (playerFootmark != null && playerFootmark.getLimitDay() == -1) {
				String footMarkJson = manager.getPlayerFootmarkService().getFootMarkJson(playerFootmark);
				allFoomarkMessage.add(footMarkJson);
			}
		}
		playerInfo.setFootMark(ServiceUtils.getStrings(allFoomarkMessage.toArray()));
		playerInfo.setTeamId(wPlayer.getPlayer().getHeroTeamId());
		List<PrayInfo> equipPray = manager.getPrayService().getEquipPray(wPlayer);
		int[] praylist = new int[equipPray.size()];
		for(int j = 0;j<equipPray.size();j++){
			praylist[j] = equipPray.get(j).getId();
		}
		playerInfo.setPrayId(praylist);
		UpgradeAttributeInfo uaInfo = manager.getUpgradeAttributeService().getPlayerUpgradeAttr(wPlayer.getId());
		List<Integer> xlId = new ArrayList<Integer>();
		List<Integer> xlExp = new ArrayList<Integer>();
		// The id and exp lists are filled in the same pass, so position k of both refers to the
		// same entry.
		for(PlayerUAInfo info : uaInfo.getUaMap().values()){
			xlId.add(info.getId());
			xlExp.add(info.getExp());
		}
		playerInfo.setXlId(ServiceUtils.getInts(xlId.toArray()));
		playerInfo.setXlExp(ServiceUtils.getInts(xlExp.toArray()));
		IShapeService shapeService = manager.getShapeService();
		PlayerShapeInfo playerShapeInfo = shapeService.getPlayerShapeInfo(playerInfo.getId());
		
		playerInfo.setShapeId(playerShapeInfo.getUseShapeId());
		playerInfo.setShapeLevel(playerShapeInfo.getShapeLeve());
		playerInfo.setShapeSkillId(playerShapeInfo.getUsedShapeSkillId());
		playerInfo.setShowShape(playerShapeInfo.getShow());
		
		IAwakeService awakeService = manager.getAwakeService();
		playerInfo.setAwakeStep(awakeService.getAwakeStep(wPlayer));
		playerInfo.setAwakeSoulLevel(awakeService.getAwakeSoulLevel(wPlayer));
		
		IHomeService homeService = manager.getHomeService();
		
		PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
		playerInfo.setHomeLevel(playerHomeInfo.getLevel());
		playerInfo.setSheerLuxury(playerHomeInfo.getSheerLuxury());
		
		String awakeSkill = awakeService.getAwakeSkillStr(wPlayer);
		playerInfo.setAwakeSkillId(awakeSkill);
		
		PlayerRune playerRune = manager.getRuneService().getPlayerRune(wPlayer.getId());
		List<Integer> runeItemId = new ArrayList<Integer>();
		List<Integer> runeItemNum = new ArrayList<Integer>();
		
		// Rune item ids and counts are filled in parallel from one pass over the map, so they stay
		// paired by index.
		for (Map.Entry<Integer, Integer> entry : playerRune.getItemUsedNumMap().entrySet()) {
			runeItemId.add(entry.getKey());
			runeItemNum.add(entry.getValue());
		}
		playerInfo.setRuneItemId(ServiceUtils.getInts(runeItemId));
		playerInfo.setRuneItemNum(ServiceUtils.getInts(runeItemNum));
		
		TrioRankMatchInfo playerTrioRankMatchInfo = ServiceManager.getManager().getTrioRankMatchService().getPlayerTrioRankMatchInfo(wPlayer);
		playerInfo.setObtainNum(playerTrioRankMatchInfo.getObtainNum());
		ICardService cardService = ServiceManager.getManager().getCardService();
		// 精灵图鉴
		playerInfo.setCardMes(cardService.cardInfoMes(wPlayer.getId()));
		//玩家称号展示
		Player player = wPlayer.getPlayer();
		playerInfo.setShowMes(player.getShowMes());
		//查询头像框
		playerInfo.setBackground(getBackground(player));
		//情侣信息
		playerInfo.setCoupleMes(getCoupleMes(player));
		IChildService childService = ServiceManager.getManager().getChildService();
		//宝宝是否存在的宝宝信息
		playerInfo.setChildMes(childService.getChildMes(wPlayer));
		//育儿Buff属性
		playerInfo.setCareBuffProp(player.getChildPropertyJson());
		//今日是否加buff
		playerInfo.setCareToday(DateUtil.isSameDayNew(new Date(), player.getChildBuffStartDate())?1:0);
		//点赞数
		playerInfo.setThumbUpNum(player.getThumbUpNum());
		
		PlayerBadge playerBadge = ServiceManager.getManager().getBadgeService().getPlayerBadgeInfoByPlayerId(player.getId());
		// Badge info is serialized to JSON. If serialization fails the field is left unset and the
		// packet is still sent.
		try {
			playerInfo.setBadgeInfo(JsonUtil.getJsonString(playerBadge.getPlayerBadgeInfo()));
		} catch (JsonProcessingException e1) {
			log.error("", e1);
		}
		
		wPlayer.sendData(playerInfo);
	}
	
	/**
	 * Partner appearance as seven pipe-separated values: face, head, head colour, body, body
	 * colour, wing, then partner id. Empty when no WorldPlayer can be found for the couple id; the
	 * lookup may load and cache the partner.
	 */
	public String getCoupleMes(Player player) {
		String coupleMes = "";
		WorldPlayer couple = getWorldPlayerById(player.getCoupleId());
		if(couple != null ){
			coupleMes = couple.getFaceId() +"|"+ couple.getHeadId() +"|"+ couple.getHeadColour() +"|"
			   +couple.getBodyId() +"|"+couple.getBodyColour()+"|"+couple.getWingId()+"|"+couple.getId();
		}
		return coupleMes;
	}
	
	
	/**
	 * Returns the selected background item id, but only while the player still owns an item with
	 * that id. Otherwise the bean's background is reset to 0 in memory and 0 is returned; the
	 * reset is stored only by a later save of the Player.
	 */
	public int getBackground(Player player) {
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		int background = player.getBackground();
		if (background != 0) {
			PlayerItem playerItemByItemId = playerItemService.getPlayerItemByItemId(player.getId(), background);
			if (playerItemByItemId == null) {
				player.setBackground(0);
				background=0;
			}
		}
		return background;
	}
	
	/**
	 * @param player
	 * @param playerInfo
	 * 设置公会信息
	 */
	private void setGuild(WorldPlayer player, PlayerInfo playerInfo) {
		// Starts from localized placeholders for the guild name and position. They are replaced
		// only when the guild id is positive and the guild exists; a positive id whose guild is
		// missing is logged and keeps the placeholders.
		String guildName = GameMessageService.getGameMessage(player.getLanguage(), "NULL_STRING");
		String position = GameMessageService.getGameMessage(player.getLanguage(), "NOTJOIN");
		
		if (player.getGuildId() > 0) {
			GuildInfo guild = ServiceManager.getManager().getGuildService().getGuild(player.getGuildId());
			if (guild == null) {
				log.info("PlayerService.setGuild() playerid:"+player.getId()+" guildId:"+player.getGuildId()+" guild is null");
			} else {
				guildName = guild.getName();
				position = ServiceManager.getManager().getGuildService().getGuildPost(player) + "";
				
				playerInfo.setTotemLevel(guild.getTotemLevel());
				playerInfo.setGuildLevel(guild.getLevel());
			}
		} else {
			playerInfo.setTotemLevel(0);
		}
		
		playerInfo.setGuildName(guildName);
		playerInfo.setPosition(position);
		playerInfo.setGuildId(player.getGuildId());
	}
	
	/**
	 * 发送更新数据包
	 * @param info
	 * @param player
	 */
	public void sendUpdatePlayer(Map<String, String> info, WorldPlayer player) {
		// 先保存 玩家信息更新入库
		savePlayerData(player.getPlayer());

		// Keys and values are copied into two parallel arrays in the map's key-set order, so
		// value[k] belongs to key[k]. The save above runs first, so storage matches what the
		// client is told.
		int size = info.size();
		String[] key = new String[size];
		String[] value = new String[size];
		int i = 0;
		Set<String> keyset = info.keySet();
		for (String k : keyset) {
			key[i] = k;
			value[i] = info.get(k);
			i++;
		}
		UpdatePlayer updatePlayerInfo = new UpdatePlayer();
		updatePlayerInfo.setKey(key);
		updatePlayerInfo.setValue(value);
		player.sendData(updatePlayerInfo);
	}
	
	/**发送更新角色属性
	 * @param player
	 */
	public void updateAttribute(WorldPlayer player) {
		// Pushes the fighting value, property JSON, suit ids and fashion values as string fields
		// in one update packet; sendUpdatePlayer also saves the Player.
		Map<String, String> info = new HashMap<String, String>();
		info.put("fighting", String.valueOf(player.getPlayer().getFight()));
		info.put("property", player.getPlayer().getPropertyJson());
		info.put("strongSuitId", String.valueOf(player.getPlayer().getStrongSuitId()));
		info.put("starSuitId", String.valueOf(player.getPlayer().getStarSuitId()));
		info.put("mosaicSuitId", String.valueOf(player.getPlayer().getMosaicSuitId()));
		info.put("itemSuitId", String.valueOf(player.getPlayer().getItemSuitId()));
		info.put("itemSuitNum", String.valueOf(player.getPlayer().getItemSuitNum()));
		info.put("itemSuitId2", String.valueOf(player.getPlayer().getItemSuitId2()));
		info.put("itemSuitNum2", String.valueOf(player.getPlayer().getItemSuitNum2()));
		info.put("fashionFighting", String.valueOf(player.getPlayer().getFashionFight()));
		info.put("fashionProperty", player.getPlayer().getFashionPropertyJson());
		sendUpdatePlayer(info, player);
	}
	/**
	 * 更新角色信息
	 * 
	 * @param player
	 * @param key
	 * @param value
	 */
	public void updatePlayerInfo(WorldPlayer player, String key, String value) {
		// Single-field update; like every sendUpdatePlayer call, it also saves the Player.
		Map<String, String> info = new HashMap<String, String>();
		info.put(key, value);
		sendUpdatePlayer(info, player);
	}
	
	/**
	 * 更新玩家名缓存
	 * 
	 * @param player
	 * @param oldName
	 * @param newName
	 */
	public void updateAllname2player(WorldPlayer player, String oldName, String newName) {
		// Adds the new key before dropping the old one, so a lookup during the change finds the
		// player under at least one of the names.
		allname2player.put(newName, player);
		allname2player.remove(oldName);
	}
	
	/**
	 * @param hPlayerId 空间拥有者id
	 * @param vPlayerId 访问者Id
	 * @return
	 */
	public GetSpaceInfoOk getSpaceInfo(int hPlayerId,int vPlayerId) {
		// Builds the space view of owner hPlayerId as seen by visitor vPlayerId, and records the
		// visit before building it. The owner is looked up with getWorldPlayerById, so an offline
		// owner is loaded into the cache.
		IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
		WorldPlayer worldPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(hPlayerId);
		PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(worldPlayer.getId());
		//添加访客
		playerSpaceService.visitors(worldPlayer.getId(), vPlayerId);
		GetSpaceInfoOk gsiok = new GetSpaceInfoOk();
		gsiok.setPlayerId(worldPlayer.getId());
		gsiok.setPlayerName(worldPlayer.getName());
		gsiok.setPlayerSex(playerSpace.getSex());
		gsiok.setPlayerLevel(worldPlayer.getLevel());
		gsiok.setTitle(worldPlayer.getPlayerTitle());
		IFriendService friendService = ServiceManager.getManager().getFriendService();
		// With pahSeting 1, the head image is sent empty to viewers who are not the owner's
		// friends, unless the owner is viewing their own space. An empty image then falls back to
		// the channel default below.
		if (playerSpace.getPahSeting() == 1) {
			// 玩家不是好友
			if (!friendService.isFriend(worldPlayer, vPlayerId) && worldPlayer.getId() != vPlayerId) {
				gsiok.setHeadScul("");
			} else {
				gsiok.setHeadScul(playerSpace.getHeadScul(vPlayerId));
			}
		} else {
			gsiok.setHeadScul(playerSpace.getHeadScul(vPlayerId));
		}
		
		if (StringUtils.isBlank(gsiok.getHeadScul())) {
			// 头像默认值
			gsiok.setHeadScul(playerSpaceService.getChannelDefaultImage(worldPlayer.getPlayer().getChannel()));
		}
		
		gsiok.setGuildName(worldPlayer.getGuildName());
		gsiok.setPosition(ServiceManager.getManager().getGuildService().getGuildPost(worldPlayer));
		gsiok.setMateName(worldPlayer.getMateName());
		gsiok.setBirthday(playerSpace.getBirthday());
		gsiok.setPlayerAge(playerSpace.getAge());
		gsiok.setPlayerCon(playerSpace.getCon());
		gsiok.setDistance(playerSpaceService.getDistance(vPlayerId, worldPlayer.getId()));
		gsiok.setVoiceInfo(playerSpace.getVoiceInfo());
		gsiok.setGiftNum(playerSpace.getGiftNum());
		gsiok.setPopularity(playerSpace.getPopularity());
		gsiok.setCharmNum(playerSpace.getCharmNum());
		gsiok.setGiftPrice(ServiceManager.getManager().getOperationParamService().getSpaceGiftPrice());
		gsiok.setLocSeting(playerSpace.getLocSeting());
		gsiok.setPahSeting(playerSpace.getPahSeting());
		gsiok.setMsgSeting(playerSpace.getMsgSeting());
		
		// Copies the stored visitor list and reverses the copy. The stored order is left
		// unchanged, and the last stored visitor comes first in the reply.
		List<SpaceVisitors> visitorsList = new ArrayList<SpaceVisitors>(playerSpace.getVisitorsList());
		Collections.reverse(visitorsList);
		
		// Null entries are skipped both when collecting ids and when building the result, so the
		// two passes see the same visitors.
		List<String> pidStr = new ArrayList<String>();
		for (int i =0; i < visitorsList.size(); i++) {
			if (visitorsList.get(i) == null) {
				continue;
			}
			pidStr.add(String.valueOf(visitorsList.get(i).getPlayerId()));
		}
		
		String[] hashKeys = new String[pidStr.size()];
		
		for (int i = 0; i < pidStr.size(); i++) {
			hashKeys[i] = pidStr.get(i);
		}
		//玩家ServerId Map 
		Map<Integer, Integer> serverIdMap = getPlayerServerIdMap(hashKeys);
		
		List<String> visitorsInfos = new ArrayList<String>();
		for (SpaceVisitors spaceVisitors : visitorsList) {
			if (spaceVisitors == null) {
				continue;
			}
			// Only visitors whose home server is this one get a head image, taken as that
			// visitor's space shows it to the owner. Visitors on other servers get an empty string
			// in their slot.
			if (serverIdMap.get(spaceVisitors.getPlayerId()) == Server.config.getServerId()) {
				visitorsInfos.add(playerSpaceService.getPlayerSpace(spaceVisitors.getPlayerId()).getHeadScul(worldPlayer.getId()));
			} else {
				visitorsInfos.add("");
			}
			// Stops after six entries, empty ones included, so the client gets at most six.
			if (visitorsInfos.size() >= 6) {
				break;
			}
		}
		gsiok.setVisitorsInfos(ServiceUtils.getStrings(visitorsInfos.toArray()));
		gsiok.setServerId(Server.config.getServerId());
		return gsiok;
	}
	
	
	/**
	 * 获得的角色信息
	 * 
	 * @param myPlayerId
	 * @param wPlayer
	 * @return
	 */
	public GetPlayerInfoOk getPlayerInfo(int myPlayerId, WorldPlayer wPlayer) {
		// Builds the profile packet of wPlayer for the viewer myPlayerId, covering appearance,
		// equipment in use, social links and progression.
		GetPlayerInfoOk playerInfo = new GetPlayerInfoOk();
		Player player = wPlayer.getPlayer();
		int playerId = wPlayer.getId();
		playerInfo.setId(playerId);
		playerInfo.setName(wPlayer.getName());
		playerInfo.setSex(player.getSex());
		playerInfo.setTitle(wPlayer.getPlayerTitle());
		playerInfo.setServerId(Server.config.getServerId());
		
		String guildName = GameMessageService.getGameMessage(wPlayer.getLanguage(), "NULL_STRING");
		String position = GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOTJOIN");
		ServiceManager manager = ServiceManager.getManager();
		GuildInfo guild = manager.getGuildService().getGuild(wPlayer.getGuildId());
		if(guild != null){
			guildName = guild.getName();
			position = manager.getGuildService().getGuildPost(wPlayer) + "";
			playerInfo.setTotemLevel(guild.getTotemLevel());
			playerInfo.setGuildLevel(guild.getLevel());
		}
		
		playerInfo.setGuildName(guildName);
		playerInfo.setPosition(position);
		
		playerInfo.setLevel(wPlayer.getLevel());
		// The VIP level is shown only while isVip() holds; otherwise 0 is sent.
		if(wPlayer.isVip()){
			playerInfo.setVipLevel(player.getVipLevel());
		}else{
			playerInfo.setVipLevel(0);
		}
		playerInfo.setWinNum(player.getBattleWinNum());
		playerInfo.setPlayNum(player.getBattlePalyNum());
		playerInfo.setFighting(wPlayer.getFighting());
		playerInfo.setSignature(StringUtils.defaultString(player.getContext()));
		playerInfo.setMateName(wPlayer.getMateName());
	
		// 结婚纪念信息
		List<MarryRecord> marryRecordList = manager.getMarryService().getMarryRecord(wPlayer);
		if (marryRecordList.size() > 0 && marryRecordList.get(0).getMarryMark() == 2) {
			playerInfo.setLoveLevel(marryRecordList.get(0).getLoveLevel());
			playerInfo.setLoveSkill(marryRecordList.get(0).getSkillJson());
			playerInfo.setMarryFlag((byte) 2);
		} else if (marryRecordList.size() > 0 && marryRecordList.get(0).getMarryMark() == 1) {
			playerInfo.setLoveLevel((short) 0);
			playerInfo.setLoveSkill("");
			playerInfo.setMarryFlag((byte) 1);
		} else {
			playerInfo.setLoveLevel((short) 0);
			playerInfo.setLoveSkill("");
			playerInfo.setMarryFlag((byte) 0);
		}
		
		
		List<PlayerItem> playerItemList = manager.getPlayerItemService().getPlayerItemIsInUse(wPlayer);
		List<Integer> itemIds = new ArrayList<Integer>();
		List<Integer> uses = new ArrayList<Integer>();
		List<String> extranInfos = new ArrayList<String>();
		// Equipped items become three parallel lists: item id, property JSON and an in-use flag of
		// 1 or 0. A fashion item past its time is left out of all three, so the indexes stay
		// aligned.
		for (PlayerItem playerItem : playerItemList) {
			// 判断是否是时装队列，时装超过使用时间不加入外显列表
			 if(playerItem.getItem().isFashion() &&  playerItem.isOverTime()){
				 continue;
			 }
			itemIds.add(playerItem.getItemId());
			extranInfos.add(playerItem.getPropertyJson());
			uses.add(playerItem.getIsUse()?1:0);
		}
		// 坐骑图鉴
		List<String> mountsMessage = new ArrayList<String>();
		IPlayerMountsService playerMountsService = manager.getPlayerMountsService();
		List<PlayerMounts> list = playerMountsService.getAllPlayerMounts(wPlayer);
		for (int k = 0; k < list.size(); k++) {
			mountsMessage.add(playerMountsService.getMountsJson(list.get(k)));
		}
		
		// 足迹信息
		List<String> footMarkMessage = new ArrayList<String>();
		IPlayerFootmarkService playerFootmarkService = manager.getPlayerFootmarkService();
		List<PlayerFootmark> playerFootmarkList = playerFootmarkService.getPlayerFootmarkInfo(wPlayer).getPlayerFootmarkList();
		for (int m = 0; m < playerFootmarkList.size(); m++) {
			footMarkMessage.add(playerFootmarkService.getFootMarkJson(playerFootmarkList.get(m)));
		}
		playerInfo.setExtranInfo(ServiceUtils.getStrings(extranInfos.toArray()));
		playerInfo.setItemId(ServiceUtils.getInts(itemIds));
		playerInfo.setProperty(player.getPropertyJson());
		
		playerInfo.setStrongSuitId(player.getStrongSuitId());
		playerInfo.setStarSuitId(player.getStarSuitId());
		playerInfo.setMosaicSuitId(player.getMosaicSuitId());
		// 玩家装备的宠物
		PlayerPet playerPet = manager.getPlayerPetService().getInUsePet(playerId);
		playerInfo.setPetMessage(manager.getPlayerPetService().getPetJson(playerPet));
		playerInfo.setMountsMessage(ServiceUtils.getStrings(mountsMessage.toArray()));
		playerInfo.setFootMark(ServiceUtils.getStrings(footMarkMessage.toArray()));
		// 锦标赛信息
		playerInfo.setTournamentLevel(player.getTournamentLevel());
		playerInfo.setTournamentIntegral(player.getTournamentIntegral());

		// 排位赛
		ITrioRankMatchService trioRankMatchService = ServiceManager.getManager().getTrioRankMatchService();
		playerInfo.setRankMatchMessage(trioRankMatchService.getJsonRankMatchInfo(wPlayer));
		
		// 玩家段位
		TrioRankMatchInfo tRankMatchInfo = ServiceManager.getManager().getTrioRankMatchService().getPlayerTrioRankMatchInfo(wPlayer);
		playerInfo.setSegmentLevel(tRankMatchInfo.getMatchLevel());
		// 门派
		PlayerMentoring playerMentoring = ServiceManager.getManager().getMentoringService().getPlayerMentoring(player.getId());
		// Same mentoring-name rules as in sendPlayerInfo, applied to the viewed player.
		if (playerMentoring != null) {
			List<String> namelist = new ArrayList<String>();
			if (wPlayer.getLevel() < manager.getOperationParamService().getShiFuLevel()) {
				if (playerMentoring.getPlayerId() == playerId) {
					// 师父
					playerInfo.setMoralityLevel(0);
				} else {
					playerInfo.setMoralityLevel(playerMentoring.getMoralityLevel());
					// 收徒等级未达到
					Player master = manager.getPlayerService().getPlayerById(playerMentoring.getPlayerId());
					namelist.add(master.getName());
				}
			} else {
				// 师父收徒成功
				playerInfo.setMoralityLevel(playerMentoring.getMoralityLevel());
				List<MentoringPupil> mplist = playerMentoring.getPupils();
				for (MentoringPupil mp : mplist) {
					Player tudi = manager.getPlayerService().getPlayerById(mp.getPlayerId());
					if(null != tudi){
						namelist.add(tudi.getName());
					}
				}
			}
			playerInfo.setMasterName(JSONArray.fromObject(namelist).toString());
		}
		playerInfo.setItemSuitId(player.getItemSuitId());
		playerInfo.setItemSuitNum(player.getItemSuitNum());
		playerInfo.setItemSuitId2(player.getItemSuitId2());
		playerInfo.setItemSuitNum2(player.getItemSuitNum2());
		//游戏社交信息
		String snsValue = JSONArray.fromObject(player.getSnsmessage()).toString();
		playerInfo.setSnsValue(snsValue);
		// 星魂
		PlayerStarSoul pss = manager.getStarsoulService().getPlayerStarSoul(wPlayer);
		int size = pss.getSsoList().size();
		int i = 0;
		int[] starsoulId = new int[size];
		for (StarSoulObject sso : pss.getSsoList()) {
			starsoulId[i] = sso.getId();
			i++;
		}
		playerInfo.setStarsoulId(starsoulId);
		
		IPlayerSpaceService playerSpaceService = manager.getPlayerSpaceService();
		PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(playerId);
		playerInfo.setSpaceSex(playerSpace.getSex());
		playerInfo.setGiftNum(playerSpace.getGiftNum());
		// 玩家正在使用的坐骑
		PlayerMounts playerMounts = playerMountsService.getIsUseMounts(wPlayer);
		playerInfo.setUseMountsMessage(playerMountsService.getMountsJson(playerMounts));

		// Relationship fields are worked out from the viewer's side only when the viewer belongs
		// to this server. A viewer from another server gets friendship checked from the viewed
		// player's side, no chum, an empty distance, and the head image as shown to id 0.
		if(isInServer(myPlayerId)){
			WorldPlayer myplayer = getWorldPlayerById(myPlayerId);
			// 是否是好友
			boolean isFriend = manager.getFriendService().isFriend(myplayer, playerId);
			playerInfo.setIsFriend(isFriend);
			// 是否密友
			Friend friend = manager.getFriendService().getFriend(wPlayer, myPlayerId);
			// Chum status comes from the viewed player's friend entry for the viewer; it is 1 only
			// when that entry exists and its chum value is 1.
			if (friend != null && friend.getChum() == 1) {
				playerInfo.setChum(1);
			} else {
				playerInfo.setChum(0);
			}
			playerInfo.setDistance(playerSpaceService.getDistance(playerId, myplayer.getId()));
			playerInfo.setHeadScul(playerSpace.getHeadScul(myplayer.getId()));
			
			// 是否门派
			IMentoringService mentoringService = manager.getMentoringService();
			boolean mentoring = mentoringService.isMentoring(playerId, myplayer.getId());
			if (mentoring) {
				playerInfo.setMentoring(1);
			} else {
				playerInfo.setMentoring(0);
			}
			
			//是否情侣
			IMarryService marryService = manager.getMarryService();
			// Married takes precedence over engaged: 2 means married, 1 engaged, 0 neither.
			if (marryService.isMarry(myplayer, playerId)) {
				playerInfo.setCouple(2);
			} else if (marryService.isEngaged(myplayer, playerId)) {
				playerInfo.setCouple(1);
			} else {
				playerInfo.setCouple(0);
			}
		} else {
			boolean isFriend = manager.getFriendService().isFriend(wPlayer, myPlayerId);
			playerInfo.setIsFriend(isFriend);
			playerInfo.setChum(0);
			playerInfo.setDistance("");
			playerInfo.setHeadScul(playerSpace.getHeadScul(0));
		}
		
		List<PrayInfo> equipPray = manager.getPrayService().getEquipPray(wPlayer);
		int[] prayId = new int[equipPray.size()];
		for(int j = 0;j<equipPray.size();j++){
			prayId[j] = equipPray.get(j).getId();
		}
		playerInfo.setPrayId(prayId);
		UpgradeAttributeInfo uaInfo = manager.getUpgradeAttributeService().getPlayerUpgradeAttr(playerId);
		List<Integer> xlId = new ArrayList<Integer>();
		List<Integer> xlExp = new ArrayList<Integer>();
		for(PlayerUAInfo info : uaInfo.getUaMap().values()){
			xlId.add(info.getId());
			xlExp.add(info.getExp());
		}
		playerInfo.setXlId(ServiceUtils.getInts(xlId.toArray()));
		playerInfo.setXlExp(ServiceUtils.getInts(xlExp.toArray()));
		playerInfo.setColour(wPlayer.getHeadColour());
		playerInfo.setFashionColour(wPlayer.getBodyColour());
		playerInfo.setUse(ServiceUtils.getInts(uses));
		IShapeService shapeService = manager.getShapeService();
		PlayerShapeInfo playerShapeInfo = shapeService.getPlayerShapeInfo(playerInfo.getId());
		
		playerInfo.setShapeId(playerShapeInfo.getUseShapeId());
		playerInfo.setShapeLevel(playerShapeInfo.getShapeLeve());
		playerInfo.setShapeSkillId(playerShapeInfo.getUsedShapeSkillId());
		playerInfo.setShowShape(playerShapeInfo.getShow());
		
		IAwakeService awakeService = manager.getAwakeService();
		playerInfo.setAwakeStep(awakeService.getAwakeStep(wPlayer));
		playerInfo.setAwakeSoulLevel(awakeService.getAwakeSoulLevel(wPlayer));
		
		IHomeService homeService = manager.getHomeService();
		
		PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
		playerInfo.setHomeLevel(playerHomeInfo.getLevel());
		playerInfo.setSheerLuxury(playerHomeInfo.getSheerLuxury());
		
		String awakeSkillStr = awakeService.getAwakeSkillStr(wPlayer);
		playerInfo.setAwakeSkillId(awakeSkillStr);
		
		PlayerRune playerRune = manager.getRuneService().getPlayerRune(wPlayer.getId());
		List<Integer> runeItemId = new ArrayList<Integer>();
		List<Integer> runeItemNum = new ArrayList<Integer>();
		
		for (Map.Entry<Integer, Integer> entry : playerRune.getItemUsedNumMap().entrySet()) {
			runeItemId.add(entry.getKey());
			runeItemNum.add(entry.getValue());
		}
		playerInfo.setRuneItemId(ServiceUtils.getInts(runeItemId));
		playerInfo.setRuneItemNum(ServiceUtils.getInts(runeItemNum));
		
		TrioRankMatchInfo playerTrioRankMatchInfo = ServiceManager.getManager().getTrioRankMatchService().getPlayerTrioRankMatchInfo(wPlayer);
		playerInfo.setObtainNum(playerTrioRankMatchInfo.getObtainNum());
		// 精灵图鉴
		String cardInfoMes = ServiceManager.getManager().getCardService().cardInfoMes(wPlayer.getId());
		playerInfo.setCardMes(cardInfoMes);
		//玩家称号展示
		playerInfo.setShowMes(player.getShowMes());
		playerInfo.setBackground(player.getBackground());
		playerInfo.setCoupleMes(getCoupleMes(player));
		playerInfo.setChildMes(manager.getChildService().getChildMes(wPlayer));
		playerInfo.setCareBuffProp(player.getChildPropertyJson());
		playerInfo.setCareToday(DateUtil.isSameDayNew(new Date(), player.getChildBuffStartDate())?1:0);
		playerInfo.setThumbUpNum(player.getThumbUpNum());
		
		PlayerBadge playerBadge = ServiceManager.getManager().getBadgeService().getPlayerBadgeInfoByPlayerId(player.getId());
		try {
			playerInfo.setBadgeInfo(JsonUtil.getJsonString(playerBadge.getPlayerBadgeInfo()));
		} catch (JsonProcessingException e1) {
			log.error("", e1);
		}
		
		return playerInfo;
	}

	/**
	 * Sends the ids currently in onlineplayer, together with this server's id, to the player
	 * skeleton; does nothing when no skeleton is set.
	 */
	public void synOnilePlayerId() {
		if(null != ServiceManager.getManager().getPlayerSkeleton()) {
			List<Integer> idList = new ArrayList<Integer>(onlineplayer.keySet());
			int[] onileIds = ServiceUtils.getInts(idList.toArray());
			CrossSynOnlieId csi = new CrossSynOnlieId();
			csi.setServerId(Server.config.getServerId());
			csi.setPlayerId(onileIds);
			ServiceManager.getManager().getPlayerSkeleton().send(csi);
			
		}
	}
	
	/**
	 * 更新玩家社交信息到Redis中
	 * @param player
	 */
	public void updatePlayerSocialInfoToRedis(Player player) {
		// Serializes the player's social summary as one comma-separated line and stores it in the
		// PLAYER_SOCIAL_INFO hash under the player id. The field order must match the index switch
		// in getPlayerSocialInfo(String): 0 id, 1 name, 2 level, 3 sex, 4 fight, 5 online, 6 face,
		// 7 head, 8 VIP, 9 offline seconds, 10 body colour, 11 head colour, 12 head image, 13 lat,
		// 14 lon, 15 tournament, 16 rank-match level, 17 body, 18 wing, 19–20 shuangxiu, 21
		// weapon, 22 skills, 23 props, 24–28 pet, 29 server, 30 footmark.
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		int playerId = player.getId();
		
		// The wrapper is needed for the skill string and the pet below. When this method is called
		// from getWorldPlayerById the wrapper is already cached, so this lookup does not recurse
		// further.
		WorldPlayer wp = getWorldPlayerById(player.getId());
		
		PlayerSpace ps = ServiceManager.getManager().getPlayerSpaceService().getPlayerSpace(playerId);
		StringBuffer infoBuf = new StringBuffer();
		infoBuf.append(playerId);
		infoBuf.append(",");
		// Commas are stripped from the name because a comma inside any value would shift every
		// later field when the line is split.
		infoBuf.append(player.getName().replace(",", ""));
		infoBuf.append(",");
		infoBuf.append(player.getLevel());
		infoBuf.append(",");
		infoBuf.append(player.getSex());
		infoBuf.append(",");
		infoBuf.append(player.getFight());
		infoBuf.append(",");
		// The online state is a snapshot of the onlineplayer map at write time; release rewrites
		// the record after unRegistry, so the flag becomes 0 on logout.
		boolean isOnline = playerIsOnline(playerId);
		infoBuf.append(isOnline ? 1 : 0);
		infoBuf.append(",");
		infoBuf.append(player.getFaceId());
		infoBuf.append(",");
		infoBuf.append(player.getHeadId());
		infoBuf.append(",");
		infoBuf.append(player.getVipLevel());
		infoBuf.append(",");
		// Offline players store their logout time in seconds (milliseconds divided by 1000), so
		// 90,500 ms becomes 90; online players store 0.
		if (!isOnline) {
			infoBuf.append(player.getLogoutTime()/1000L);
		} else {
			infoBuf.append(0);
		}
		
		infoBuf.append(",");
		infoBuf.append(player.getBodycolour());
		infoBuf.append(",");
		infoBuf.append(player.getHeadcolour());
		infoBuf.append(",");
		// A missing space record writes an empty field, which keeps the field count intact.
		infoBuf.append(ps == null ? "" : ps.getHeadScul(playerId));
		
		// 更新玩家经纬度
		INeighborService neighborService = ServiceManager.getManager().getNeighborService();
		String lat = "";
		String lon = "";
		// Location lookup failures are printed and leave both fields empty, so the record is still
		// written.
		try {
			PlayerNeighbor playerNeighbor = neighborService.getPlayerNeighbor(playerId);
			lat = StringUtils.defaultString(playerNeighbor.getLat());
			lon = StringUtils.defaultString(playerNeighbor.getLon());
		} catch (Throwable e) {
			e.printStackTrace();
		}
		infoBuf.append(",");
		infoBuf.append(lat);
		infoBuf.append(",");
		infoBuf.append(lon);
		
		infoBuf.append(",");
		infoBuf.append(player.getTournamentLevel());
		
		// 段位赛等级信息
		infoBuf.append(",");
		ITrioRankMatchService trioRankMatchService = ServiceManager.getManager().getTrioRankMatchService();
		TrioRankMatchInfo playerTrioRankMatchInfo = trioRankMatchService.getPlayerTrioRankMatchInfo(playerId);
		infoBuf.append(playerTrioRankMatchInfo.getMatchLevel());
		
		infoBuf.append(",");
		infoBuf.append(player.getBodyId());
		// 翅膀
		infoBuf.append(",");
		infoBuf.append(player.getWingId());
		
		UpgradeAttributeInfo attr = ServiceManager.getManager().getUpgradeAttributeService().getPlayerUpgradeAttr(player.getId());
		// 双修玩家id
		infoBuf.append(",");
		
		// While the lock date is still in the future, the partner id field is written as 0; the
		// limit date in field 20 is written either way.
		if (attr.getLockDate() > System.currentTimeMillis()) {
			infoBuf.append(0);
		} else {
			infoBuf.append(attr.getShuangXiuPlayerId());
		}
		
		// 双修失效时间
		infoBuf.append(",");
		infoBuf.append(attr.getLimitDate());
		
		infoBuf.append(",");
		infoBuf.append(player.getWeaponId());
		
		//技能等级
		infoBuf.append(",");
		infoBuf.append(wp.getSkillStr());
		
		//属性Json字符
		String skill = ServiceManager.getManager().getSkillService().getPlayerProps(player);
		infoBuf.append(",");
		infoBuf.append(skill);
		
		// 宠物信息
		if (wp.getPlayerPet() != null) {
			PlayerPet pet = wp.getPlayerPet();
			infoBuf.append(",");
			infoBuf.append(pet.getItemId());
			infoBuf.append(",");
			infoBuf.append(pet.getUpgradeLevel());
			infoBuf.append(",");
			infoBuf.append(pet.getAdvancedLevel());
			infoBuf.append(",");
			infoBuf.append(pet.getGift() + pet.getFetterGift());
			infoBuf.append(",");
			infoBuf.append(pet.getSkinItemId());
		} else {
			// 无宠物信息
			infoBuf.append(",,,,,");
		}
		// 服务器信息
		infoBuf.append(",");
		infoBuf.append(Server.config.getServerId());
		// 脚印信息
		infoBuf.append(",");
		infoBuf.append(ServiceManager.getManager().getPlayerFootmarkService().getUseFootmark(player.getId()));
		
		
		String info = infoBuf.toString();
		// Stored as one hash field per player, replacing the previous record.
		redisService.addHash(PLAYER_SOCIAL_INFO, String.valueOf(player.getId()), info);
		//加入累计榜排行信息
		IRankService rankService = ServiceManager.getManager().getRankService();
		// Each refresh also re-saves the player's cumulative purchase and consume cross-server
		// rank entries, passing -1 as the value.
		rankService.saveCumulativeRankInfo(RankService.RANK_PURCHASE_CROSS_INFO, playerId, -1);
		rankService.saveCumulativeRankInfo(RankService.RANK_CONSUME_CROSS_INFO, playerId, -1);
	}
	
	/**
	 * 获取玩家社交信息
	 * @param playerId
	 * @return
	 */
	public PlayerSocialInfo getPlayerSocialInfo(int playerId) {
		// Reads one player's social record, and returns null on a miss. For a player whose home is
		// this server, the record is first rebuilt from storage for later reads. Otherwise a
		// CrossInitSocialInfo request goes to the player's home server through the player
		// skeleton. Exceptions are logged with the player id and rethrown.
		try {
			IRedisService redisService = ServiceManager.getManager().getRedisService();
			String playerSocialInfoStr = redisService.getHashValue(PLAYER_SOCIAL_INFO, String.valueOf(playerId));
			if (playerSocialInfoStr == null) {
				// 恢复
				boolean isInServer = isInServer(playerId);
				if (isInServer) {
					Player player = getPlayerById(playerId);
					if (null != player) {
						updatePlayerSocialInfoToRedis(player);
					}
					return null;
				}
				
				// 向玩家所在服请求初始化社交信息
				int serverId = ServiceManager.getManager().getPlayerService().getPlayerServerId(playerId);
				CrossInitSocialInfo cisi = new CrossInitSocialInfo();
				cisi.setPlayerId(playerId);
				cisi.setServerId(serverId);
				ServiceManager.getManager().getPlayerSkeleton().send(cisi);
				return null;
			}
			return getPlayerSocialInfo(playerSocialInfoStr);
		}
		catch(Exception e) {
			log.info("Get PlayerSocialInfo error playerId:"+playerId);
			throw e;
		}
	}
	
	/**
	 * 获取玩家社交信息
	 * @param hashKeys
	 * @return
	 */
	public Map<Integer, PlayerSocialInfo> getPlayerSocialInfoMap(String[] hashKeys) {
		// Batch read of social records, keyed by the id parsed from each record rather than by
		// position in hashKeys. Missing records and records that fail to parse are absent from the
		// map. Unlike the single-id version, no rebuild or cross-server request is made.
		Map<Integer, PlayerSocialInfo> playerMap = new HashMap<Integer, PlayerSocialInfo>();
		if (hashKeys.length > 0) {
			IRedisService redisService = ServiceManager.getManager().getRedisService();
			List<String> playerList = redisService.getHashValues(PLAYER_SOCIAL_INFO, hashKeys);
			for (String info : playerList) {
				try {
					if (null != info) {
						PlayerSocialInfo playerInfo = getPlayerSocialInfo(info);
						if (null != playerInfo) {
							playerMap.put(playerInfo.getPlayerId(), playerInfo);
						}
					}
				} catch (Exception e) {
					log.error("", e);
				}
				
			}
		}
		return playerMap;
	}
	
	/**
	 * 通过Redis中存储的信息，转换为对象
	 * @param playerSocialInfoStr
	 * @return
	 */
	public PlayerSocialInfo getPlayerSocialInfo(String playerSocialInfoStr) {
		// Parses the line written by updatePlayerSocialInfoToRedis by field position. Fields
		// beyond index 30 are ignored, and a shorter line leaves the remaining fields at their
		// defaults. Any parse error is logged with the raw line and null is returned.
		try {
			PlayerSocialInfo psi = new PlayerSocialInfo();
				
			// split drops trailing empty strings, so a line whose last fields are empty yields
			// fewer entries, and the loop simply stops earlier.
			String[] info = playerSocialInfoStr.split(",");
			for (int i = 0; i < info.length; i++) {
				switch (i) {
				case 0:
					psi.setPlayerId(Integer.parseInt(info[i]));
					break;
				case 1:
					psi.setName(info[i]);
					break;
				case 2:
					psi.setLevel(Integer.parseInt(info[i]));
					break;
				case 3:
					psi.setSex(Byte.parseByte(info[i]));
					break;
				case 4:
					psi.setFlighting(Integer.parseInt(info[i]));
					break;
				case 5:
					int online = Integer.parseInt(info[i]);
					if (online == 1) {
						psi.setOnline(true);
					} else {
						psi.setOnline(false);
					}
					break;
				case 6:
					psi.setFaceId(Integer.parseInt(info[i]));
					break;
				case 7:
					psi.setHeadId(Integer.parseInt(info[i]));
					break;
				case 8:
					psi.setVipLevel(Byte.parseByte(info[i]));
					break;
				case 9:
					// The offline time is kept in seconds, matching the division by 1000 on write.
					psi.setOfflineTime(Integer.parseInt(info[i]));
					break;
				case 10:
					psi.setBodyColor(Integer.parseInt(info[i]));
					break;
				case 11:
					psi.setHeadColor(Integer.parseInt(info[i]));
					break;
				case 12:
					psi.setHeadScul(info[i]);
					break;	
				case 13:
					psi.setLat(info[i]);
					break;
				case 14:
					psi.setLon(info[i]);
					break;	
				case 15:
					psi.setTournamentLevel(Integer.parseInt(info[i]));
					break;	
				case 16:
					psi.setTrioRankMatchLevel(Integer.parseInt(info[i]));
					break;	
				case 17:
					psi.setBodyId(Integer.parseInt(info[i]));
					break;
				case 18:
					psi.setWingId(Integer.parseInt(info[i]));
					break;
				case 19:
					psi.setShuangXiu(Integer.parseInt(info[i]));
					break;
				case 20:
					psi.setShuangXiuLimitDate(Long.parseLong(info[i]));
					break;
				case 21:
					//武器皮肤
					psi.setWeaponId(Integer.valueOf(info[i]));
					break;
				case 22:
					// 技能属性
					psi.setSkill(info[i]);
					break;
				case 23:
					//属性Json字符
					psi.setProps(info[i]);
					break;
				case 24:
					// The pet fields are empty for players without a pet and are then left unset.
					if (!"".equals(info[i])) {
						psi.setPetId(Integer.valueOf(info[i]));
					}
					break;
				case 25:
					if (!"".equals(info[i])) {
						psi.setPetLevel(Integer.valueOf(info[i]));
					}
					break;
				case 26:
					if (!"".equals(info[i])) {
						psi.setPetAdvanceLevel(Integer.valueOf(info[i]));
					}
					break;
				case 27:
					if (!"".equals(info[i])) {
						psi.setPetGift(Integer.valueOf(info[i]));
					}
					break;
				case 28:
					if (!"".equals(info[i])) {
						psi.setPetSkin(Integer.valueOf(info[i]));
					}
					break;
				case 29:
					psi.setServerId(Integer.valueOf(info[i]));
					break;
				case 30:
					if (!"".equals(info[i])) {
						psi.setFootmark(Integer.valueOf(info[i]));
					}
					break;
				default:
					break;
				}
			}
			return psi;
		} catch (Exception e) {
			log.error("", e);
			log.info("Create PlayerSocialInfo error:"+playerSocialInfoStr);
		}
		return null;
	}
	
	/***
	 * 获取等级经验值缓存
	 * @return
	 */
	public ConcurrentHashMap<Integer, Integer> getLevelAndExp() {
		return levelAndExp;
	}
	
	
	/**
	 * 玩家转性
	 * @param wPlayer
	 */
	public boolean transsex(WorldPlayer wPlayer) {
		// Changes the player's sex and converts sex-specific content. It returns false, with
		// nothing changed, while the player is married or engaged, or holds a mail with a reward
		// whose status is neither 2 nor 8. Otherwise it deletes the marry records, swaps
		// configured items and skins to their counterparts, saves and republishes the data, and
		// returns true.
		boolean canTranssex = true;
		
		IMarryService marryService = ServiceManager.getManager().getMarryService();
		if (marryService.isMarry(wPlayer) || marryService.isEngaged(wPlayer)) {
			canTranssex = false;
		}

		if (canTranssex) {
			List<Mail> mails = ServiceManager.getManager().getMailService().getMailList(wPlayer.getId());
			for (Mail mail : mails) {
				//邮件中有奖励 但还没领取
				if (mail.hasReward() && mail.getStatus() != 2 && mail.getStatus() != 8) {
					canTranssex = false;
					break;
				}
			}
		}
		
		if (canTranssex) {
			Player player = wPlayer.getPlayer();
			List<MarryRecord> marryRecords = marryService.getMarryRecord(wPlayer);
			for (MarryRecord record : marryRecords) {
				marryService.deleteMarryRecord(record);
			}
		
			// Sex before the change; every source and target choice below reads this captured
			// value rather than the updated bean.
			boolean isBoy = wPlayer.isBoy();
			ServiceManager manager = ServiceManager.getManager();
			IPlayerItemService playerItemService = manager.getPlayerItemService();
			IShapeService shapeService = manager.getShapeService();
			IDailyTournamentService dailyTournamentService = manager.getDailyTournamentService();
			manager.getRedisService();
			IItemService itemService = manager.getItemService();
			ITrioRankMatchService trioRankMatchService = manager.getTrioRankMatchService();
			
			PlayerItemInfo playerItemInfo = playerItemService.getPlayerItemInfoByPlayer(wPlayer.getId());
			PlayerShapeInfo playerShapeInfo = shapeService.getPlayerShapeInfo(wPlayer.getId());
			
			Map<Integer, List<PlayerItem>> playerItemMap = new HashMap<Integer, List<PlayerItem>>();
			Map<Integer, PlayerShape> playerShapeMap = playerShapeInfo.getShapeMap();
			
			// Groups the items by item id before any id is changed, so each config row sees only
			// items that originally had its source id. A row mapping B back to A cannot pick up
			// items just converted from A.
			for (PlayerItem playerItem : playerItemInfo.getPlayerItemList()) {
				List<PlayerItem> playerItems = playerItemMap.get(playerItem.getItemId());
				if (playerItems == null) {
					playerItems = new ArrayList<PlayerItem>();
					playerItemMap.put(playerItem.getItemId(), playerItems);
				}
				playerItems.add(playerItem);
			}
			
			// The new sex value is chosen from the captured isBoy before any conversion runs.
			player.setSex(isBoy ? (byte)1 : (byte)0);
			
			for (TranssexConfig config : getAllTranssexConfig()) {
				// For a player who was a boy, each row converts its male id into its female id;
				// otherwise it converts the female id into the male id.
				int sourceId = isBoy ? config.getMaleId() : config.getFemaleId();
				int targetId = isBoy ? config.getFemaleId() : config.getMaleId();
				// 类型1：物品
				if (config.getType() == 1) {
					List<PlayerItem> playerItems = playerItemMap.get(sourceId);
					if (playerItems != null) {
						for (PlayerItem playerItem : playerItems) {
							playerItem.setItemId(targetId);
							log.info("玩家物品因性别改变进行更改，玩家物品ID为[" + playerItem.getPlayerItemId()
									+ "]，原物品ID[" + sourceId + "]，当前物品ID[" + targetId + "]");
						}
					}
				}
				// 类型2：皮肤
				else if (config.getType() == 2) {
					// Skins are converted through their items: the key of each item's first
					// property is taken as the skin id. Rows whose items or properties are missing
					// are skipped.
					Item sourceShape = itemService.getItemById(sourceId);
					Item targetShape = itemService.getItemById(targetId);
					if (sourceShape == null || targetShape == null) {
						continue;
					}
					
					List<ServiceUtils.ParamInfo> sourceshapeProps = sourceShape.getPropertyList();
					List<ServiceUtils.ParamInfo> targetShapeProps = targetShape.getPropertyList();
					if (sourceshapeProps.isEmpty() || targetShapeProps.isEmpty()) {
						continue;
					}
					
					int sourceShapeSkinId = sourceshapeProps.get(0).getKey();
					int targetShapeSkinId = targetShapeProps.get(0).getKey();
					
					// The owned skin entry is moved to the target key in the live shape map, and
					// the equipped skin follows when it was the source.
					PlayerShape playerShape = playerShapeMap.get(sourceShapeSkinId);
					if (playerShape != null) {
						playerShape.setShapeId(targetShapeSkinId);
						playerShapeMap.put(targetShapeSkinId, playerShape);
						playerShapeMap.remove(sourceShapeSkinId);
						
						log.info("玩家皮肤因性别改变进行更改，原皮肤ID[" + sourceId + "]，当前皮肤ID[" + targetId + "]");
					}
					
					if (playerShapeInfo.getUseShapeId() == sourceShapeSkinId) {
						playerShapeInfo.setUseShapeId(targetShapeSkinId);
					}
					
				}
			}
			
			log.info("玩家[" + wPlayer.getId() + "]已成功改变性别，当前性别为： " + wPlayer.getSex());
			
			// The conversions so far only changed objects in memory. These calls persist the
			// items, shapes and Player and rebuild the equipment, then refresh the social record
			// and the rank entries that show appearance or sex.
			playerItemService.update(playerItemInfo);
			wPlayer.initEquipment();
			shapeService.updatePlayerShapeInfo(playerShapeInfo);
			manager.getBasePlayerService().update(player);
			updatePlayerSocialInfoToRedis(player);
			manager.getPlayerSpaceService().updateRankInfo(wPlayer.getId());
			dailyTournamentService.refreshDailyWictoryRankLevelUp(wPlayer);
			//更新排位赛排行榜信息
			manager.getTrioRankMatchService().updatePlayerMatchRankInfo(wPlayer);
			manager.getHomeService().updateSheerLuxuryRank(wPlayer);
			// If this player is the one stored in worship entry 1, the stored appearance is
			// refreshed and the statue info is pushed.
			TrioRankWorshipInfo worshipInfo = trioRankMatchService.getRankWorshipInfo(1);
			if (worshipInfo != null && worshipInfo.getPlayerId() == wPlayer.getId()) {
				worshipInfo.setHeadId(wPlayer.getHeadId());
				worshipInfo.setFaceId(wPlayer.getFaceId());
				worshipInfo.setBodyId(wPlayer.getBodyId());
				worshipInfo.setWingId(wPlayer.getWingId());
				worshipInfo.setSex(wPlayer.getSex());
				worshipInfo.setHeadcolour(wPlayer.getHeadColour());
				worshipInfo.setBodycolour(wPlayer.getBodyColour());
				// 更新崇拜信息
				trioRankMatchService.updateRankWorshipInfo(1, worshipInfo);
				// 推送崇拜信息
				trioRankMatchService.pushStatueInfo(wPlayer);
			}
			
			manager.getInviteService().synInviteInfo(wPlayer, -1);
			
			//更新玩家在相亲大会中的信息
			manager.getMarryService().refreshDatingServiceInfo(wPlayer);
			
			IChildService childService = ServiceManager.getManager().getChildService();
			List<PlayerChildInfo> childInfos = childService.getAllChildWithCouple(wPlayer);
			// Care values and the last play and stroke dates are copied from the parent role the
			// player held to the new one; the old role's values are left as they were.
			for (PlayerChildInfo childInfo : childInfos) {
				if (isBoy) {
					childInfo.setMotherCareValue(childInfo.getFatherCareValue());
					childInfo.setMotherLastPlayDate(childInfo.getFatherLastPlayDate());
					childInfo.setMotherLastStrokeDate(childInfo.getFatherLastStrokeDate());
				}
				else {
					childInfo.setFatherCareValue(childInfo.getMotherCareValue());
					childInfo.setFatherLastPlayDate(childInfo.getMotherLastPlayDate());
					childInfo.setFatherLastStrokeDate(childInfo.getMotherLastStrokeDate());
				}
				
				childService.updatePlayerChildInfo(childInfo);
			}
			
			PlayerChildHomeInfo childHomeInfo = childService.getChildRealHome(player);
			// Building counts move to the new parent role, and the old role's count is set to 0.
			for (HBuilding building : childHomeInfo.getHouseMap().getBuildings().values()) {
				if (isBoy) {
					building.setMotherNum(building.getFatherNum());
					building.setFatherNum(0);
				}
				else {
					building.setFatherNum(building.getMotherNum());
					building.setMotherNum(0);
				}
			}
			
			childService.updatePlayerChildHomeInfo(childHomeInfo);
			
			
			// Pushes the refreshed player, shape, item and mall data, so the client sees the
			// converted content.
			sendPlayerInfo(wPlayer);
			shapeService.sendPlayerShapeInfo(wPlayer);
			playerItemService.sendPlayerItem(wPlayer);
			manager.getMallService().sendList(wPlayer);
			
			//日志
			GameLogService.changeSex(wPlayer.getId(), wPlayer.getSex());
			
			// 鲜花榜排行随性别调整
			IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
			// For activity 5019, a player with a positive count is moved between the two flower
			// ranks. A former boy is added to the woman rank and removed from the man rank;
			// otherwise the reverse happens.
			ActivityInfo activityInfo = (ActivityInfo) activitiesInfoService.getActivitiesInfoMap().get(5019);
			if (activityInfo != null) {
				//获取玩家活跃信息
				IActivitiesLogInfoService activitiesLogInfoService = ServiceManager.getManager().getActivitiesLogInfoService();
				ActivitiesLogInfo logInfo = activitiesLogInfoService.getActivityLogInfoById(wPlayer.getId());
				PlayerActivityInfo playerActivityInfo = (PlayerActivityInfo) logInfo.getActivityInfomation().get(activityInfo.getId());
				if (playerActivityInfo != null && playerActivityInfo.getCount() > 0) {
					IRankService rankService = ServiceManager.getManager().getRankService();
					if (isBoy) {
						rankService.addRank(RankService.RANK_FLOWER_WOMAN, playerActivityInfo.getCount(), String.valueOf(wPlayer.getId()));
						rankService.deleteRank(RankService.RANK_FLOWER_MAN, String.valueOf(wPlayer.getId()));
					}
					else {
						rankService.addRank(RankService.RANK_FLOWER_MAN, playerActivityInfo.getCount(), String.valueOf(wPlayer.getId()));
						rankService.deleteRank(RankService.RANK_FLOWER_WOMAN, String.valueOf(wPlayer.getId()));
					}
				}
			}
		}
		
		return canTranssex;
	}
	
	/**
	 * 获取所有的转性配置表数据
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private List<TranssexConfig> getAllTranssexConfig() {
		// Returns an empty list when the cache read fails; transsex then still changes the sex but
		// converts no items or skins.
		try {
			return ServiceManager.getManager().getCacheService().getAll(TranssexConfig.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return new ArrayList<TranssexConfig>();
	}

	public Set<String> getAllLockDevice() {
		// Copies the Redis set members into a HashSet, so any duplicates collapse.
		List<String> set = ServiceManager.getManager().getRedisService().getAllSet(LOCK_DEVICE);
		return new HashSet<String>(set);
	}
}
