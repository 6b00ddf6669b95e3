/*
 * Holds the string key names, date patterns and status and type codes for the hero tournament, and
 * a static helper that reads a team's score from the ranking sorted set. Most of the file is
 * constants; getScort is the only behaviour. Keys are plain colon-separated strings, so any writer
 * and reader must use the same constant. Changing a value breaks the link to data and code that
 * use the old string.
 */
package com.privelix.empire.room.service.impl;

import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.redis.service.base.IRedisService;

/**
 * 英雄会常量
 * 
 *
 */
public class HeroService {
	// 历史记录
	public static final String RECORD_KEY="RECORD:KEY";
	/**
	 * The record keys carry no prefix or suffix slot, so each names one shared entry rather than
	 * one per team or player.
	 */
	public static final String RECORD_STRONG_KEY = "RECORD:STRONG:KEY";
	public static final String RECORD_BATTLE_CONTENT_KEY = "RECORD:BATTLE:CONTENT:KEY";
	
	//英雄会数据
	public static final String HERO_KEY = "HERO:KEY";
	/**
	 * The whole-tournament phase has start and end markers, start and end time keys, and separate
	 * score keys for a win and a loss, so the two results can be scored differently.
	 */
	public static final String ALL_FIGHT_START = "ALL:FIGHT:START";
	public static final String ALL_FIGHT_END = "ALL:FIGHT:END";
	public static final String ALL_FIGHT_START_TIME = "ALL:FIGHT:START:TIME";
	public static final String ALL_FIGHT_END_TIME = "ALL:FIGHT:END:TIME";
	public static final String ALL_FIGHT_WIN_SCORE = "ALL:FIGHT:WIN:SCORE";
	public static final String ALL_FIGHT_FAIL_SCORE = "ALL:FIGHT:FAIL:SCORE";
	/**
	 * From here each knockout size (32, 16, 8, 4, final) gets a START and END key for rounds ONE,
	 * TWO and THREE, so every stage uses six keys with the same naming shape.
	 */
	public static final String THIRTYTWO_STRONG_FIGHT_START_ONE = "THIRTYTWO:STRONG:FIGHT:START:ONE";
	public static final String THIRTYTWO_STRONG_FIGHT_END_ONE = "THIRTYTWO:STRONG:FIGHT:END:ONE";
	public static final String THIRTYTWO_STRONG_FIGHT_START_TWO = "THIRTYTWO:STRONG:FIGHT:START:TWO";
	public static final String THIRTYTWO_STRONG_FIGHT_END_TWO = "THIRTYTWO:STRONG:FIGHT:END:TWO";
	public static final String THIRTYTWO_STRONG_FIGHT_START_THREE = "THIRTYTWO:STRONG:FIGHT:START:THREE";
	public static final String THIRTYTWO_STRONG_FIGHT_END_THREE = "THIRTYTWO:STRONG:FIGHT:END:THREE";
	/**
	 * The SIXTEEM spelling is part of the stored string as well as the identifier, so any code
	 * that builds these keys by hand must spell it the same way.
	 */
	public static final String SIXTEEM_STRONG_FIGHT_START_ONE = "SIXTEEM:STRONG:FIGHT:START:ONE";
	public static final String SIXTEEM_STRONG_FIGHT_END_ONE = "SIXTEEM:STRONG:FIGHT:END:ONE";
	public static final String SIXTEEM_STRONG_FIGHT_START_TWO = "SIXTEEM:STRONG:FIGHT:START:TWO";
	public static final String SIXTEEM_STRONG_FIGHT_END_TWO = "SIXTEEM:STRONG:FIGHT:END:TWO";
	public static final String SIXTEEM_STRONG_FIGHT_START_THREE = "SIXTEEM:STRONG:FIGHT:START:THREE";
	public static final String SIXTEEM_STRONG_FIGHT_END_THREE = "SIXTEEM:STRONG:FIGHT:END:THREE";
	public static final String EIGHT_STRONG_FIGHT_START_ONE = "EIGHT:STRONG:FIGHT:START:ONE";
	public static final String EIGHT_STRONG_FIGHT_END_ONE = "EIGHT:STRONG:FIGHT:END:ONE";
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
	 * VERSION has no colon segments, unlike the keys around it, and is distinct from NOW_VERSION
	 * and the SERVER_VERSION prefix further down.
	 */
	public static final String VERSION = "VERSION";
	
