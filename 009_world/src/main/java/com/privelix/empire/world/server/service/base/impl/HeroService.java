/*
 * Runs the cross-server team tournament on this world server. It reads the schedule, bracket
 * lists, team summaries and rank sorted set from Redis, keeps team, honor and reward beans in the
 * cache service, and turns them into client packets, mails, broadcasts and cross-server messages.
 * Periodic callers drive reward() and mail(), which compare configured stage times with the clock
 * and use per-server Redis flags so each batch goes out once per season. getHeroTeam is the shared
 * read path for teams and resets a team's season stats when the configured VERSION changes.
 * updateRecord refreshes two in-memory battle-record lists that the record getters copy or search.
 */
package com.privelix.empire.world.server.service.base.impl;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.privelix.cache.bean.BaseBean;
import com.privelix.cache.service.ICacheService;
import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.hero.ChangeTeamOk;
import com.privelix.empire.protocol.data.hero.CrossSearchHeroTeam;
import com.privelix.empire.protocol.data.hero.FirstSelectRankOk;
import com.privelix.empire.protocol.data.hero.InviteOk;
import com.privelix.empire.protocol.data.hero.ReadyFightOk;
import com.privelix.empire.protocol.data.hero.SearchTeamOk;
import com.privelix.empire.protocol.data.hero.Team16SelectStatusOk;
import com.privelix.empire.protocol.data.hero.Team8SelectStatusOk;
import com.privelix.empire.protocol.data.hero.TeamSelectRankOk;
import com.privelix.empire.protocol.data.room.CrossCreateMMRoom;
import com.privelix.empire.protocol.data.room.CrossEndHeroPair;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Friend;
import com.privelix.empire.world.bean.FriendInfo;
import com.privelix.empire.world.bean.HeroBattleRecord;
import com.privelix.empire.world.bean.HeroBattleTeamMes;
import com.privelix.empire.world.bean.HeroReward;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.HonorHeroTeam;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.MarryRecord;
import com.privelix.empire.world.bean.MentoringPupil;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.bean.PlayerTeamMes;
import com.privelix.empire.world.bean.SpacePhoto;
import com.privelix.empire.world.bean.TrioRankMatchInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.exception.GameMessages;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IHeroService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IMarryService;
import com.privelix.empire.world.server.service.base.IMentoringService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;
import edu.emory.mathcs.backport.java.util.Collections;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Tuple;

@Service("com.privelix.empire.world.server.service.base.impl.HeroService")
public class HeroService implements IHeroService {

	Logger log = Logger.getLogger(HeroService.class);
	
	/**
	 * Cache layer that holds the HeroTeam, HonorHeroTeam, HeroReward, Player and PlayerTeamMes
	 * beans; writes through update or add throughout this class, and the callers catch and log
	 * failures as Throwable.
	 */
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;
	/**
	 * Redis client for all shared tournament data: the HERO:KEY schedule hash, the NOW:TIME
	 * seconds value, the stage lists, the status hashes and the per-server once-only flags and
	 * counters.
	 */
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	IRedisService redisService;
	
	//英雄争霸 redis 常量key 
	public static final String RECORD_KEY = "RECORD:KEY";//跨服战记录redis key 
	//跨服战记录key 
	public static final String RECORD_STRONG_KEY = "RECORD:STRONG:KEY";//跨服战记录redis key(前8记录)
	//跨服战记录战报key 
	public static final String RECORD_BATTLE_CONTENT_KEY = "RECORD:BATTLE:CONTENT:KEY";//跨服战记录战报内容redis key 
	/**
	 * Name of the Redis hash that holds the whole tournament schedule; the field-name constants
	 * that follow live inside it. The parsers read date fields with FORMAT_DAY or FORMAT_DAY_ALL,
	 * depending on whether the field carries a time of day.
	 */
	public static final String HERO_KEY = "HERO:KEY";//英雄争霸时间配置
	/**
	 * ALL:FIGHT:START and END are bare dates, while the START:TIME and END:TIME fields are HH:mm
	 * clock times of the daily window, which is how isOnTime reads them.
	 */
	public static final String ALL_FIGHT_START = "ALL:FIGHT:START";//总决赛开始时间
	public static final String ALL_FIGHT_END = "ALL:FIGHT:END";//总决赛结束时间
	public static final String ALL_FIGHT_START_TIME = "ALL:FIGHT:START:TIME";//总决赛开始时间
	public static final String ALL_FIGHT_END_TIME = "ALL:FIGHT:END:TIME";//总决赛结束时间
	public static final String ALL_FIGHT_WIN_SCORE = "ALL:FIGHT:WIN:SCORE";//总决赛分数变化
	public static final String ALL_FIGHT_FAIL_SCORE = "ALL:FIGHT:FAIL:SCORE";//总决赛失败扣分
	/**
	 * Each bracket stage has three fight days, and each day has a start and an end stored as
	 * yyyy.MM.dd HH:mm; getSchedule, inLeague and the mail senders walk these in stage order.
	 */
	public static final String THIRTYTWO_STRONG_FIGHT_START_ONE = "THIRTYTWO:STRONG:FIGHT:START:ONE";//32强第一天开始时间
	public static final String THIRTYTWO_STRONG_FIGHT_END_ONE = "THIRTYTWO:STRONG:FIGHT:END:ONE";//32强第一天结束时间
	public static final String THIRTYTWO_STRONG_FIGHT_START_TWO = "THIRTYTWO:STRONG:FIGHT:START:TWO";//32强第二天开始时间
	public static final String THIRTYTWO_STRONG_FIGHT_END_TWO = "THIRTYTWO:STRONG:FIGHT:END:TWO";//32强第二天结束时间
	public static final String THIRTYTWO_STRONG_FIGHT_START_THREE = "THIRTYTWO:STRONG:FIGHT:START:THREE";//32强第三天开始时间
	public static final String THIRTYTWO_STRONG_FIGHT_END_THREE = "THIRTYTWO:STRONG:FIGHT:END:THREE";//32强第三天结束时间
	public static final String SIXTEEM_STRONG_FIGHT_START_ONE = "SIXTEEM:STRONG:FIGHT:START:ONE";//16强第一天开始时间
	public static final String SIXTEEM_STRONG_FIGHT_END_ONE = "SIXTEEM:STRONG:FIGHT:END:ONE";//16强第一天结束时间
	public static final String SIXTEEM_STRONG_FIGHT_START_TWO = "SIXTEEM:STRONG:FIGHT:START:TWO";
	public static final String SIXTEEM_STRONG_FIGHT_END_TWO = "SIXTEEM:STRONG:FIGHT:END:TWO";
	public static final String SIXTEEM_STRONG_FIGHT_START_THREE = "SIXTEEM:STRONG:FIGHT:START:THREE";
	public static final String SIXTEEM_STRONG_FIGHT_END_THREE = "SIXTEEM:STRONG:FIGHT:END:THREE";
	public static final String EIGHT_STRONG_FIGHT_START_ONE = "EIGHT:STRONG:FIGHT:START:ONE";//8强第一天开始时间
	public static final String EIGHT_STRONG_FIGHT_END_ONE = "EIGHT:STRONG:FIGHT:END:ONE";//8强第一天结束时间
	public static final String EIGHT_STRONG_FIGHT_START_TWO = "EIGHT:STRONG:FIGHT:START:TWO";
	public static final String EIGHT_STRONG_FIGHT_END_TWO = "EIGHT:STRONG:FIGHT:END:TWO";
	public static final String EIGHT_STRONG_FIGHT_START_THREE = "EIGHT:STRONG:FIGHT:START:THREE";
	public static final String EIGHT_STRONG_FIGHT_END_THREE = "EIGHT:STRONG:FIGHT:END:THREE";
	public static final String FOUR_STRONG_FIGHT_START_ONE = "FOUR:STRONG:FIGHT:START:ONE";
	public static final String FOUR_STRONG_FIGHT_END_ONE = "FOUR:STRONG:FIGHT:END:ONE";
	public static final String FOUR_STRONG_FIGHT_START_TWO = "FOUR:STRONG:FIGHT:START:TWO";
	public static final String FOUR_STRONG_FIGHT_END_TWO = "FOUR:STRONG:FIGHT:END:TWO";
	public static final String FOUR_STRONG_FIGHT_START_THREE = "FOUR:STRONG:FIGHT:START:THREE";
	public static final String FOUR_STRONG_FIGHT_END_THREE = "FOUR:STRONG:FIGHT:END:THREE";
	public static final String FINAL_FIGHT_START_ONE = "FINAL:FIGHT:START:ONE";
	public static final String FINAL_FIGHT_END_ONE = "FINAL:FIGHT:END:ONE";
	public static final String FINAL_FIGHT_START_TWO = "FINAL:FIGHT:START:TWO";
	public static final String FINAL_FIGHT_END_TWO = "FINAL:FIGHT:END:TWO";
	public static final String FINAL_FIGHT_START_THREE = "FINAL:FIGHT:START:THREE";
	public static final String FINAL_FIGHT_END_THREE = "FINAL:FIGHT:END:THREE";
	/**
	 * Season number inside HERO:KEY; getHeroTeam, clearData, checkHonorHeroTeam and the honor
	 * records compare it with stored versions to decide when a new season begins.
	 */
	public static final String VERSION = "VERSION";//英雄争霸版本
	/**
	 * Sorted set of team ids scored by team score; updateHeroTeam writes it, and the ranking list,
	 * the ready packet and the rank reward read from it.
	 */
	public static final String RANK_KEY = "HERO:TEAM:RANK";//跨服战TOP榜
	/**
	 * Hash from team id to the id of the server that owns the team, read by getTeamServerId.
	 */
	public static final String TEAM_SERVERID = "TEAM:SERVERID";//跨服战TOP榜serverId 
	/**
	 * Date patterns used by the schedule parsers: the day format for bare dates, and the full
	 * format for stage times that carry hours and minutes.
	 */
	public static final String FORMAT_DAY = "yyyy.MM.dd";
	public static final String FORMAT_DAY_ALL = "yyyy.MM.dd HH:mm";
	public static final String FORMAT_TIME = "HH:mm";
	public static final String MATCH_KEY = "MATCH:KEY";//报名报阵时间
	public static final String SIGN_START_TIME = "SIGN:START:TIME";//报名开始时间
	public static final String SIGN_END_TIME = "SIGN:END:TIME";//报名结束时间
	/**
	 * Redis list of the 32 bracket team ids in bracket order. The SIXTEEM, EIGHT, FOUR and FINAL
	 * battle keys hold 16, 8, 4 and 2 ids, and the BATTLE:FIRST, SECOND and THREE lists hold one
	 * id each.
	 */
	public static final String THIRTYTWO_BATTLE_KEY = "THIRTYTWO:BATTLE:KEY";//32强布阵KEY
	public static final String THIRTYTWO_BATTLE_ONE_FLAG = "THIRTYTWO:BATTLE:ONE:FLAG";//32强第一天
	public static final String THIRTYTWO_BATTLE_TWO_FLAG = "THIRTYTWO:BATTLE:TWO:FLAG";//32强第二天
	public static final String THIRTYTWO_BATTLE_THREE_FLAG = "THIRTYTWO:BATTLE:THREE:FLAG";//32强第三天
	public static final String SIXTEEM_BATTLE_KEY = "SIXTEEM:BATTLE:KEY";
	public static final String SIXTEEM_BATTLE_ONE_FLAG = "SIXTEEM:BATTLE:ONE:FLAG";
	public static final String SIXTEEM_BATTLE_TWO_FLAG = "SIXTEEM:BATTLE:TWO:FLAG";
	public static final String SIXTEEM_BATTLE_THREE_FLAG = "SIXTEEM:BATTLE:THREE:FLAG";
	public static final String EIGHT_BATTLE_KEY = "EIGHT:BATTLE:KEY";
	public static final String EIGHT_BATTLE_ONE_FLAG = "EIGHT:BATTLE:ONE:FLAG";
	public static final String EIGHT_BATTLE_TWO_FLAG = "EIGHT:BATTLE:TWO:FLAG";
	public static final String EIGHT_BATTLE_THREE_FLAG = "EIGHT:BATTLE:THREE:FLAG";
	public static final String FOUR_BATTLE_KEY = "FOUR:BATTLE:KEY";
	public static final String FOUR_BATTLE_ONE_FLAG = "FOUR:BATTLE:ONE:FLAG";
	public static final String FOUR_BATTLE_TWO_FLAG = "FOUR:BATTLE:TWO:FLAG";
	public static final String FOUR_BATTLE_THREE_FLAG = "FOUR:BATTLE:THREE:FLAG";
	public static final String FINAL_BATTLE_KEY = "FINAL:BATTLE:KEY";
	public static final String FINAL_BATTLE_ONE_FLAG = "FINAL:BATTLE:ONE:FLAG";
	public static final String FINAL_BATTLE_TWO_FLAG = "FINAL:BATTLE:TWO:FLAG";
	public static final String FINAL_BATTLE_THREE_FLAG = "FINAL:BATTLE:THREE:FLAG";
	public static final String BATTLE_FIRST_KEY = "BATTLE:FIRST:KEY";
	public static final String BATTLE_SECOND_KEY = "BATTLE:SECOND:KEY";
	public static final String BATTLE_THREE_KEY = "BATTLE:THREE:KEY";
	public static final String EIGHT_STRONG_REWARD_TIME_KEY = "EIGHT:STRONG:REWARD:TIME:KEY";//每日八强奖励time key
	public static final String FIGHT_STATUS_FAIL = "0";
	public static final String FIGHT_STATUS_SUC = "1";
	public static final String FIGHT_STATUS_OUT = "2";
	/**
	 * Per-stage hashes from team id to a result string. sendTeamSelectRank and sendTeam16Status
	 * append a digit to the stored value, and updateDate overwrites it with edited results.
	 */
	public static final String THIRTYTWO_FIGHT_STATUS_KEY = "THIRTYTWO:FIGHT:STATUS:KEY";
	public static final String SIXTEEM_FIGHT_STATUS_KEY = "SIXTEEM:FIGHT:STATUS:KEY";
	public static final String EIGHT_FIGHT_STATUS_KEY = "EIGHT:FIGHT:STATUS:KEY";
	public static final String FOUR_FIGHT_STATUS_KEY = "FOUR:FIGHT:STATUS:KEY";
	public static final String FINAL_FIGHT_STATUS_KEY = "FINAL:FIGHT:STATUS:KEY";
	/**
	 * Prefixes for once-only flags. The server id is appended, the flag is set to 1 when its batch
	 * starts, and clearData deletes all of them when a new season begins.
	 */
	public static final String FIGHT_REWARD = "FIGHT:REWARD:";//每周排名奖励
	public static final String THIRTYTWO_REWARD = "THIRTYTWO:REWARD:";//32强奖励
	public static final String SIXTEEM_REWARD = "SIXTEEM:REWARD:";//16强奖励
	public static final String EIGHT_REWARD = "EIGHT:REWARD:";//8强奖励
	public static final String THIRTYTWO_MAIL = "THIRTYTWO:MAIL:";//32强奖励邮件
	public static final String SIXTEEM_MAIL = "SIXTEEM:MAIL:";//16强奖励邮件
	public static final String EIGHT_MAIL = "EIGHT:MAIL:";//8强奖励邮件
	/**
	 * Prefixes for counters that hold the last fight day (1 to 3) whose elimination warning was
	 * mailed for each stage on this server.
	 */
	public static final String THIRTYTWO_MAIL_AHEAD = "THIRTYTWO:MAIL:AHEAD:";//32强被淘汰
	public static final String SIXTEEM_MAIL_AHEAD = "SIXTEEM:MAIL:AHEAD:";//16强被淘汰
	public static final String EIGHT_MAIL_AHEAD = "EIGHT:MAIL:AHEAD:";//8强被淘汰
	public static final String FOUR_MAIL_AHEAD = "FOUR:MAIL:AHEAD:";//4强被淘汰
	public static final String TWO_MAIL_AHEAD = "TWO:MAIL:AHEAD:";//2强被淘汰
	/**
	 * Reward type codes compared with HeroReward.getType(): sendHeroRankReward uses 2, and the
	 * placement and stage rewards use 3.
	 */
	public static final int TYPE_DAILY_REWARD = 1;//每日奖励
	public static final int TYPE_ALL_FIGHT_RANK_REWARD = 2;//总决赛排名奖励
	public static final int TYPE_STRONG_REWARD = 3;//各强通关奖励
	public static final int TYPE_KILL_REWARD = 4;//击杀奖励
	/**
	 * Values of HeroReward.getComplete() for type-3 rewards. 1 to 4 are champion, runner-up, third
	 * place and top four; 5, 6 and 7 are reaching the top 8, 16 and 32. The senders compare
	 * against these literals directly.
	 */
	public static final String COMPLETE_ONE = "1";
	public static final String COMPLETE_TWO = "2";
	public static final String COMPLETE_THREE = "3";
	public static final String COMPLETE_FOUR = "4";
	public static final String COMPLETE_EIGHT = "5";//8强完成
	public static final String COMPLETE_SIXTEEM = "6";//16强完成
	public static final String COMPLETE_THIRTYTWO = "7";//32强完成
	/**
	 * Hash from team id to a JSON summary with teamid, name, url, winNum, totalNum and score.
	 * getHeroTeam, updateUrl and updateHeroTeam rewrite it, and the list senders parse it.
	 */
	public static final String TEAM_MES_KEY = "TEAM:MES:KEY";//战队信息
	public static final String HERO_TEAMID_BATTLEING = "HERO:TEAMID:BATTLEING";//战队正在争霸状态
	public static final String PLAYER_TEAMID = "PLAYER:TEAMID";//玩家战队
	/**
	 * Plain key holding the current time in seconds. Several checks multiply it by 1000 instead of
	 * reading the local clock, so they follow whatever time is stored there.
	 */
	public static final String NOW_TIME = "NOW:TIME";//获取当前时间
	/**
	 * Schedule field giving the moment from which season data may be cleared; clearData and
	 * checkHonorHeroTeam both wait for it.
	 */
	public static final String CLEAR_TIME = "CLEAR:TIME";//清空数据
	public static final String SEND_MAIL_TIME_THIRTYTWO = "SEND:MAIL:TIME:THIRTYTWO";//32强发送奖励邮件时间
	public static final String SEND_MAIL_TIME_SIXTEEM = "SEND:MAIL:TIME:SIXTEEM";//16强发送奖励邮件时间
	public static final String FIND_THIRTYTWO_BATTLE_KEY = "FIND:THIRTYTWO:BATTLE:KEY";//32强有序key
	public static final String FIND_SIXTEEM_BATTLE_KEY = "FIND:SIXTEEM:BATTLE:KEY";//16强有序key
	public static final String FIND_EIGHT_BATTLE_KEY = "FIND:EIGHT:BATTLE:KEY";//8强有序key
	public static final String FIND_FOUR_BATTLE_KEY = "FIND:FOUR:BATTLE:KEY";//4强有序key
	public static final String FIND_TWO_BATTLE_KEY = "FIND:TWO:BATTLE:KEY";//2强有序key
	public static final String FIND_FINAL_BATTLE_KEY = "FIND:FINAL:BATTLE:KEY";//总决赛有序key
	public static final String SEND_THIRTYTWO_MAIL_KEY = "SEND:THIRTYTWO:MAIL:KEY";//已发送32强奖励队伍key；
	public static final String SEND_SIXTEEM_MAIL_KEY = "SEND:SIXTEEM:MAIL:KEY";//已发送16强奖励队伍key；
	public static final String NOW_VERSION = "NOW:VERSION";//现在版本号
	public static final String PUNISH_TIME_APPLY = "PUNISH:TIME:APPLY";//报名惩罚时间
	public static final String PUNISH_TIME_MAKEPAIR = "PUNISH:TIME:MAKEPAIR";//布阵惩罚时间
	/**
	 * Prefix for this server's stored season number, which clearData and checkHonorHeroTeam
	 * compare with the VERSION field; an absent value counts as 1.
	 */
	public static final String SERVER_VERSION = "SERVER:VERSION:";//区服版本号
	/**
	 * Prefixes for counters of the last fight day whose stage broadcast was sent; getMes raises
	 * them.
	 */
	public static final String THIRTYTWO_BROAD = "THIRTYTWO:BROAD:";//32强跑马灯
	public static final String SIXTEEM_BROAD = "SIXTEEM:BROAD:";//16强跑马灯
	public static final String EIGHT_BROAD = "EIGHT:BROAD:";//8强跑马灯
	public static final String FOUR_BROAD = "FOUR:BROAD:";//4强跑马灯
	public static final String TWO_BROAD = "TWO:BROAD:";//2强跑马灯
	/**
	 * Plain key holding the team id chosen by updateMX for initMingXingTeam; an empty value is
	 * turned into team -1.
	 */
	public static final String MING_XING = "MING:XING";

	/**
	 * Maps a team id to a photo URL awaiting a decision. Because it is static, all instances share
	 * it; sendReady adds a team whose photo status is 3, and updateUrl removes it.
	 */
	private static Map<Integer, String> pendingList = new ConcurrentHashMap<Integer, String>();
	
	/** 英雄争霸战报缓存, updateRecord 定时刷新 */
	private List<HeroBattleRecord> heroBattleRecordList = new ArrayList<HeroBattleRecord>();
	/**
	 * Strong-stage battle records loaded from RECORD:STRONG:KEY, up to 100 entries, replaced as a
	 * whole list by updateRecord; any record type other than 2 reads this list.
	 */
	private List<HeroBattleRecord> heroStrongBattleRecordList = new ArrayList<HeroBattleRecord>();
	
////////////////////////////////////////////////////////////////////////////////// 
//////////////////////////英雄争霸 start////////////////////////////////////////////////

	@Override
	public void sendFirstSelectRankList(WorldPlayer worldPlayer){
		// Builds the overall-ranking packet. It carries the requesting team's own rank and score,
		// the overall fight dates, and up to 100 listed teams taken from the RANK_KEY sorted set
		// together with their TEAM_MES_KEY summaries.
		FirstSelectRankOk firstSelectRankOk = new FirstSelectRankOk();

		//先把自己的信息取出
		int myTeamId = worldPlayer.getPlayer().getHeroTeamId();
		// The team summary JSON decides whether the player has a listed team at all; a player with
		// no team or no summary gets id, score and rank 0.
		String teamMes = redisService.getHashValue(TEAM_MES_KEY, String.valueOf(myTeamId));
		if(teamMes != null && !"".equals(teamMes)){
			Map<String, Object> tempMesMap = JsonUtil.parseMap(teamMes);
			int score = Integer.valueOf(tempMesMap.get("score").toString());
			
			// getSortedSetRevrank is zero-based, so one is added. This position counts every
			// member of the set, including teams with non-positive scores that the numbered list
			// below leaves out.
			firstSelectRankOk.setMyTeamRank(redisService.getSortedSetRevrank(RANK_KEY, String.valueOf(myTeamId)) + 1);
			firstSelectRankOk.setMyTeamId(myTeamId);
			firstSelectRankOk.setMyTeamScore(score);
			
			if( score <= 0){
				//分数不大于0的战队不显示在列表中，排名设为-1
				firstSelectRankOk.setMyTeamRank(-1);
			}
		}else{
			firstSelectRankOk.setMyTeamId(0);
			firstSelectRankOk.setMyTeamScore(0);
			firstSelectRankOk.setMyTeamRank(0);
		}
		
		//活动时间
		firstSelectRankOk.setStartTime(redisService.getHashValue(HERO_KEY, ALL_FIGHT_START) + " " + redisService.getHashValue(HERO_KEY, ALL_FIGHT_START_TIME));
		// Each date and its clock time are joined with a space; a missing field appears in the
		// text as the word null.
		firstSelectRankOk.setEndTime(redisService.getHashValue(HERO_KEY, ALL_FIGHT_END) + " " + redisService.getHashValue(HERO_KEY, ALL_FIGHT_END_TIME));
		
		//排名
		Set<Tuple> set = redisService.getSortedSet(RANK_KEY, 0L, 100L);
		
		int teamId = 0;
		int rank = 0;
		List<Integer> teamIds = new ArrayList<Integer>();
		List<Integer> ranks = new ArrayList<Integer>();
		List<String> names = new ArrayList<String>();
		List<Integer> scores = new ArrayList<Integer>();
		List<Integer> successCount = new ArrayList<Integer>();
		List<Integer> totalCount = new ArrayList<Integer>();
		List<String> url = new ArrayList<String>();
		
		Map<String, Object> tempMap = null;
		log.info("RANK_KEY size is : " + set.size());
		// Teams with no summary or with a score of 0 or less are skipped without using up a rank
		// number, so the sent ranks stay 1, 2, 3. For example, members yielded with scores 50, 0
		// and 30 are sent as ranks 1 and 2.
		for (Tuple  tuple : set) {
			String hashValue = redisService.getHashValue(TEAM_MES_KEY, tuple.getElement());
			if(hashValue == null){
				System.out.println("TEAM_MES_KEY" + " is null, id is : " + tuple.getElement());
				continue;
			}
			tempMap = JsonUtil.parseMap(hashValue);
			//跳过分数不大于0的战队
			if(Integer.parseInt(String.valueOf(tempMap.get("score"))) <= 0){
				System.out.println("teamName : " + tempMap.get("name"));
				continue;
			}
			rank++;
			teamId =  Integer.parseInt(tuple.getElement());
			teamIds.add(teamId);
			ranks.add(rank);
			names.add(String.valueOf(tempMap.get("name")));
			scores.add(Integer.parseInt(String.valueOf(tempMap.get("score"))));
			successCount.add(Integer.parseInt(String.valueOf(tempMap.get("winNum"))));
			totalCount.add(Integer.parseInt(String.valueOf(tempMap.get("totalNum"))));
			url.add(String.valueOf(tempMap.get("url")));
			
			//只发前100名
			if(rank >= 100){
				break;
			}
		}
		
		// The seven lists grow together for each accepted team, so the arrays sent in the packet
		// are parallel by index.
		firstSelectRankOk.setTeamIds(ServiceUtils.getInts(teamIds.toArray()));
		firstSelectRankOk.setRanks(ServiceUtils.getInts(ranks.toArray()));
		firstSelectRankOk.setNames(ServiceUtils.getStrings(names.toArray()));
		firstSelectRankOk.setScores(ServiceUtils.getInts(scores.toArray()));
		firstSelectRankOk.setSuccessCount(ServiceUtils.getInts(successCount.toArray()));
		firstSelectRankOk.setTotalCount(ServiceUtils.getInts(totalCount.toArray()));
		firstSelectRankOk.setUrl(ServiceUtils.getStrings(url.toArray()));
		
		worldPlayer.sendData(firstSelectRankOk);
		log.info("return RANK_KEY size is : " + (rank + 1));
	}

