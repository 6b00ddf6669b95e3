package com.privelix.empire.world.server.service.base.impl;
import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.hero.FirstSelectRankOk;
import com.privelix.empire.world.bean.HeroBattleRecord;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHeroService;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Tuple;

@Service("com.privelix.empire.world.server.service.base.impl.HeroService")
public class HeroService implements IHeroService {

	Logger log = Logger.getLogger(HeroService.class);
	
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	IRedisService redisService;
	
	//英雄争霸 redis 常量key 
	public static final String RECORD_KEY = "RECORD:KEY";//跨服战记录redis key 
	//跨服战记录key 
	public static final String RECORD_STRONG_KEY = "RECORD:STRONG:KEY";//跨服战记录redis key(前8记录)
	//跨服战记录战报key 
	public static final String RECORD_BATTLE_CONTENT_KEY = "RECORD:BATTLE:CONTENT:KEY";//跨服战记录战报内容redis key 
	public static final String HERO_KEY = "HERO:KEY";//英雄争霸时间配置
	public static final String ALL_FIGHT_START = "ALL:FIGHT:START";//总决赛开始时间
	public static final String ALL_FIGHT_END = "ALL:FIGHT:END";//总决赛结束时间
	public static final String ALL_FIGHT_START_TIME = "ALL:FIGHT:START:TIME";//总决赛开始时间
	public static final String ALL_FIGHT_END_TIME = "ALL:FIGHT:END:TIME";//总决赛结束时间
	public static final String ALL_FIGHT_WIN_SCORE = "ALL:FIGHT:WIN:SCORE";//总决赛分数变化
	public static final String ALL_FIGHT_FAIL_SCORE = "ALL:FIGHT:FAIL:SCORE";//总决赛失败扣分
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
	public static final String VERSION = "VERSION";//英雄争霸版本
	public static final String RANK_KEY = "HERO:TEAM:RANK";//跨服战TOP榜
	public static final String TEAM_SERVERID = "TEAM:SERVERID";//跨服战TOP榜serverId 
	/**
	 * These date patterns must match the text stored under HERO_KEY, since the times are read back
	 * as plain strings and shown or parsed with them.
	 */
	public static final String FORMAT_DAY = "yyyy.MM.dd";
	public static final String FORMAT_DAY_ALL = "yyyy.MM.dd HH:mm";
	public static final String FORMAT_TIME = "HH:mm";
	public static final String MATCH_KEY = "MATCH:KEY";//报名报阵时间
	public static final String SIGN_START_TIME = "SIGN:START:TIME";//报名开始时间
	public static final String SIGN_END_TIME = "SIGN:END:TIME";//报名结束时间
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
	/**
	 * The fight status values are strings, not ints, because they are stored as redis values. 0 is
	 * a loss, 1 is a win, and 2 is out.
	 */
	public static final String FIGHT_STATUS_FAIL = "0";
	public static final String FIGHT_STATUS_SUC = "1";
	public static final String FIGHT_STATUS_OUT = "2";
	public static final String THIRTYTWO_FIGHT_STATUS_KEY = "THIRTYTWO:FIGHT:STATUS:KEY";
	public static final String SIXTEEM_FIGHT_STATUS_KEY = "SIXTEEM:FIGHT:STATUS:KEY";
	public static final String EIGHT_FIGHT_STATUS_KEY = "EIGHT:FIGHT:STATUS:KEY";
	public static final String FOUR_FIGHT_STATUS_KEY = "FOUR:FIGHT:STATUS:KEY";
	public static final String FINAL_FIGHT_STATUS_KEY = "FINAL:FIGHT:STATUS:KEY";
	/**
	 * Keys that end in ":" are prefixes. An id or a date is added after them to form the full
	 * redis key.
	 */
	public static final String FIGHT_REWARD = "FIGHT:REWARD:";//每周排名奖励
	public static final String THIRTYTWO_REWARD = "THIRTYTWO:REWARD:";//32强奖励
	public static final String SIXTEEM_REWARD = "SIXTEEM:REWARD:";//16强奖励
	public static final String EIGHT_REWARD = "EIGHT:REWARD:";//8强奖励
	public static final String THIRTYTWO_MAIL = "THIRTYTWO:MAIL:";//32强奖励邮件
	public static final String SIXTEEM_MAIL = "SIXTEEM:MAIL:";//16强奖励邮件
	public static final String EIGHT_MAIL = "EIGHT:MAIL:";//8强奖励邮件
	public static final String THIRTYTWO_MAIL_AHEAD = "THIRTYTWO:MAIL:AHEAD:";//32强被淘汰
	public static final String SIXTEEM_MAIL_AHEAD = "SIXTEEM:MAIL:AHEAD:";//16强被淘汰
	public static final String EIGHT_MAIL_AHEAD = "EIGHT:MAIL:AHEAD:";//8强被淘汰
	public static final String FOUR_MAIL_AHEAD = "FOUR:MAIL:AHEAD:";//4强被淘汰
	public static final String TWO_MAIL_AHEAD = "TWO:MAIL:AHEAD:";//2强被淘汰
	public static final int TYPE_DAILY_REWARD = 1;//每日奖励
	public static final int TYPE_ALL_FIGHT_RANK_REWARD = 2;//总决赛排名奖励
	public static final int TYPE_STRONG_REWARD = 3;//各强通关奖励
	public static final int TYPE_KILL_REWARD = 4;//击杀奖励
	public static final String COMPLETE_ONE = "1";
	public static final String COMPLETE_TWO = "2";
	public static final String COMPLETE_THREE = "3";
	public static final String COMPLETE_FOUR = "4";
	/**
	 * The completion codes for 8, 16 and 32 are 5, 6 and 7, not the team counts. So "8" is not a
	 * valid value, and these must be compared by constant, not by number.
	 */
	public static final String COMPLETE_EIGHT = "5";//8强完成
	public static final String COMPLETE_SIXTEEM = "6";//16强完成
	public static final String COMPLETE_THIRTYTWO = "7";//32强完成
	public static final String TEAM_MES_KEY = "TEAM:MES:KEY";//战队信息
	public static final String HERO_TEAMID_BATTLEING = "HERO:TEAMID:BATTLEING";//战队正在争霸状态
	public static final String PLAYER_TEAMID = "PLAYER:TEAMID";//玩家战队
	public static final String NOW_TIME = "NOW:TIME";//获取当前时间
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
	public static final String SERVER_VERSION = "SERVER:VERSION:";//区服版本号
	public static final String THIRTYTWO_BROAD = "THIRTYTWO:BROAD:";//32强跑马灯
	public static final String SIXTEEM_BROAD = "SIXTEEM:BROAD:";//16强跑马灯
	public static final String EIGHT_BROAD = "EIGHT:BROAD:";//8强跑马灯
	public static final String FOUR_BROAD = "FOUR:BROAD:";//4强跑马灯
	public static final String TWO_BROAD = "TWO:BROAD:";//2强跑马灯
	public static final String MING_XING = "MING:XING";