	//积分排行
	public static final String RANK_KEY = "HERO:TEAM:RANK";
	//战队所在的服
	public static final String TEAM_SERVERID = "TEAM:SERVERID";
	
	// 英雄会时间格式
	public static final String FORMAT_DAY = "yyyy.MM.dd";
	/**
	 * FORMAT_DAY_ALL is FORMAT_DAY and FORMAT_TIME joined by a space, written in Java date-pattern
	 * letters: HH is the 24-hour hour and mm is minutes, while MM is the month.
	 */
	public static final String FORMAT_DAY_ALL="yyyy.MM.dd HH:mm";
	public static final String FORMAT_TIME = "HH:mm";
	
	//************************************************************
	//英雄会战队
	public static final String MATCH_KEY="MATCH:KEY";
	// 报名时段开始结束
	public static final String SIGN_START_TIME = "SIGN:START:TIME";
	/**
	 * Sign-up window keys, paired the same way as the fight start and end time keys.
	 */
	public static final String SIGN_END_TIME = "SIGN:END:TIME";
	// 32强对阵表
	public static final String THIRTYTWO_BATTLE_KEY="THIRTYTWO:BATTLE:KEY";
	// 32强对阵表_第一场
	public static final String THIRTYTWO_BATTLE_ONE_FLAG="THIRTYTWO:BATTLE:ONE:FLAG";
	// 32强对阵表_第二场
	public static final String THIRTYTWO_BATTLE_TWO_FLAG="THIRTYTWO:BATTLE:TWO:FLAG";
	// 32强对阵表_第三场
	public static final String THIRTYTWO_BATTLE_THREE_FLAG="THIRTYTWO:BATTLE:THREE:FLAG";
	// 16强对阵表
	public static final String SIXTEEM_BATTLE_KEY="SIXTEEM:BATTLE:KEY";
	// 16强对阵表_第一场
	public static final String SIXTEEM_BATTLE_ONE_FLAG="SIXTEEM:BATTLE:ONE:FLAG";
	// 16强对阵表_第二场
	public static final String SIXTEEM_BATTLE_TWO_FLAG="SIXTEEM:BATTLE:TWO:FLAG";
	// 16强对阵表_第三场
	public static final String SIXTEEM_BATTLE_THREE_FLAG="SIXTEEM:BATTLE:THREE:FLAG";
	// 8强对阵表
	public static final String EIGHT_BATTLE_KEY="EIGHT:BATTLE:KEY";
	// 8强对阵表_第一场
	public static final String EIGHT_BATTLE_ONE_FLAG="EIGHT:BATTLE:ONE:FLAG";
	// 8强对阵表_第二场
	public static final String EIGHT_BATTLE_TWO_FLAG="EIGHT:BATTLE:TWO:FLAG";
	// 8强对阵表_第三场
	public static final String EIGHT_BATTLE_THREE_FLAG="EIGHT:BATTLE:THREE:FLAG";
	// 4强对阵表
	public static final String FOUR_BATTLE_KEY="FOUR:BATTLE:KEY";
	// 4强对阵表_第一场
	public static final String FOUR_BATTLE_ONE_FLAG="FOUR:BATTLE:ONE:FLAG";
	// 4强对阵表_第二场
	public static final String FOUR_BATTLE_TWO_FLAG="FOUR:BATTLE:TWO:FLAG";
	// 4强对阵表_第三场
	public static final String FOUR_BATTLE_THREE_FLAG="FOUR:BATTLE:THREE:FLAG";
	// 决赛对阵表
	public static final String FINAL_BATTLE_KEY="FINAL:BATTLE:KEY";
	// 决赛对阵表_第一场
	public static final String FINAL_BATTLE_ONE_FLAG="FINAL:BATTLE:ONE:FLAG";
	// 决赛对阵表_第二场
	public static final String FINAL_BATTLE_TWO_FLAG="FINAL:BATTLE:TWO:FLAG";
	// 决赛对阵表_第三场
	public static final String FINAL_BATTLE_THREE_FLAG="FINAL:BATTLE:THREE:FLAG";
	// 英雄会晋出排行(小组赛)
	public static final String BATTLE_FIRST_KEY="BATTLE:FIRST:KEY";
	// 英雄会出线排行(淘汰赛)
	public static final String BATTLE_SECOND_KEY="BATTLE:SECOND:KEY";
	// 淘汰赛未出线排行
	public static final String BATTLE_THREE_KEY="BATTLE:THREE:KEY";
	//8强自动发奖时间
	public static final String EIGHT_STRONG_REWARD_TIME_KEY="EIGHT:STRONG:REWARD:TIME:KEY";
	// 0为失败,1成功,2轮空
	public static final String FIGHT_STATUS_FAIL="0";
	/**
	 * Fight status codes are the strings "0", "1" and "2", not ints, so they must be compared with
	 * equals and written as text.
	 */
	public static final String FIGHT_STATUS_SUC="1";
	public static final String FIGHT_STATUS_OUT="2";
	/**
	 * Each knockout size has its own status key, which keeps the per-stage results apart.
	 */
	public static final String THIRTYTWO_FIGHT_STATUS_KEY = "THIRTYTWO:FIGHT:STATUS:KEY";
	public static final String SIXTEEM_FIGHT_STATUS_KEY = "SIXTEEM:FIGHT:STATUS:KEY";
	public static final String EIGHT_FIGHT_STATUS_KEY = "EIGHT:FIGHT:STATUS:KEY";
	public static final String FOUR_FIGHT_STATUS_KEY = "FOUR:FIGHT:STATUS:KEY";
	public static final String FINAL_FIGHT_STATUS_KEY = "FINAL:FIGHT:STATUS:KEY";
	// 英雄会战斗结束奖励
	public static final String FIGHT_REWARD = "FIGHT:REWARD:";
	/**
	 * The reward, mail, mail-ahead and broadcast keys end in a colon, unlike the keys above, so a
	 * full key is formed by appending a suffix to them.
	 */
	public static final String THIRTYTWO_REWARD = "THIRTYTWO:REWARD:";
	public static final String SIXTEEM_REWARD = "SIXTEEM:REWARD:";
	public static final String EIGHT_REWARD = "EIGHT:REWARD:";
	// 发送邮件
	public static final String THIRTYTWO_MAIL="THIRTYTWO:MAIL:";
	public static final String SIXTEEM_MAIL="SIXTEEM:MAIL:";
	public static final String EIGHT_MAIL="EIGHT:MAIL:";
	// 发送邮件提前量
	public static final String THIRTYTWO_MAIL_AHEAD="THIRTYTWO:MAIL:AHEAD:";
	/**
	 * Mail-ahead keys also exist for FOUR and TWO, while the plain mail and reward prefixes only
	 * go down to EIGHT.
	 */
	public static final String SIXTEEM_MAIL_AHEAD="SIXTEEM:MAIL:AHEAD:";
	public static final String EIGHT_MAIL_AHEAD="EIGHT:MAIL:AHEAD:";
	public static final String FOUR_MAIL_AHEAD="FOUR:MAIL:AHEAD:";
	public static final String TWO_MAIL_AHEAD="TWO:MAIL:AHEAD:";
	// 英雄会奖励表1
	public static final int TYPE_DAILY_REWARD = 1;
	/**
	 * The reward table type codes are the distinct ints 1 to 4.
	 */
	public static final int TYPE_ALL_FIGHT_RANK_REWARD = 2;
	public static final int TYPE_STRONG_REWARD = 3;
	public static final int TYPE_KILL_REWARD = 4;
	//英雄会发奖阶段
	public static final String COMPLETE_ONE="1";
	/**
	 * Phase codes are strings, and the names do not follow the numbers: COMPLETE_EIGHT is "5",
	 * COMPLETE_SIXTEEM is "6" and COMPLETE_THIRTYTWO is "7". Always refer to a phase by its
	 * constant, never by its bracket size.
	 */
	public static final String COMPLETE_TWO="2";//开打
	public static final String COMPLETE_THREE="3";//小组赛结束
	public static final String COMPLETE_FOUR="4";//  初赛结束
	public static final String COMPLETE_EIGHT="5";// 8强结束
	public static final String COMPLETE_SIXTEEM="6";// 16强结束
	public static final String COMPLETE_THIRTYTWO="7";// 32强结束
	