	/**
	 * Sends the round-of-32 schedule plus every team in THIRTYTWO:BATTLE:KEY with a status string
	 * and a photo url. Missing schedule fields become empty strings rather than null.
	 */
	@Override
	public void sendTeamSelectRank(WorldPlayer worldPlayer) {
		if (worldPlayer == null) {
			return;
		}
		Map<String, String> hm = redisService.getHashValues("HERO:KEY");
		TeamSelectRankOk teamSelectRankOk = new TeamSelectRankOk();

		String firstStart = hm.get("THIRTYTWO:STRONG:FIGHT:START:ONE");
		teamSelectRankOk.setFirstStartTime((firstStart != null ? firstStart : ""));

		String firstEnd = hm.get("THIRTYTWO:STRONG:FIGHT:END:ONE");
		teamSelectRankOk.setFirstEndTime((firstEnd != null ? firstEnd : ""));

		String secondStart = hm.get("THIRTYTWO:STRONG:FIGHT:START:TWO");
		teamSelectRankOk.setSecondStartTime((secondStart != null ? secondStart : ""));

		String secondEnd = hm.get("THIRTYTWO:STRONG:FIGHT:END:TWO");
		teamSelectRankOk.setSecondEndTime((secondEnd != null ? secondEnd : ""));

		String thirdStart = hm.get("THIRTYTWO:STRONG:FIGHT:START:THREE");
		teamSelectRankOk.setThirdStartTime((thirdStart != null ? thirdStart : ""));

		String thirdEnd = hm.get("THIRTYTWO:STRONG:FIGHT:END:THREE");
		teamSelectRankOk.setThirdEndTime((thirdEnd != null ? thirdEnd : ""));

		// Indexes 0 to 31 cover the 32 bracket slots; the 16-team list is read only to tell
		// whether each team advanced.
		List<String> list = redisService.getList("THIRTYTWO:BATTLE:KEY", 0, 31);
		// 十六强全表
		List<String> list15 = redisService.getList("SIXTEEM:BATTLE:KEY", 0, 15);

		if (list == null) {
			list = new ArrayList<String>();
		}
		int size = list.size();
		int[] teamId = new int[size];
		String[] successStatus = new String[size];
		String[] url = new String[size];

		int tempTeamId = 0;
		Map<String, Object> tempMap = null;
		String tempstr = null;
		for (int i = 0; i < size; i++) {
			tempTeamId = Integer.parseInt(list.get(i));
			teamId[i] = tempTeamId;
			tempstr = redisService.getHashValue("THIRTYTWO:FIGHT:STATUS:KEY", String.valueOf(tempTeamId));
			// The sent status is the stored result string plus one digit: 1 if the team is in the
			// 16 list, else 0. So a stored 10 becomes 101 for a team that advanced, and a missing
			// stored value leaves just the digit.
			if (list15 != null && list15.contains(String.valueOf(tempTeamId))) {
				successStatus[i] = (tempstr != null ? (tempstr + "1") : "1");
			} else {
				successStatus[i] = (tempstr != null ? (tempstr + "0") : "0");
			}
			// Each bracket team needs a TEAM:MES:KEY summary here. The url is converted with
			// String.valueOf, so a missing url field is sent as the text null.
			tempMap = JsonUtil.parseMap(redisService.getHashValue("TEAM:MES:KEY", String.valueOf(tempTeamId)));
			url[i] = String.valueOf(tempMap.get("url"));
		}

		teamSelectRankOk.setTeamId(teamId);
		teamSelectRankOk.setSuccessStatus(successStatus);
		teamSelectRankOk.setUrl(url);
		worldPlayer.sendData(teamSelectRankOk);
	}

	/**
	 * Round-of-16 counterpart of sendTeamSelectRank. It sends the schedule fields and each team of
	 * SIXTEEM:BATTLE:KEY with name, url and a status string extended by 1 when the team is also in
	 * the 8 list.
	 */
	@Override
	public void sendTeam16Status(WorldPlayer worldPlayer) {
		if (worldPlayer == null) {
			return;
		}
		Map<String, String> hm = redisService.getHashValues("HERO:KEY");
		Team16SelectStatusOk team16SelectStatusOk = new Team16SelectStatusOk();

		String firstStart = hm.get("SIXTEEM:STRONG:FIGHT:START:ONE");
		team16SelectStatusOk.setFirstStartTime(firstStart != null ? firstStart : "");

		String firstEnd = hm.get("SIXTEEM:STRONG:FIGHT:END:ONE");
		team16SelectStatusOk.setFirstEndTime(firstEnd != null ? firstEnd : "");

		String secondStart = hm.get("SIXTEEM:STRONG:FIGHT:START:TWO");
		team16SelectStatusOk.setSecondStartTime(secondStart != null ? secondStart : "");

		String secondEnd = hm.get("SIXTEEM:STRONG:FIGHT:END:TWO");
		team16SelectStatusOk.setSecondEndTime(secondEnd != null ? secondEnd : "");

		String thirdStart = hm.get("SIXTEEM:STRONG:FIGHT:START:THREE");
		team16SelectStatusOk.setThirdStartTime(thirdStart != null ? thirdStart : "");

		String thirdEnd = hm.get("SIXTEEM:STRONG:FIGHT:END:THREE");
		team16SelectStatusOk.setThirdEndTime(thirdEnd != null ? thirdEnd : "");

		List<String> list = redisService.getList("SIXTEEM:BATTLE:KEY", 0, 15);
		List<String> list8 = redisService.getList("EIGHT:BATTLE:KEY", 0, 7);
		if (list == null) {
			list = new ArrayList<String>();
		}
		int size = list.size();
		int tempTeamId = 0;
		Map<String, Object> tempMap = null;
		String tempstr = null;
		int[] teamId = new int[size];
		String[] name = new String[size];
		String[] url = new String[size];
		String[] successStatus = new String[size];
		for (int i = 0; i < size; i++) {
			tempTeamId = Integer.parseInt(list.get(i));
			teamId[i] = tempTeamId;
			// name and url are cast rather than converted, so absent fields are sent as null here,
			// unlike in the round-of-32 sender.
			tempMap = JsonUtil.parseMap(redisService.getHashValue("TEAM:MES:KEY", String.valueOf(tempTeamId)));
			name[i] = (String)tempMap.get("name");
			url[i] = (String) tempMap.get("url");
			tempstr = redisService.getHashValue("SIXTEEM:FIGHT:STATUS:KEY", String.valueOf(tempTeamId));
			if (list8 != null && list8.contains(list.get(i))) {
				successStatus[i] = (tempstr != null ? (tempstr + "1") : "1");
			} else {
				successStatus[i] = (tempstr != null ? (tempstr + "0") : "0");
			}
		}
		team16SelectStatusOk.setTeamId(teamId);
		team16SelectStatusOk.setName(name);
		team16SelectStatusOk.setUrl(url);
		team16SelectStatusOk.setSuccessStatus(successStatus);
		worldPlayer.sendData(team16SelectStatusOk);
	}

	/**
	 * Sends the whole late bracket in one packet. It carries the schedule fields for the 8, 4 and
	 * final stages; the teams of each of those lists with name and url; the single champion,
	 * runner-up and third-place teams; and the season VERSION.
	 */
	@Override
	public void sendTeam8Status(WorldPlayer worldPlayer) {
		if (worldPlayer == null) {
			return;
		}
		Map<String, String> hm = redisService.getHashValues("HERO:KEY");
		Team8SelectStatusOk team8SelectStatusOk = new Team8SelectStatusOk();

		String eightFirstStart = hm.get("EIGHT:STRONG:FIGHT:START:ONE");
		team8SelectStatusOk.setFirstStartTime8(eightFirstStart != null ? eightFirstStart : "");

		String eightFirstEnd = hm.get("EIGHT:STRONG:FIGHT:END:ONE");
		team8SelectStatusOk.setFirstEndTime8(eightFirstEnd != null ? eightFirstEnd : "");

		String eightSecondStart = hm.get("EIGHT:STRONG:FIGHT:START:TWO");
		team8SelectStatusOk.setSecondStartTime8(eightSecondStart != null ? eightSecondStart : "");

		String eightSecondEnd = hm.get("EIGHT:STRONG:FIGHT:END:TWO");
		team8SelectStatusOk.setSecondEndTime8(eightSecondEnd != null ? eightSecondEnd : "");

		String eightThirdStart = hm.get("EIGHT:STRONG:FIGHT:START:THREE");
		team8SelectStatusOk.setThirdStartTime8(eightThirdStart != null ? eightThirdStart : "");

		String eightThirdEnd = hm.get("EIGHT:STRONG:FIGHT:END:THREE");
		team8SelectStatusOk.setThirdEndTime8(eightThirdEnd != null ? eightThirdEnd : "");

		String fourFirstStart = hm.get("FOUR:STRONG:FIGHT:START:ONE");
		team8SelectStatusOk.setFirstStartTime4(fourFirstStart != null ? fourFirstStart : "");

		String fourFirstEnd = hm.get("FOUR:STRONG:FIGHT:END:ONE");
		team8SelectStatusOk.setFirstEndTime4(fourFirstEnd != null ? fourFirstEnd : "");

		String fourSecondStart = hm.get("FOUR:STRONG:FIGHT:START:TWO");
		team8SelectStatusOk.setSecondStartTime4(fourSecondStart != null ? fourSecondStart : "");

		String fourSecondEnd = hm.get("FOUR:STRONG:FIGHT:END:TWO");
		team8SelectStatusOk.setSecondEndTime4(fourSecondEnd != null ? fourSecondEnd : "");

		String fourThirdStart = hm.get("FOUR:STRONG:FIGHT:START:THREE");
		team8SelectStatusOk.setThirdStartTime4(fourThirdStart != null ? fourThirdStart : "");

		String fourThirdEnd = hm.get("FOUR:STRONG:FIGHT:END:THREE");
		team8SelectStatusOk.setThirdEndTime4(fourThirdEnd != null ? fourThirdEnd : "");

		String finalFirstStart = hm.get("FINAL:FIGHT:START:ONE");
		team8SelectStatusOk.setFirstStartTime2(finalFirstStart != null ? finalFirstStart : "");

		String finalFirstEnd = hm.get("FINAL:FIGHT:END:ONE");
		team8SelectStatusOk.setFirstEndTime2(finalFirstEnd != null ? finalFirstEnd : "");

		String finalSecondStart = hm.get("FINAL:FIGHT:START:TWO");
		team8SelectStatusOk.setSecondStartTime2(finalSecondStart != null ? finalSecondStart : "");

		String finalSecondEnd = hm.get("FINAL:FIGHT:END:TWO");
		team8SelectStatusOk.setSecondEndTime2(finalSecondEnd != null ? finalSecondEnd : "");

		String finalThirdStart = hm.get("FINAL:FIGHT:START:THREE");
		team8SelectStatusOk.setThirdStartTime2(finalThirdStart != null ? finalThirdStart : "");

		String finalThirdEnd = hm.get("FINAL:FIGHT:END:THREE");
		team8SelectStatusOk.setThirdEndTime2(finalThirdEnd != null ? finalThirdEnd : "");

		List<String> list8 = redisService.getList("EIGHT:BATTLE:KEY", 0, 15);
		if (list8 == null) {
			list8 = new ArrayList<String>();
		}
		int size8 = list8.size();
		int tempTeamId8 = 0;
		Map<String, Object> tempMap8 = null;
		int[] teamId8 = new int[size8];
		String[] name8 = new String[size8];
		String[] url8 = new String[size8];
		for (int i = 0; i < size8; i++) {
			tempTeamId8 = Integer.parseInt(list8.get(i));
			teamId8[i] = tempTeamId8;
			tempMap8 = JsonUtil.parseMap(redisService.getHashValue("TEAM:MES:KEY", String.valueOf(tempTeamId8)));
			name8[i] = (String)tempMap8.get("name");
			url8[i] = (String) tempMap8.get("url");
		}
		team8SelectStatusOk.setTeamId8(teamId8);
		team8SelectStatusOk.setName8(name8);
		team8SelectStatusOk.setUrl8(url8);

		// Each stage block repeats the same pattern with its own list; an absent list yields empty
		// arrays in the packet rather than a failure.
		List<String> list4 = redisService.getList("FOUR:BATTLE:KEY", 0, 3);
		if (list4 == null) {
			list4 = new ArrayList<String>();
		}
		int size4 = list4.size();
		int tempTeamId4 = 0;
		Map<String, Object> tempMap4 = null;
		int[] teamId4 = new int[size4];
		String[] name4 = new String[size4];
		String[] url4 = new String[size4];
		for (int i = 0; i < size4; i++) {
			tempTeamId4 = Integer.parseInt(list4.get(i));
			teamId4[i] = tempTeamId4;
			tempMap4 = JsonUtil.parseMap(redisService.getHashValue("TEAM:MES:KEY", String.valueOf(tempTeamId4)));
			name4[i] = (String)tempMap4.get("name");
			url4[i] = (String) tempMap4.get("url");
		}
		team8SelectStatusOk.setTeamId4(teamId4);
		team8SelectStatusOk.setName4(name4);
		team8SelectStatusOk.setUrl4(url4);

		List<String> list2 = redisService.getList("FINAL:BATTLE:KEY", 0, 1);
		if (list2 == null) {
			list2 = new ArrayList<String>();
		}
		int size2 = list2.size();
		int tempTeamId2 = 0;
		Map<String, Object> tempMap2 = null;
		int[] teamId2 = new int[size2];
		String[] name2 = new String[size2];
		String[] url2 = new String[size2];
		for (int i = 0; i < size2; i++) {
			tempTeamId2 = Integer.parseInt(list2.get(i));
			teamId2[i] = tempTeamId2;
			tempMap2 = JsonUtil.parseMap(redisService.getHashValue("TEAM:MES:KEY", String.valueOf(tempTeamId2)));
			name2[i] = (String)tempMap2.get("name");
			url2[i] = (String) tempMap2.get("url");
		}
		team8SelectStatusOk.setTeamId2(teamId2);
		team8SelectStatusOk.setName2(name2);
		team8SelectStatusOk.setUrl2(url2);

		// The placement lists hold one id each; with no id, the packet gets team 0 with empty name
		// and url.
		List<String> first = redisService.getList("BATTLE:FIRST:KEY", 0, 0);
		if (first != null && first.size() > 0) {
			team8SelectStatusOk.setTeamIdFirst(Integer.parseInt(first.get(0)));
			tempMap2 = JsonUtil.parseMap(redisService.getHashValue("TEAM:MES:KEY", first.get(0)));
			team8SelectStatusOk.setNamefirst((String)tempMap2.get("name"));
			team8SelectStatusOk.setUrlfirst((String) tempMap2.get("url"));
		} else {
			team8SelectStatusOk.setTeamIdFirst(0);
			team8SelectStatusOk.setNamefirst("");
			team8SelectStatusOk.setUrlfirst("");
		}
		List<String> second = redisService.getList("BATTLE:SECOND:KEY", 0, 0);
		if (second != null && second.size() > 0) {
			team8SelectStatusOk.setTeamIdSecond(Integer.parseInt(second.get(0)));
			tempMap2 = JsonUtil.parseMap(redisService.getHashValue("TEAM:MES:KEY", second.get(0)));
			team8SelectStatusOk.setNameSecond((String)tempMap2.get("name"));
			team8SelectStatusOk.setUrlSecond((String) tempMap2.get("url"));
		} else {
			team8SelectStatusOk.setTeamIdSecond(0);
			team8SelectStatusOk.setNameSecond("");
			team8SelectStatusOk.setUrlSecond("");
		}
		List<String> third = redisService.getList("BATTLE:THREE:KEY", 0, 0);
		if (third != null && third.size() > 0) {
			team8SelectStatusOk.setTeamIdThird(Integer.parseInt(third.get(0)));
			tempMap2 = JsonUtil.parseMap(redisService.getHashValue("TEAM:MES:KEY", third.get(0)));
			team8SelectStatusOk.setNameThird((String)tempMap2.get("name"));
			team8SelectStatusOk.setUrlThird((String) tempMap2.get("url"));
		} else {
			team8SelectStatusOk.setTeamIdThird(0);
			team8SelectStatusOk.setNameThird("");
			team8SelectStatusOk.setUrlThird("");
		}
		// A missing or non-numeric VERSION falls back to version 1 after the parse failure is
		// printed.
		String versionStr = hm.get("VERSION");
		try {
			team8SelectStatusOk.setVersion(Integer.valueOf(versionStr));
		} catch (Exception e) {
			team8SelectStatusOk.setVersion(1);
			e.printStackTrace();
		}
		worldPlayer.sendData(team8SelectStatusOk);
	}

	/**
	 * Synchronized so that name checks on this server run one at a time. It returns existsAndAdd's
	 * answer for the name under the HeroTeam bean type, and true means the name is already
	 * present.
	 */
	@Override
	public synchronized boolean containsName(String name) {
		if (redisService.existsAndAdd(HeroTeam.class, name)) {
			return true;
		}
		return false;
	}

	/**
	 * Releases a team name from the same HeroTeam name registry that containsName checks.
	 */
	@Override
	public void removeName(String name) {
		redisService.deleteName(HeroTeam.class, new String[] { name });
	}

	/**
	 * Lists up to 50 joinable teams in random order. Every member of the rank set is shuffled;
	 * teams that fail to load or already have 4 or more players are then skipped.
	 */
	@Override
	public List<HeroTeam> getTeamList() {
		List<HeroTeam> list = new ArrayList<>();
		List<HeroTeam> enouthList = new ArrayList<>();
		// The range 0 to -1 reads every member of the rank set.
		Set<Tuple> sortedSet = redisService.getSortedSet(getRankKey(), 0, -1);
		List<Tuple> tupleList = new ArrayList<>();
		tupleList.addAll(sortedSet);
		// The shuffle gives a different sample on each call when more than 50 teams qualify.
		Collections.shuffle(tupleList);
		for (Tuple tuple : tupleList) {
			try {
				int teamId = Integer.parseInt(tuple.getElement());
				HeroTeam heroTeam = getHeroTeam(teamId);
				if (heroTeam == null) {
					continue;
				}
				// 已满员的球队不列出
				if (heroTeam.getPlayerId().size() >= 4) {
					continue;
				}
				list.add(heroTeam);
				// Returns as soon as 50 teams are collected, so the rest of the shuffled set is
				// never loaded.
				if (list.size() >= 50) {
					return list;
				}

			} catch (Exception e) {
				log.error("", e);
			}
		}

		for (HeroTeam ht : enouthList) {
			list.add(ht);
			if (list.size() >= 50) {
				return list;
			}
		}

		return list;
	}

	/**
	 * Same key as RANK_KEY.
	 */
	private String getRankKey() {
		return "HERO:TEAM:RANK";
	}

	/**
	 * Tells whether the team belongs to the stage whose preparation window contains the current
	 * NOW:TIME, checking the 32, 16, 8 and 4 stages in order. Outside every window, or when a
	 * needed time is missing or cannot be parsed, the answer is false.
	 */
	@Override
	public boolean inLeague(int teamId) {
		try {
			Map<String, String> hm = redisService.getHashValues("HERO:KEY");
			List<String> list = new ArrayList<String>();
			String value = redisService.getValue("NOW:TIME");
			// NOW:TIME holds seconds. A missing value makes Long.valueOf throw, which the outer
			// catch turns into false.
			long time = Long.valueOf(value) * 1000;
			Date date = new Date(time);// 获取当前日期
			String start32 = hm.get("SIGN:END:TIME");
			String start16 = hm.get("THIRTYTWO:STRONG:FIGHT:START:THREE");
			if (start32 == null || start16 == null) {
				return false;
			}
			// SIGN:END:TIME is a bare date, so the 32 window opens at midnight at the start of
			// that day. It runs until day three of the round of 32 starts, exclusive at both ends.
			SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
			Date startparse = sf.parse(start32);
			SimpleDateFormat ef = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date endparse = ef.parse(start16);
			if (date.after(startparse) && date.before(endparse)) {// 32强
				list = redisService.getList("THIRTYTWO:BATTLE:KEY", 0, -1);
				return isContain(list, String.valueOf(teamId));
			}

			// The 16 window runs from the end of round-32 day three to the start of round-16 day
			// three; a time between two windows falls through to the next check.
			String end32 = hm.get("THIRTYTWO:STRONG:FIGHT:END:THREE");
			String end16 = hm.get("SIXTEEM:STRONG:FIGHT:START:THREE");
			if (end32 == null || end16 == null) {
				return false;
			}
			SimpleDateFormat sf16 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date startparse16 = sf16.parse(end32);
			SimpleDateFormat ef8 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date endparse8 = ef8.parse(end16);
			if (date.after(startparse16) && date.before(endparse8)) {// 16强
				list = redisService.getList("SIXTEEM:BATTLE:KEY", 0, -1);
				return isContain(list, String.valueOf(teamId));
			}

			String end16t = hm.get("SIXTEEM:STRONG:FIGHT:END:THREE");
			String start8 = hm.get("EIGHT:STRONG:FIGHT:START:THREE");
			if (start8 == null || end16t == null) {
				return false;
			}
			SimpleDateFormat sf8 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date startparse8 = sf8.parse(end16t);
			SimpleDateFormat eff = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date endparsef = eff.parse(start8);
			if (date.after(startparse8) && date.before(endparsef)) {// 8强
				// Only the first eight entries are checked here, while the 32 and 16 checks read
				// the whole list.
				list = redisService.getList("EIGHT:BATTLE:KEY", 0, 7);
				return isContain(list, String.valueOf(teamId));
			}

			String end8t = hm.get("EIGHT:STRONG:FIGHT:END:THREE");
			String startf = hm.get("FINAL:FIGHT:START:THREE");
			if (end8t == null || startf == null) {
				return false;
			}
			SimpleDateFormat sf8t = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date startparsef = sf8t.parse(end8t);
			SimpleDateFormat efft = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date endparseft = efft.parse(startf);
			// This last window is required: outside it the method ends with false instead of
			// reading the four list.
			if (!date.after(startparsef) || !date.before(endparseft)) {
				return false;
			}
			// 4强
			list = redisService.getList("FOUR:BATTLE:KEY", 0, 3);
			return isContain(list, String.valueOf(teamId));
		} catch (Exception e) {
			log.error("", e);
			return false;
		}
	}

	/**
	 * Membership test on the string ids that Redis lists return; a null list gives false.
	 */
	public boolean isContain(List<String> list, String teamId) {
		if (list == null) {
			return false;
		}
		return list.contains(teamId);
	}

