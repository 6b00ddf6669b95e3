package com.privelix.empire.world.server.service.base.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.privelix.cache.bean.BaseBean;
import com.privelix.cache.service.ICacheService;
import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerTeamMes;
import com.privelix.empire.world.bean.SpacePhoto;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.server.service.base.IHeroService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.HeroService")
public class HeroService implements IHeroService {
	Logger log = Logger.getLogger(HeroService.class);
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	IRedisService redisService;

	@Override
	public HeroTeam getHeroTeam(Integer teamId) {
		// Any failure is logged and null is returned. Callers cannot tell a missing team from an
		// error.
		try {
			Map<String,Object>  map = new HashMap<String, Object>();
			map.put("teamId", teamId);
			HeroTeam team = (HeroTeam) cacheService.getBean(HeroTeam.class,map);
			if (team != null) {
				// The team object returned by the cache is used as the lock. This serializes
				// concurrent season resets of the same team within this JVM.
				synchronized (team) {
					// A version of 0 is bumped to 1 before the comparison. A VERSION field of "1"
					// therefore never resets a team that was never versioned.
					if (team.getVersion() == 0) {
						team.setVersion(1);
					}
					String value = redisService.getHashValue("HERO:KEY", "VERSION");
					try {
						// Skip the reset when the redis hash has no VERSION field. Otherwise, any
						// difference between the stored season version and the team's version
						// starts a new season for this team.
						if (value != null && !"".equals(String.valueOf(team.getVersion())) && !value.equals(String.valueOf(team.getVersion()))) {
							// Integer.valueOf throws on a non-numeric VERSION value. The inner
							// catch logs it, and the team is still returned unchanged.
							team.setVersion(Integer.valueOf(value));
							team.setScore(0);
							team.setFightNum(0);
							team.setWinNum(0);
							team.setRefershTime(DateUtil.getMorning(new Date()).getTime());
							team.setDailyFight(new ConcurrentHashMap<>());
							team.setDailyFightReward(new ConcurrentHashMap<>());
							team.setDayFightNum(0);
							team.setDayWinNum(0);
							// Write the reset counters back to the cache before publishing them.
							// This keeps the redis summary from showing numbers the cache does not
							// hold.
							cacheService.update(team);
							
							//将队伍数据缓存到redis中
							Map<String, String> mapmes = new HashMap<>();
							mapmes.put("teamid",String.valueOf(team.getTeamId()));
							mapmes.put("name",team.getTeamName());
							SpacePhoto spacePhoto = team.getSpacePhoto();
							// Only a photo with status 4 publishes its URL. Any other status, or
							// no photo, stores an empty url.
							if(spacePhoto != null && spacePhoto.getPhotoStatus() == 4){
								mapmes.put("url", spacePhoto.getPhotoURL());
	                        }else{
	                        	mapmes.put("url","");
	                        }
							mapmes.put("winNum",String.valueOf(team.getWinNum()));
							mapmes.put("totalNum",String.valueOf(team.getFightNum()));
							mapmes.put("score",String.valueOf(team.getScore()));
							// If JSON serialization fails, an empty string is still written to the
							// hash. The entry then exists but holds no data.
							String jsonString ="";
							try {
								jsonString = JsonUtil.getJsonString(mapmes);
							} catch (JsonProcessingException e) {
								e.printStackTrace();
							}
							// This overwrites the team's summary in TEAM:MES:KEY with the zeroed
							// score and counts. The rank sorted set is not touched here.
							redisService.addHash("TEAM:MES:KEY", String.valueOf(team.getTeamId()), jsonString);
						}
					} catch (Throwable e) {
						log.error("", e);
					}
				}
			}
			return team;
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}
	
	/**
	 * 保证队伍中没有其他队伍或者是xx未组队的数据
	 * @param team
	 */
	public void checkTeamPlayer(HeroTeam team) {
		if (team == null) {
			return;
		}
		Set<Integer> removePlayerId = new HashSet<Integer>();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		Set<Integer> playerIdSet = team.getPlayerId();
		// Removals are collected first and applied after the loop. Removing from playerIdSet while
		// iterating it would throw ConcurrentModificationException.
		for (int playerId : playerIdSet) {
			if (playerId == team.getCaptain()) {
				Player player = playerService.getPlayerById(playerId);
				if (player == null) {
					removePlayerId.add(playerId);
					continue;
				}
				if (player.getHeroTeamId() == 0) {
					player.setHeroTeamId(team.getTeamId());
					try {
						cacheService.update(player);
					} catch (Throwable e) {
						e.printStackTrace();
					}
				} else {
					if (player.getHeroTeamId() != team.getTeamId()) {
						removePlayerId.add(playerId);
					}
				}
			}
		}
		for (int pid : removePlayerId) {
			playerIdSet.remove(pid);
		}
		// If the captain was dropped, the first id in the set's iteration order becomes captain.
		// If the set is now empty, the old captain id is kept even though it is no longer a
		// member.
		if (!playerIdSet.contains(team.getCaptain())) {
			if (!playerIdSet.isEmpty()) {
				for (int pid : playerIdSet) {
					team.setCaptain(pid);
					break;
				}
			}
		}
		// The team is saved even when nothing changed.
		updateBean(team);
	}
	
	/**
	 * Failures are logged and swallowed, so callers are never told that a save did not happen.
	 */
	@Override
	public void updateBean(BaseBean bean) {
		try {
			cacheService.update(bean);
		} catch (Throwable e) {
			log.error("", e);
		}
	}
	
	/**
	 * 更新队伍信息
	 */
	@Override
	public void updateHeroTeam(String teamMes){
		// JSONObject.fromObject throws on input that is not a JSON object. That exception is not
		// caught here. Input without "teamid" is silently ignored.
		JSONObject fromObject = JSONObject.fromObject(teamMes);
		if(fromObject.containsKey("teamid")){
			int teamId = fromObject.getInt("teamid");
			// Going through getHeroTeam means a pending season reset is applied before these
			// counters are overwritten.
			HeroTeam team = getHeroTeam(teamId);
			if (team == null) {
				return;
			}
			
			// Only the fields present in the message are changed. Missing fields keep their cached
			// values.
			if (fromObject.containsKey("winNum")) {
				team.setWinNum(fromObject.getInt("winNum"));
			}
			if (fromObject.containsKey("totalNum")) {
				team.setFightNum(fromObject.getInt("totalNum"));
			}
			if (fromObject.containsKey("score")) {
				team.setScore(fromObject.getInt("score"));
			}
			try {
				cacheService.update(team);
			} catch (Throwable e) {
				log.error("", e);
			}
			
			Map<String, String> mapMes = new HashMap<>();
			mapMes.put("teamid",String.valueOf(team.getTeamId()));
			mapMes.put("name",team.getTeamName());
			// The url defaults to empty and is replaced only when the photo status is 4.
			mapMes.put("url","");
			SpacePhoto spacePhoto = team.getSpacePhoto();
			if (spacePhoto != null && spacePhoto.getPhotoStatus() == 4) {
				mapMes.put("url", spacePhoto.getPhotoURL());
			}
			mapMes.put("winNum", String.valueOf(team.getWinNum()));
			mapMes.put("totalNum", String.valueOf(team.getFightNum()));
			mapMes.put("score", String.valueOf(team.getScore()));
			
			String jsonString ="";
			try {
				jsonString = JsonUtil.getJsonString(mapMes);
			} catch (JsonProcessingException e) {
				e.printStackTrace();
			}
			
			redisService.addHash("TEAM:MES:KEY", String.valueOf(team.getTeamId()), jsonString);
			//更新排行
			redisService.addSortedSet("HERO:TEAM:RANK", team.getScore(), String.valueOf(team.getTeamId()));
		}
	}
	
	/**
	 * 获取玩家的战队活动信息
	 */
	@Override
	public PlayerTeamMes getPlayerTeamMes(Player player) {
		PlayerTeamMes playerTeamMes = null;
		Map<String,Object>  param = new HashMap<String, Object>();
		param.put("playerId", player.getId());
		synchronized (LockObjectUtil.getLockObject(PlayerTeamMes.class,player.getId())) {
			try {
				playerTeamMes = (PlayerTeamMes) cacheService.getBeanByPlayerId(PlayerTeamMes.class,player.getId());
				if (playerTeamMes == null) {
					int heroTeamId = player.getHeroTeamId();
					HeroTeam team = null;
					if (heroTeamId != 0) {
						// Team id 0 means no team. Such players get zeroed data stamped with
						// today's morning.
						team = getHeroTeam(heroTeamId);
					}
					playerTeamMes = new PlayerTeamMes();
					playerTeamMes.setPlayerId(player.getId());
					if (team == null) {
						playerTeamMes.setDailyFight(0);
						playerTeamMes.setDailyWinFight(0);
						playerTeamMes.setLastrefresh(DateUtil.getMorning(new Date()).getTime());
						playerTeamMes.setFightRewardSet(new HashSet<Integer>());
						
						playerTeamMes.setKillNum(0);
						playerTeamMes.setKillRewardSet(new HashSet<Integer>());
					} else {
						Map<Integer, Integer> nowDailyFight = team.nowDailyFight();
						// Taking the team's refresh time, rather than today's morning, lets
						// refreshData judge staleness against the team's own day boundary.
						playerTeamMes.setLastrefresh(team.getRefershTime());
						int dailyFight = 0;
						if (nowDailyFight != null && nowDailyFight.containsKey(player.getId())) {
							dailyFight = nowDailyFight.get(player.getId());
						}
						playerTeamMes.setDailyFight(dailyFight);
						// dailyFightReward
						Map<Integer, Set<Integer>> dailyFightReward = team.getDailyFightReward();
						if (dailyFightReward != null && dailyFightReward.containsKey(player.getId())) {
							// This stores the team's own set, not a copy. Changes to the player's
							// reward set also change the team's map entry.
							playerTeamMes.setFightRewardSet(dailyFightReward.get(player.getId()));
						}else {
							playerTeamMes.setFightRewardSet(new HashSet<Integer>());
						}
						
						int killNum = 0;
						Map<Integer, Integer> killNumMap = team.getKillNum();
						if (killNumMap != null && killNumMap.containsKey(player.getId())) {
							killNum = killNumMap.get(player.getId());
						}
						playerTeamMes.setKillNum(killNum);
						// killNumReward
						Map<Integer, Set<Integer>> killNumReward = team.getKillNumReward();
						if (killNumReward != null && killNumReward.containsKey(player.getId())) {
							playerTeamMes.setKillRewardSet(killNumReward.get(player.getId()));
						}else {
							playerTeamMes.setKillRewardSet(new HashSet<Integer>());
						}
						
						// The daily win count always starts at 0, whether or not the player has a
						// team.
						playerTeamMes.setDailyWinFight(0);
					}
					// The bean returned by addBeanByPlayerOnly is the one kept. Presumably this is
					// whichever instance the cache ends up holding.
					playerTeamMes = (PlayerTeamMes) cacheService.addBeanByPlayerOnly(playerTeamMes,player.getId());
				}
			} catch (Throwable e) {
				log.error("", e);
			}
		}
		// This call is outside the try. If loading failed and playerTeamMes is still null, it
		// throws NullPointerException.
		playerTeamMes.refreshData();
		return playerTeamMes;
	}

	@Override
	public int getSchedule() {
		try {
			if (inHeroFight()) {
				return 1;
			}
			String value = redisService.getValue("NOW:TIME");
			// NOW:TIME holds seconds. For example, "1700000000" becomes 1700000000000 ms. A
			// missing or non-numeric value throws, and only ParseException is caught.
			long time = Long.valueOf(value) * 1000;
			Date date = new Date(time);
			//报名结束时间
			String startOne = redisService.getHashValue("HERO:KEY", "SIGN:END:TIME");
			//-----------------------------------------第一场比赛时间段（1）------------------------------------------
			String endOne = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:START:ONE");
			if (startOne == null || endOne == null) {
				return 0;
			} else {
				SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
				Date startparse = sf.parse(startOne);
				//报名结束一天后才开始比赛
				Calendar calendar = sf.getCalendar();
				calendar.add(Calendar.DAY_OF_YEAR, 1);
				startparse = calendar.getTime();
				
				SimpleDateFormat ef = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date endparse = ef.parse(endOne);
				// Both bounds are exclusive. The exact start or end instant falls through to the
				// next window.
				if (date.after(startparse) && date.before(endparse)) {
					return 2;
				}
			}
			//-----------------------------------------------休息时间段（2）---------------------------------------
			String startTwo = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:END:ONE");
			String endTwo = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:START:TWO");
			// Each window runs from the previous stage's end to the next stage's start. A missing
			// key ends the search with 0, even if a later window would match.
			if (startTwo == null || endTwo == null) {
				return 0;// 活动未开始
			} else {
				SimpleDateFormat sftt = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date startparse = sftt.parse(startTwo);
				
				SimpleDateFormat eftt = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date endparse = eftt.parse(endTwo);
				if (date.after(startparse) && date.before(endparse)) {
					return 3;
				}
			}
			//------------------------------------------第二场比赛时间段（3）------------------------------------------
			String startThree = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:END:TWO");
			String endThree = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:START:THREE");
			if (startThree == null || endThree == null) {
				return 0;// 活动未开始
			} else {
				SimpleDateFormat sftth = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date startparse = sftth.parse(startThree);
				
				SimpleDateFormat eftth = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date endparse = eftth.parse(endThree);
				if (date.after(startparse) && date.before(endparse)) {
					return 4;
				}
			}
			//--------------------------------------------休息时间段（4）------------------------------------------
			String startStr = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:END:THREE");
			String endStr = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:START:ONE");
			if (startStr == null || endStr == null) {
				return 0;// 活动未开始
			} else {
				SimpleDateFormat sfso = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date startparse = sfso.parse(startStr);
				
				SimpleDateFormat efso = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date endparse = efso.parse(endStr);
				if (date.after(startparse) && date.before(endparse)) {
					return 5;
				}
			}
			//------------------------------------------第三场比赛时间段（5）-----------------------------------------
			startStr = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:END:ONE");
			endStr = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:START:TWO");
			if (startStr == null || endStr == null) {
				return 0;// 活动未开始
			} else {
				SimpleDateFormat sfst = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date startparse = sfst.parse(startStr);
				
				SimpleDateFormat efst = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date endparse = efst.parse(endStr);
				if (date.after(startparse) && date.before(endparse)) {
					return 6;
				}
			}
			//-------------------------------------------休息时间（6）------------------------------------------
			startStr = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:END:TWO");
			endStr = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:START:THREE");
			if (startStr == null || endStr == null) {
				return 0;// 活动未开始
			} else {
				SimpleDateFormat sfstt = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date startparse = sfstt.parse(startStr);
				
				SimpleDateFormat efstt = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date endparse = efstt.parse(endStr);
				if (date.after(startparse) && date.before(endparse)) {
					return 7;
				}
			}
			//---------------------------------------------第四场比赛（7）--------------------------------------
			startStr = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:END:THREE");
			endStr = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:FIGHT:START:ONE");
			if (startStr == null || endStr == null) {
				return 0;// 活动未开始
			} else {
				SimpleDateFormat sfeo = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date startparse = sfeo.parse(startStr);
				
				SimpleDateFormat efeo = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date endparse = efeo.parse(endStr);
				if (date.after(startparse) && date.before(endparse)) {
					return 8;
				}
			}
			//------------------------------------------休息时间段（8）----------------------------------------
			startStr = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:FIGHT:END:ONE");
			endStr = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:FIGHT:START:TWO");
			if (startStr == null || endStr == null) {
				return 0;// 活动未开始
			} else {
				SimpleDateFormat sfet = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date startparse = sfet.parse(startStr);
				
				SimpleDateFormat efet = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date endparse = efet.parse(endStr);
				if (date.after(startparse) && date.before(endparse)) {
					return 9;
				}
			}
			//--------------------------------------------第五场比赛时间段（9）------------------------------
			startStr = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:FIGHT:END:TWO");
			endStr = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:FIGHT:START:THREE");
			if (startStr == null || endStr == null) {
				return 0;// 活动未开始
			} else {
				SimpleDateFormat sfett = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date startparse = sfett.parse(startStr);
				
				SimpleDateFormat efett = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date endparse = efett.parse(endStr);
				if (date.after(startparse) && date.before(endparse)) {
					return 10;
				}
			}
			//---------------------------------------休息时间段（10）-----------------------------------------
			startStr = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:FIGHT:END:THREE");
			endStr = redisService.getHashValue("HERO:KEY", "FOUR:STRONG:FIGHT:START:ONE");
			if (startStr == null || endStr == null) {
				return 0;// 活动未开始
			} else {
				SimpleDateFormat sffo = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date startparse = sffo.parse(startStr);
				
				SimpleDateFormat effo = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date endparse = effo.parse(endStr);
				if (date.after(startparse) && date.before(endparse)) {
					return 11;
				}
			}
			//--------------------------------------第六场比赛时间段（11）-------------------------------------
			startStr = redisService.getHashValue("HERO:KEY", "FOUR:STRONG:FIGHT:END:ONE");
			endStr = redisService.getHashValue("HERO:KEY", "FOUR:STRONG:FIGHT:START:TWO");
			if (startStr == null || endStr == null) {
				return 0;// 活动未开始
			} else {
				SimpleDateFormat sfft = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date startparse = sfft.parse(startStr);
				
				SimpleDateFormat efft = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date endparse = efft.parse(endStr);
				if (date.after(startparse) && date.before(endparse)) {
					return 12;
				}
			}
			//-------------------------------------------休息时间段（12）-------------------------------------
			startStr = redisService.getHashValue("HERO:KEY", "FOUR:STRONG:FIGHT:END:TWO");
			endStr = redisService.getHashValue("HERO:KEY", "FOUR:STRONG:FIGHT:START:THREE");
			if (startStr == null || endStr == null) {
				return 0;// 活动未开始
			} else {
				SimpleDateFormat sfftt = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date startparse = sfftt.parse(startStr);
				
				SimpleDateFormat efftt = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date endparse = efftt.parse(endStr);
				if (date.after(startparse) && date.before(endparse)) {
					return 13;
				}
			}
			//------------------------------------第七场比赛时间段（13）-----------------------------------
			startStr = redisService.getHashValue("HERO:KEY", "FOUR:STRONG:FIGHT:END:THREE");
			endStr = redisService.getHashValue("HERO:KEY", "FINAL:FIGHT:START:ONE");
			if (startStr == null || endStr == null) {
				return 0;// 活动未开始
			} else {
				SimpleDateFormat sffinalO = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date startparse = sffinalO.parse(startStr);
				
				SimpleDateFormat effinalO = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date endparse = effinalO.parse(endStr);
				if (date.after(startparse) && date.before(endparse)) {
					return 14;
				}
			}
			//------------------------------休息时间段（14）------------------------------------
			startStr = redisService.getHashValue("HERO:KEY", "FINAL:FIGHT:END:ONE");
			endStr = redisService.getHashValue("HERO:KEY", "FINAL:FIGHT:START:TWO");
			if (startStr == null || endStr == null) {
				return 0;// 活动未开始
			} else {
				SimpleDateFormat sffinalT = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date startparse = sffinalT.parse(startStr);
				
				SimpleDateFormat effinalT = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date endparse = effinalT.parse(endStr);
				if (date.after(startparse) && date.before(endparse)) {
					return 15;
				}
			}
			//-------------------------------第八场比赛时间段（15）-----------------------------------
			startStr = redisService.getHashValue("HERO:KEY", "FINAL:FIGHT:END:TWO");
			endStr = redisService.getHashValue("HERO:KEY", "FINAL:FIGHT:START:THREE");
			if (startStr == null || endStr == null) {
				return 0;// 活动未开始
			} else {
				SimpleDateFormat sffinalTh = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date startparse = sffinalTh.parse(startStr);
				
				SimpleDateFormat effinalTh = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date endparse = effinalTh.parse(endStr);
				if (date.after(startparse) && date.before(endparse)) {
					return 16;
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
			log.error("", e);
		}
		return 0;
	}

}