	//战队战斗信息
	public static final String TEAM_MES_KEY="TEAM:MES:KEY";
	//英雄会战斗队伍
	public static final String HERO_TEAMID_BATTLEING="HERO:TEAMID:BATTLEING";
	/**
	 * PLAYER_TEAMID is a separate key from HERO_TEAMID_BATTLEING.
	 */
	public static final String PLAYER_TEAMID="PLAYER:TEAMID";
	//现在时间
	public static final String NOW_TIME="NOW:TIME";
	//清楚时间
	public static final String CLEAR_TIME="CLEAR:TIME";
	//记录32强发邮件时间
	public static final String SEND_MAIL_TIME_THIRTYTWO="SEND:MAIL:TIME:THIRTYTWO";
	//记录16强发邮件时间
	public static final String SEND_MAIL_TIME_SIXTEEM="SEND:MAIL:TIME:SIXTEEM";
	//发邮件标志
		public static final String FIND_THIRTYTWO_BATTLE_KEY="FIND:THIRTYTWO:BATTLE:KEY";
		/**
		 * The FIND keys cover both TWO and FINAL as separate entries, in addition to the 32, 16, 8
		 * and 4 stages.
		 */
		public static final String FIND_SIXTEEM_BATTLE_KEY="FIND:SIXTEEM:BATTLE:KEY";
		public static final String FIND_EIGHT_BATTLE_KEY="FIND:EIGHT:BATTLE:KEY";
		public static final String FIND_FOUR_BATTLE_KEY="FIND:FOUR:BATTLE:KEY";
		public static final String FIND_TWO_BATTLE_KEY="FIND:TWO:BATTLE:KEY";
		public static final String FIND_FINAL_BATTLE_KEY="FIND:FINAL:BATTLE:KEY";
		//记录32强是否发邮件
		public static final String SEND_THIRTYTWO_MAIL_KEY="SEND:THIRTYTWO:MAIL:KEY";
		//记录16强是否发邮件
		public static final String SEND_SIXTEEM_MAIL_KEY="SEND:SIXTEEM:MAIL:KEY";
		//现在版本
		public static final String NOW_VERSION="NOW:VERSION";
		
