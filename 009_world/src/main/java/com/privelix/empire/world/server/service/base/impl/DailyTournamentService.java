/*
 * Keeps each player's daily-tournament record, writes its weekly score into Redis sorted-set
 * leaderboards, and turns the final boards into weekly mail rewards. A match result goes through
 * updatePlayerTournamentAim, which first runs the day and week roll-over checks, then raises the
 * counters and writes the week score into a level-bracket board and a total board, each in a
 * cross-server and a server-prefixed local form. At week end, sendSportsWeekReward stores board
 * positions on each record, sendPlayerRankReward mails them, and clearRankData archives the live
 * boards. Boost cards and statue worship are handled here too.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.common.collect.Lists;
import com.privelix.cache.service.ICacheService;
import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.room.GetAdditionInfo;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.world.bean.PKRankReward;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerDailyTournament;
import com.privelix.empire.world.bean.RankWorshipLog;
import com.privelix.empire.world.bean.TrioRankMatchInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.RankPlayerInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IDailyTournamentService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Tuple;

@Service("com.privelix.empire.world.server.service.base.impl.DailyTournamentService")
public class DailyTournamentService implements IDailyTournamentService {

	private Logger log = Logger.getLogger(DailyTournamentService.class);
	
	/** 每日竞技自然周换榜标识符*/
	public static boolean SENDREWARD = false;
	/** 活跃排行榜自然周*/
	public static String SPORTS_RANK_WEEK = "SPORTS:RANK:WEEK";
	
	/** 竞技排行用玩家信息*/
	public static String SPORTS_PLAYER_INFO = "SPORTS:PLAYER:INFO";

	/** 跨服竞技排行*/
	public static final byte SPORTS_RANK_CROSS = 0;
	/** 本服竞技排行*/
	public static final byte SPORTS_RANK_LOCAL = 1;
	
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService  cacheService;
	
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	private IRedisService  redisService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.RankService")
	private IRankService rankService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.MailService")
	private IMailService mailService;
	
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ItemService")
	private IItemService itemService;
	
	/**
	 * A stored 0 means no week has been set yet. In that case the week is taken from yesterday's
	 * date and saved, so the result stays fixed until setWeekOfYear changes it. For example, on
	 * the first day of a calendar week this yields the previous week number.
	 */
	private int getWeekOfYear(){
		int week = redisService.getInt(SPORTS_RANK_WEEK);
		if(0 == week){
			 Calendar calendar = Calendar.getInstance();
			 calendar.add(Calendar.DAY_OF_YEAR, -1);
			 week = calendar.get(Calendar.WEEK_OF_YEAR);
			 setWeekOfYear(week);
		}
		return week;
	}
	
	@Override
	public void setWeekOfYear(int week){
		redisService.setVal(SPORTS_RANK_WEEK, String.valueOf(week));
	}
	
	@Override
	public PlayerDailyTournament getPlayerDailyTournament(int playerId) {
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("playerId", playerId);
			// The cache looks the bean up by the playerId parameter map.
			PlayerDailyTournament playerDailyTournament = cacheService.getBean(PlayerDailyTournament.class, new Map[]{params});
			if(playerDailyTournament == null){
				playerDailyTournament = new PlayerDailyTournament();
				playerDailyTournament.setPlayerId(playerId);
				playerDailyTournament.setWeekOfYear(getWeekOfYear());
				playerDailyTournament.setDataTime(System.currentTimeMillis());
				playerDailyTournament = cacheService.addBeanByPlayerOnly(playerDailyTournament, playerId);
			}
			return playerDailyTournament;
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	@Override
	public void updatePlayerDailyTournament(PlayerDailyTournament playerDailyTournament) {
		if(playerDailyTournament != null){
			try {
				cacheService.update(playerDailyTournament);
			} catch (Throwable e) {
				log.error("", e);
			}
		}
	}

	/**
	 * 跨天时重置每日竞技数据
	 * 
	 * @param player
	 */
	public void sendPlayerTargetReward(WorldPlayer player) {
		try {
			PlayerDailyTournament dailyTournament = getPlayerDailyTournament(player.getId());
			boolean check = false;
			synchronized (dailyTournament) {
				if(!dailyTournament.isTheSameDay()){
					dailyTournament.setDataTime(System.currentTimeMillis());
					check = true;
				}
			}
			//跨天
			if(!check){
				return;
			}
			
			// Players below level 8 only get the timestamp moved. The daily win, fight and score
			// counters are reset only from level 8 upward.
			if(player.getLevel() >= 8){
				dailyTournament.setDayFightNum(0);
				dailyTournament.setDayWinNum(0);

				dailyTournament.setDayFFightNum(0);
				dailyTournament.setDayFWinNum(0);
				
				dailyTournament.setDayGFightNum(0);
				dailyTournament.setDayGWinNum(0);
				
				dailyTournament.setDayMFightNum(0);
				dailyTournament.setDayMWinNum(0);
				
				dailyTournament.setDayScore(0);
				updatePlayerDailyTournament(dailyTournament);
			}
		} catch (Exception e) {
			log.error("", e);
		}
	}

	@Override
	public void sendPlayerRankReward(WorldPlayer player) {
		try {
			PlayerDailyTournament dailyTournament = getPlayerDailyTournament(player.getId());
			synchronized (dailyTournament) {
				if(!dailyTournament.isTheSameWeek(getWeekOfYear())){
					dailyTournament.setWeekOfYear(getWeekOfYear());
					if(player.getLevel() < 8){
						return;
					}
					sendPlayerTournamentRankRewardCross(player);
					sendPlayerTournamentRankRewardLocal(player);
					sendPlayerTournamentRankRewardTotal(player);
					dailyTournament.setWeekFightNum(0);
					dailyTournament.setWeekWinNum(0);
					dailyTournament.setWeekScore(0);
					updatePlayerDailyTournament(dailyTournament);
				}
			}
		} catch (Exception e) {
			log.error("", e);
		}
	}
	
	@Override
	public void checkPlayerReward(WorldPlayer player){
		sendPlayerTargetReward(player);
		//如果不在排行榜结算时段
		if(!SENDREWARD){
			sendPlayerRankReward(player);
		}
	}
	
	@Override
	public void updatePlayerTournamentAim(WorldPlayer player, boolean iswin, int score, boolean isHAW, boolean isGuild, boolean isFriend){
		if(SENDREWARD){
			return;
		}
		checkPlayerReward(player);
		PlayerDailyTournament dailyTournament = getPlayerDailyTournament(player.getId());
		//周战斗次数
		dailyTournament.setWeekFightNum(dailyTournament.getWeekFightNum() + 1);
		//周积分
		dailyTournament.setWeekScore(dailyTournament.getWeekScore() + score);
		//日战斗次数
		dailyTournament.setDayFightNum(dailyTournament.getDayFightNum() + 1);
		if(isFriend){
			dailyTournament.setDayFFightNum(dailyTournament.getDayFFightNum() + 1);
		}
		if(isGuild){
			dailyTournament.setDayGFightNum(dailyTournament.getDayGFightNum() + 1);
		}
		if(isHAW){
			dailyTournament.setDayMFightNum(dailyTournament.getDayMFightNum() + 1);
		}
		dailyTournament.setDayScore(dailyTournament.getDayScore() + score);

		if(iswin){
			 //周胜场数
			dailyTournament.setWeekWinNum(dailyTournament.getWeekWinNum() + 1);
			//日胜场数
			dailyTournament.setDayWinNum(dailyTournament.getDayWinNum() + 1);
			if(isFriend){
				dailyTournament.setDayFWinNum(dailyTournament.getDayFWinNum() + 1);
			}
			if(isGuild){
				dailyTournament.setDayGWinNum(dailyTournament.getDayGWinNum() + 1);
			}
			if(isHAW){
				dailyTournament.setDayMWinNum(dailyTournament.getDayMWinNum() + 1);
			}
		}
		String member = String.valueOf(player.getId());
		int tournamentLevel = player.getPlayer().getTournamentLevel();
		boolean updateInfo = false;
		//跨服排行榜
		if(Server.config.isCrossServer()) {
			String dailyWictorySubRankType = getDailyWictorySubRankType(tournamentLevel, SPORTS_RANK_CROSS);
			if(dailyWictorySubRankType != null) {
				for(String rankType :  RankService.DAILY_WICTORY_ARRAY) {
					if(!StringUtils.equals(rankType, dailyWictorySubRankType)) {
						redisService.delSortedSet(rankType, new String[] { member });
					}
				}
				rankService.addRank(dailyWictorySubRankType, dailyTournament.getWeekScore(), member);
				// A non-negative reverse rank means the member is still on the board after the
				// add. Only then is the player's display info refreshed.
				if(redisService.getSortedSetRevrank(dailyWictorySubRankType, member) >= 0) {
					updateInfo = true;
				}
			}
			// The total board takes every player, whether or not their level falls in a bracket.
			rankService.addRank(RankService.RANK_HONOR_DAILY_WICTORY, dailyTournament.getWeekScore(), member);
		}
		
		//本服务器排行榜
		String dailyWictorySubRankType = getDailyWictorySubRankType(tournamentLevel, SPORTS_RANK_LOCAL);
		if(dailyWictorySubRankType != null) {
			for(String rankType :  RankService.DAILY_WICTORY_ARRAY) {
				rankType = Server.config.getServerId() + ":" + rankType;
				if(!StringUtils.equals(rankType, dailyWictorySubRankType)) {
					redisService.delSortedSet(rankType, new String[] { member });
				}
			}
			rankService.addRank(dailyWictorySubRankType, dailyTournament.getWeekScore(), member);
			if(!updateInfo && redisService.getSortedSetRevrank(dailyWictorySubRankType, member) >= 0) {
				updateInfo = true;
			}
		}
		rankService.addRank(Server.config.getServerId() + ":" + RankService.RANK_HONOR_DAILY_WICTORY, dailyTournament.getWeekScore(), member);
		
		// The snapshot holds the week figures as current values and the last archived week as the
		// H fields, for display next to the boards.
		if(updateInfo) {
			RankPlayerInfo playerInfo = new RankPlayerInfo();
			playerInfo.setId(player.getId());
			playerInfo.setName(player.getName());
			playerInfo.setLevel(player.getLevel());
			playerInfo.setVipLevel(player.getVIPLevel());
			playerInfo.setSex(player.getSex());
			playerInfo.setFaceId(player.getFaceId());
			playerInfo.setHeadId(player.getHeadId());
			playerInfo.setServerId(Server.config.getServerId());
			playerInfo.setScore(dailyTournament.getWeekScore());
			playerInfo.setFightNum(dailyTournament.getWeekFightNum());
			playerInfo.setWinNum(dailyTournament.getWeekWinNum());
			playerInfo.setHscore(dailyTournament.getHistoryScore());
			playerInfo.setHfightNum(dailyTournament.getHistoryFightNum());
			playerInfo.setHwinNum(dailyTournament.getHistoryWinNum());
			playerInfo.setHeadColour(player.getHeadColour());
			savePlayerInfo(playerInfo);
		}
		// The level at the time of the last result is stored, and the weekly mail later uses it to
		// pick the reward bracket.
		dailyTournament.setHistoryLevel(tournamentLevel);
		updatePlayerDailyTournament(dailyTournament);
	}
	
	@Override
	public String getDailyWictorySubRankType(int tournamentLevel, byte type){
		String key = null;
		String dailyWictoryLevelRange = ServiceManager.getManager().getOperationParamService().getDailyWictoryLevelRange();
		String[] levelArray = dailyWictoryLevelRange.split(",");
		if(tournamentLevel >= Integer.parseInt(levelArray[0]) && tournamentLevel <= Integer.parseInt(levelArray[1])) {
			key = RankService.RANK_HONOR_DAILY_WICTORY_LOW;
		} else if(tournamentLevel >= Integer.parseInt(levelArray[2]) && tournamentLevel <= Integer.parseInt(levelArray[3])) {
			key = RankService.RANK_HONOR_DAILY_WICTORY_MID;
		} else if(tournamentLevel >= Integer.parseInt(levelArray[4]) && tournamentLevel <= Integer.parseInt(levelArray[5])) {
			key = RankService.RANK_HONOR_DAILY_WICTORY_HIGH;
		}
		if(SPORTS_RANK_LOCAL == type && key != null){
			key = Server.config.getServerId() + ":" + key;
		}
		return key;
	}
	
	@Override
	public void refreshDailyWictoryRankLevelUp(WorldPlayer player) {
		if(SENDREWARD){
			return;
		}
		int tournamentLevel = player.getPlayer().getTournamentLevel();
		PlayerDailyTournament dailyTournament = getPlayerDailyTournament(player.getId());
		dailyTournament.setHistoryLevel(tournamentLevel);
		updatePlayerDailyTournament(dailyTournament);
		
		String member = String.valueOf(player.getId());
		//跨服排行榜
		if(Server.config.isCrossServer()) {
			String dailyWictorySubRankType = getDailyWictorySubRankType(tournamentLevel, SPORTS_RANK_CROSS);
			if(dailyWictorySubRankType != null) {
				for(String rankType :  RankService.DAILY_WICTORY_ARRAY) {
					if(!StringUtils.equals(rankType, dailyWictorySubRankType)) {
						redisService.delSortedSet(rankType, new String[] { member });
					}
				}
				rankService.addRank(dailyWictorySubRankType, dailyTournament.getWeekScore(), member);
				if(redisService.getSortedSetRevrank(dailyWictorySubRankType, member) >= 0) {
					RankPlayerInfo playerInfo = new RankPlayerInfo();
					playerInfo.setId(player.getId());
					playerInfo.setName(player.getName());
					playerInfo.setLevel(player.getLevel());
					playerInfo.setVipLevel(player.getVIPLevel());
					playerInfo.setSex(player.getSex());
					playerInfo.setFaceId(player.getFaceId());
					playerInfo.setHeadId(player.getHeadId());
					playerInfo.setServerId(Server.config.getServerId());
					playerInfo.setScore(dailyTournament.getWeekScore());
					playerInfo.setFightNum(dailyTournament.getWeekFightNum());
					playerInfo.setWinNum(dailyTournament.getWeekWinNum());
					playerInfo.setHscore(dailyTournament.getHistoryScore());
					playerInfo.setHfightNum(dailyTournament.getHistoryFightNum());
					playerInfo.setHwinNum(dailyTournament.getHistoryWinNum());
					playerInfo.setHeadColour(player.getHeadColour());
					savePlayerInfo(playerInfo);
				}
			}
		}
		//本服务器排行榜
		String dailyWictorySubRankType = getDailyWictorySubRankType(tournamentLevel, SPORTS_RANK_LOCAL);
		if(dailyWictorySubRankType != null) {
			for(String rankType : RankService.DAILY_WICTORY_ARRAY) {
				rankType = Server.config.getServerId() + ":" + rankType;
				if(!StringUtils.equals(rankType, dailyWictorySubRankType)) {
					redisService.delSortedSet(rankType, new String[] { member });
				}
			}
			rankService.addRank(dailyWictorySubRankType, dailyTournament.getWeekScore(), member);
		}
		
		if(Server.config.isCrossServer()){
			rankService.addRank(RankService.RANK_HONOR_DAILY_WICTORY, dailyTournament.getWeekScore(), member);
		}
		rankService.addRank(Server.config.getServerId() + ":" + RankService.RANK_HONOR_DAILY_WICTORY, dailyTournament.getWeekScore(), member);
	}
	
	/**
	 * Maps the cross bracket to reward types 3, 2 and 1 for high, mid and low. A level outside all
	 * ranges gives null, which defaultString turns into an empty string, so the result is 0 and
	 * the mail senders log it and stop.
	 */
	private byte getRankRewardType(int tournamentLevel){
		byte type = 0;
		String dailyWictorySubRankType = StringUtils.defaultString(getDailyWictorySubRankType(tournamentLevel, SPORTS_RANK_CROSS));
		if (dailyWictorySubRankType.equals(RankService.RANK_HONOR_DAILY_WICTORY_HIGH)) {
			type = 3;
		} else if (dailyWictorySubRankType.equals(RankService.RANK_HONOR_DAILY_WICTORY_MID)) {
			type = 2;
		} else if (dailyWictorySubRankType.equals(RankService.RANK_HONOR_DAILY_WICTORY_LOW)) {
			type = 1;
		}
		return type;
	}
	
	@Override
	public String getRankReward(byte type, int rank, int sex) {
		List<PKRankReward> rewards = getAllDailyTournamentRankRewards(type);
		if (rewards != null && rewards.size() > 0) {
			for (PKRankReward reward : rewards) {
				if (reward.isThisRank(rank)) {
					if (sex == 0) {
						return reward.getRewardBoy();
					} else {
						return reward.getRewardGirl();
					}
				}
			}
		}
		return null;
	}

	@Override
	public void sendSportsDayReward(){
		List<WorldPlayer> players = ServiceManager.getManager().getPlayerService().getOnlinePlayer();
		for (WorldPlayer worldPlayer : players) {
			try {
				sendPlayerTargetReward(worldPlayer);
			} catch (Exception e) {
				log.error("", e);
			}
		}
	}
	
	@Override
	public boolean sendSportsWeekReward() {
		try {
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			for(String rankType :  RankService.DAILY_WICTORY_ARRAY) {
				Set<Tuple> set = rankService.getRank(rankType, 0, -1);
				int rank = 0;
				for(Tuple tuple : set) {
					try {
						rank++;
						int playerId = Integer.parseInt(tuple.getElement());
						if(playerService.isInServer(playerId)) {
							PlayerDailyTournament dailyTournament = getPlayerDailyTournament(playerId);
							dailyTournament.setHistoryRank(rank);
							int historyFightNum = dailyTournament.getWeekFightNum();
							int historyWinNum = dailyTournament.getWeekWinNum();
							int historyScore = dailyTournament.getWeekScore();
							dailyTournament.setHistoryFightNum(historyFightNum);
							dailyTournament.setHistoryWinNum(historyWinNum);
							dailyTournament.setHistoryScore(historyScore);
							cacheService.update(dailyTournament);
						}
					} catch (Throwable e) {
						log.error("", e);
					}
				}
				
				// The same bracket on the local board gives the local position. The counter
				// restarts at 0, so the first entry is rank 1.
				set = rankService.getRank(Server.config.getServerId() + ":" +  rankType, 0, -1);
				rank = 0;
				for(Tuple tuple : set){
					try {
						rank++;
						int playerId = Integer.parseInt(tuple.getElement());
						PlayerDailyTournament dailyTournament = getPlayerDailyTournament(playerId);
						if(null != dailyTournament){
							dailyTournament.setHistoryRankLocal(rank);
							cacheService.update(dailyTournament);
						}
					} catch (Throwable e) {
						log.error("", e);
					}
				}
			}
			// Index 0 is the cross total board, which fills historyTotalRank, and index 1 is the
			// local total board, which fills historyTotalRankLocal.
			List<String> totalRankKey = Lists.newArrayList(RankService.RANK_HONOR_DAILY_WICTORY, Server.config.getServerId() + ":" + RankService.RANK_HONOR_DAILY_WICTORY);
			int index = 0;
			for(String rankType :  totalRankKey) {
				Set<Tuple> set = rankService.getRank(rankType, 0, -1);
				int rank = 0;
				for(Tuple tuple : set){
					try {
						rank++;
						int playerId = Integer.parseInt(tuple.getElement());
						PlayerDailyTournament dailyTournament = getPlayerDailyTournament(playerId);
						if(null != dailyTournament){
							if(0 == index){
								dailyTournament.setHistoryTotalRank(rank);
							} else {
								dailyTournament.setHistoryTotalRankLocal(rank);
							}
							cacheService.update(dailyTournament);
						}
					} catch (Throwable e) {
						log.error("", e);
					}
				}
				index++;
			}

			List<WorldPlayer> players = playerService.getOnlinePlayer();
			for (WorldPlayer worldPlayer : players) {
				try {
					sendPlayerRankReward(worldPlayer);
				} catch (Throwable e) {
					log.error("", e);
				}
			}
		} catch (Throwable e) {
			log.error("", e);
		}
		return false;
	}
	
	@Override
	public void clearRankData(String crossServerId) {
		try {
			log.info("清除竞技周排行榜开始");
			boolean clearCross = StringUtils.equals(crossServerId, String.valueOf(Server.config.getServerId()));

			for(String crossRankType : RankService.DAILY_WICTORY_ARRAY) {
				String localRankType = Server.config.getServerId() + ":" + crossRankType;
				log.info("清除竞技周排行榜,排行榜类型:" + crossRankType);
				String crossRankTypeHistory = RankService.DAILY_WICTORY_MAP.get(crossRankType);
				String localRankTypeHistory = Server.config.getServerId() + ":" + crossRankTypeHistory;
				rankService.copyRank(localRankType, localRankTypeHistory, 49);
				
				// The ids to load are read from the history copy just made, because the live local
				// key is deleted later in this loop.
				Set<Tuple> localSet = rankService.getRank(localRankTypeHistory, 0, -1);
				Set<Tuple> crossSet = new HashSet<>();
				Set<String> hashKeys = new HashSet<>();
				if(clearCross){
					log.info("清除跨服竞技周排行榜数据.");
					rankService.copyRank(crossRankType, crossRankTypeHistory, 49);
					redisService.delKeys(crossRankType);
					crossSet = rankService.getRank(crossRankTypeHistory, 0, -1);
					for(Tuple tuple : crossSet) {
						hashKeys.add(tuple.getElement());
					}
				}
				for(Tuple tuple : localSet) {
					hashKeys.add(tuple.getElement());
				}
				
				// Cross and local members are loaded together, and the set removes ids that appear
				// on both boards.
				Map<Integer, RankPlayerInfo> infoMap = getPlayerInfoMap(hashKeys.toArray(new String[hashKeys.size()]));
				RankPlayerInfo player = null;
				for(Tuple tuple : crossSet) {
					player = infoMap.get(Integer.parseInt(tuple.getElement()));
					if(player == null) {
						log.error("清除跨服竞技周排行榜,找不到玩家信息:playerId:" + tuple.getElement());
						continue;
					}
					player.setHscore(player.getScore());
					player.setHfightNum(player.getFightNum());
					player.setHwinNum(player.getWinNum());
					savePlayerInfo(player);
				}

				for(Tuple tuple : localSet) {
					player = infoMap.get(Integer.parseInt(tuple.getElement()));
					if(player == null) {
						log.error("清除本服竞技周排行榜,找不到玩家信息:playerId:" + tuple.getElement());
						continue;
					}
					player.setHscore(player.getScore());
					player.setHfightNum(player.getFightNum());
					player.setHwinNum(player.getWinNum());
					savePlayerInfo(player);
				}
				
				// The live local key is deleted only after the snapshots are saved.
				redisService.delKeys(localRankType);
			}
			if(clearCross){
				log.info("清除跨服竞技周总排行榜数据.");
				rankService.copyRank(RankService.RANK_HONOR_DAILY_WICTORY, RankService.RANK_HONOR_DAILY_WICTORY_HISTORY, 49);
				redisService.delKeys(RankService.RANK_HONOR_DAILY_WICTORY);
			}
			log.info("清除本服竞技周总排行榜数据.");
			rankService.copyRank(Server.config.getServerId() + ":" + RankService.RANK_HONOR_DAILY_WICTORY, Server.config.getServerId() + ":" + RankService.RANK_HONOR_DAILY_WICTORY_HISTORY, 49);
			redisService.delKeys(Server.config.getServerId() + ":" + RankService.RANK_HONOR_DAILY_WICTORY);
			
			log.info("清除竞技周排行榜完毕");
		} catch (Exception e) {
			log.error("", e);
		}
	}
	
	private void sendPlayerTournamentRankRewardCross(WorldPlayer player){
		// A stored rank of 0 means the player was not placed. The rank is cleared before the mail
		// is built, so a second call will not mail it again, even if a later step returns early.
		try {
			PlayerDailyTournament playerDailyTournament = getPlayerDailyTournament(player.getId());
			int rank = playerDailyTournament.getHistoryRank();
			if (rank == 0) {
				return;
			}
			playerDailyTournament.setHistoryRank(0);
			byte rankRewardType = getRankRewardType(playerDailyTournament.getHistoryLevel());
			String content = null;
			switch (rankRewardType) {
			case 1:
				content = GameMessageService.getGameMessage(player.getLanguage(), "DAILY_TORUNAMENT_RANK_CROSS_MAIL_CONTENT_LOW");
				break;
			case 2:
				content = GameMessageService.getGameMessage(player.getLanguage(), "DAILY_TORUNAMENT_RANK_CROSS_MAIL_CONTENT_MID");
				break;
			case 3:
				content = GameMessageService.getGameMessage(player.getLanguage(), "DAILY_TORUNAMENT_RANK_CROSS_MAIL_CONTENT_HIGH");
				break;
			default:
				log.error("跨服竞技周奖励,排行榜类型错误" + player.getId() + "\trank:" + rank + "\trankRewardType:" + rankRewardType);
				return;
			}
			// The rank fills the {0} placeholder. Cross mail uses reward types 1 to 3 as they are.
			content = content.replace("{0}", String.valueOf(rank));
			String rewardStr = getRankReward(rankRewardType, rank, player.getSex());
			if (rewardStr == null) {
				log.error("跨服竞技周奖励,奖励不存在" + player.getId() + "\trank:" + rank);
				return;
			}
			Mail mail = new Mail();
			mail.setSendId(0);
			mail.setSender(GameMessageService.getGameMessage(player.getLanguage(), "SYSNAME_MESSAGE"));
			mail.setOrigin(23001);
			mail.setPlayerId(player.getId());
			mail.setTheme(GameMessageService.getGameMessage(player.getLanguage(), "DAILY_TORUNAMENT_RANK_MAIL_THEME"));
			mail.setContent(content);
			mail.setAttachments(rewardStr);
			mail.setSendTime(new Date());
			// 发邮件
			mailService.sendMail(mail);
			log.info("跨服竞技周奖励:playerId:" + player.getId() + "\trank:" + rank + "\treward:" + rewardStr);
		} catch (Exception e) {
			log.error("", e);
		}
	}
	/**
	 * Works like the cross sender, but reads historyRankLocal. It also clears historyLevel after
	 * reading the bracket, which is why it runs after the cross sender.
	 */
	private void sendPlayerTournamentRankRewardLocal(WorldPlayer player){
		try {
			PlayerDailyTournament playerDailyTournament = getPlayerDailyTournament(player.getId());
			int rank = playerDailyTournament.getHistoryRankLocal();
			if (rank == 0) {
				return;
			}
			playerDailyTournament.setHistoryRankLocal(0);
			byte rankRewardType = getRankRewardType(playerDailyTournament.getHistoryLevel());
			playerDailyTournament.setHistoryLevel(0);
			String content = null;
			switch (rankRewardType) {
			case 1:
				content = GameMessageService.getGameMessage(player.getLanguage(), "DAILY_TORUNAMENT_RANK_LOCAL_MAIL_CONTENT_LOW");
				break;
			case 2:
				content = GameMessageService.getGameMessage(player.getLanguage(), "DAILY_TORUNAMENT_RANK_LOCAL_MAIL_CONTENT_MID");
				break;
			case 3:
				content = GameMessageService.getGameMessage(player.getLanguage(), "DAILY_TORUNAMENT_RANK_LOCAL_MAIL_CONTENT_HIGH");
				break;
			default:
				log.error("本服竞技周奖励,排行榜类型错误" + player.getId() + "\trank:" + rank + "\trankRewardType:" + rankRewardType);
				return;
			}
			content = content.replace("{0}", String.valueOf(rank));
			// Local rewards use their own table types: 1, 2 and 3 become 4, 5 and 6. For example,
			// a mid bracket local rank looks up type 5.
			rankRewardType += 3;
			String rewardStr = getRankReward(rankRewardType, rank, player.getSex());
			if (rewardStr == null) {
				log.error("本服竞技周奖励,奖励不存在" + player.getId() + "\trank:" + rank);
				return;
			}
			Mail mail = new Mail();
			mail.setSendId(0);
			mail.setSender(GameMessageService.getGameMessage(player.getLanguage(), "SYSNAME_MESSAGE"));
			mail.setOrigin(23001);
			mail.setPlayerId(player.getId());
			mail.setTheme(GameMessageService.getGameMessage(player.getLanguage(), "DAILY_TORUNAMENT_RANK_MAIL_THEME"));
			mail.setContent(content);
			mail.setAttachments(rewardStr);
			mail.setSendTime(new Date());
			// 发邮件
			mailService.sendMail(mail);
			log.info("本服竞技周奖励:playerId:" + player.getId() + "\trank:" + rank + "\treward:" + rewardStr);
		} catch (Exception e) {
			log.error("", e);
		}
	}
	
	private void sendPlayerTournamentRankRewardTotal(WorldPlayer player){
		try {
			PlayerDailyTournament playerDailyTournament = getPlayerDailyTournament(player.getId());
			int rank = 0;
			// Pass 0 is the local total board (type 7) and pass 1 the cross total board (type 8).
			// Each rank is cleared before it is mailed. A missing reward skips only that pass.
			for(int i=0;i<2;i++){
				rank = 0;
				if(i == 0){
					rank = playerDailyTournament.getHistoryTotalRankLocal();
					playerDailyTournament.setHistoryTotalRankLocal(0);
				} else {
					rank = playerDailyTournament.getHistoryTotalRank();
					playerDailyTournament.setHistoryTotalRank(0);
				}
				// A rank of 0 means the player was not on that total board, so that pass sends
				// nothing.
				if (rank > 0) {
					String content = null;
					byte rankRewardType = 0;
					switch (i) {
					case 0:
						rankRewardType = 7;
						content = GameMessageService.getGameMessage(player.getLanguage(), "DAILY_TORUNAMENT_RANK_TOTAL_LOCAL");
						break;
					case 1:
						rankRewardType = 8;
						content = GameMessageService.getGameMessage(player.getLanguage(), "DAILY_TORUNAMENT_RANK_TOTAL");
						break;
					default:
						log.error("竞技总榜周奖励,排行榜类型错误" + player.getId() + "\trank:" + rank + "\trewardType:" + rankRewardType);
						return;
					}
					content = content.replace("{0}", String.valueOf(rank));
					String rewardStr = getRankReward(rankRewardType, rank, player.getSex());
					if (rewardStr == null) {
						log.error("竞技总榜周奖励,奖励不存在" + player.getId() + "\trank:" + rank + "\trewardType:" + rankRewardType);
						continue;
					}
					Mail mail = new Mail();
					mail.setSendId(0);
					mail.setSender(GameMessageService.getGameMessage(player.getLanguage(), "SYSNAME_MESSAGE"));
					mail.setOrigin(23001);
					mail.setPlayerId(player.getId());
					mail.setTheme(GameMessageService.getGameMessage(player.getLanguage(), "DAILY_TORUNAMENT_RANK_MAIL_THEME"));
					mail.setContent(content);
					mail.setAttachments(rewardStr);
					mail.setSendTime(new Date());
					// 发邮件
					mailService.sendMail(mail);
					log.info("竞技总榜周奖励:playerId:" + player.getId() + "\trank:" + rank + "\trewardType:" + rankRewardType + "\treward:" + rewardStr);
				}
			}
		} catch (Exception e) {
			log.error("", e);
		}
	}

	/**
	 * Reward rows come from the cache, filtered by the type column. A lookup failure is logged and
	 * returns null, which getRankReward treats as no reward.
	 */
	private List<PKRankReward> getAllDailyTournamentRankRewards(byte type) {
		Map<String, Object> paramsMap = new HashMap<String, Object>(2);
		paramsMap.put("type", type);
		try {
			return cacheService.getBeanList(PKRankReward.class, new Map[] { paramsMap });
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}
	
	/**
	 * 保存排行榜玩家信息
	 * @param info
	 */
	private void savePlayerInfo(RankPlayerInfo info) {
		try {
			redisService.addHash(SPORTS_PLAYER_INFO, String.valueOf(info.getId()), JsonUtil.getJsonString(info));
		} catch (JsonProcessingException e) {
			log.error("", e);
		}
	}
	
	@Override
	public Map<Integer, RankPlayerInfo> getPlayerInfoMap(String[] hashKeys) {
		Map<Integer, RankPlayerInfo> infoMap = new HashMap<>();
		if(hashKeys.length > 0) {
			List<String> infoList = redisService.getHashValues(SPORTS_PLAYER_INFO, hashKeys);
			for(String string : infoList) {
				if(StringUtils.isNotEmpty(string)) {
					try {
						RankPlayerInfo rankPlayer = JsonUtil.readValue(string, RankPlayerInfo.class);
						infoMap.put(rankPlayer.getId(), rankPlayer);
					} catch (Exception e) {
						log.error("", e);
					}
				}
			}
		}
		return infoMap;
	}

	@Override
	public void addAdditionCard(Player player, int itemId) {
		PlayerDailyTournament playerDailyTournament = getPlayerDailyTournament(player.getId());
		Map<Integer, Integer> additionMap = playerDailyTournament.getAdditionMap();
		Item item = itemService.getItemById(itemId);
		int value = item.getValue();
		if(additionMap.containsKey(itemId)) {
			value += additionMap.get(itemId);
		} else {
			// 增益到期时间:当前时间+道具时间
			if(item.isIntegralDayAdd()) {
				value += System.currentTimeMillis() / 60000;
			}
		}
		additionMap.put(itemId, value);
		updatePlayerDailyTournament(playerDailyTournament);
		synAdditionInfo(player.getId());
	}

	@Override
	public void remAdditionCard(Player player) {
		PlayerDailyTournament playerDailyTournament = getPlayerDailyTournament(player.getId());
		Map<Integer, Integer> additionMap = playerDailyTournament.getAdditionMap();
		List<Integer> itemList = new ArrayList<Integer>(additionMap.keySet());
		for(Integer itemId : itemList) {
			Item item = itemService.getItemById(itemId);	
			// 只处理按次数的
			if(item.isIntegralDayAdd()) continue;
			int value = additionMap.get(itemId) - 1;
			if(value < 1) {
				additionMap.remove(itemId);
			} else {
				additionMap.put(itemId, value);
			}
		}
		updatePlayerDailyTournament(playerDailyTournament);
		synAdditionInfo(player.getId());
	}

	@Override
	public int[][] getAdditions(Player player) {
		PlayerDailyTournament playerDailyTournament = getPlayerDailyTournament(player.getId());
		Map<Integer, Integer> additionMap = playerDailyTournament.getAdditionMap();
		List<Integer> itemList = new ArrayList<Integer>(additionMap.keySet());
		List<Integer> dayAddValues = new ArrayList<Integer>();
		List<Integer> numAddValues = new ArrayList<Integer>();
		boolean update = false;
		for(Integer itemId : itemList) {
			Item item = itemService.getItemById(itemId);
			if(item.isIntegralDayAdd() && System.currentTimeMillis()/60000 > additionMap.get(itemId)) {
				additionMap.remove(itemId);
				update = true;
			} else if(item.isIntegralNumAdd() && additionMap.get(itemId) < 1) {
				additionMap.remove(itemId);
				update = true;
			} else {
				if(item.isIntegralDayAdd()) {
					dayAddValues.add(item.getProperty((byte) 0));
				} else {
					numAddValues.add(item.getProperty((byte) 0));
				}
			}
		}
		if(update) {
			updatePlayerDailyTournament(playerDailyTournament);
		}
		int[][] addValues = {ServiceUtils.getInts(dayAddValues.toArray()), ServiceUtils.getInts(numAddValues.toArray())};
		return addValues;
	}

	@Override
	public void synAdditionInfo(int playerId) {
		WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
		if(null != player){
			getAdditions(player.getPlayer());
			PlayerDailyTournament playerDailyTournament = getPlayerDailyTournament(player.getId());
			Map<Integer, Integer> additionMap = playerDailyTournament.getAdditionMap();
			// One extra slot at the end of each array carries the three-nations match bonus.
			int[] addValue = new int[additionMap.size() + 1];
			int[] timeValue = new int[additionMap.size() + 1];
			int[] timeType = new int[additionMap.size() + 1];
			int i = 0;
			for(Map.Entry<Integer, Integer> entry : additionMap.entrySet()) {
				Item item = itemService.getItemById(entry.getKey());	
				addValue[i] = item.getProperty((byte) 0);
				if(item.isIntegralDayAdd()) {
					// Time cards report minutes left, and a 0 is shown as 1. With a stored
					// 28,001,440 at minute 28,001,000, the client gets 440 and type 1. Count cards
					// report uses left with type 0.
					timeValue[i] = (int)(entry.getValue() - System.currentTimeMillis()/60000);
					timeValue[i] = timeValue[i] == 0 ? 1 : timeValue[i];
					timeType[i] = 1;
				} else {
					timeValue[i] = entry.getValue();
					timeType[i] = 0;
				}
				i++;
			}
			// 三国赛加成
			TrioRankMatchInfo trioRankMatchInfo = ServiceManager.getManager().getTrioRankMatchService().getPlayerTrioRankMatchInfo(player);
			// The bonus rate is the map entry for the next battle of the day, or 0 if there is
			// none. The remaining count is the map size minus today's battles, with a floor of 0.
			// With 5 entries and 3 battles today, the rate for battle 4 is sent, with 2 left.
			int rankAddRate = TrioRankMatchService.integralRewardMap.getOrDefault(trioRankMatchInfo.getTodayBattleCount() + 1, 0);
			addValue[addValue.length-1] = rankAddRate;
			int timeLeft = TrioRankMatchService.integralRewardMap.size() - trioRankMatchInfo.getTodayBattleCount(); 
			timeLeft = timeLeft < 0 ? 0 : timeLeft;
			timeValue[timeValue.length-1] = timeLeft;
			timeType[timeType.length-1] = 2;
			GetAdditionInfo gai = new GetAdditionInfo();
			gai.setAddValue(addValue);
			gai.setTimeValue(timeValue);
			gai.setTimeType(timeType);
			gai.setSysTime((int)(System.currentTimeMillis()/1000));
			player.sendData(gai);
		}
	}	
	
	@Override
	public List<String> getTourRankHistory3() {
		// Returns the members at positions 0 to 2 of this server's archived total board, as
		// getSortedSet orders them. These are the players who receive the worship reward.
		String redisKey = Server.config.getServerId() + ":" + RankService.RANK_HONOR_DAILY_WICTORY_HISTORY;
		Set<Tuple> set = redisService.getSortedSet(redisKey, 0L, 2L);
		List<String> players = new ArrayList<>();
		for(Tuple tuple : set) {
			players.add(tuple.getElement());
		}
		return players;
	}

	@Override
	public List<RankWorshipLog> getTourWorshipLog() {
		List<RankWorshipLog> wlList = new ArrayList<>();
		List<String> infoList = redisService.getList(getWorshipLogKey(), 0L, -1L);
		for(String info : infoList) {
			try {
				RankWorshipLog wl = (RankWorshipLog) JsonUtil.readValue(info, RankWorshipLog.class);
				wlList.add(wl);
			} catch (Exception e) {
				log.error("", e);
			}
		}
		return wlList;
	}
	
	@Override
	public void addWorshipLog(String playerName, String worshipName) {
		RankWorshipLog worshipLog = new RankWorshipLog();
		worshipLog.setPlayerName(playerName);
		worshipLog.setCreateDate(new Date());
		worshipLog.setWorshipName(worshipName);
		try {
			redisService.addList(getWorshipLogKey(), new String[] { JsonUtil.getJsonString(worshipLog) });
			// 只保留30条日志
			redisService.deleteList(getWorshipLogKey(), 0, 29);
		} catch (Exception e) {
			log.error("", e);
		}
	}
	
	private String getWorshipLogKey() {
		// The key has the server id as a suffix, so each server keeps its own log.
		return "RANK:TOURNAMENT:WORSHIP:LOG:" + Server.config.getServerId();
	}

	@Override
	public void sendWorshipReward(boolean monday) {
		List<String> playerIds = getTourRankHistory3();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		int goldRatio = ServiceManager.getManager().getOperationParamService().getTourWorshipGoldRatio();
		for(String playerIdStr : playerIds) {
			int playerId = Integer.parseInt(playerIdStr);
			Player player = playerService.getPlayerById(playerId);
			if(player == null) continue;
			PlayerDailyTournament dailyTournament = getPlayerDailyTournament(playerId);
			synchronized(LockObjectUtil.getLockObject(PlayerDailyTournament.class, playerId)) {
				if(dailyTournament.getDayWorshipTime() > 0) {
					String content = GameMessageService.getGameMessage(player.getLanguage(), "TOURNAMENT_WORSHIP_REWARD_CONTENT");
					content = content.replace("{0}", String.valueOf(dailyTournament.getDayWorshipTime()));
					Mail mail = new Mail();
					mail.setSendId(0);
					mail.setSender(GameMessageService.getGameMessage(player.getLanguage(), "SYSNAME_MESSAGE"));
					mail.setOrigin(23006);
					mail.setPlayerId(player.getId());
					mail.setTheme(GameMessageService.getGameMessage(player.getLanguage(), "TOURNAMENT_WORSHIP_REWARD_TITLE"));
					mail.setContent(content);
					int goldCount = dailyTournament.getDayWorshipTime() * goldRatio;
					goldCount = Math.min(goldCount, 200000);
					mail.setAttachments("[2," + goldCount + "]");
					mail.setSendTime(new Date());
					// 发邮件
					mailService.sendMail(mail);
					log.info("发放积分赛雕像膜拜奖励,playerId:" + playerId + ",worshipTime:" + dailyTournament.getDayWorshipTime());
				}
				// 清除每日膜拜次数,每周清除周膜拜次数
				dailyTournament.setDayWorshipTime(0);
				if(monday) {
					dailyTournament.setWeekWorshipTime(0);
				}
				updatePlayerDailyTournament(dailyTournament);
			}
		}
	}
	
}