	/**
	 * True while the overall fight is running, judged from the four ALL:FIGHT fields of HERO:KEY;
	 * any failure counts as not running.
	 */
	@Override
	public boolean inHeroFight() {
		try {
			Map<String, String> hashValues = redisService.getHashValues("HERO:KEY");
			String startDay = hashValues.get("ALL:FIGHT:START");
			String endDay = hashValues.get("ALL:FIGHT:END");
			String startTime = hashValues.get("ALL:FIGHT:START:TIME");
			String endTime = hashValues.get("ALL:FIGHT:END:TIME");
			return isOnTime(startDay, endDay, startTime, endTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Checks two things. First, the date must lie between startDay at midnight and the midnight
	 * after endDay. Second, the clock time must lie strictly between today's startTime and
	 * endTime.
	 */
	public boolean isOnTime(String startDay, String endDay, String startTime, String endTime) {
		try {
			SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
			Date starparse = sf.parse(startDay);

			SimpleDateFormat ef = new SimpleDateFormat("yyyy.MM.dd");
			// After parse, the format's own Calendar holds the parsed date, so adding one day
			// moves the end to the following midnight. For an endDay of day D, the window closes
			// at the start of D+1.
			ef.parse(endDay);
			Calendar ecalendar = ef.getCalendar();
			ecalendar.add(Calendar.DATE, 1);
			Date endparse = ecalendar.getTime();

			String value = redisService.getValue("NOW:TIME");
			long time = Long.valueOf(value) * 1000;
			Date now = new Date(time);
			// now comes from NOW:TIME in seconds, not from the local clock.
			if (now.before(starparse) || now.after(endparse)) {
				return false;
			}

			String[] stStr = startTime.split(":");
			// Only hour and minute are set on a fresh Calendar, so the daily bounds take today's
			// date from the local clock and keep its current seconds and milliseconds. A time
			// without a colon throws ArrayIndexOutOfBoundsException, which is not a ParseException
			// and so reaches inHeroFight's catch.
			Calendar nowStarTime = Calendar.getInstance();
			nowStarTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(stStr[0].trim()));
			nowStarTime.set(Calendar.MINUTE, Integer.parseInt(stStr[1].trim()));
			Date nowStarDate = nowStarTime.getTime();

			String[] etStr = endTime.split(":");
			Calendar nowEndTime = Calendar.getInstance();
			nowEndTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(etStr[0].trim()));
			nowEndTime.set(Calendar.MINUTE, Integer.parseInt(etStr[1].trim()));
			Date nowEndDate = nowEndTime.getTime();
			if (nowStarDate.before(now) && nowEndDate.after(now)) {
				return true;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void reward() {
		// Each sender checks its own start time and once-only flag, so a call only sends batches
		// whose time has passed and whose flag is still unset. Nothing runs until Server.config is
		// set, because the flags are keyed by the server id.
		if (null != Server.config) {
			sendHeroRankReward();
			sendThirtyTwoReward();
			sendSixteemReward();
			sendEightReward();
		}
	}

	@Override
	public void mail() {
		// checkHonorHeroTeam runs before clearData, and clearData is what copies VERSION into this
		// server's version key. After a season change, the honor record is therefore written from
		// the next mail() call on, once both versions agree.
		if (null != Server.config) {
			send32FightMail();
			send16FightMail();
			send8FightMail();
			send32AheadMail();
			send16AheadMail();
			send8AheadMail();
			send4AheadMail();
			send2AheadMail();
			// sendBroad and clearData declare Exception, so they get their own catch blocks; the
			// other senders catch internally.
			try {
				sendBroad();
			} catch (Exception e) {
				e.printStackTrace();
			}
			checkHonorHeroTeam();
			try {
				clearData();
			} catch (Exception e) {
				log.error("", e);
			}
		}
	}

	/**
	 * Mails the round-of-32 elimination warning up to three times, once per fight day. The stored
	 * counter is the last day mailed. Each later day whose start is within the next ten minutes
	 * can raise the candidate, and a later day overrides an earlier one.
	 */
	private void send32AheadMail() {
		try {
			Map<String, String> hashValues = redisService.getHashValues("HERO:KEY");
			List<String> allList = redisService.getList("THIRTYTWO:BATTLE:KEY", 0, 31);
			if (allList == null) {
				return;
			}
			String key = "THIRTYTWO:MAIL:AHEAD:" + String.valueOf(Server.config.getServerId());
			String value = redisService.getValue(key);
			// An empty or absent counter means no day has been mailed yet.
			int num = 0;
			if (value != null && !"".equals(value)) {
				num = Integer.valueOf(value);
			}
			int sendMailNum = 0;
			// Days at or below the stored counter are not checked at all.
			if (num < 1) {
				String startTime = hashValues.get("THIRTYTWO:STRONG:FIGHT:START:ONE");
				int n = sendMailNum(startTime, 1);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (num < 2) {
				String startTime = hashValues.get("THIRTYTWO:STRONG:FIGHT:START:TWO");
				int n = sendMailNum(startTime, 2);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (num < 3) {
				String startTime = hashValues.get("THIRTYTWO:STRONG:FIGHT:START:THREE");
				int n = sendMailNum(startTime, 3);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			// Only a day above the stored counter is accepted. With counter 1 and the time five
			// minutes before day two's start, sendMailNum returns 2, the counter becomes 2 and the
			// mail names day 2.
			if (sendMailNum > 3 || sendMailNum <= 0 || sendMailNum <= num) {
				return;
			}
			// The counter is stored before any mail is sent, so a failure while mailing does not
			// produce a second batch for the same day.
			redisService.setVal(key, String.valueOf(sendMailNum));
			sendAheadMail(allList, "32", String.valueOf(sendMailNum));
		} catch (Exception e) {
			log.error("", e);
		}
	}

	/**
	 * Same scheme as send32AheadMail for the round of 16, with its own counter key and the 16
	 * list.
	 */
	private void send16AheadMail() {
		try {
			Map<String, String> hashValues = redisService.getHashValues("HERO:KEY");
			List<String> allList = redisService.getList("SIXTEEM:BATTLE:KEY", 0, 15);
			if (allList == null) {
				return;
			}
			String key = "SIXTEEM:MAIL:AHEAD:" + String.valueOf(Server.config.getServerId());
			String value = redisService.getValue(key);
			int num = 0;
			if (value != null && !"".equals(value)) {
				num = Integer.valueOf(value);
			}
			int sendMailNum = 0;
			if (num < 1) {
				String startTime = hashValues.get("SIXTEEM:STRONG:FIGHT:START:ONE");
				int n = sendMailNum(startTime, 1);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (num < 2) {
				String startTime = hashValues.get("SIXTEEM:STRONG:FIGHT:START:TWO");
				int n = sendMailNum(startTime, 2);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (num < 3) {
				String startTime = hashValues.get("SIXTEEM:STRONG:FIGHT:START:THREE");
				int n = sendMailNum(startTime, 3);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (sendMailNum > 3 || sendMailNum <= 0 || sendMailNum <= num) {
				return;
			}
			redisService.setVal(key, String.valueOf(sendMailNum));

			sendAheadMail(allList, "16", String.valueOf(sendMailNum));

		} catch (Exception e) {
			log.error("", e);
		}
	}

	/**
	 * Same scheme for the round of 8, using the EIGHT start times and the 8 list.
	 */
	private void send8AheadMail() {
		try {
			Map<String, String> hashValues = redisService.getHashValues("HERO:KEY");
			List<String> allList = redisService.getList("EIGHT:BATTLE:KEY", 0, 7);
			if (allList == null) {
				return;
			}
			String key = "EIGHT:MAIL:AHEAD:" + String.valueOf(Server.config.getServerId());
			String value = redisService.getValue(key);
			int num = 0;
			if (value != null && !"".equals(value)) {
				num = Integer.valueOf(value);
			}
			int sendMailNum = 0;
			if (num < 1) {
				String startTime = hashValues.get("EIGHT:STRONG:FIGHT:START:ONE");
				int n = sendMailNum(startTime, 1);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (num < 2) {
				String startTime = hashValues.get("EIGHT:STRONG:FIGHT:START:TWO");
				int n = sendMailNum(startTime, 2);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (num < 3) {
				String startTime = hashValues.get("EIGHT:STRONG:FIGHT:START:THREE");
				int n = sendMailNum(startTime, 3);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (sendMailNum > 3 || sendMailNum <= 0 || sendMailNum <= num) {
				return;
			}
			redisService.setVal(key, String.valueOf(sendMailNum));
			sendAheadMail(allList, "8", String.valueOf(sendMailNum));
		} catch (Exception e) {
			log.error("", e);
		}
	}

	/**
	 * Same scheme for the round of 4, using the FOUR start times and the 4 list.
	 */
	private void send4AheadMail() {
		try {
			Map<String, String> hashValues = redisService.getHashValues("HERO:KEY");
			List<String> allList = redisService.getList("FOUR:BATTLE:KEY", 0, 3);
			if (allList == null) {
				return;
			}
			String key = "FOUR:MAIL:AHEAD:" + String.valueOf(Server.config.getServerId());
			String value = redisService.getValue(key);
			int num = 0;
			if (value != null && !"".equals(value)) {
				num = Integer.valueOf(value);
			}
			int sendMailNum = 0;
			if (num < 1) {
				String startTime = hashValues.get("FOUR:STRONG:FIGHT:START:ONE");
				int n = sendMailNum(startTime, 1);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (num < 2) {
				String startTime = hashValues.get("FOUR:STRONG:FIGHT:START:TWO");
				int n = sendMailNum(startTime, 2);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (num < 3) {
				String startTime = hashValues.get("FOUR:STRONG:FIGHT:START:THREE");
				int n = sendMailNum(startTime, 3);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (sendMailNum > 3 || sendMailNum <= 0 || sendMailNum <= num) {
				return;
			}
			redisService.setVal(key, String.valueOf(sendMailNum));
			sendAheadMail(allList, "4", String.valueOf(sendMailNum));
		} catch (Exception e) {
			log.error("", e);
		}
	}

	/**
	 * Day-by-day warning for the final. It uses the FINAL start times and the counter under
	 * TWO:MAIL:AHEAD, then mails the two finalists and the remaining teams of the four list with
	 * different texts.
	 */
	private void send2AheadMail() {
		try {
			Map<String, String> hashValues = redisService.getHashValues("HERO:KEY");
			List<String> twoList = redisService.getList("FINAL:BATTLE:KEY", 0, 1);
			List<String> allList = redisService.getList("FOUR:BATTLE:KEY", 0, 3);
			if (allList == null || twoList == null) {
				return;
			}
			String key = "TWO:MAIL:AHEAD:" + String.valueOf(Server.config.getServerId());
			String value = redisService.getValue(key);
			int num = 0;
			if (value != null && !"".equals(value)) {
				num = Integer.valueOf(value);
			}
			int sendMailNum = 0;
			if (num < 1) {
				String startTime = hashValues.get("FINAL:FIGHT:START:ONE");
				int n = sendMailNum(startTime, 1);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (num < 2) {
				String startTime = hashValues.get("FINAL:FIGHT:START:TWO");
				int n = sendMailNum(startTime, 2);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (num < 3) {
				String startTime = hashValues.get("FINAL:FIGHT:START:THREE");
				int n = sendMailNum(startTime, 3);
				sendMailNum = n == 0 ? sendMailNum : n;
			}
			if (sendMailNum > 3 || sendMailNum <= 0 || sendMailNum <= num) {
				return;
			}
			redisService.setVal(key, String.valueOf(sendMailNum));

			// Finalists get the champion mail; the remaining semifinal teams get the runner-up mail.
			Set<String> sendSet = new HashSet<>();
			// sendSet is shared by both loops, so a finalist who also appears in the four list
			// gets only the first mail.
			for (String teamIdStr : twoList) {
				try {
					if (teamIdStr == null || sendSet.contains(teamIdStr)) {
						continue;
					}
					sendSet.add(teamIdStr);
					int teamId = Integer.valueOf(teamIdStr);
					HeroTeam team = getHeroTeam(teamId);
					if (team == null) {
						continue;
					}
					
					IMailService mailService = ServiceManager.getManager().getMailService();
					PlayerService playerService = ServiceManager.getManager().getPlayerService();
					
					
					for (int playerId : team.getPlayerId()) {
						Player player = playerService.getPlayerById(playerId);
						if (player == null) {
							continue;
						}
						String aheadMailContent = GameMessageService.getGameMessage(player.getLanguage(),
								"CHAMPION_MAIL_CONTENT");
						if (aheadMailContent == null) {
							aheadMailContent = "";
						}

						// {0} is replaced with the final's day number.
						aheadMailContent = aheadMailContent.replace("{0}", String.valueOf(sendMailNum));
						
						String aheadMailTitle = GameMessageService.getGameMessage(player.getLanguage(),
								"AHEAD_MAIL_TITLE");
						mailService.sendMail(playerId,aheadMailContent,aheadMailTitle,"",99015);
					}
				} catch (Exception e) {
					log.error("", e);
				}
			}

			for (String teamIdStr : allList) {
				try {
					if (teamIdStr == null || sendSet.contains(teamIdStr)) {
						continue;
					}
					sendSet.add(teamIdStr);
					int teamId = Integer.valueOf(teamIdStr);
					HeroTeam team = getHeroTeam(teamId);
					if (team == null) {
						continue;
					}
					
					IMailService mailService = ServiceManager.getManager().getMailService();
					PlayerService playerService = ServiceManager.getManager().getPlayerService();
					
					for (int playerId : team.getPlayerId()) {
						Player player = playerService.getPlayerById(playerId);
						if (player == null) {
							continue;
						}
						String aheadMailContent = GameMessageService.getGameMessage(player.getLanguage(),
								"RUNNERUP_MAIL_CONTENT");
						if (aheadMailContent == null) {
							aheadMailContent = "";
						}
						// The same day number fills the runner-up text, so both groups are told
						// which final day is coming.
						aheadMailContent = aheadMailContent.replace("{0}", String.valueOf(sendMailNum));
						String aheadMailTitle = GameMessageService.getGameMessage(player.getLanguage(),
								"AHEAD_MAIL_TITLE");
						mailService.sendMail(playerId,aheadMailContent,aheadMailTitle,"",99015);
					}
				} catch (Exception e) {
					log.error("", e);
				}
			}
		} catch (Exception e) {
			log.error("", e);
		}
	}

	// Returns num if the current time lies in the 10 minutes before startTime, otherwise 0.
	public int sendMailNum(String startTime, int num) {
		try {
			// The local clock is used here, unlike the NOW:TIME checks elsewhere.
			Date nowDate = new Date();

			// A missing start time means that day cannot trigger.
			if (startTime == null || "".equals(startTime)) {
				return 0;
			}
			SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date endDate = sf.parse(startTime);

			// getCalendar returns the format's calendar, which holds the parsed start after parse.
			// Subtracting 10 minutes there gives the opening, so a start of 20:00 gives a window
			// from 19:50 to 20:00, exclusive at both ends.
			Calendar calendar = sf.getCalendar();
			calendar.add(Calendar.MINUTE, -10);
			Date startDate = calendar.getTime();

			if (nowDate.before(endDate) && nowDate.after(startDate)) {
				return num;
			}
			return 0;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Mails every player of every listed team once, filling {0} with the stage size and {1} with
	 * the day number. Duplicate ids are skipped through sendSet, and a failing team is only
	 * logged.
	 */
	public void sendAheadMail(List<String> allList, String strongNum, String num) {
		Set<String> sendSet = new HashSet<>();
		for (String teamIdStr : allList) {
			try {
				if (teamIdStr == null || sendSet.contains(teamIdStr)) {
					continue;
				}
				sendSet.add(teamIdStr);
				int teamId = Integer.valueOf(teamIdStr);
				HeroTeam team = getHeroTeam(teamId);
				if (team == null) {
					continue;
				}
				IMailService mailService = ServiceManager.getManager().getMailService();
				PlayerService playerService = ServiceManager.getManager().getPlayerService();
				
				for (int playerId : team.getPlayerId()) {
					Player player = playerService.getPlayerById(playerId);
					if (player == null) {
						continue;
					}
					String aheadMailContent = GameMessageService.getGameMessage(player.getLanguage(),
							"AHEAD_MAIL_CONTENT");
					if (aheadMailContent == null) {
						aheadMailContent = "";
					}
					aheadMailContent = aheadMailContent.replace("{0}", strongNum).replace("{1}", num);
					String aheadMailTitle = GameMessageService.getGameMessage(player.getLanguage(),
							"AHEAD_MAIL_TITLE");
					mailService.sendMail(playerId,aheadMailContent,aheadMailTitle,"",99015);
				}
			} catch (Exception e) {
				log.error("", e);
			}
		}
	}

	/**
	 * Writes this season's champion into the honor list, at most once per version. It waits until
	 * NOW:TIME reaches CLEAR:TIME, requires this server's stored version to equal VERSION, and
	 * stops when an honor record for that version already exists.
	 */
	public void checkHonorHeroTeam() {
		try {
			Map<String, String> hashValues = redisService.getHashValues("HERO:KEY");
			List<HonorHeroTeam> all = cacheService.getAll(HonorHeroTeam.class);
			if (all == null) {
				all = new ArrayList<>();
			}
			String value = redisService.getValue("NOW:TIME");
			long time = Long.valueOf(value) * 1000;
			Date now = new Date(time);
			
			SimpleDateFormat ef = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			String str = hashValues.get("CLEAR:TIME");
			if (str == null || "".equals(str)) {
				return;
			}
			// The parsed clear time is read back from the format's calendar.
			ef.parse(str);
			Calendar calendar = ef.getCalendar();
			Date clearTime = calendar.getTime();
			// A NOW:TIME before the clear time means the season is still running for this check.
			if (now.before(clearTime)) {
				return;
			}
			
			String key = "SERVER:VERSION:" + String.valueOf(Server.config.getServerId());
			String nowVersion = redisService.getValue(key);
			if (nowVersion == null || "".equals(nowVersion)) {
				nowVersion = "1";
			}
			
			String version = hashValues.get("VERSION");
			if (version == null || "".equals(version)) {
				return;
			}
			if (!nowVersion.equals(version)) {
				return;
			}
			int vs = Integer.valueOf(version);
			boolean flag = true;
			// Any record already stamped with the current version blocks a second insert.
			for (HonorHeroTeam honorHeroTeam : all) {
				if (honorHeroTeam.getVersion() == vs) {
					flag = false;
				}
			}
			if (!flag) {
				return;
			}
			List<String> templist = redisService.getList("BATTLE:FIRST:KEY", 0, 0);
			if (templist == null || templist.isEmpty()) {
				return;
			}

			// The champion comes from the single entry of BATTLE:FIRST:KEY; addHonorHeroTeam
			// handles both local and remote teams.
			addHonorHeroTeam(Integer.valueOf(templist.get(0)));
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	/**
	 * Sends at most one broadcast per call. Every stage day whose start has passed is checked in
	 * order, and each getMes call may replace the message, so the last newly passed day supplies
	 * the text.
	 */
	private void sendBroad() throws Exception {
		Map<String, String> hashValues = redisService.getHashValues("HERO:KEY");

		String mes = "";

		// stored time in seconds, shifted five minutes ahead
		String value = redisService.getValue("NOW:TIME");
		long time = Long.valueOf(value) * 1000 + 1000 * 60 * 5;

		Date date = new Date(time);

		String startTime = hashValues.get("THIRTYTWO:STRONG:FIGHT:START:ONE");
		if (startTime == null || "".equals(startTime)) {
			return;
		}

		// Only day one's time is checked for absence; a missing later time makes parse throw and
		// ends this pass, and mail() catches it.
		mes = getMes(startTime, "THIRTYTWO:BROAD:" + Server.config.getServerId(), 1, GameMessages.THIRTYTWO_BROAD_MES, date, mes);

		startTime = hashValues.get("THIRTYTWO:STRONG:FIGHT:START:TWO");
		mes = getMes(startTime, "THIRTYTWO:BROAD:" + Server.config.getServerId(), 2, GameMessages.THIRTYTWO_BROAD_MES, date, mes);

		startTime = hashValues.get("THIRTYTWO:STRONG:FIGHT:START:THREE");
		mes = getMes(startTime, "THIRTYTWO:BROAD:" + Server.config.getServerId(), 3, GameMessages.THIRTYTWO_BROAD_MES, date, mes);

		startTime = hashValues.get("SIXTEEM:STRONG:FIGHT:START:ONE");
		mes = getMes(startTime, "SIXTEEM:BROAD:" + Server.config.getServerId(), 1, GameMessages.SIXTEEM_BROAD_MES, date, mes);

		startTime = hashValues.get("SIXTEEM:STRONG:FIGHT:START:TWO");
		mes = getMes(startTime, "SIXTEEM:BROAD:" + Server.config.getServerId(), 2, GameMessages.SIXTEEM_BROAD_MES, date, mes);

		startTime = hashValues.get("SIXTEEM:STRONG:FIGHT:START:THREE");
		mes = getMes(startTime, "SIXTEEM:BROAD:" + Server.config.getServerId(), 3, GameMessages.SIXTEEM_BROAD_MES, date, mes);

		startTime = hashValues.get("EIGHT:STRONG:FIGHT:START:ONE");
		mes = getMes(startTime, "EIGHT:BROAD:" + Server.config.getServerId(), 1, GameMessages.EIGHT_BROAD_MES, date, mes);

		startTime = hashValues.get("EIGHT:STRONG:FIGHT:START:TWO");
		mes = getMes(startTime, "EIGHT:BROAD:" + Server.config.getServerId(), 2, GameMessages.EIGHT_BROAD_MES, date, mes);

		startTime = hashValues.get("EIGHT:STRONG:FIGHT:START:THREE");
		mes = getMes(startTime, "EIGHT:BROAD:" + Server.config.getServerId(), 3, GameMessages.EIGHT_BROAD_MES, date, mes);

		startTime = hashValues.get("FOUR:STRONG:FIGHT:START:ONE");
		mes = getMes(startTime, "FOUR:BROAD:" + Server.config.getServerId(), 1, GameMessages.FOUR_BROAD_MES, date, mes);

		startTime = hashValues.get("FOUR:STRONG:FIGHT:START:TWO");
		mes = getMes(startTime, "FOUR:BROAD:" + Server.config.getServerId(), 2, GameMessages.FOUR_BROAD_MES, date, mes);

		startTime = hashValues.get("FOUR:STRONG:FIGHT:START:THREE");
		mes = getMes(startTime, "FOUR:BROAD:" + Server.config.getServerId(), 3, GameMessages.FOUR_BROAD_MES, date, mes);

		startTime = hashValues.get("FINAL:FIGHT:START:ONE");
		mes = getMes(startTime, "TWO:BROAD:" + Server.config.getServerId(), 1, GameMessages.TWO_BROAD_MES, date, mes);

		startTime = hashValues.get("FINAL:FIGHT:START:TWO");
		mes = getMes(startTime, "TWO:BROAD:" + Server.config.getServerId(), 2, GameMessages.TWO_BROAD_MES, date, mes);

		startTime = hashValues.get("FINAL:FIGHT:START:THREE");
		mes = getMes(startTime, "TWO:BROAD:" + Server.config.getServerId(), 3, GameMessages.TWO_BROAD_MES, date, mes);

		// Nothing is broadcast when no day passed newly during this call.
		if (mes != null && !"".equals(mes)) {
			ServiceManager.getManager().getChatService().sendBroad(mes);
		}

	}

	/**
	 * Returns the broadcast for one stage day when its start has passed and the stage counter is
	 * still below that day, storing the day first so it is announced once; otherwise mes comes
	 * back unchanged. Example: counter 1, num 2 and a date after day two's start store 2 and
	 * return broadMes with {0} replaced by 2.
	 */
	public String getMes(String timeStr, String key, int num, String broadMes, Date date, String mes) throws Exception {
		SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
		Date startDate = sf.parse(timeStr);
		String value2 = redisService.getValue(key);
		int i = getI(value2);
		if (date.after(startDate) && i < num) {
			redisService.setVal(key, String.valueOf(num));
			if (broadMes != null) {
				mes = broadMes;
			}
			// With a null broadMes, the previous message is kept and only its placeholder is
			// filled.
			mes = mes.replace("{0}", String.valueOf(num));
		}
		return mes;
	}

	/**
	 * Parses a stored counter, treating null, empty or non-numeric values as 0.
	 */
	public int getI(String value) {
		int i = 0;
		if (value != null && !"".equals(value)) {
			try {
				return Integer.valueOf(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return i;
	}

	/**
	 * Announces the round of 8 once per season, two minutes after round-16 day three ends on the
	 * local clock. Teams in the 8 list get the start time of their first fight, and the other
	 * teams of the 16 list get the elimination text.
	 */
	private void send8FightMail() {
		try {
			String startTime = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:END:THREE");
			if (startTime == null || "".equals(startTime)) {
				return;
			}

			SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date startparse = sf.parse(startTime);

			Calendar calendar = sf.getCalendar();
			calendar.add(Calendar.MINUTE, 2);
			startparse = calendar.getTime();

			Date nowDate = new Date();
			boolean flag = false;
			if (nowDate.after(startparse)) {
				String key = "EIGHT:MAIL:" + String.valueOf(Server.config.getServerId());
				String value = redisService.getValue(key);
				if (value == null || "".equals(value)) {
					flag = true;
					// The flag is set before any mail goes out, so a later call does not repeat
					// the batch even if this one stops part way.
					redisService.setVal(key, "1");
				}
			}

			if (!flag) {
				return;
			}

			List<String> allList = redisService.getList("EIGHT:BATTLE:KEY", 0, 7);
			if (allList != null) {

				Set<String> sendSet = new HashSet<String>();

				for (String teamIdStr : allList) {
					try {
						if (teamIdStr == null || sendSet.contains(teamIdStr)) {
							continue;
						}

						sendSet.add(teamIdStr);
						int teamId = Integer.valueOf(teamIdStr);
						HeroTeam team = getHeroTeam(teamId);

						if (team == null) {
							continue;
						}

						IMailService mailService = ServiceManager.getManager().getMailService();
						PlayerService playerService = ServiceManager.getManager().getPlayerService();
						for (Integer integer : team.getPlayerId()) {
							int playerId = integer;
							Player player = playerService.getPlayerById(playerId);
							String eightFightMailContent = GameMessageService.getGameMessage(player.getLanguage(),
									"EIGHT_FIGHT_MAIL_CONTENT");
							String s8o = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:FIGHT:START:ONE");
							// A missing text gives empty content; otherwise {0} becomes the
							// round-8 day-one start.
							eightFightMailContent = eightFightMailContent == null ? "" : eightFightMailContent.replace("{0}", s8o);

							mailService.sendMail(playerId, eightFightMailContent,
									GameMessageService.getGameMessage(player.getLanguage(), "EIGHT_FIGHT_MAIL_TITLE"), "", 99012);
							System.out.println(
									"teamName : " + team.getTeamName() + ",playerId : " + playerId + ",content" + eightFightMailContent);
							log.info("teamName : " + team.getTeamName() + ",playerId : " + playerId + ",content" + eightFightMailContent);

						}
					} catch (Exception e) {
						log.error("", e);
						log.error("send thirtytwo mail error ,teamId is : " + teamIdStr);
					}
				}
				/*********************************************** 8强淘汰的队伍 ***********************************************************************/
				List<String> allSet = redisService.getList("SIXTEEM:BATTLE:KEY", 0, 15);
				for (String teamIdStr : allSet) {
					try {
						// A team that advanced is skipped here because it already received the
						// advancing mail.
						if (allList.contains(teamIdStr)) {
							continue;
						}

						HeroTeam team = getHeroTeam(Integer.valueOf(teamIdStr));
						if (team == null) {
							continue;
						}

						IMailService mailService = ServiceManager.getManager().getMailService();
						PlayerService playerService = ServiceManager.getManager().getPlayerService();
						for (Integer integer : team.getPlayerId()) {
							int playerId = integer;
							Player player = playerService.getPlayerById(playerId);
							String eightFightMailContentFail = GameMessageService.getGameMessage(player.getLanguage(),
									"EIGHT_FIGHT_MAIL_CONTENT_FAIL");
							eightFightMailContentFail = eightFightMailContentFail == null ? "" : eightFightMailContentFail;

							mailService.sendMail(playerId, eightFightMailContentFail,
									GameMessageService.getGameMessage(player.getLanguage(), "EIGHT_FIGHT_MAIL_TITLE"), "", 99012);
							System.out.println(
									"out teamName : " + team.getTeamName() + ",playerId : " + playerId + ",content"
											+ eightFightMailContentFail);
							log.info("out teamName : " + team.getTeamName() + ",playerId : " + playerId + ",content"
									+ eightFightMailContentFail);
						}
					} catch (Exception e) {
						log.error("", e);
						log.error("send thirtytwo fail mail error ,teamId is : " + teamIdStr);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts a new season on this server once the local clock passes CLEAR:TIME and the configured
	 * VERSION differs from the stored server version. It stores the new version, then deletes
	 * every per-server once-only flag and day counter so rewards, mails and broadcasts can fire
	 * again.
	 */
	public void clearData() throws Exception {
		String key = "SERVER:VERSION:" + String.valueOf(Server.config.getServerId());
		String nowVersion = redisService.getValue(key);
		String version = redisService.getHashValue("HERO:KEY", "VERSION");
		if (nowVersion == null || "".equals(nowVersion)) {
			nowVersion = "1";
		}

		// Without a clear time, nothing is reset.
		String value = redisService.getHashValue("HERO:KEY", "CLEAR:TIME");
		if (value == null || "".equals(value)) {
			return;
		}

		SimpleDateFormat ef = new SimpleDateFormat("yyyy.MM.dd HH:mm");
		ef.parse(value);
		Calendar calendar = ef.getCalendar();
		Date time = calendar.getTime();

		Date date1 = new Date();
		// An absent server version counts as 1, so a configured VERSION of 1 does not trigger a
		// reset on a server without a stored version.
		if (date1.after(time) && (version == null || !version.equals(nowVersion))) {
			System.out.println("----------------clearData start-------------");
			System.out.println(nowVersion);
			redisService.setVal(key, version);
			String fightReward = "FIGHT:REWARD:" + String.valueOf(Server.config.getServerId());
			// Deleting the flags lets each once-only batch fire again in the new season; the
			// version key has already been updated above.
			redisService.delKeys(fightReward);
			String thirtytwoReward = "THIRTYTWO:REWARD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(thirtytwoReward);
			String sixteemReward = "SIXTEEM:REWARD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(sixteemReward);
			String eightReward = "EIGHT:REWARD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(eightReward);

			String thirtytwoMail = "THIRTYTWO:MAIL:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(thirtytwoMail);
			String sixteemMail = "SIXTEEM:MAIL:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(sixteemMail);
			String eightMail = "EIGHT:MAIL:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(eightMail);

			String thirtytwoBroad = "THIRTYTWO:BROAD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(thirtytwoBroad);
			String sixteemBroad = "SIXTEEM:BROAD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(sixteemBroad);
			String eightBroad = "EIGHT:BROAD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(eightBroad);
			String fourBroad = "FOUR:BROAD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(fourBroad);
			String twoBroad = "TWO:BROAD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(twoBroad);

			String thirtytwoMailAhead = "THIRTYTWO:MAIL:AHEAD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(thirtytwoMailAhead);
			String sixteemMailAhead = "SIXTEEM:MAIL:AHEAD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(sixteemMailAhead);
			String eightMailAhead = "EIGHT:MAIL:AHEAD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(eightMailAhead);
			String fourMailAhead = "FOUR:MAIL:AHEAD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(fourMailAhead);
			String twoMailAhead = "TWO:MAIL:AHEAD:" + String.valueOf(Server.config.getServerId());
			redisService.delKeys(twoMailAhead);
			System.out.println("----------------clearData end-------------");
		}

	}

	/**
	 * 发战斗前邮件：
	 * 
	 * 32强的玩家 32-16强 的战斗开始前的规定时间内开始出发
	 */
	public void send32FightMail() {
		// Runs once per season after SEND:MAIL:TIME:THIRTYTWO. Teams in the 32 list get the
		// day-one start time, and every other team id in the MATCH:KEY set gets the fail text and
		// title.
		try {
			String startTime = redisService.getHashValue("HERO:KEY", "SEND:MAIL:TIME:THIRTYTWO");
			if (startTime == null || "".equals(startTime)) {
				return; // 配置
			}

			SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date startparse = sf.parse(startTime);

			Date nowDate = new Date();
			boolean flag = false;
			// After the configured time, the first call claims the flag and sends; every later
			// call finds the flag and returns.
			if (nowDate.after(startparse)) {
				String key = "THIRTYTWO:MAIL:" + String.valueOf(Server.config.getServerId());
				String value = redisService.getValue(key);
				if (value == null || "".equals(value)) {
					flag = true;
					redisService.setVal(key, "1");
				}
			}

			if (!flag) {
				return;
			}

			List<String> allList = redisService.getList("THIRTYTWO:BATTLE:KEY", 0, 31);
			if (allList != null) {

				Set<String> sendSet = new HashSet<String>();

				for (String teamIdStr : allList) {
					try {
						if (teamIdStr == null || sendSet.contains(teamIdStr)) {
							continue;
						}

						sendSet.add(teamIdStr);
						int teamId = Integer.valueOf(teamIdStr);
						HeroTeam team = getHeroTeam(teamId);

						if (team == null) {
							continue;
						}

						IMailService mailService = ServiceManager.getManager().getMailService();
						PlayerService playerService = ServiceManager.getManager().getPlayerService();
						for (Integer integer : team.getPlayerId()) {
							int playerId = integer;
							// The player is loaded for its language; {0} in the text becomes
							// round-32 day one's start.
							Player player = playerService.getPlayerById(playerId);
							String threetytwoFightMailContent = GameMessageService.getGameMessage(player.getLanguage(),
									"THREETYTWO_FIGHT_MAIL_CONTENT");
							String s32o = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:START:ONE");
							threetytwoFightMailContent = threetytwoFightMailContent == null ? ""
									: threetytwoFightMailContent.replace("{0}", s32o);

							mailService.sendMail(playerId, threetytwoFightMailContent,
									GameMessageService.getGameMessage(player.getLanguage(), "THREETYTWO_FIGHT_MAIL_TITLE"), "", 99012);
						}
					} catch (Exception e) {
						log.error("", e);
						log.error("send thirtytwo mail error ,teamId is : " + teamIdStr);
					}
				}
				/*********************************************** 32强淘汰的队伍 ***********************************************************************/
				List<String> allSet = redisService.getAllSet("MATCH:KEY");
				// Ids already in the 32 list are skipped, so a team found in both gets only the
				// advancing mail.
				for (String teamIdStr : allSet) {
					try {
						if (allList.contains(teamIdStr)) {
							continue;
						}

						HeroTeam team = getHeroTeam(Integer.valueOf(teamIdStr));
						if (team == null) {
							continue;
						}

						IMailService mailService = ServiceManager.getManager().getMailService();
						PlayerService playerService = ServiceManager.getManager().getPlayerService();
						for (Integer integer : team.getPlayerId()) {
							int playerId = integer;
							Player player = playerService.getPlayerById(playerId);
							String threetytwoFightMailContent = GameMessageService.getGameMessage(player.getLanguage(),
									"THREETYTWO_FIGHT_MAIL_CONTENT_FAIL");
							threetytwoFightMailContent = threetytwoFightMailContent == null ? "" : threetytwoFightMailContent;

							mailService.sendMail(playerId, threetytwoFightMailContent,
									GameMessageService.getGameMessage(player.getLanguage(), "THREETYTWO_FIGHT_MAIL_TITLE_FAIL"), "", 99012);
						}
					} catch (Exception e) {
						log.error("", e);
						log.error("send thirtytwo fail mail error ,teamId is : " + teamIdStr);
					}
				}
			}
		} catch (Exception e) {
			log.error("", e);
		}
	}
	
	/**
	 * Round-of-16 counterpart of send32FightMail. After SEND:MAIL:TIME:SIXTEEM, the 16 teams get
	 * the day-one start time and the other teams of the 32 list get the fail text.
	 */
	public void send16FightMail() {
		try {
			String startTime = redisService.getHashValue("HERO:KEY", "SEND:MAIL:TIME:SIXTEEM");
			
			if(startTime == null || "".equals(startTime)){
				return;
			}
			
			SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date startparse = sf.parse(startTime);
			
			Date nowDate = new Date();
			
			boolean flag = false;
			if(nowDate.after(startparse)){
				//判断是否发送过该奖励
				String key = "SIXTEEM:MAIL:"+String.valueOf(Server.config.getServerId());
				String value = redisService.getValue(key);
				if(value == null || "".equals(value)){
					flag = true;
					//没有发送过，则去发送时候该奖励
					redisService.setVal(key, "1");
				}
			}
			
			if(!flag){
				return;
			}
			
			List<String> allList = redisService.getList("SIXTEEM:BATTLE:KEY", 0, 15);

			if(allList != null){
				
				Set<String> sendSet = new HashSet<String>();
				
				for(String teamIdStr :allList){
				try {
					if(teamIdStr == null || sendSet.contains(teamIdStr)){
						continue;
					}
					sendSet.add(teamIdStr);
					
					int teamId = Integer.valueOf(teamIdStr);
					HeroTeam team = this.getHeroTeam(teamId);
					if(team == null){
						continue;
					}
					IMailService mailService = ServiceManager.getManager().getMailService();
					
					PlayerService playerService = ServiceManager.getManager().getPlayerService();
					for(int playerId : team.getPlayerId()){
						Player player = playerService.getPlayerById(playerId);
						String sixteemFightMailContent = GameMessageService.getGameMessage(player.getLanguage(), "SIXTEEM_FIGHT_MAIL_CONTENT");
						String s16o = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:START:ONE");
						sixteemFightMailContent = sixteemFightMailContent.replace("{0}", s16o);
						mailService.sendMail(playerId, sixteemFightMailContent, GameMessageService.getGameMessage(player.getLanguage(), "SIXTEEM_FIGHT_MAIL_TITLE"), "", 99013);
						
						System.out.println("out teamName : "+team.getTeamName()+",playerId : "+playerId+",content : "+sixteemFightMailContent);
					}
				} catch (Exception e) {
					log.error("", e);
					log.error("send thirtytwo reward error ,teamId is : "+teamIdStr);
				}
				}
				
				//排名前16以外的队伍接收读取
				
				List<String> thirtytwoList = redisService.getList("THIRTYTWO:BATTLE:KEY", 0, 31);
				
				// This loop has no per-team try, so one failing team stops the remaining fail
				// mails, and the outer catch logs it.
				for(String teamIdStr : thirtytwoList){
					if(allList.contains(teamIdStr)){
						continue;
					}
					int teamId = Integer.valueOf(teamIdStr);
					HeroTeam team = this.getHeroTeam(teamId);
					if(team == null){
						continue;
					}
					IMailService mailService = ServiceManager.getManager().getMailService();
					
					PlayerService playerService = ServiceManager.getManager().getPlayerService();
					for(int playerId : team.getPlayerId()){
						Player player = playerService.getPlayerById(playerId);
						String sixteemFightMailContentFail = GameMessageService.getGameMessage(player.getLanguage(), "SIXTEEM_FIGHT_MAIL_CONTENT_FAIL");
						mailService.sendMail(playerId, sixteemFightMailContentFail, GameMessageService.getGameMessage(player.getLanguage(), "SIXTEEM_FIGHT_MAIL_TITLE_FAIL"), "", 99013);
						
						System.out.println("out teamName : "+team.getTeamName()+",playerId : "+playerId+",content : "+sixteemFightMailContentFail);
					
					}
				}
				
			}
			
		} catch (Exception e) {
			log.error("", e);
			return;
		}
	}
	
	/**
	 * Pays the overall ranking reward once per season, starting the day after ALL:FIGHT:END. The
	 * whole rank set is walked, and getRewardByRank matches each position against the type-2
	 * rewards.
	 */
	public void sendHeroRankReward() {
		try {
			String startTime = redisService.getHashValue("HERO:KEY", "ALL:FIGHT:END");
			
			if(startTime == null || "".equals(startTime)){
				return;
			}
			
			SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
			Date startparse = sf.parse(startTime);
			
			Calendar calendar = sf.getCalendar();
			// ALL:FIGHT:END is a bare date, so adding one day makes the payout start at the
			// midnight after the last fight day.
			calendar.add(Calendar.DAY_OF_YEAR, 1);
			
			startparse = calendar.getTime();
			
			Date nowDate = new Date();
			
			boolean flag = false;
			if(nowDate.after(startparse)){
				//判断是否发送过该奖励
				String key = "FIGHT:REWARD:"+String.valueOf(Server.config.getServerId());
				String value = redisService.getValue(key);
				if(value == null || "".equals(value)){
					flag = true;
					//没有发送过，则去发送时候该奖励
					redisService.setVal(key, "1");
					log.info(" ----------------------start sendHeroRankReward---------------- ");
				}
			}
			
			if(!flag){
				return;
			}
			
			Set<Tuple> allList = redisService.getSortedSet("HERO:TEAM:RANK", 0, -1);
			if(allList != null){
				
				List<HeroReward> rewardList = new ArrayList<HeroReward>();
				
				List<HeroReward> list = this.getAllHeroReward();
				List<HeroReward> allRewardlist = new ArrayList<HeroReward>();
				
				allRewardlist.addAll(list);
				
				// Only rewards of type 2 take part in rank matching.
				for(HeroReward heroReward : allRewardlist){
					if(heroReward.getType() == 2){
						rewardList.add(heroReward);
					}
				}
				
				Set<String> sendSet = new HashSet<String>();
				int i = 0;
				for(Tuple tuple :allList){
					// i counts every member in the order returned, including those skipped below,
					// so a team's rank number also counts teams that fail to load or have no
					// score.
					i++;
					try {
						if(tuple == null || sendSet.contains(tuple.getElement())){
							continue;
						}
						
						sendSet.add(tuple.getElement());
						
						int teamId = Integer.valueOf(tuple.getElement());
						HeroTeam team = this.getHeroTeam(teamId);
						
						// Teams without a positive score get nothing but still use up their
						// position.
						if(team == null || team.getScore() <= 0){
							continue;
						}
						
						HeroReward rewardByRank = this.getRewardByRank(i, rewardList);
						
						if(rewardByRank == null){
							continue;
						}
						
						String allFightReward = rewardByRank.getReward();
						
						IMailService mailService = ServiceManager.getManager().getMailService();
						
						PlayerService playerService = ServiceManager.getManager().getPlayerService();
						for(int playerId : team.getPlayerId()){
							Player player = playerService.getPlayerById(playerId);
							String content = GameMessageService.getGameMessage(player.getLanguage(), "HERO_BATTLE_MAIL_CONTENT");
							// {0} in the mail text becomes the position i.
							content = content.replace("{0}", String.valueOf(i));
							mailService.sendMail(playerId, content, GameMessageService.getGameMessage(player.getLanguage(), "HERO_BATTLE_MAIL_TITLE"), allFightReward, 99011);
						}
					} catch (Exception e) {
						log.error("", e);
						log.error("send thirtytwo reward error ,teamId is : "+tuple.getElement());
					}
				}
			}
		} catch (ParseException e) {
			log.error("", e);
			return;
		}
	}
	
	
	/**
	 * 根据排名获取排名奖励VO值
	 * @param rank
	 * @param list
	 * @return
	 */
	public HeroReward getRewardByRank(int rank,List<HeroReward> list){

		// Returns the first reward whose inclusive range, from paramInfo key to value, contains
		// the rank. With ranges 1-3 and 4-10, rank 5 gets the second reward; a rank covered by no
		// range gives null.
		HeroReward reward = null; 
		
		for(HeroReward hr : list){
			ServiceUtils.ParamInfo paramInfo = hr.getParamInfo();
			if(paramInfo.getKey() <= rank && paramInfo.getValue() >= rank){
				reward = hr;
				break;
			}
		} 
		
		return reward;
	}
	
	/**
	 * Pays the reached-top-32 reward once per season, one minute after round-32 day one starts on
	 * the local clock, to every team in the 32 list.
	 */
	public void sendThirtyTwoReward() {
		
		try {
			
			String startTime = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:START:ONE");
			
			if(startTime == null || "".equals(startTime)){
				return;
			}
			
			SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date startparse = sf.parse(startTime);
			
			Calendar calendar = sf.getCalendar();
			calendar.add(Calendar.MINUTE, 1);
			
			startparse = calendar.getTime();
			
			Date nowDate = new Date();
			
			boolean flag = false;
			if(nowDate.after(startparse)){
				//判断是否发送过该奖励
				String key = "THIRTYTWO:REWARD:"+String.valueOf(Server.config.getServerId());
				String value = redisService.getValue(key);
				if(value == null || "".equals(value)){
					flag = true;
					//没有发送过，则去发送时候该奖励
					redisService.setVal(key, "1");
				}
			}
			
			if(!flag){
				return;
			}
			
			List<String> allList = redisService.getList("THIRTYTWO:BATTLE:KEY", 0, 31);
			
			
			if(allList != null){
				Set<String> sendSet = new HashSet<String>();
				
				
				HeroReward reward = null;
				
				List<HeroReward> list = this.getAllHeroReward();
				// If several type-3 rewards have completion 7, the last one found is used.
				for(HeroReward heroReward : list){
					if(heroReward.getType() == 3){
						if("7".equals(heroReward.getComplete())){
							reward = heroReward;
						}
					}
				}
				
				for(String teamIdStr :allList){
				try {
					if(teamIdStr == null || sendSet.contains(teamIdStr)){
						continue;
					}
					
					sendSet.add(teamIdStr);
					
					int teamId = Integer.valueOf(teamIdStr);
					HeroTeam team = this.getHeroTeam(teamId);
					if(team == null){
						continue;
					}
					
					String thirtytwoReward = reward.getReward();
					
					IMailService mailService = ServiceManager.getManager().getMailService();
					
					PlayerService playerService = ServiceManager.getManager().getPlayerService();
					for(int playerId : team.getPlayerId()){
						Player player = playerService.getPlayerById(playerId);
						// Every member gets the same reward string; the player is loaded only for
						// its language.
						mailService.sendMail(playerId, GameMessageService.getGameMessage(player.getLanguage(), "THIRTY_MAIL_CONTENT"), GameMessageService.getGameMessage(player.getLanguage(), "THIRTY_MAIL_TITLE"), thirtytwoReward, 99002);
					}
				} catch (Exception e) {
					log.error("", e);
					log.error("send thirtytwo reward error ,teamId is : "+teamIdStr);
				}
				}
				
			}
			
		} catch (Exception e) {
			log.error("", e);
			return;
		}
		
		
	}
	
	/**
	 * Same as sendThirtyTwoReward for the 16 list, with completion 6; nothing is sent when no such
	 * reward is configured.
	 */
	public void sendSixteemReward() {
		try {
			String startTime = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:START:ONE");
			
			if(startTime == null || "".equals(startTime)){
				return;
			}
			
			SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date startparse = sf.parse(startTime);
			
			Calendar calendar = sf.getCalendar();
			calendar.add(Calendar.MINUTE, 1);
			
			startparse = calendar.getTime();
			
			Date nowDate = new Date();
			
			boolean flag = false;
			if(nowDate.after(startparse)){
				//判断是否发送过该奖励
				String key = "SIXTEEM:REWARD:"+String.valueOf(Server.config.getServerId());
				String value = redisService.getValue(key);
				if(value == null || "".equals(value)){
					flag = true;
					//没有发送过，则去发送时候该奖励
					redisService.setVal(key, "1");
				}
			}
			
			if(!flag){
				return;
			}
			
			HeroReward reward = null;
			
			List<HeroReward> list = this.getAllHeroReward();
			for(HeroReward heroReward : list){
				if(heroReward.getType() == 3){
					if("6".equals(heroReward.getComplete())){
						reward = heroReward;
					}
				}
			}
			
			List<String> allList = redisService.getList("SIXTEEM:BATTLE:KEY", 0, 31);

			if(allList != null && reward != null){
				
				Set<String> sendSet = new HashSet<String>();
				
				for(String teamIdStr :allList){
				try {
					if(teamIdStr == null || sendSet.contains(teamIdStr)){
						continue;
					}
					
					sendSet.add(teamIdStr);
					
					int teamId = Integer.valueOf(teamIdStr);
					HeroTeam team = this.getHeroTeam(teamId);
					if(team == null){
						continue;
					}
					
					String sixteemReward = reward.getReward();
					
					IMailService mailService = ServiceManager.getManager().getMailService();
					
					PlayerService playerService = ServiceManager.getManager().getPlayerService();
					for(int playerId : team.getPlayerId()){
						Player player = playerService.getPlayerById(playerId);
						mailService.sendMail(playerId, GameMessageService.getGameMessage(player.getLanguage(), "SIXTEEM_MAIL_CONTENT"), GameMessageService.getGameMessage(player.getLanguage(), "SIXTEEM_MAIL_TITLE"), sixteemReward, 99003);
					}
				} catch (Exception e) {
					log.error("", e);
					log.error("send thirtytwo reward error ,teamId is : "+teamIdStr);
				}
				}
				
			}
			
		} catch (ParseException e) {
			log.error("", e);
			return;
		}
	}
	
	/**
	 * Pays the final placement rewards once per season, one minute after
	 * EIGHT:STRONG:REWARD:TIME:KEY. The set of rewarded team ids passes through the five senders
	 * in rank order, so each team gets only its best placement.
	 */
	public void sendEightReward() {
		try {
			
			String startTime = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:REWARD:TIME:KEY");
			
			if(startTime == null || "".equals(startTime)){
				return;
			}
			
			SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			Date startparse = sf.parse(startTime);
			
			Calendar calendar = sf.getCalendar();
			// The payout starts one minute after the configured reward time, on the local clock.
			calendar.add(Calendar.MINUTE, 1);
			
			startparse = calendar.getTime();
			
			Date nowDate = new Date();
			
			boolean flag = false;
			if(nowDate.after(startparse)){
				//判断是否发送过该奖励
				String key = "EIGHT:REWARD:"+String.valueOf(Server.config.getServerId());
				String value = redisService.getValue(key);
				if(value == null || "".equals(value)){
					flag = true;
					//没有发送过，则去发送时候该奖励
					redisService.setVal(key, "1");
				}
			}
			
			// Example: if the champion is also in the four and eight lists, sendFirst adds it to
			// the set, and sendFour and sendEight then skip it.
			Set<Integer> set = new HashSet<Integer>();
			
			if(flag){
				
				//第一名
				set = this.sendFirst(set);
				
				//第二名
				set = this.sendSecond(set);
				
				//第三名
				set = this.sendThree(set);
				
				//四强
				set = this.sendFour(set);
				
				set = this.sendEight(set);
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Mails the champion reward (completion 1) to every member of the single team in
	 * BATTLE:FIRST:KEY and records the team id. The captain's language is used for the whole
	 * team's text.
	 */
	public Set<Integer> sendFirst(Set<Integer> set) {
		
		List<String> firstist = redisService.getList("BATTLE:FIRST:KEY", 0, 0);
		if(firstist == null || firstist.isEmpty()){
			return set;
		}
		
		HeroReward reward = null;
		List<HeroReward> list = this.getAllHeroReward();
		for(HeroReward heroReward : list){
			if(heroReward.getType() == 3){
				if("1".equals(heroReward.getComplete())){
					reward = heroReward;
				}
			}
		}
		
		
		try {
			
			if(reward == null){
				return set;
			}
			
			int teamId = Integer.valueOf(firstist.get(0).trim());
			HeroTeam team = this.getHeroTeam(teamId);
			if(team != null){
				set.add(team.getTeamId());
				PlayerService playerService = ServiceManager.getManager().getPlayerService();
				Player player = playerService.getPlayerById(team.getCaptain());
				this.sendReward(team, reward, GameMessageService.getGameMessage(player.getLanguage(), "CHAMPION_MAIL_CONTENT1"), GameMessageService.getGameMessage(player.getLanguage(), "CHAMPION_MAIL_TITLE"), 99008);	
				return set;
			}
			return set;
		} catch (Exception e) {
			log.error("", e);
			return set;
		}
	}
	
	/**
	 * Runner-up version of sendFirst, with completion 2 and BATTLE:SECOND:KEY.
	 */
	public Set<Integer> sendSecond(Set<Integer> set){
		
		List<String> firstist = redisService.getList("BATTLE:SECOND:KEY", 0, 0);
		if(firstist == null || firstist.isEmpty()){
			return set;
		}
		
		HeroReward reward = null;
		List<HeroReward> list = this.getAllHeroReward();
		for(HeroReward heroReward : list){
			if(heroReward.getType() == 3){
				if("2".equals(heroReward.getComplete())){
					reward = heroReward;
				}
			}
		}
		try {
			if(reward == null){
				return set;
			}
			
			int teamId = Integer.valueOf(firstist.get(0).trim());
			HeroTeam team = this.getHeroTeam(teamId);
			if(team != null){
				set.add(team.getTeamId());
				PlayerService playerService = ServiceManager.getManager().getPlayerService();
				Player player = playerService.getPlayerById(team.getCaptain());
				this.sendReward(team, reward, GameMessageService.getGameMessage(player.getLanguage(), "SECOND_MAIL_CONTENT"), GameMessageService.getGameMessage(player.getLanguage(), "SECOND_MAIL_TITLE"), 99007);	
				return set;
			}
			return set;
		} catch (Exception e) {
			log.error("", e);
			return set;
		}
	}

	/**
	 * Third-place version of sendFirst, with completion 3 and BATTLE:THREE:KEY.
	 */
	public Set<Integer> sendThree(Set<Integer> set){
		List<String> firstist = redisService.getList("BATTLE:THREE:KEY", 0, 0);
		if(firstist == null || firstist.isEmpty()){
			return set;
		}
		
		HeroReward reward = null;
		List<HeroReward> list = this.getAllHeroReward();
		for(HeroReward heroReward : list){
			if(heroReward.getType() == 3){
				if("3".equals(heroReward.getComplete())){
					reward = heroReward;
				}
			}
		}
		try {
			if(reward == null){
				return set;
			}
			int teamId = Integer.valueOf(firstist.get(0).trim());
			HeroTeam team = this.getHeroTeam(teamId);
			if(team != null){
				set.add(team.getTeamId());
				PlayerService playerService = ServiceManager.getManager().getPlayerService();
				Player player = playerService.getPlayerById(team.getCaptain());
				this.sendReward(team, reward, GameMessageService.getGameMessage(player.getLanguage(), "THREE_MAIL_CONTENT"), GameMessageService.getGameMessage(player.getLanguage(), "THREE_MAIL_TITLE"), 99006);	
				return set;
			}
			return set;
		} catch (Exception e) {
			log.error("", e);
			return set;
		}
	}

	/**
	 * Sends the top-four reward (completion 4) to the teams of the four list that were not already
	 * rewarded for a higher place.
	 */
	public Set<Integer> sendFour(Set<Integer> set){
		List<String> fourList = redisService.getList("FOUR:BATTLE:KEY", 0, 3);
		if(fourList == null || fourList.isEmpty()){
			return set;
		}
		
		HeroReward reward = null;
		List<HeroReward> list = this.getAllHeroReward();
		for(HeroReward heroReward : list){
			if(heroReward.getType() == 3){
				if("4".equals(heroReward.getComplete())){
					reward = heroReward;
				}
			}
		}
		
		try {
			if(reward == null){
				return set;
			}
			
			// The loop is capped at four entries even if the list is longer.
			int num = 0;
			if(fourList.size() > 4){
				num = 4;
			}else{
				num = fourList.size();
			}
			for(int i = 0;i < num;i ++){
				int teamId = Integer.valueOf(fourList.get(i).trim());
				
				// teams already rewarded for a higher place are skipped
				if(set.contains(teamId)){
					continue;
				}
				
				HeroTeam team = this.getHeroTeam(teamId);
				if(team != null){
					set.add(team.getTeamId());
					PlayerService playerService = ServiceManager.getManager().getPlayerService();
					Player player = playerService.getPlayerById(team.getCaptain());
					this.sendReward(team, reward, GameMessageService.getGameMessage(player.getLanguage(), "FOUR_MAIL_CONTENT"), GameMessageService.getGameMessage(player.getLanguage(), "FOUR_MAIL_TITLE"), 99005);	
				}
			}
			
			return set;
		} catch (Exception e) {
			log.error("", e);
			return set;
		}
	}
	
	/**
	 * Sends the top-eight reward (completion 5) to up to eight teams not rewarded higher; it
	 * proceeds only when such a reward exists.
	 */
	public Set<Integer> sendEight(Set<Integer> set) {
		List<String> eightList = redisService.getList("EIGHT:BATTLE:KEY", 0L, 7L);
		if(eightList ==null || eightList.isEmpty()) {
			return set;
		}
		
		HeroReward heroReward2 = null;
		List<HeroReward> list = getAllHeroReward();
		for(HeroReward heroReward: list) {
			if(heroReward.getType() == 3 && "5".equals(heroReward.getComplete())) {
				heroReward2 = heroReward;
			}
		}
		
		try {
			if(heroReward2 != null) {
				int num = eightList.size() > 8? 8 : eightList.size();
				for(int i=0; i<num;i++) {
					int teamId = Integer.valueOf(eightList.get(i).trim());
					if(!set.contains(teamId)) {
						HeroTeam team = getHeroTeam(teamId);
						if(team != null) {
							set.add(team.getTeamId());
							PlayerService playerService = ServiceManager.getManager().getPlayerService();
							Player player = playerService.getPlayerById(team.getCaptain());
							sendReward(team, heroReward2, GameMessageService.getGameMessage(player.getLanguage(), "EITHT_MAIL_CONTENT"), 
									GameMessageService.getGameMessage(player.getLanguage(), "EIGHT_MAIL_TITLE"), 99004);
						}
					}

				}
			}
		} catch (Exception e) {
			log.error("", e);
		}
		
		return set;
	}
	
	/**
	 * Sends one mail with the same content, title, reward and mail type to each member of the
	 * team.
	 */
	public void sendReward(HeroTeam team, HeroReward reward, String content, String title, int type) {
		String rewardStr = reward.getReward();
		IMailService mailService = ServiceManager.getManager().getMailService();
		for(int playerId: team.getPlayerId()) {
			mailService.sendMail(playerId, content, title, rewardStr, type);
			System.out.println("teamName : " + team.getTeamName() + ", playerId : " + playerId + ",content : "+ content);
		}
	}
	
	/**
	 * Saves a team as an HonorHeroTeam, and a team with no server entry is ignored. When the team
	 * is in this server's cache, its look and members are copied and stamped with the current
	 * VERSION. Otherwise a CrossSearchHeroTeam with search type 1 asks the team's server for it.
	 */
	public void addHonorHeroTeam(int teamId) {
		HonorHeroTeam hht = new HonorHeroTeam();
		String serverId = getTeamServerId(String.valueOf(teamId));
		if(serverId == null) {
			return;
		}
		
		HeroTeam heroTeam = getHeroTeam(teamId);
		if(heroTeam != null) {
			hht.setTeamName(heroTeam.getTeamName());
			hht.setPhotoURL("");
			SpacePhoto spacePhoto = heroTeam.getSpacePhoto();
			// The photo URL is kept only at photo status 4, the same status the other senders
			// require before exposing a url.
			if(spacePhoto != null && spacePhoto.getPhotoStatus() == 4) {
				hht.setPhotoURL(spacePhoto.getPhotoURL());
			}
			hht.setDeclaration(heroTeam.getDeclaration());
			
			List<Integer> pid = new ArrayList<>();
			List<Integer> hid = new ArrayList<>();
			List<Integer> fid = new ArrayList<>();
			List<Integer> sex = new ArrayList<>();
			List<Integer> bid = new ArrayList<>();
			List<Integer> wid = new ArrayList<>();
			List<Integer> lid = new ArrayList<>();
			List<String> nid = new ArrayList<>();
			List<Integer> colour = new ArrayList<>();
			List<Integer> bodycolour = new ArrayList<>();
			for(int teamPlayerId: heroTeam.getPlayerId()) {
				Player teamplayer = ServiceManager.getManager().getPlayerService().getPlayerById(teamPlayerId);
				pid.add(teamPlayerId);
				// Each member id is expected to resolve to a Player; every list gets one value per
				// member in set order.
				hid.add(teamplayer.getHeadId());
				fid.add(teamplayer.getFaceId());
				sex.add(Integer.valueOf(teamplayer.getSex().byteValue()));
				bid.add(ServiceManager.getManager().getShapeService().getBodyId(teamplayer));
				wid.add(teamplayer.getWingId());
				lid.add(teamplayer.getLevel());
				nid.add(teamplayer.getName());
				colour.add(teamplayer.getHeadcolour());
				bodycolour.add(teamplayer.getBodycolour());
			}
			hht.setPlayerId(ServiceUtils.getInts(pid.toArray()));
			hht.setHeadId(ServiceUtils.getInts(hid.toArray()));
			hht.setFaceId(ServiceUtils.getInts(fid.toArray()));
			hht.setSex(ServiceUtils.getInts(sex.toArray()));
			hht.setBodyId(ServiceUtils.getInts(bid.toArray()));
			hht.setWingId(ServiceUtils.getInts(wid.toArray()));
			hht.setLevel(ServiceUtils.getInts(lid.toArray()));
			hht.setName(ServiceUtils.getStrings(nid.toArray()));
			hht.setCaptain(heroTeam.getCaptain());
			hht.setColour(ServiceUtils.getInts(colour.toArray()));
			String value = redisService.getHashValue("HERO:KEY", "VERSION");
			int version = 0;
			try{
				if(value != null && !"".equals(value)) {
					version = Integer.valueOf(value);
				}
			}catch(Exception e) {
				log.error("",e);
			}
			// Version 0 is stored when VERSION is missing or not numeric.
			hht.setVersion(version);
			try {
				cacheService.add(hht);
			} catch (Throwable e) {
				log.error("",e);
			}
		}else {
			// Team lives on another server: ask that server for its data
			int sid = Integer.parseInt(serverId);
			CrossSearchHeroTeam csh = new CrossSearchHeroTeam();
			csh.setPlayerId(0);
			csh.setServerId(sid);
			csh.setNowServerId(Server.config.getServerId());
			csh.setTeamId(teamId);
			csh.setSearchType(1);
			// Without a player skeleton connection, the request is not sent.
			if(ServiceManager.getManager().getPlayerSkeleton() != null) {
				ServiceManager.getManager().getPlayerSkeleton().send(csh);
			}
		}
	}
	
	@Override
	public void addHonorHeroTeamBySearch(SearchTeamOk ok) {
		// Builds the same honor record from a SearchTeamOk packet, copying each field as sent and
		// stamping the current VERSION; unlike the local path, it also copies body colour.
		HonorHeroTeam hht = new HonorHeroTeam();
		hht.setPhotoURL(ok.getPhotoURL());
		hht.setTeamName(ok.getTeamName());
		hht.setDeclaration(ok.getDeclaration());
		hht.setPlayerId(ok.getPlayerId());
		hht.setFaceId(ok.getFaceId());
		hht.setHeadId(ok.getHeadId());
		hht.setBodyId(ok.getBodyId());
		hht.setWingId(ok.getWingId());
		hht.setCaptain(ok.getCaptain());
		hht.setSex(ok.getSex());
		hht.setLevel(ok.getLevel());
		hht.setName(ok.getName());
		hht.setBodycolour(ok.getBodyColour());
		hht.setColour(ok.getColour());
		String value = redisService.getHashValue("HERO:KEY", "VERSION");
		int version = 0;
		try{
			if(value != null && !"".equals(value)) {
				version = Integer.valueOf(value);
			}
		}catch(Exception e) {
			log.error("",e);
		}
		hht.setVersion(version);
		try {
			cacheService.add(hht);
		} catch (Throwable e) {
			log.error("",e);
		}	
	}
	
	@Override
	public void addpending(int teamId, String url) {
		// A later call for the same team replaces its url.
		pendingList.put(teamId, url);
	}
	
	public static Map<Integer, String> getPendingMap() {
		// Returns a copy, so callers can iterate while updateUrl removes entries.
		return new HashMap<Integer, String>(pendingList);
	}
	
	@Override
	public void updateUrl(int teamId, int status) {
		// Resolves a team photo waiting at status 3: a non-empty URL moves to status 4 and is
		// published in the team summary, and an empty one moves to status 2. Other statuses are
		// left alone, the team is saved either way, and it leaves the pending map.
		HeroTeam heroTeam = getHeroTeam(teamId);
		if(heroTeam == null) {
			return;
		}
		
		SpacePhoto spacePhoto = heroTeam.getSpacePhoto();
		if(spacePhoto.getPhotoStatus() == 3) {
			if(spacePhoto.getPhotoURL().length() > 0) {
				spacePhoto.setPhotoStatus(4);
				Map<String, String> newmap = new HashMap<>();
				newmap.put("teamid", String.valueOf(heroTeam.getTeamId()));
				newmap.put("name", heroTeam.getTeamName());
				newmap.put("url", spacePhoto.getPhotoURL());
				newmap.put("winNum", String.valueOf(heroTeam.getWinNum()));
				newmap.put("totalNum", String.valueOf(heroTeam.getFightNum()));
				newmap.put("score", String.valueOf(heroTeam.getScore()));

				String jsonString = "";
				try {
					jsonString = JsonUtil.getJsonString(newmap);
				} catch (JsonProcessingException e1) {
					e1.printStackTrace();
				}

				// Republishing the summary is what makes the url visible in the ranking and
				// bracket lists.
				redisService.addHash("TEAM:MES:KEY", "" + heroTeam.getTeamId() + "", jsonString);
			}else {
				spacePhoto.setPhotoStatus(2);
			}
		}
		
		try {
			cacheService.update(heroTeam);
		} catch (Throwable e) {
			log.error("",e);
		}
		
		pendingList.remove(teamId);
	}
	
	@Override
	public String getTeamMes(int teamId) {
		String hashValue = redisService.getHashValue("TEAM:MES:KEY", String.valueOf(teamId));
		
		return hashValue;
	}
	
	@Override
	public void sendChangeTeam(Player player) {
		// Saves the player's team change, sends the new team id to the player if online, and
		// mirrors the id into the PLAYER:TEAMID hash.
		try {
			cacheService.update(player);
		} catch (Throwable e) {
			log.error("",e);
		}
		
		ChangeTeamOk ok = new ChangeTeamOk();
		ok.setTeamId(player.getHeroTeamId());
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		WorldPlayer onlinePlayer = playerService.getOnlinePlayer(player.getId());
		if(onlinePlayer != null) {
			onlinePlayer.sendData(ok);
		}
		redisService.addHash("PLAYER:TEAMID", "" + player.getId() + "", "" + player.getHeroTeamId() + "");
	}
	
	@Override
	public void outReadyFight(Player player) {
		// Removes a player from the team's ready room or observer list. If the player is listed as
		// having entered a fight room, the entry lists are cleared and a CrossEndHeroPair for the
		// team's room is sent first. A player in neither list stops there; otherwise the player
		// leaves under the team lock, the others get a fresh ready packet and the team is saved.
		int heroTeamId = player.getHeroTeamId();
		HeroTeam heroTeam = getHeroTeam(heroTeamId);
		if(heroTeam == null) {
			return;
		}
		
		boolean flag = true;
		// flag stays true only when the player is neither in the room nor watching.
		List<Integer> inRoomHero = heroTeam.getInRoomHero();
		if(inRoomHero != null) {
			for(int pid: inRoomHero) {
				if(pid == player.getId()) {
					flag = false;
				}
			}
		}
		
		List<Integer> observesHero = heroTeam.getObservesHero();
		if(observesHero != null) {
			for(int pid: observesHero) {
				if(pid == player.getId()) {
					flag = false;
				}
			}
		}
		
		if(isContains(heroTeam.getEntryRoomHero(), player.getId())) {
			heroTeam.getEntryRoomHero().clear();
			heroTeam.getCheckEntryRoomHero().clear();
			
			CrossEndHeroPair cep = new CrossEndHeroPair();
			// The team id is used as the room id, and the current schedule stage travels with the
			// message.
			cep.setRoomId(heroTeam.getTeamId());
			cep.setPlayerId(player.getId());
			cep.setSessionId(Server.config.getServerId());
			cep.setChannel(9);
			cep.setSchedule(getSchedule());
			ServiceManager.getManager().getRoomSkeleton().send(cep);
		}
		
		if(flag) {
			return;
		}

		// Locking the team object serializes outRoom with other changes made under the same lock.
		synchronized (heroTeam) {
			heroTeam.outRoom(player.getId());
		}
		
		ServiceManager.getManager().getHeroService().sendReady(heroTeam);
		try {
			cacheService.update(heroTeam);
		} catch (Throwable e) {
			log.error("",e);
		}
	}
	
	/**
	 * Linear search that treats a null or empty list as not containing the id.
	 */
	private boolean isContains(List<Integer> list, int id) {
		if(list != null && !list.isEmpty()) {
			for(int i: list) {
				if(i == id) {
					return true;
				}
			}
			return false;
		}else {
			return false;
		}
	}

	@Override
	public void updateRecord() {
		// Reloads the two record caches: the first 50 entries of RECORD:KEY and the first 100 of
		// RECORD:STRONG:KEY, each parsed by analyseRecord and swapped in as a whole new list.
		List<String> value = redisService.getList("RECORD:KEY", 0L, 49L);

		List<HeroBattleRecord> list = analyseRecord(value);
		// The new list replaces the reference, so a copy a reader already took is not changed by
		// the refresh.
		synchronized (heroBattleRecordList) {
			heroBattleRecordList = list;
		}

		List<String> strongValue = redisService.getList("RECORD:STRONG:KEY", 0L, 99L);
		List<HeroBattleRecord> strongMap = analyseRecord(strongValue);
		synchronized (heroStrongBattleRecordList) {
			heroStrongBattleRecordList = strongMap;
		}

	}

	/**
	 * Turns each stored JSON record into a HeroBattleRecord. A record that fails to parse is
	 * logged and left out, so the result can be shorter than the input.
	 */
	public List<HeroBattleRecord> analyseRecord(List<String> value) {
		List<HeroBattleRecord> map = new ArrayList<>();
		if (value != null) {
			for (int m = 0; m < value.size(); m++) {
				try {
					// Each record must carry id, createTime, schedule, winTeamId and every array
					// read below; a missing one throws and drops that record.
					JSONObject jsonObject = JSONObject.fromObject(value.get(m));
					HeroBattleRecord trr = new HeroBattleRecord();
					trr.setId(jsonObject.getInt("id"));
					trr.setCreateTime(jsonObject.getLong("createTime"));
					JSONArray playerIdArray = jsonObject.getJSONArray("playerId");
					int[] playerId = new int[playerIdArray.size()];
					for (int n = 0; n < playerIdArray.size(); n++) {
						playerId[n] = playerIdArray.getInt(n);
					}
					trr.setPlayerId(playerId);

					JSONArray playerNameArray = jsonObject.getJSONArray("playerName");
					String[] playerName = new String[playerNameArray.size()];
					for (int n = 0; n < playerNameArray.size(); n++) {
						playerName[n] = playerNameArray.getString(n);
					}
					trr.setPlayerName(playerName);

					JSONArray levelArray = jsonObject.getJSONArray("level");
					int[] level = new int[levelArray.size()];
					for (int n = 0; n < levelArray.size(); n++) {
						level[n] = levelArray.getInt(n);
					}
					trr.setLevel(level);

					JSONArray headIdArray = jsonObject.getJSONArray("headId");
					int[] headId = new int[headIdArray.size()];
					for (int n = 0; n < headIdArray.size(); n++) {
						headId[n] = headIdArray.getInt(n);
					}
					trr.setHeadId(headId);

					JSONArray faceIdArray = jsonObject.getJSONArray("faceId");
					int[] faceId = new int[faceIdArray.size()];
					for (int n = 0; n < faceIdArray.size(); n++) {
						faceId[n] = faceIdArray.getInt(n);
					}
					trr.setFaceId(faceId);

					JSONArray fightArray = jsonObject.getJSONArray("fight");
					int[] fight = new int[fightArray.size()];
					for (int n = 0; n < fightArray.size(); n++) {
						fight[n] = fightArray.getInt(n);
					}
					trr.setFight(fight);

					JSONArray sexArray = jsonObject.getJSONArray("sex");
					int[] sex = new int[sexArray.size()];
					for (int n = 0; n < sexArray.size(); n++) {
						sex[n] = sexArray.getInt(n);
					}
					trr.setSex(sex);

					JSONArray campArray = jsonObject.getJSONArray("camp");
					int[] camp = new int[campArray.size()];
					for (int n = 0; n < campArray.size(); n++) {
						camp[n] = campArray.getInt(n);
					}
					trr.setCamp(camp);

					JSONArray teamIdArray = jsonObject.getJSONArray("teamId");
					int[] teamId = new int[teamIdArray.size()];
					for (int n = 0; n < teamIdArray.size(); n++) {
						teamId[n] = teamIdArray.getInt(n);
					}
					trr.setTeamId(teamId);

					JSONArray teamNameArray = jsonObject.getJSONArray("teamName");
					String[] teamName = new String[teamNameArray.size()];
					for (int n = 0; n < teamNameArray.size(); n++) {
						teamName[n] = teamNameArray.getString(n);
					}
					trr.setTeamName(teamName);
					JSONArray photoURLArray = jsonObject.getJSONArray("photoURL");
					String[] photoURL = new String[photoURLArray.size()];
					for (int n = 0; n < photoURLArray.size(); n++) {
						photoURL[n] = photoURLArray.getString(n);
					}

					// Records without colour get an all-zero array as long as the sex array.
					if(jsonObject.containsKey("colour")){
						JSONArray colourArray = jsonObject.getJSONArray("colour");
						int[] colour = new int[colourArray.size()];
						for (int n = 0; n < colourArray.size(); n++) {
							colour[n] = colourArray.getInt(n);
						}
						trr.setColour(colour);
					}else {
						trr.setColour(new int[sex.length]);
					}
				
					
					trr.setSchedule(jsonObject.getInt("schedule"));
					trr.setWinTeamId(jsonObject.getInt("winTeamId"));
					map.add(trr);
				} catch (Exception e) {
					log.error("", e);
				}
			}
		}
		return map;
	}

	@Override
	public List<HeroBattleRecord> getAllHeroBattleRecord(int type) {
		// Type 2 reads the general records and any other type reads the strong ones; the caller
		// gets a copy it may change.
		List<HeroBattleRecord> list = new ArrayList<>();
		if (type == 2) {
			list.addAll(heroBattleRecordList);
		} else {
			list.addAll(heroStrongBattleRecordList);
		}
		return list;
	}

	@Override
	public HeroBattleRecord getHeroBattleRecordById(int id, int type) {
		// Linear search by record id in the list chosen the same way as getAllHeroBattleRecord;
		// null when not found.
		if (type == 2) {
			if (heroBattleRecordList == null) {
				return null;
			}
			for (HeroBattleRecord heroBattleRecord : heroBattleRecordList) {
				if (heroBattleRecord.getId() == id) {
					return heroBattleRecord;
				}
			}
		} else {
			if (heroStrongBattleRecordList == null) {
				return null;
			}
			for (HeroBattleRecord heroBattleRecord : heroStrongBattleRecordList) {
				if (heroBattleRecord.getId() == id) {
					return heroBattleRecord;
				}
			}
		}
		return null;
	}
	
	/**
	 * 从Redis读取英雄赛各项时间与配置，转成JSON字符串
	 */
	@Override
	public String getHeroDateStr() {
		// Copies a fixed list of schedule fields into a JSON object under their own names;
		// updateHeroData reads back the same field set.
		Map<String, String> map = redisService.getHashValues("HERO:KEY");
		net.sf.json.JSONObject json = new net.sf.json.JSONObject();
		String s = null;
		s = map.get("ALL:FIGHT:START");
		json.put("ALL:FIGHT:START", s);
		s = map.get("ALL:FIGHT:END");
		json.put("ALL:FIGHT:END", s);
		s = map.get("ALL:FIGHT:START:TIME");
		json.put("ALL:FIGHT:START:TIME", s);
		s = map.get("ALL:FIGHT:END:TIME");
		json.put("ALL:FIGHT:END:TIME", s);
		s = map.get("ALL:FIGHT:WIN:SCORE");
		json.put("ALL:FIGHT:WIN:SCORE", s);
		s = map.get("ALL:FIGHT:FAIL:SCORE");
		json.put("ALL:FIGHT:FAIL:SCORE", s);
		s = map.get("THIRTYTWO:STRONG:FIGHT:START:ONE");
		json.put("THIRTYTWO:STRONG:FIGHT:START:ONE", s);
		s = map.get("THIRTYTWO:STRONG:FIGHT:END:ONE");
		json.put("THIRTYTWO:STRONG:FIGHT:END:ONE", s);
		s = map.get("THIRTYTWO:STRONG:FIGHT:START:TWO");
		json.put("THIRTYTWO:STRONG:FIGHT:START:TWO", s);
		s = map.get("THIRTYTWO:STRONG:FIGHT:END:TWO");
		json.put("THIRTYTWO:STRONG:FIGHT:END:TWO", s);
		s = map.get("THIRTYTWO:STRONG:FIGHT:START:THREE");
		json.put("THIRTYTWO:STRONG:FIGHT:START:THREE", s);
		s = map.get("THIRTYTWO:STRONG:FIGHT:END:THREE");
		json.put("THIRTYTWO:STRONG:FIGHT:END:THREE", s);
		
		s = map.get("SIXTEEM:STRONG:FIGHT:START:ONE");
		json.put("SIXTEEM:STRONG:FIGHT:START:ONE", s);
		s = map.get("SIXTEEM:STRONG:FIGHT:END:ONE");
		json.put("SIXTEEM:STRONG:FIGHT:END:ONE", s);
		s = map.get("SIXTEEM:STRONG:FIGHT:START:TWO");
		json.put("SIXTEEM:STRONG:FIGHT:START:TWO", s);
		s = map.get("SIXTEEM:STRONG:FIGHT:END:TWO");
		json.put("SIXTEEM:STRONG:FIGHT:END:TWO", s);
		s = map.get("SIXTEEM:STRONG:FIGHT:START:THREE");
		json.put("SIXTEEM:STRONG:FIGHT:START:THREE", s);
		s = map.get("SIXTEEM:STRONG:FIGHT:END:THREE");
		json.put("SIXTEEM:STRONG:FIGHT:END:THREE", s);
		
		s = map.get("EIGHT:STRONG:FIGHT:START:ONE");
		json.put("EIGHT:STRONG:FIGHT:START:ONE", s);
		s = map.get("EIGHT:STRONG:FIGHT:END:ONE");
		json.put("EIGHT:STRONG:FIGHT:END:ONE", s);
		s = map.get("EIGHT:STRONG:FIGHT:START:TWO");
		json.put("EIGHT:STRONG:FIGHT:START:TWO", s);
		s = map.get("EIGHT:STRONG:FIGHT:END:TWO");
		json.put("EIGHT:STRONG:FIGHT:END:TWO", s);
		s = map.get("EIGHT:STRONG:FIGHT:START:THREE");
		json.put("EIGHT:STRONG:FIGHT:START:THREE", s);
		s = map.get("EIGHT:STRONG:FIGHT:END:THREE");
		json.put("EIGHT:STRONG:FIGHT:END:THREE", s);
		
		s = map.get("FOUR:STRONG:FIGHT:START:ONE");
		json.put("FOUR:STRONG:FIGHT:START:ONE", s);
		s = map.get("FOUR:STRONG:FIGHT:END:ONE");
		json.put("FOUR:STRONG:FIGHT:END:ONE", s);
		s = map.get("FOUR:STRONG:FIGHT:START:TWO");
		json.put("FOUR:STRONG:FIGHT:START:TWO", s);
		s = map.get("FOUR:STRONG:FIGHT:END:TWO");
		json.put("FOUR:STRONG:FIGHT:END:TWO", s);
		s = map.get("FOUR:STRONG:FIGHT:START:THREE");
		json.put("FOUR:STRONG:FIGHT:START:THREE", s);
		s = map.get("FOUR:STRONG:FIGHT:END:THREE");
		json.put("FOUR:STRONG:FIGHT:END:THREE", s);
		
		s = map.get("FINAL:FIGHT:START:ONE");
		json.put("FINAL:FIGHT:START:ONE", s);
		s = map.get("FINAL:FIGHT:END:ONE");
		json.put("FINAL:FIGHT:END:ONE", s);
		s = map.get("FINAL:FIGHT:START:TWO");
		json.put("FINAL:FIGHT:START:TWO", s);
		s = map.get("FINAL:FIGHT:END:TWO");
		json.put("FINAL:FIGHT:END:TWO", s);
		s = map.get("FINAL:FIGHT:START:THREE");
		json.put("FINAL:FIGHT:START:THREE", s);
		s = map.get("FINAL:FIGHT:END:THREE");
		json.put("FINAL:FIGHT:END:THREE", s);
		
		s = map.get("VERSION");
		json.put("VERSION", s);
		
		s = map.get("SIGN:START:TIME");
		json.put("SIGN:START:TIME", s);
		s = map.get("SIGN:END:TIME");
		json.put("SIGN:END:TIME", s);
		s = map.get("CLEAR:TIME");
		json.put("CLEAR:TIME", s);
		s = map.get("SEND:MAIL:TIME:THIRTYTWO");
		json.put("SEND:MAIL:TIME:THIRTYTWO", s);
		s = map.get("SEND:MAIL:TIME:SIXTEEM");
		json.put("SEND:MAIL:TIME:SIXTEEM", s);
		s = map.get("EIGHT:STRONG:REWARD:TIME:KEY");
		json.put("EIGHT:STRONG:REWARD:TIME:KEY", s);
		s = map.get("PUNISH:TIME:APPLY");
		json.put("PUNISH:TIME:APPLY", s);
		s = map.get("PUNISH:TIME:MAKEPAIR");
		json.put("PUNISH:TIME:MAKEPAIR", s);
		return json.toString();
	}

	@Override
	public void updateHeroData(String dateStr) {
		// Accepts JSON in the getHeroDateStr format and writes only the fields present into
		// HERO:KEY, so omitted fields keep their stored values and unknown keys are ignored.
		log.info("update hero data : "+dateStr); 
		Map<String, String>map = new HashMap<String, String>();
		net.sf.json.JSONObject json = net.sf.json.JSONObject.fromObject(dateStr);
		if(json.containsKey("ALL:FIGHT:START")){
			String s = json.getString("ALL:FIGHT:START");
			map.put("ALL:FIGHT:START", s);
		}
		if(json.containsKey("ALL:FIGHT:END")){
			String s = json.getString("ALL:FIGHT:END");
			map.put("ALL:FIGHT:END", s);
		}
		if(json.containsKey("ALL:FIGHT:START:TIME")){
			String s = json.getString("ALL:FIGHT:START:TIME");
			map.put("ALL:FIGHT:START:TIME", s);
		}
		if(json.containsKey("ALL:FIGHT:END:TIME")){
			String s = json.getString("ALL:FIGHT:END:TIME");
			map.put("ALL:FIGHT:END:TIME", s);
		}
		if(json.containsKey("ALL:FIGHT:WIN:SCORE")){
			String s = json.getString("ALL:FIGHT:WIN:SCORE");
			map.put("ALL:FIGHT:WIN:SCORE", s);
		}
		if(json.containsKey("ALL:FIGHT:FAIL:SCORE")){
			String s = json.getString("ALL:FIGHT:FAIL:SCORE");
			map.put("ALL:FIGHT:FAIL:SCORE", s);
		}
		if(json.containsKey("THIRTYTWO:STRONG:FIGHT:START:ONE")){
			String s = json.getString("THIRTYTWO:STRONG:FIGHT:START:ONE");
			map.put("THIRTYTWO:STRONG:FIGHT:START:ONE", s);
		}
		if(json.containsKey("THIRTYTWO:STRONG:FIGHT:END:ONE")){
			String s = json.getString("THIRTYTWO:STRONG:FIGHT:END:ONE");
			map.put("THIRTYTWO:STRONG:FIGHT:END:ONE", s);
		}
		if(json.containsKey("THIRTYTWO:STRONG:FIGHT:START:TWO")){
			String s = json.getString("THIRTYTWO:STRONG:FIGHT:START:TWO");
			map.put("THIRTYTWO:STRONG:FIGHT:START:TWO", s);
		}
		if(json.containsKey("THIRTYTWO:STRONG:FIGHT:END:TWO")){
			String s = json.getString("THIRTYTWO:STRONG:FIGHT:END:TWO");
			map.put("THIRTYTWO:STRONG:FIGHT:END:TWO", s);
		}
		if(json.containsKey("THIRTYTWO:STRONG:FIGHT:START:THREE")){
			String s = json.getString("THIRTYTWO:STRONG:FIGHT:START:THREE");
			map.put("THIRTYTWO:STRONG:FIGHT:START:THREE", s);
		}
		if(json.containsKey("THIRTYTWO:STRONG:FIGHT:END:THREE")){
			String s = json.getString("THIRTYTWO:STRONG:FIGHT:END:THREE");
			map.put("THIRTYTWO:STRONG:FIGHT:END:THREE", s);
		}
		
		if(json.containsKey("SIXTEEM:STRONG:FIGHT:START:ONE")){
			String s = json.getString("SIXTEEM:STRONG:FIGHT:START:ONE");
			map.put("SIXTEEM:STRONG:FIGHT:START:ONE", s);
		}
		if(json.containsKey("SIXTEEM:STRONG:FIGHT:END:ONE")){
			String s = json.getString("SIXTEEM:STRONG:FIGHT:END:ONE");
			map.put("SIXTEEM:STRONG:FIGHT:END:ONE", s);
		}
		if(json.containsKey("SIXTEEM:STRONG:FIGHT:START:TWO")){
			String s = json.getString("SIXTEEM:STRONG:FIGHT:START:TWO");
			map.put("SIXTEEM:STRONG:FIGHT:START:TWO", s);
		}
		if(json.containsKey("SIXTEEM:STRONG:FIGHT:END:TWO")){
			String s = json.getString("SIXTEEM:STRONG:FIGHT:END:TWO");
			map.put("SIXTEEM:STRONG:FIGHT:END:TWO", s);
		}
		if(json.containsKey("SIXTEEM:STRONG:FIGHT:START:THREE")){
			String s = json.getString("SIXTEEM:STRONG:FIGHT:START:THREE");
			map.put("SIXTEEM:STRONG:FIGHT:START:THREE", s);
		}
		if(json.containsKey("SIXTEEM:STRONG:FIGHT:END:THREE")){
			String s = json.getString("SIXTEEM:STRONG:FIGHT:END:THREE");
			map.put("SIXTEEM:STRONG:FIGHT:END:THREE", s);
		}
		
		if(json.containsKey("EIGHT:STRONG:FIGHT:START:ONE")){
			String s = json.getString("EIGHT:STRONG:FIGHT:START:ONE");
			map.put("EIGHT:STRONG:FIGHT:START:ONE", s);
		}
		if(json.containsKey("EIGHT:STRONG:FIGHT:END:ONE")){
			String s = json.getString("EIGHT:STRONG:FIGHT:END:ONE");
			map.put("EIGHT:STRONG:FIGHT:END:ONE", s);
		}
		if(json.containsKey("EIGHT:STRONG:FIGHT:START:TWO")){
			String s = json.getString("EIGHT:STRONG:FIGHT:START:TWO");
			map.put("EIGHT:STRONG:FIGHT:START:TWO", s);
		}
		if(json.containsKey("EIGHT:STRONG:FIGHT:END:TWO")){
			String s = json.getString("EIGHT:STRONG:FIGHT:END:TWO");
			map.put("EIGHT:STRONG:FIGHT:END:TWO", s);
		}
		if(json.containsKey("EIGHT:STRONG:FIGHT:START:THREE")){
			String s = json.getString("EIGHT:STRONG:FIGHT:START:THREE");
			map.put("EIGHT:STRONG:FIGHT:START:THREE", s);
		}
		if(json.containsKey("EIGHT:STRONG:FIGHT:END:THREE")){
			String s = json.getString("EIGHT:STRONG:FIGHT:END:THREE");
			map.put("EIGHT:STRONG:FIGHT:END:THREE", s);
		}
		
		if(json.containsKey("FOUR:STRONG:FIGHT:START:ONE")){
			String s = json.getString("FOUR:STRONG:FIGHT:START:ONE");
			map.put("FOUR:STRONG:FIGHT:START:ONE", s);
		}
		if(json.containsKey("FOUR:STRONG:FIGHT:END:ONE")){
			String s = json.getString("FOUR:STRONG:FIGHT:END:ONE");
			map.put("FOUR:STRONG:FIGHT:END:ONE", s);
		}
		if(json.containsKey("FOUR:STRONG:FIGHT:START:TWO")){
			String s = json.getString("FOUR:STRONG:FIGHT:START:TWO");
			map.put("FOUR:STRONG:FIGHT:START:TWO", s);
		}
		if(json.containsKey("FOUR:STRONG:FIGHT:END:TWO")){
			String s = json.getString("FOUR:STRONG:FIGHT:END:TWO");
			map.put("FOUR:STRONG:FIGHT:END:TWO", s);
		}
		if(json.containsKey("FOUR:STRONG:FIGHT:START:THREE")){
			String s = json.getString("FOUR:STRONG:FIGHT:START:THREE");
			map.put("FOUR:STRONG:FIGHT:START:THREE", s);
		}
		if(json.containsKey("FOUR:STRONG:FIGHT:END:THREE")){
			String s = json.getString("FOUR:STRONG:FIGHT:END:THREE");
			map.put("FOUR:STRONG:FIGHT:END:THREE", s);
		}
		
		if(json.containsKey("FINAL:FIGHT:START:ONE")){
			String s = json.getString("FINAL:FIGHT:START:ONE");
			map.put("FINAL:FIGHT:START:ONE", s);
		}
		if(json.containsKey("FINAL:FIGHT:END:ONE")){
			String s = json.getString("FINAL:FIGHT:END:ONE");
			map.put("FINAL:FIGHT:END:ONE", s);
		}
		if(json.containsKey("FINAL:FIGHT:START:TWO")){
			String s = json.getString("FINAL:FIGHT:START:TWO");
			map.put("FINAL:FIGHT:START:TWO", s);
		}
		if(json.containsKey("FINAL:FIGHT:END:TWO")){
			String s = json.getString("FINAL:FIGHT:END:TWO");
			map.put("FINAL:FIGHT:END:TWO", s);
		}
		if(json.containsKey("FINAL:FIGHT:START:THREE")){
			String s = json.getString("FINAL:FIGHT:START:THREE");
			map.put("FINAL:FIGHT:START:THREE", s);
		}
		if(json.containsKey("FINAL:FIGHT:END:THREE")){
			String s = json.getString("FINAL:FIGHT:END:THREE");
			map.put("FINAL:FIGHT:END:THREE", s);
		}
		
		if(json.containsKey("VERSION")){
			String s = json.getString("VERSION");
			map.put("VERSION", s);
		}
		
		if(json.containsKey("SIGN:START:TIME")){
			String s = json.getString("SIGN:START:TIME");
			map.put("SIGN:START:TIME", s);
		}
		if(json.containsKey("SIGN:END:TIME")){
			String s = json.getString("SIGN:END:TIME");
			map.put("SIGN:END:TIME", s);
		}
		if(json.containsKey("CLEAR:TIME")){
			String s = json.getString("CLEAR:TIME");
			map.put("CLEAR:TIME", s);
		}
		if(json.containsKey("SEND:MAIL:TIME:THIRTYTWO")){
			String s = json.getString("SEND:MAIL:TIME:THIRTYTWO");
			map.put("SEND:MAIL:TIME:THIRTYTWO", s);
		}
		if(json.containsKey("SEND:MAIL:TIME:SIXTEEM")){
			String s = json.getString("SEND:MAIL:TIME:SIXTEEM");
			map.put("SEND:MAIL:TIME:SIXTEEM", s);
		}
		if(json.containsKey("EIGHT:STRONG:REWARD:TIME:KEY")){
			String s = json.getString("EIGHT:STRONG:REWARD:TIME:KEY");
			map.put("EIGHT:STRONG:REWARD:TIME:KEY", s);
		}
		if(json.containsKey("PUNISH:TIME:APPLY")){
			String s = json.getString("PUNISH:TIME:APPLY");
			map.put("PUNISH:TIME:APPLY", s);
		}
		if(json.containsKey("PUNISH:TIME:MAKEPAIR")){
			String s = json.getString("PUNISH:TIME:MAKEPAIR");
			map.put("PUNISH:TIME:MAKEPAIR", s);
		}
		// One hash write covers all the supplied fields.
		redisService.addHash("HERO:KEY", map);
	}
	
	@Override
	public boolean isLeagueFight() {
		return false;
	}
	
	public void sendThirtyTwoMail(){}
	
	@Override
	public String getStrongData(int key) {
		
		// Returns a stage as JSON: key 1 to 5 selects the 32, 16, 8, 4 and final lists with their
		// result strings, and 6 to 8 the champion, runner-up and third place without results.
		// index is each team's 1-based position in its list. The 32 list read here is used only by
		// case 1.
		List<String> allSet = redisService.getList("THIRTYTWO:BATTLE:KEY", 0L, 31L);
		List<HeroBattleTeamMes> list=new ArrayList<>();
		HeroBattleTeamMes mes;
		int i;
		switch (key) {
		case 1:
			//32选16
			if (allSet!=null&&!allSet.isEmpty()) {
				 i=0;
				for (String teamId : allSet) {
					i++;
				   mes=getMes(Integer.valueOf(teamId),"THIRTYTWO:FIGHT:STATUS:KEY",1,i);
				   list.add(mes);
				}
			}
			break;
		case 2:
			//16选8
			allSet = redisService.getList("SIXTEEM:BATTLE:KEY", 0L, 15L);

			if (allSet!=null&&!allSet.isEmpty()) {
				 i=0;
				for (String teamId : allSet) {
					i++;
				   mes=getMes(Integer.valueOf(teamId),"SIXTEEM:FIGHT:STATUS:KEY",2,i);
				   list.add(mes);
				}
			}
			break;
		case 3:
			//8选4
			allSet = redisService.getList("EIGHT:BATTLE:KEY", 0L, 7L);
			if (allSet!=null&&!allSet.isEmpty()) {
				 i=0;
				for (String teamId : allSet) {
					i++;
				   mes=getMes(Integer.valueOf(teamId),"EIGHT:FIGHT:STATUS:KEY",3,i);
				   list.add(mes);
				}
			}
			break;
		case 4:
			//4选2
			allSet = redisService.getList("FOUR:BATTLE:KEY", 0L, 3L);
			if (allSet!=null&&!allSet.isEmpty()) {
				 i=0;
				for (String teamId : allSet) {
					i++;
				   mes=getMes(Integer.valueOf(teamId),"FOUR:FIGHT:STATUS:KEY",4,i);
				   list.add(mes);
				}
			}
			break;
		case 5:
			//总决赛
			allSet = redisService.getList("FINAL:BATTLE:KEY", 0L, 1L);
			if (allSet!=null&&!allSet.isEmpty()) {
				 i=0;
				for (String teamId : allSet) {
					i++;
				   mes=getMes(Integer.valueOf(teamId),"FINAL:FIGHT:STATUS:KEY",5,i);
				   list.add(mes);
				}
			}
			break;
		case 6:
			//冠军
			List<String> firstist = redisService.getList("BATTLE:FIRST:KEY", 0L, 0L);
			if (firstist!=null&&!firstist.isEmpty()) {
				 i=0;
				for (String teamId : firstist) {
					i++;
				   mes=getMes(Integer.valueOf(teamId),null,6,i);
				   list.add(mes);
				}
			}
			break;
			
		case 7:
			//亚军
			 firstist = redisService.getList("BATTLE:SECOND:KEY", 0L, 0L);
			if (firstist!=null&&!firstist.isEmpty()) {
				 i=0;
				for (String teamId : firstist) {
					i++;
				   mes=getMes(Integer.valueOf(teamId),null,7,i);
				   list.add(mes);
				}
			}
			break;
		case 8:
			//季军
		    firstist = redisService.getList("BATTLE:THREE:KEY", 0L, 0L);
			if (firstist!=null&&!firstist.isEmpty()) {
				 i=0;
				for (String teamId : firstist) {
					i++;
				   mes=getMes(Integer.valueOf(teamId),null,8,i);
				   list.add(mes);
				}
			}
			break;
		default:
			break;
		}
		
		
		String jsonString="";
		try {
			jsonString = JsonUtil.getJsonString(list);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		return jsonString;
	}

	/**
	 * The result comes from the stage's status hash and is empty when resultKey is null or no
	 * value is stored. The name comes from the team summary and is empty when missing or
	 * unreadable.
	 */
	public HeroBattleTeamMes getMes(int teamId,String resultKey,int type,int index) {
		HeroBattleTeamMes hbtm=new HeroBattleTeamMes();
		hbtm.setType(type);
		hbtm.setTeamId(teamId);
		hbtm.setIndex(index);
		
		if (resultKey==null) {
			hbtm.setResult("");
		}else {
			String result = redisService.getHashValue(resultKey, String.valueOf(teamId)); 
			if (result==null) {
				hbtm.setResult("");
			}else {
				
				hbtm.setResult(result);
			}
		}
		String value = redisService.getHashValue("TEAM:MES:KEY", String.valueOf( teamId));
		if (value!=null) {
			try {
				JSONObject object = JSONObject.fromObject(value);
				hbtm.setName(object.getString("name"));
			} catch (Exception e) {
				log.error("", e);
				hbtm.setName("");
			}
		}else {
			hbtm.setName("");
		}
		return hbtm;
	}
	
	public static void main(String[] args) throws IOException {
	}

	@Override
	public void updateStrongData(String jsonStr) {
		// Applies an edited stage sent as JSON in the getStrongData format. The stage comes from
		// the type of the last element, and the entry count must equal that stage's size (32, 16,
		// 8, 4, 2 or 1), otherwise nothing changes.
		int type=0;
		List<HeroBattleTeamMes> list=new ArrayList<>();
		JSONArray ja = JSONArray.fromObject(jsonStr);
		for (int i = 0; i < ja.size(); i++) {
			JSONObject jsonObject = ja.getJSONObject(i);
			HeroBattleTeamMes bean = (HeroBattleTeamMes) JSONObject.toBean(jsonObject, HeroBattleTeamMes.class);
			list.add(bean);
			type=bean.getType();
		}
		
		
		// An empty array leaves type 0, which matches no case.
		switch (type) {
		case 1:
			//根据list里面的int 获取到有序的队伍id
			if (list.size()!=32) {
				return;
			}
			updateDate(list,32,"THIRTYTWO:BATTLE:KEY","THIRTYTWO:FIGHT:STATUS:KEY");
			break;
			
		case 2:
			if (list.size()!=16) {
				return;
			}
			updateDate(list,16,"SIXTEEM:BATTLE:KEY","SIXTEEM:FIGHT:STATUS:KEY");
			break;
		case 3:
			if (list.size()!=8) {
				return;
			}
			updateDate(list,8,"EIGHT:BATTLE:KEY","EIGHT:FIGHT:STATUS:KEY");
			break;
	
		case 4:
			if (list.size()!=4) {
				return;
			}
			updateDate(list,4,"FOUR:BATTLE:KEY","FOUR:FIGHT:STATUS:KEY");
			break;
		case 5:
			if (list.size()!=2) {
				return;
			}
			updateDate(list,2,"FINAL:BATTLE:KEY","FINAL:FIGHT:STATUS:KEY");
			break;
		case 6:
			if (list.size()!=1) {
				return;
			}
			updateDate(list,1,"BATTLE:FIRST:KEY",null);
			break;
		case 7:
			if (list.size()!=1) {
				return;
			}
			updateDate(list,1,"BATTLE:SECOND:KEY",null);
			break;
		case 8:
			if (list.size()!=1) {
				return;
			}
			updateDate(list,1,"BATTLE:THREE:KEY",null);
			break;
		default:
			break;
		}
	}

	/**
	 * Rebuilds a stage list from entry indexes, then stores the result strings. Ids are collected
	 * by index from 32 down to 1, so indexes 1 and 2 give the order id(2), id(1). An index outside
	 * 1 to 32 is left out, which changes the count and aborts before Redis is touched. Example: a
	 * final with indexes 1 and 40 gives one id, not 2.
	 */
	public void updateDate(List<HeroBattleTeamMes> list,int num,String battleKey,String resultKey) {
		List<String> teamId = new ArrayList<>();
		for (int i = 32; i >0; i--) {
			for (HeroBattleTeamMes hbtm : list) {
				if (hbtm.getIndex()==i) {
					teamId.add(String.valueOf(hbtm.getTeamId()));
				}
			}
		}
		if (teamId.size()!=num) {
			return;
		}
		// The old list is deleted first and refilled one id per call.
		redisService.delKeys(battleKey);
		for (String ti : teamId) {
			redisService.addList(battleKey, new String[]{ti});
		}
		
		// Champion, runner-up and third place have no result hash.
		if (resultKey!=null) {
			for (HeroBattleTeamMes hbtm : list) {
				redisService.addHash(resultKey, String.valueOf(hbtm.getTeamId()), hbtm.getResult());
			}
		}
	}

	public String getTimeStr() {
		// Builds a schedule text from GameMessages templates for the first window that contains
		// NOW:TIME: the overall fight, sign-up through round 32, round 16, or round 8 through the
		// final. On any failure, the text built so far is returned.
		String str="";
		try {
			String value = redisService.getValue("NOW:TIME");
			Date nowDate=new Date(Long.valueOf(value).longValue()*1000L);
			String start,end,startt,endt;
			
			if (isOnTime(nowDate, "ALL:FIGHT:START", "ALL:FIGHT:END")) {
				//全服赛期间
				 start = redisService.getHashValue("HERO:KEY", "ALL:FIGHT:START");
				 end = redisService.getHashValue("HERO:KEY", "ALL:FIGHT:END");
				 startt = redisService.getHashValue("HERO:KEY", "ALL:FIGHT:START:TIME");
				 endt = redisService.getHashValue("HERO:KEY", "ALL:FIGHT:END:TIME");
				 str=GameMessages.ALL_FIGHT+start+"-"+end+"\n";
				 str=str+GameMessages.FIGHT_TIME+startt+"-"+endt+"\n";
				 // {0} and {1} become the win and loss score changes from HERO:KEY.
				 String mes = GameMessages.SCORE_MES.replace("{0}", redisService.getHashValue("HERO:KEY", "ALL:FIGHT:WIN:SCORE"))
				 .replace("{1}", redisService.getHashValue("HERO:KEY", "ALL:FIGHT:FAIL:SCORE"));
				 str=str+mes;
			}else if (isOnTime(nowDate, "SIGN:START:TIME", "THIRTYTWO:STRONG:FIGHT:END:THREE")) {
				//32进16期间
				 start = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:START:ONE");
				 // Stage times are yyyy.MM.dd HH:mm, so splitting on the space gives the date in
				 // [0] and the clock time in [1].
				 String[] split = start.split(" ");
				 str=str+GameMessages.THREETYTWO_FIGHT+split[0]+"\n";
				 str=str+GameMessages.ONE_ROUND+split[1]+"\n";
				 startt = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:START:TWO");
			     String[] splitr = startt.split(" ");
			     str=str+GameMessages.TWO_ROUND+splitr[1];
			     String startth = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:START:THREE");
			     String[] splith = startth.split(" ");
			     str=str+GameMessages.THREE_ROUND+splith[1];
			}else if (isOnTime(nowDate, "THIRTYTWO:STRONG:FIGHT:END:THREE", "SIXTEEM:STRONG:FIGHT:END:THREE")) {
				//16进8期间
				 start = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:START:ONE");
				 String[] split = start.split(" ");
				 str=str+GameMessages.SIXTEEM_FIGHT+split[0]+"\n";
				 str=str+GameMessages.ONE_ROUND+split[1]+"\n";
				 startt = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:START:TWO");
			     String[] splitr = startt.split(" ");
			     str=str+GameMessages.TWO_ROUND+splitr[1];
			     String startth = redisService.getHashValue("HERO:KEY", "SIXTEEM:STRONG:FIGHT:START:THREE");
			     String[] splith = startth.split(" ");
			     str=str+GameMessages.THREE_ROUND+splith[1];
			}else if (isOnTime(nowDate, "SIXTEEM:STRONG:FIGHT:END:THREE", "FINAL:FIGHT:END:THREE")) {
				//8进4进2期间
				
				 String start8 = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:FIGHT:START:ONE");
				 String[] split8 = start8.split(" ");
				 str=str+GameMessages.EIGHT_FIGHT+split8[0]+"\n";
				 str=str+GameMessages.EIGHT2FOUR_ONE_ROUND+split8[1]+"\n";
				 String startt8 = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:FIGHT:START:TWO");
			     String[] splitr8 = startt8.split(" ");
			     str=str+GameMessages.EIGHT2FOUR_TWO_ROUND+splitr8[1];
			     String startth8 = redisService.getHashValue("HERO:KEY", "EIGHT:STRONG:FIGHT:START:THREE");
			     String[] splith8 = startth8.split(" ");
			     str=str+GameMessages.EIGHT2FOUR_THREE_ROUND+splith8[1];
			     
			     String start4 = redisService.getHashValue("HERO:KEY", "FOUR:STRONG:FIGHT:START:ONE");
				 String[] split4 = start4.split(" ");
				 str=str+GameMessages.FOUR2TWO_ONE_ROUND+split4[1]+"\n";
				 String startt4 = redisService.getHashValue("HERO:KEY", "FOUR:STRONG:FIGHT:START:TWO");
			     String[] splitr4 = startt4.split(" ");
			     str=str+GameMessages.FOUR2TWO_TWO_ROUND+splitr4[1];
			     String startth4 = redisService.getHashValue("HERO:KEY", "FOUR:STRONG:FIGHT:START:THREE");
			     String[] splith4 = startth4.split(" ");
			     str=str+GameMessages.FOUR2TWO_THREE_ROUND+splith4[1];
			     
			     String startf = redisService.getHashValue("HERO:KEY", "FINAL:FIGHT:START:ONE");
				 String[] splitf = startf.split(" ");
				 str=str+GameMessages.FINAL_ONE_ROUND+splitf[1]+"\n";
				 String starttf = redisService.getHashValue("HERO:KEY", "FINAL:FIGHT:START:TWO");
			     String[] splitrf = starttf.split(" ");
			     str=str+GameMessages.FINAL_TWO_ROUND+splitrf[1];
			     String startthf = redisService.getHashValue("HERO:KEY", "FINAL:FIGHT:START:THREE");
			     String[] splithf = startthf.split(" ");
			     str=str+GameMessages.FINAL_THREE_ROUND+splithf[1];
			     
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
	
	public boolean isOnTime(Date nowDate,String startKey,String endKey) {
		// Window test on two HERO:KEY fields, exclusive at both ends. A value without a colon is a
		// bare date and is moved on one day, so a date-only start opens, and a date-only end
		// closes, at the midnight after that day. A missing field throws NullPointerException,
		// which this method does not catch.
		try {
			String start = redisService.getHashValue("HERO:KEY", startKey);
			String end = redisService.getHashValue("HERO:KEY", endKey);
			String startformat="yyyy.MM.dd HH:mm";
			String endformat="yyyy.MM.dd HH:mm";
			if (!start.contains(":")) {
				startformat="yyyy.MM.dd";
			}
			if (!end.contains(":")) {
				endformat="yyyy.MM.dd";
			}
			
			SimpleDateFormat sf=new SimpleDateFormat(startformat);
			Date starDate = sf.parse(start);
			SimpleDateFormat ef=new SimpleDateFormat(endformat);
			Date endDate = ef.parse(end);
			// a date without a time of day is moved on by one day
			if (startformat=="yyyy.MM.dd") {
				Calendar calendar = sf.getCalendar();
				calendar.add(Calendar.DAY_OF_YEAR, 1);
				 starDate = calendar.getTime();
			}
			if (endformat=="yyyy.MM.dd") {
				 Calendar calendar = ef.getCalendar();
					calendar.add(Calendar.DAY_OF_YEAR, 1);
					 endDate = calendar.getTime();
			}
			if (nowDate.after(starDate)&&nowDate.before(endDate)) {
				return true;
			}

			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}
	@Override
	public String canFight(int teamId) {
		// Returns four 0/1 characters for membership in the 32, 16, 8 and 4 lists; a team in only
		// the first two gives 1100.
		String str="";
		
		//32
		List<String> allSet = redisService.getList("THIRTYTWO:BATTLE:KEY", 0L, 31L);
		if (allSet != null&&allSet.contains(String.valueOf(teamId))) {
			str=str+"1";
		}else {
			str=str+"0";
		}
		
		// 16
		allSet=redisService.getList("SIXTEEM:BATTLE:KEY", 0L, 15L);
		if (allSet !=null&&allSet.contains(String.valueOf(teamId))) {
			str=str+"1";
		}else {
			str=str+"0";
		}
		// 8
		allSet=redisService.getList("EIGHT:BATTLE:KEY", 0L, 7L);
		if (allSet !=null&&allSet.contains(String.valueOf(teamId))) {
			str=str+"1";
		}else {
			str=str+"0";
		}
		// 4
		allSet=redisService.getList("FOUR:BATTLE:KEY", 0L, 3L);
		if (allSet !=null&&allSet.contains(String.valueOf(teamId))) {
			str=str+"1";
		}else {
			str=str+"0";
		}
		
		return str;
	}

	/**
	 * 发送队伍准备信息
	 * 
	 * @param team
	 */
	@Override
	public void sendReady(HeroTeam team) {
		// Builds one ReadyFightOk for the team and sends it to every online member in the ready
		// room or observer list. Per-member arrays are filled in the order of the team's player
		// set, then pairwise chum, couple and mentor relations are joined into strings.
		SpacePhoto spacePhoto = team.getSpacePhoto();
		// 玩家所有服务
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		ReadyFightOk rok = new ReadyFightOk();
		// 队伍信息
		rok.setTeamId(team.getTeamId());
		rok.setTeamName(team.getTeamName());

		rok.setPhotoURL("");
		// The picture status defaults to 2 with no url. Status 4 exposes the url; status 3 reports
		// that status and queues the photo in the pending map.
		rok.setPicStatus(2);

		// 照片
		if (spacePhoto != null && spacePhoto.getPhotoStatus() == 4) {
			rok.setPhotoURL(spacePhoto.getPhotoURL());
			rok.setPicStatus(spacePhoto.getPhotoStatus());
		}
		// 指定图片上传
		else if (spacePhoto != null && spacePhoto.getPhotoStatus() == 3) {
			rok.setPicStatus(spacePhoto.getPhotoStatus());
			ServiceManager.getManager().getHeroService().addpending(team.getTeamId(), spacePhoto.getPhotoURL());
		}
		// 宣言
		rok.setDeclaration(team.getDeclaration());
		// 队长id
		rok.setCaptain(team.getCaptain());
		// 排名
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		int sortedSetRevrank = redisService.getSortedSetRevrank("HERO:TEAM:RANK", String.valueOf(team.getTeamId()));
		sortedSetRevrank = sortedSetRevrank + 1;
		// Revrank is zero-based, so one is added; a team with score 0 is sent with rank 0.
		sortedSetRevrank = team.getScore() == 0 ? 0 : sortedSetRevrank;
		rok.setRank(sortedSetRevrank);
		// 积分
		rok.setScore(team.getScore());
		rok.setFightNum(team.getFightNum());
		rok.setWinNum(team.getWinNum());

		// 玩家数据------id
		int[] playerIds = new int[team.getPlayerId().size()];
		// 脸型
		int[] faceId = new int[team.getPlayerId().size()];
		// 发型
		int[] headId = new int[team.getPlayerId().size()];
		// 身体
		int[] bodyId = new int[team.getPlayerId().size()];
		// 翅膀
		int[] wingId = new int[team.getPlayerId().size()];
		// 性别
		int[] sex = new int[team.getPlayerId().size()];
		// 宠物
		String[] pet = new String[team.getPlayerId().size()];
		// 玩家等级
		int[] level = new int[team.getPlayerId().size()];
		// 玩家名称
		String[] name = new String[team.getPlayerId().size()];
		int i = 0;
		// 玩家状态
		int[] status = new int[team.getPlayerId().size()];
		// 装备
		int[] itemId = new int[team.getPlayerId().size()];
		// 扩展属性
		String[] extraInfo = new String[team.getPlayerId().size()];
		// 退出英雄队伍次数
		int[] outNum = new int[team.getPlayerId().size()];
		// 发色
		int[] headColour = new int[team.getPlayerId().size()];
		// 肤色
		int[] bodyColour = new int[team.getPlayerId().size()];

		// 组队赛等级
		int[] matchLevel = new int[team.getPlayerId().size()];
		// 等级积分
		int[] matchscore = new int[team.getPlayerId().size()];
		// 参赛次数，胜利次数，
		int[] joinTimes = new int[team.getPlayerId().size()];
		int[] winTimes = new int[team.getPlayerId().size()];
		int[] continuousWinTimes = new int[team.getPlayerId().size()];

		// 所有玩家的闺蜜关系
		Map<Integer, List<Integer>> chumMap = new HashMap<Integer, List<Integer>>();
		// 所有玩家的闺蜜亲密度
		Map<Integer, List<Integer>> chumNumMap = new HashMap<Integer, List<Integer>>();
		// 所有玩家的师徒关系
		Map<Integer, List<Integer>> mentoringMap = new HashMap<Integer, List<Integer>>();
		// 所有玩家的师徒亲密度和品德等级（例如：100|品德等级,101|品德等级，102|品德等级，103|品德等级，)
		Map<Integer, List<String>> mentoringNumMap = new HashMap<Integer, List<String>>();
		// 所有玩家的伴侣亲密度和爱情等级
		Map<Integer, String> loveMap = new HashMap<Integer, String>();
		// 所有玩家夫妻关系(订婚关系)
		Map<Integer, Integer> dinghunMap = new HashMap<Integer, Integer>();

		for (int pid : team.getPlayerId()) {

			Player p = playerService.getPlayerById(pid);
			// 玩家上次登出距现在多长时间
			if (playerService.playerIsOnline(pid)) {
				status[i] = -1;
			} else {
				// Online members get -1; others get the seconds since their logout.
				status[i] = (int) ((System.currentTimeMillis() - p.getLogoutTime()) / 1000);
			}
			playerIds[i] = p.getId();
			faceId[i] = p.getFaceId();
			headId[i] = p.getHeadId();
			headColour[i] = p.getHeadcolour();
			bodyId[i] = ServiceManager.getManager().getShapeService().getBodyId(p);
			bodyColour[i] = p.getBodycolour();

			wingId[i] = p.getWingId();
			sex[i] = p.getSex().byteValue();

			WorldPlayer worldPlayerById = ServiceManager.getManager().getPlayerService().getWorldPlayerById(pid);
			PlayerPet playerPet = ServiceManager.getManager().getPlayerPetService().getInUsePet(pid);
			pet[i] = ServiceManager.getManager().getPlayerPetService().getPetJson(playerPet);
			level[i] = p.getLevel();
			name[i] = p.getName();
			// 装备
			List<PlayerItem> equipmentIsInUse = ServiceManager.getManager().getPlayerItemService()
					.getEquipmentIsInUse(worldPlayerById);
			if (equipmentIsInUse != null && !equipmentIsInUse.isEmpty()) {
				for (PlayerItem playerItem : equipmentIsInUse) {
					Item item = ServiceManager.getManager().getItemService().getItemById(playerItem.getItemId());
					// When several equipped items qualify, the last one in the list decides itemId
					// and extraInfo for that member.
					if (item.isEquipment()
							&& (item.getSubType() == 0 || item.getSubType() == 1)) {
						itemId[i] = item.getId();
						extraInfo[i] = playerItem.getPropertyJson();
					}
				}
			}

			// worldPlayerById is expected for every member; its Player feeds the relation lookups
			// below.
			Player player = worldPlayerById.getPlayer();
			outNum[i] = player.getOutHeroTeamINum();
			try {
				IFriendService friendService = ServiceManager.getManager().getFriendService();
				// 取好友列表
				FriendInfo friendInfo = friendService.getAllFriendList(player.getId());
				// 玩家本人所以结交的闺蜜
				List<Integer> chum = new ArrayList<Integer>();
				// 亲密度
				List<Integer> chumNum = new ArrayList<Integer>();
				// Only friends with chum flag 1 are kept, and their ids and intimacy values stay
				// aligned by index.
				for (Friend friend : friendInfo.getFriendSet()) {

					if (friend.getChum() == 1) {
						chum.add(friend.getFriendId());
						chumNum.add(friend.getFriendNum());
					}
				}

				chumMap.put(player.getId(), chum);
				chumNumMap.put(player.getId(), chumNum);

				// 师徒关系
				// 所有关系
				List<Integer> mentoring = new ArrayList<Integer>();
				// 师徒亲密度和品德等级("100|品德等级)
				List<String> mentoringNum = new ArrayList<String>();
				IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
				IMentoringService mentoringService = ServiceManager.getManager().getMentoringService();

				// 收徒等级
				int shiFuLevel = operationParamService.getShiFuLevel();
				// 如果玩家等级等于或高于收徒等级
				if (player.getLevel() >= shiFuLevel) {
					// 取师徒信息

					PlayerMentoring myMentoring = mentoringService.getMyMentoring(player.getId());

					// At or above the master level, the member's pupils are listed, each as
					// intimacy|morality level using the member's own morality level. Below it,
					// only the member's master is listed, if any, with the master's morality
					// level.
					for (MentoringPupil mentoringPupil : myMentoring.getPupils()) {

						// 插入自己的徒弟id
						mentoring.add(mentoringPupil.getPlayerId());
						Friend friend = friendService.getFriend(friendInfo, mentoringPupil.getPlayerId());
						String s = (friend == null ? "0" : String.valueOf(friend.getFriendNum())) + "|"
								+ myMentoring.getMoralityLevel();
						mentoringNum.add(s);
					}

				} else {
					if (player.getMasterId() > 0) {
						// 插入自己的师傅
						int masterId = player.getMasterId();

						PlayerMentoring myMentoring = mentoringService.getMyMentoring(masterId);
						mentoring.add(masterId);
						Friend friend = friendService.getFriend(friendInfo, masterId);
						String s = (friend == null ? "0" : String.valueOf(friend.getFriendNum())) + "|"
								+ myMentoring.getMoralityLevel();
						mentoringNum.add(s);
					}
				}

				mentoringMap.put(player.getId(), mentoring);
				mentoringNumMap.put(player.getId(), mentoringNum);
				// 伴侣ID和亲密度
				int dinghunId = 0;
				String loveNum = "";
				IMarryService marryService = ServiceManager.getManager().getMarryService();
				List<MarryRecord> marryRecordList = marryService.getMarryRecord(ServiceManager.getManager()
						.getPlayerService().getWorldPlayerById(player.getId()));
				// Only a single marriage record is used. Mark 1 supplies the partner id for
				// dinghunMap, while loveNum is taken from the record whatever its mark.
				if (marryRecordList != null && marryRecordList.size() == 1) {
					MarryRecord mr = marryRecordList.get(0);
					if (mr != null) {
						if (mr.getMarryMark() == 1) {
							int coupleId = mr.getManId();
							if (coupleId == player.getId()) {
								coupleId = mr.getWomanId();
							}
							dinghunId = coupleId;
						}
					}

					if (mr != null) {
						loveNum = mr.getLoveExp() + "|" + mr.getLoveLevel();
					}
				}

				loveMap.put(player.getId(), loveNum);
				dinghunMap.put(player.getId(), dinghunId);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// 组队赛信息。
			ITrioRankMatchService trioRankMatchService = ServiceManager.getManager().getTrioRankMatchService();
			TrioRankMatchInfo info = trioRankMatchService.getPlayerTrioRankMatchInfo(worldPlayerById);
			joinTimes[i] = trioRankMatchService.getRecordByType(info, (byte) 15);
			winTimes[i] = trioRankMatchService.getRecordByType(info, (byte) 14);
			continuousWinTimes[i] = info.getContinuousWinTimes();
			matchLevel[i] = info.getMatchLevel();
			matchscore[i] = info.getMatchScore();

			i++;

		}

		Set<Integer> playerId = new HashSet<Integer>();
		playerId.addAll(team.getPlayerId());

		StringBuilder chumStr = new StringBuilder();
		StringBuilder coupleStr = new StringBuilder();
		StringBuilder mentoringStr = new StringBuilder();

		StringBuilder coupleNum = new StringBuilder();
		StringBuilder chumNum = new StringBuilder();
		StringBuilder mentoringNum = new StringBuilder();

		// Every unordered pair is visited once with p1 as the earlier member, and checkRelation
		// looks only at p1's lists, so only relations stored on the earlier member's side are
		// reported.
		for (int ii = 0; ii < playerIds.length - 1; ii++) {
			Player p1 = ServiceManager.getManager().getPlayerService().getPlayerById(playerIds[ii]);
			for (int jj = ii + 1; jj < playerIds.length; jj++) {
				Player p2 = ServiceManager.getManager().getPlayerService().getPlayerById(playerIds[jj]);
				if (p1 == null || p2 == null)
					continue;
				checkRelation(p1, p2, chumStr, coupleStr, mentoringStr, coupleNum, chumNum, mentoringNum, chumMap,
						chumNumMap, mentoringMap, mentoringNumMap, loveMap, dinghunMap);

			}
		}

		// Each append starts with a comma, so the first character is dropped; ,12|34,12|56 becomes
		// 12|34,12|56.
		if (chumStr.length() > 0)
			chumStr.deleteCharAt(0);
		if (coupleStr.length() > 0)
			coupleStr.deleteCharAt(0);
		if (mentoringStr.length() > 0)
			mentoringStr.deleteCharAt(0);
		if (chumNum.length() > 0)
			chumNum.deleteCharAt(0);
		if (coupleNum.length() > 0)
			coupleNum.deleteCharAt(0);
		if (mentoringNum.length() > 0)
			mentoringNum.deleteCharAt(0);
		// 玩家数据-end

		// 玩家id
		rok.setPlayerId(playerIds);
		// 脸型
		rok.setFaceId(faceId);
		// 发型
		rok.setHeadId(headId);
		// 身体
		rok.setBodyId(bodyId);
		// 翅膀
		rok.setWingId(wingId);
		// 性别
		rok.setSex(sex);
		// 宠物
		rok.setPet(pet);
		// 在线状态
		rok.setStatus(status);
		// 在房间中的玩家列表
		rok.setReadyPlayerId(ServiceUtils.getInts(team.getInRoomHero().toArray()));
		// 观战的玩家列表
		rok.setWatchPlayerId(ServiceUtils.getInts(team.getObservesHero().toArray()));
		rok.setTimeMes("");
		rok.setOpenTime("");
		rok.setLevel(level);
		rok.setName(name);
		// 最近一次发起战斗的时间。秒
		rok.setLastFight(((int) (team.getLastFight() / 1000)));
		// 装备
		rok.setItemId(itemId);
		// 踢的次数
		rok.setKictNum(team.getKictNum());
		// 扩展属性
		rok.setExtInfo(extraInfo);
		// 退出英雄队伍次数
		rok.setOutNum(outNum);
		// 肤色
		rok.setBodyColour(bodyColour);
		// 发色
		rok.setHeadColour(headColour);
		// 得到可挑战对象
		IHeroService heroService = ServiceManager.getManager().getHeroService();
		String canFight = heroService.canFight(team.getTeamId());
		rok.setCanFight(canFight);
		// 准备好的队员
		rok.setReadyed(ServiceUtils.getInts(team.getReadySet().toArray()));
		// 副队长
		rok.setViceCaptain(team.getViceCaptain());
		// 队伍状态
		rok.setFight(team.getFightStatus());
		// 闺蜜亲密度拼接
		rok.setChumNum(chumNum.toString());
		// 闺蜜关系拼接
		rok.setChumStr(chumStr.toString());
		// 师徒亲密度拼接
		rok.setMentoringNum(mentoringNum.toString());
		// 师徒关系拼接
		rok.setMentoringStr(mentoringStr.toString());
		// 伴侣亲密度拼接
		rok.setCoupleNum(coupleNum.toString());
		// 伴侣关系拼接
		rok.setCoupleStr(coupleStr.toString());

		// 等级
		rok.setMatchLevel(matchLevel);
		// 分数
		rok.setMatchscore(matchscore);
		// 参赛次数，胜利次数，
		rok.setJoinTimes(joinTimes);
		rok.setWinTimes(winTimes);
		rok.setContinuousWinTimes(continuousWinTimes);

		// The room list is walked from the end, and the same packet object is reused for every
		// recipient.
		for (int j = team.getInRoomHero().size() - 1; j >= 0; j--) {
			int id = team.getInRoomHero().get(j);
			WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(id);
			if (onlinePlayer != null) {
				// Only the captain gets the url of a photo that is not exposed; it is set just for
				// that send and cleared again, so later recipients get an empty url.
				if (onlinePlayer.getId() == team.getCaptain() && "".equals(rok.getPhotoURL()) && spacePhoto != null
						&& spacePhoto.getPhotoURL() != null && !"".equals(spacePhoto.getPhotoURL())) {
					rok.setPhotoURL(spacePhoto.getPhotoURL());
					onlinePlayer.sendData(rok);
					// 只有队长收到图片地址，其他队员收到的不带图片
					rok.setPhotoURL("");
				} else {
					onlinePlayer.sendData(rok);
				}
			}
		}

		for (int id : team.getObservesHero()) {
			WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(id);
			if (onlinePlayer != null) {
				if (onlinePlayer.getId() == team.getCaptain() && "".equals(rok.getPhotoURL()) && spacePhoto != null
						&& spacePhoto.getPhotoURL() != null && !"".equals(spacePhoto.getPhotoURL())) {
					rok.setPhotoURL(spacePhoto.getPhotoURL());
					onlinePlayer.sendData(rok);
					// 只有队长收到图片地址，其他队员收到的不带图片
					rok.setPhotoURL("");
				} else {
					onlinePlayer.sendData(rok);
				}
			}
		}
	}

	/**
	 * Appends the p1-to-p2 relations found in p1's prepared lists. Chums are added as p1|p2 with
	 * intimacy. The couple comes from coupleId, or else from the engagement map, and carries p1's
	 * love string. Mentor links carry their intimacy|morality string.
	 */
	private void checkRelation(Player p1, Player p2, StringBuilder chumStr, StringBuilder coupleStr,
			StringBuilder mentoringStr, StringBuilder coupleNum, StringBuilder chumNum, StringBuilder mentoringNum,
			Map<Integer, List<Integer>> chumMap, Map<Integer, List<Integer>> chumNumMap,
			Map<Integer, List<Integer>> mentoringMap, Map<Integer, List<String>> mentoringNumMap,
			Map<Integer, String> loveMap, Map<Integer, Integer> dinghunMap) {

		// 取闺蜜列表
		List<Integer> chum = chumMap.get(p1.getId());
		List<Integer> friendNum = chumNumMap.get(p1.getId());

		if (chum != null && friendNum != null) {
			int l = chum.size() > friendNum.size() ? friendNum.size() : chum.size();
			// 闺蜜关系
			for (int n = 0; n < l; n++) {
				if (chum.get(n) == p2.getId()) {
					chumStr.append(",").append(p1.getId()).append("|").append(p2.getId());
					chumNum.append(",").append(friendNum.get(n));
				}
			}
		}

		// 伴侣关系
		int couple = p1.getCoupleId();
		if (couple == 0) {
			if (dinghunMap.containsKey(p1.getId())) {
				couple = dinghunMap.get(p1.getId());
			}
		}
		if (couple == p2.getId()) {
			coupleStr.append(",").append(p1.getId()).append("|").append(p2.getId());
			coupleNum.append(",").append(loveMap.get(p1.getId()));
		}

		// 取师徒列表
		List<Integer> mentoring = mentoringMap.get(p1.getId());
		// 亲密度和品德等级（例如：100|品德等级)
		List<String> mNum = mentoringNumMap.get(p1.getId());
		if (mentoring != null && mNum != null) {
			int l = mentoring.size() > mNum.size() ? mNum.size() : mentoring.size();
			for (int n = 0; n < l; n++) {
				if (mentoring.get(n) == p2.getId()) {
					mentoringStr.append(",").append(p1.getId()).append("|").append(p2.getId());
					mentoringNum.append(",").append(mNum.get(n));
				}
			}

		}
	}

	/**
	 * 得到可开战对象
	 * 
	 * @param team
	 * @return
	 */
	@Override
	public int getFightPlayerId(HeroTeam team) {
		// Returns the captain if present in the room or watching, else the vice-captain if
		// present, else 0; breaking on the captain makes the HashSet order irrelevant.
		int openFightPlayerId = 0;
		Set<Integer> allInRoom = new HashSet<Integer>();
		allInRoom.addAll(team.getInRoomHero());
		allInRoom.addAll(team.getObservesHero());
		// 取得可开战的指挥官
		for (int pid : allInRoom) {
			if (pid == team.getCaptain()) {
				openFightPlayerId = pid;
				break;
			}
			if (pid == team.getViceCaptain()) {
				if (openFightPlayerId == 0) {
					openFightPlayerId = pid;
				}
			}
		}
		return openFightPlayerId;
	}

	@Override
	public HeroTeam getHeroTeam(Integer teamId) {
		// Loads a team by id and, under the team's lock, starts its new season when the team's
		// version differs from VERSION. Score, fight and win counts and daily data are reset, the
		// team is saved, and its TEAM:MES:KEY summary is rewritten. Since most methods here load
		// teams this way, a season change reaches each team on its next read.
		try {
			Map<String,Object>  map = new HashMap<String, Object>();
			map.put("teamId", teamId);
			HeroTeam team = (HeroTeam) cacheService.getBean(HeroTeam.class,map);
			if (team != null) {
				synchronized (team) {
					// Version 0 is treated as 1, so a team without a version and a VERSION of 1 do
					// not trigger a reset.
					if (team.getVersion() == 0) {
						team.setVersion(1);
					}
					String value = redisService.getHashValue("HERO:KEY", "VERSION");
					try {
						if (value != null && !"".equals(String.valueOf(team.getVersion())) && !value.equals(String.valueOf(team.getVersion()))) {
							team.setVersion(Integer.valueOf(value));
							team.setScore(0);
							team.setFightNum(0);
							team.setWinNum(0);
							// refershTime becomes the start of today.
							team.setRefershTime(DateUtil.getMorning(new Date()).getTime());
							team.setDailyFight(new ConcurrentHashMap<>());
							team.setDailyFightReward(new ConcurrentHashMap<>());
							team.setDayFightNum(0);
							team.setDayWinNum(0);
							cacheService.update(team);
							
							//将队伍数据缓存到redis中
							Map<String, String> mapmes = new HashMap<>();
							mapmes.put("teamid",String.valueOf(team.getTeamId()));
							mapmes.put("name",team.getTeamName());
							SpacePhoto spacePhoto = team.getSpacePhoto();
							if(spacePhoto != null && spacePhoto.getPhotoStatus() == 4){
								mapmes.put("url", spacePhoto.getPhotoURL());
	                        }else{
	                        	mapmes.put("url","");
	                        }
							mapmes.put("winNum",String.valueOf(team.getWinNum()));
							mapmes.put("totalNum",String.valueOf(team.getFightNum()));
							mapmes.put("score",String.valueOf(team.getScore()));
							String jsonString ="";
							try {
								jsonString = JsonUtil.getJsonString(mapmes);
							} catch (JsonProcessingException e) {
								e.printStackTrace();
							}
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
		// Only the captain's entry is examined. A missing captain player, or one whose heroTeamId
		// names another team, is removed; one with heroTeamId 0 is assigned to this team. If the
		// captain was removed, the first remaining member in set order becomes captain, and the
		// team is saved in every case.
		if (team == null) {
			return;
		}
		Set<Integer> removePlayerId = new HashSet<Integer>();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		Set<Integer> playerIdSet = team.getPlayerId();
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
		// Removal happens after the loop, so the set is not changed while it is being iterated.
		for (int pid : removePlayerId) {
			playerIdSet.remove(pid);
		}
		if (!playerIdSet.contains(team.getCaptain())) {
			if (!playerIdSet.isEmpty()) {
				for (int pid : playerIdSet) {
					team.setCaptain(pid);
					break;
				}
			}
		}
		updateBean(team);
	}
	
	@Override
	public void updateBean(BaseBean bean) {
		// Cache save whose failures are logged instead of thrown.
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
		// Reads teamid and optional winNum, totalNum and score from the JSON and applies them to
		// the cached team. It then rewrites the team summary and the team's score in the rank
		// sorted set, so lists and ranks follow the new values.
		JSONObject fromObject = JSONObject.fromObject(teamMes);
		if(fromObject.containsKey("teamid")){
			int teamId = fromObject.getInt("teamid");
			HeroTeam team = getHeroTeam(teamId);
			if (team == null) {
				return;
			}
			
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
		// Returns the player's team-activity bean, creating it on first use under a per-player
		// lock so two threads cannot both create one. A new bean copies the player's daily fights,
		// fight rewards, kills and kill rewards from the team, or starts at zero without a team;
		// refreshData runs on every return.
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
						playerTeamMes.setLastrefresh(team.getRefershTime());
						int dailyFight = 0;
						if (nowDailyFight != null && nowDailyFight.containsKey(player.getId())) {
							dailyFight = nowDailyFight.get(player.getId());
						}
						playerTeamMes.setDailyFight(dailyFight);
						// dailyFightReward
						Map<Integer, Set<Integer>> dailyFightReward = team.getDailyFightReward();
						if (dailyFightReward != null && dailyFightReward.containsKey(player.getId())) {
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
						
						// Daily wins start at 0 even when the other values are copied from a team.
						playerTeamMes.setDailyWinFight(0);
					}
					// The bean returned by addBeanByPlayerOnly replaces the local one.
					playerTeamMes = (PlayerTeamMes) cacheService.addBeanByPlayerOnly(playerTeamMes,player.getId());
				}
			} catch (Throwable e) {
				log.error("", e);
			}
		}
		playerTeamMes.refreshData();
		return playerTeamMes;
	}

	@Override
	public int getSchedule() {
		// Maps NOW:TIME to a schedule stage: 1 while the overall fight runs, and 2 to 16 for the
		// fifteen waiting windows that end at each fight day's start, in order. A time inside a
		// fight day, before the first window or after the last gives 0, as does a missing field
		// reached during the scan. Example: between round-32 day one's end and day two's start,
		// the result is 3.
		try {
			if (inHeroFight()) {
				return 1;
			}
			String value = redisService.getValue("NOW:TIME");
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
				// SIGN:END:TIME is a bare date D, so after adding one day the first window opens
				// at the midnight between D and D+1.
				Date startparse = sf.parse(startOne);
				//报名结束一天后才开始比赛
				Calendar calendar = sf.getCalendar();
				calendar.add(Calendar.DAY_OF_YEAR, 1);
				startparse = calendar.getTime();
				
				SimpleDateFormat ef = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				Date endparse = ef.parse(endOne);
				if (date.after(startparse) && date.before(endparse)) {
					return 2;
				}
			}
			//-----------------------------------------------休息时间段（2）---------------------------------------
			String startTwo = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:END:ONE");
			String endTwo = redisService.getHashValue("HERO:KEY", "THIRTYTWO:STRONG:FIGHT:START:TWO");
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

    @Override
    public HeroTeam getTeam(int teamId) {
        // Plain cache lookup without the season check that getHeroTeam performs; null when absent
        // or on error.
        Map<String, Object> newmap = new HashMap<>();
        newmap.put("teamId", teamId);
        HeroTeam team = null;
        try {
            team = cacheService.getBean(HeroTeam.class, newmap);
        } catch (Throwable e) {
            log.error("", e);
        }
        return team;
    }

    @Override
    public List<HeroReward> getAllHeroReward() {
        // Returns null when the cache call fails.
        try {
            return cacheService.getAll(HeroReward.class);
        } catch (Throwable e) {
            log.error("", e);
        }
        return null;
    }

    @Override
    public void checkInvite(WorldPlayer worldPlayer) {
        // Sends a fight invitation when one of the fifteen stage fight-day starts lies within the
        // next ten minutes and the player's team is in that stage's list. The scan stops at the
        // first start in range, and its 1-based position becomes the invite type: 1 to 3 are
        // round-32 days, 13 to 15 final days.
        String[] dateArray = {"THIRTYTWO:STRONG:FIGHT:START:ONE", "THIRTYTWO:STRONG:FIGHT:START:TWO", "THIRTYTWO:STRONG:FIGHT:START:THREE",
                "SIXTEEM:STRONG:FIGHT:START:ONE", "SIXTEEM:STRONG:FIGHT:START:TWO", "SIXTEEM:STRONG:FIGHT:START:THREE",
                "EIGHT:STRONG:FIGHT:START:ONE", "EIGHT:STRONG:FIGHT:START:TWO", "EIGHT:STRONG:FIGHT:START:THREE",
                "FOUR:STRONG:FIGHT:START:ONE", "FOUR:STRONG:FIGHT:START:TWO", "FOUR:STRONG:FIGHT:START:THREE",
                "FINAL:FIGHT:START:ONE", "FINAL:FIGHT:START:TWO", "FINAL:FIGHT:START:THREE"};
        Player player = worldPlayer.getPlayer();
        HeroTeam team = ServiceManager.getManager().getHeroService().getHeroTeam(player.getHeroTeamId());
        if (team == null) {
            return;
        }
        boolean flag = false;
        int i = 1;
        try {
            boolean canBreak = false;
            for (String str : dateArray) {
                String dateStr = redisService.getHashValue("HERO:KEY", str);
                if (dateStr != null && !"".equals(dateStr) && in10Minute(dateStr)) {
                    canBreak = true;
                    switch (i) {
                        case 1:
                        case 2:
                        case 3:
                            List<String> list32 = redisService.getList("THIRTYTWO:BATTLE:KEY", 0, -1);
                            flag = isContain(list32, String.valueOf(team.getTeamId()));
                            break;
                        case 4:
                        case 5:
                        case 6:
                            List<String> list16 = redisService.getList("SIXTEEM:BATTLE:KEY", 0, -1);
                            flag = isContain(list16, String.valueOf(team.getTeamId()));
                            break;
                        case 7:
                        case 8:
                        case 9:
                            List<String> list8 = redisService.getList("EIGHT:BATTLE:KEY", 0, -1);
                            flag = isContain(list8, String.valueOf(team.getTeamId()));
                            break;
                        case 10:
                        case 11:
                        case 12:
                            List<String> list4 = redisService.getList("FOUR:BATTLE:KEY", 0, -1);
                            flag = isContain(list4, String.valueOf(team.getTeamId()));
                            break;
                        case 13:
                        case 14:
                        case 15:
                            List<String> list2 = redisService.getList("FINAL:BATTLE:KEY", 0, -1);
                            flag = isContain(list2, String.valueOf(team.getTeamId()));
                            break;
                        default:
                            break;
                    }
                }
                // With no start in range, the loop ends with i at 16 and flag false, so nothing is
                // sent.
                if (canBreak) {
                    break;
                }
                i++;
            }
        } catch (Exception e) {
            log.error("", e);
        }
        if (flag) {
            sendInvite(worldPlayer, i);
        }
    }

    private void sendInvite(WorldPlayer worldPlayer, int i) {
        InviteOk invite = new InviteOk();
        invite.setInviteType(i);
        worldPlayer.sendData(invite);
    }

    public boolean in10Minute(String timeStr) {
        try {
            // Both calendars are the format's single Calendar, so endTime is captured before ten
            // minutes are subtracted; a start of 20:00 gives a window from 19:50 to 20:00,
            // exclusive, on the local clock.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            sf.parse(timeStr);
            Calendar endCalendar = sf.getCalendar();
            Date endTime = endCalendar.getTime();
            Calendar startCalendar = sf.getCalendar();
            startCalendar.add(Calendar.MINUTE, -10);
            Date startTime = startCalendar.getTime();
            Date nowDate = new Date();
            return nowDate.after(startTime) && nowDate.before(endTime);
        } catch (Exception e) {
            log.error("", e);
        }
        return false;
    }

    @Override
    public void clear4HonorTeam() {
        // Deletes the honor record whose version is 4; if several match, the last one found is
        // deleted.
        try {
            List<HonorHeroTeam> all = cacheService.getAll(HonorHeroTeam.class);
            HonorHeroTeam hht = null;
            for (HonorHeroTeam honorHeroTeam : all) {
                if (honorHeroTeam.getVersion() == 4) {
                    hht = honorHeroTeam;
                }
            }
            if (hht != null) {
                cacheService.delete(hht);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getTeamServerId(String teamIdStr) {
        // Returns the owning server stored for the team, passed through
        // Server.config.getCombinedInfoStr; null when no entry exists.
        String serverId = redisService.getHashValue("TEAM:SERVERID", teamIdStr);
        if (serverId != null && !"".equals(serverId)) {
            return Server.config.getCombinedInfoStr(serverId);
        }
        return null;
    }

    @Override
    public void initMingXingTeam(int removeTeamId) {
        // Asks the room server to set up the team stored in MING:XING, passing removeTeamId along.
        // When that team is not in this server's cache, a CrossCreateMMRoom with empty player
        // arrays and the stored id is sent. Otherwise the first three members found as
        // WorldPlayers fill the arrays.
        try {
            String value = redisService.getValue("MING:XING");
            if (value == null) {
                return;
            }
            // An empty stored value becomes team -1.
            HeroTeam team = getTeam("".equals(value) ? -1 : Integer.valueOf(value));
            if (team == null) {
                CrossCreateMMRoom ccmmr = new CrossCreateMMRoom();

                ccmmr.setPlayerId(new int[0]);
                ccmmr.setName(new String[0]);
                ccmmr.setSex(new byte[0]);
                ccmmr.setLevel(new int[0]);
                ccmmr.setSportsLevel(new int[0]);
                ccmmr.setSportsExp(new int[0]);
                ccmmr.setBattlePalyNum(new int[0]);
                ccmmr.setBattleWinNum(new int[0]);
                ccmmr.setHas1V1(new boolean[0]);
                ccmmr.setHeadId(new int[0]);
                ccmmr.setFaceId(new int[0]);
                ccmmr.setBodyId(new int[0]);
                ccmmr.setWeaponId(new int[0]);
                ccmmr.setWingId(new int[0]);
                ccmmr.setWeaponJson(new String[0]);
                ccmmr.setWeaponLevel(new int[0]);
                ccmmr.setVipLevel(new int[0]);
                ccmmr.setTitle(new String[0]);
                ccmmr.setFighting(new int[0]);
                ccmmr.setPetJson(new String[0]);
                ccmmr.setMatchId(new int[0]);
                ccmmr.setHeadcolour(new int[0]);
                ccmmr.setBodycolour(new int[0]);

                ccmmr.setTeamId("".equals(value) ? -1 : Integer.valueOf(value));
                ccmmr.setServerId(Server.config.getServerId());
                ccmmr.setRemoveTeamId(removeTeamId);
                ServiceManager manager = ServiceManager.getManager();
                manager.getRoomSkeleton().send(ccmmr);
                return;
            }

            // The arrays are sized for three members.
            int[] playerId = new int[3];
            String[] name = new String[3];
            byte[] sex = new byte[3];
            int[] level = new int[3];
            int[] sportsLevel = new int[3];
            int[] sportsExp = new int[3];
            int[] battlePalyNum = new int[3];
            int[] battleWinNum = new int[3];
            boolean[] has1V1 = new boolean[3];
            int[] headId = new int[3];
            int[] faceId = new int[3];
            int[] bodyId = new int[3];
            int[] weaponId = new int[3];
            int[] wingId = new int[3];
            String[] weaponJson = new String[3];
            int[] weaponLevel = new int[3];
            int[] vipLevel = new int[3];
            String[] title = new String[3];
            int[] fighting = new int[3];
            String[] petJson = new String[3];
            int[] matchId = new int[3];
            int[] headcolour = new int[3];
            int[] bodycolour = new int[3];

            WorldPlayer[] players = new WorldPlayer[3];
            Set<Integer> playerIdSet = team.getPlayerId();
            int i = 0;
            PlayerService playerService = ServiceManager.getManager().getPlayerService();
            // Members are taken in set order, and missing ones are skipped. With three found,
            // slots 0 to 2 are filled and the loop breaks at i == 2. With exactly two, i still
            // ends at 2 but slot 2 stays null, which the null check below catches.
            for (int pid : playerIdSet) {
                WorldPlayer worldPlayerById = playerService.getWorldPlayerById(pid);
                if (worldPlayerById == null) {
                    log.info("mingxing team player is null,playerId is : " + pid);
                    continue;
                }
                players[i] = worldPlayerById;

                if (i == 2) {
                    break;
                }
                i++;
            }
            // Fewer than two members found leaves i below 2, and nothing is sent.
            if (i != 2) {
                log.info("mingxing team player is not enought");
                return;
            }

            for (int index = 0; index < 3; index++) {
                WorldPlayer player = players[index];
                if (player == null) {
                    log.info("mingxing team player is null");
                    return;
                }
                playerId[index] = player.getId();
                name[index] = player.getName();
                sex[index] = player.getSex();
                level[index] = player.getLevel();
                sportsLevel[index] = player.getPlayer().getTournamentLevel();
                sportsExp[index] = player.getPlayer().getTournamentIntegral();
                battlePalyNum[index] = player.getPlayer().getBattlePalyNum();
                battleWinNum[index] = player.getPlayer().getBattleWinNum();
                has1V1[index] = player.isHas1V1();
                headId[index] = player.getHeadId();
                faceId[index] = player.getFaceId();
                bodyId[index] = player.getBodyId();
                weaponId[index] = player.getWeaponId();
                wingId[index] = player.getWingId();
                weaponJson[index] = player.getWeapon().getPropertyJson();
                weaponLevel[index] = player.getWeaponLevel();
                vipLevel[index] = player.getVIPLevel();
                title[index] = player.getPlayerTitle();
                fighting[index] = player.getFighting();
                petJson[index] = player.getPetJson();
                matchId[index] = player.getMatchId();
                headcolour[index] = player.getBodyColour();
                bodycolour[index] = player.getHeadColour();
            }


            CrossCreateMMRoom ccmmr = new CrossCreateMMRoom();

            ccmmr.setPlayerId(playerId);
            ccmmr.setName(name);
            ccmmr.setSex(sex);
            ccmmr.setLevel(level);
            ccmmr.setSportsLevel(sportsLevel);
            ccmmr.setSportsExp(sportsExp);
            ccmmr.setBattlePalyNum(battlePalyNum);
            ccmmr.setBattleWinNum(battleWinNum);
            ccmmr.setHas1V1(has1V1);
            ccmmr.setHeadId(headId);
            ccmmr.setFaceId(faceId);
            ccmmr.setBodyId(bodyId);
            ccmmr.setWeaponId(weaponId);
            ccmmr.setWingId(wingId);
            ccmmr.setWeaponJson(weaponJson);
            ccmmr.setWeaponLevel(weaponLevel);
            ccmmr.setVipLevel(vipLevel);
            ccmmr.setTitle(title);
            ccmmr.setFighting(fighting);
            ccmmr.setPetJson(petJson);
            ccmmr.setMatchId(matchId);
            ccmmr.setHeadcolour(headcolour);
            ccmmr.setBodycolour(bodycolour);

            ccmmr.setTeamId(team.getTeamId());
            ccmmr.setServerId(Server.config.getServerId());
            ccmmr.setRemoveTeamId(removeTeamId);
            ServiceManager manager = ServiceManager.getManager();
            manager.getRoomSkeleton().send(ccmmr);
        } catch (Exception e) {
            e.printStackTrace();
            log.error(e, e);
        }
    }

    @Override
    public void updateMX(String content) {
        // Stores the new team id from the JSON in MING:XING, then calls initMingXingTeam with the
        // previous id as the team to remove, or -1 when there was none or it was not numeric. The
        // new id is stored first because initMingXingTeam reads it back.
        JSONObject fromObject = JSONObject.fromObject(content);
        if (fromObject.containsKey("teamId")) {
            String teamId = fromObject.getString("teamId");
            if (teamId == null) {
                return;
            }
            String value = redisService.getValue("MING:XING");
            int removeId = -1;
            if (value != null && !"".equals(value)) {
                try {
                    removeId = Integer.valueOf(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            redisService.setVal("MING:XING", teamId);
            initMingXingTeam(removeId);
        }
    }
	

	
////////////////////////////////////////////////////////////////////////////////// 
//////////////////////////英雄争霸 end//////////////////////////////////////////////

}