		/**
		 * Two separate penalty time keys exist, one for applying and one for pairing, so each can
		 * be stored on its own.
		 */
		public static final String PUNISH_TIME_APPLY="PUNISH:TIME:APPLY";
		
		public static final String PUNISH_TIME_MAKEPAIR="PUNISH:TIME:MAKEPAIR";
		
		//各版本的版本号
		public static final String SERVER_VERSION="SERVER:VERSION:";
		
		//发邮件时记录playerId，跨服用
				public static final String THIRTYTWO_BROAD="THIRTYTWO:BROAD:";
				/**
				 * The broadcast prefixes cover every stage from 32 down to TWO, unlike the reward
				 * prefixes.
				 */
				public static final String SIXTEEM_BROAD="SIXTEEM:BROAD:";
				public static final String EIGHT_BROAD="EIGHT:BROAD:";
				public static final String FOUR_BROAD="FOUR:BROAD:";
				public static final String TWO_BROAD="TWO:BROAD:";
				
	
	// 获得球队积分
	public static int getScort(int teamId){
		// The Redis service is looked up through the ServiceManager singleton on every call rather
		// than cached in a field.
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		// The team id is converted to a string to match the member form stored under RANK_KEY. The
		// (int) cast narrows whatever numeric type score returns; for a floating value it
		// truncates toward zero, so 12.7 becomes 12.
		int score = (int) redisService.score(HeroService.RANK_KEY, String.valueOf(teamId));
		return score;
	}

}