	/**
	 * The map is static and concurrent, so one instance is shared by every HeroService and every
	 * thread. No method shown here reads or writes it.
	 */
	private static Map<Integer, String> pendingList = new ConcurrentHashMap<Integer, String>();
	
	/**
	 * These are plain ArrayLists on a Spring singleton. Nothing shown here uses them. Any code
	 * that does would share them across all requests.
	 */
	private List<HeroBattleRecord> heroBattleRecordList = new ArrayList<HeroBattleRecord>();
	private List<HeroBattleRecord> heroStrongBattleRecordList = new ArrayList<HeroBattleRecord>();
	
////////////////////////////////////////////////////////////////////////////////// 
//////////////////////////英雄争霸 start////////////////////////////////////////////////

	@Override
	public void sendFirstSelectRankList(WorldPlayer worldPlayer){
		FirstSelectRankOk firstSelectRankOk = new FirstSelectRankOk();

		//先把自己的信息取出
		int myTeamId = worldPlayer.getPlayer().getHeroTeamId();
		String teamMes = redisService.getHashValue(TEAM_MES_KEY, String.valueOf(myTeamId));
		if(teamMes != null && !"".equals(teamMes)){
			Map<String, Object> tempMesMap = JsonUtil.parseMap(teamMes);
			// The stored score is read with toString, so a JSON number or a numeric string both
			// work. A missing "score" field throws a NullPointerException and nothing is sent to
			// the player.
			int score = Integer.valueOf(tempMesMap.get("score").toString());
			
			// The own rank is redis revrank plus one, so it starts at 1. Teams with zero score
			// count here, so the number can differ from the list rank. If the team is not in
			// RANK_KEY, the result depends on what getSortedSetRevrank returns for a missing
			// member.
			firstSelectRankOk.setMyTeamRank(redisService.getSortedSetRevrank(RANK_KEY, String.valueOf(myTeamId)) + 1);
			firstSelectRankOk.setMyTeamId(myTeamId);
			firstSelectRankOk.setMyTeamScore(score);
			
			// This check runs after the rank is set and overwrites it. Keep that order, or a team
			// with zero or negative score would show a rank that does not match its absence from
			// the list.
			if( score <= 0){
				//分数不大于0的战队不显示在列表中，排名设为-1
				firstSelectRankOk.setMyTeamRank(-1);
			}
		}else{
			// A team id of 0 with rank 0 means the player has no team info. The client can tell
			// this apart from -1, which means there is a team but it is not ranked.
			firstSelectRankOk.setMyTeamId(0);
			firstSelectRankOk.setMyTeamScore(0);
			firstSelectRankOk.setMyTeamRank(0);
		}
		
		//活动时间
		firstSelectRankOk.setStartTime(redisService.getHashValue(HERO_KEY, ALL_FIGHT_START) + " " + redisService.getHashValue(HERO_KEY, ALL_FIGHT_START_TIME));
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
		for (Tuple  tuple : set) {
			String hashValue = redisService.getHashValue(TEAM_MES_KEY, tuple.getElement());
			// The team is in the ranking but has no info in TEAM_MES_KEY, so it is left out and
			// does not take a rank number. Only null is checked here. An empty string would go on
			// to be parsed.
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
			// The rank counts only the teams that were kept, not their place in RANK_KEY. A
			// skipped team does not use up a number, so the list always runs 1, 2, 3 with no gaps
			// and can differ from the redis revrank.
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
		
		// All seven lists gain an entry in the same pass of the loop, so index i in every array
		// describes the same team. Any new column must be added in that same place to keep them
		// aligned.
		firstSelectRankOk.setTeamIds(ServiceUtils.getInts(teamIds.toArray()));
		firstSelectRankOk.setRanks(ServiceUtils.getInts(ranks.toArray()));
		firstSelectRankOk.setNames(ServiceUtils.getStrings(names.toArray()));
		firstSelectRankOk.setScores(ServiceUtils.getInts(scores.toArray()));
		firstSelectRankOk.setSuccessCount(ServiceUtils.getInts(successCount.toArray()));
		firstSelectRankOk.setTotalCount(ServiceUtils.getInts(totalCount.toArray()));
		firstSelectRankOk.setUrl(ServiceUtils.getStrings(url.toArray()));
		
		worldPlayer.sendData(firstSelectRankOk);
		// rank already holds the count of teams sent, so rank + 1 logs one more than the length of
		// the lists. For example, 100 teams sent logs 101.
		log.info("return RANK_KEY size is : " + (rank + 1));
	}
	

	
////////////////////////////////////////////////////////////////////////////////// 
//////////////////////////英雄争霸 end//////////////////////////////////////////////

}
