/*
 * Declares a large set of public string keys, date patterns and status codes, none of which the
 * methods here read, plus an attribute-bonus table. initData must run first: it parses a JSON
 * array of YxrankAttribute records into four tables and assigns them only after the whole array
 * has been read. The tables are a percentage per type, a flat bonus per type, and two parallel
 * lists of range thresholds and attack bonuses taken from type 18. getPropValue reads those tables
 * to adjust one stat value: percentage first, then the flat bonus, then a range-bracket bonus for
 * type 3. Before initData the tables are empty, so getPropValue returns its input unchanged.
 */
package com.privelix.empire.battle.service;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.privelix.empire.battle.bean.WorldPlayer;
import com.privelix.empire.battle.bean.YxrankAttribute;
import com.privelix.utils.JsonUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class HeroService {

	private Logger log = Logger.getLogger(HeroService.class);

	//争霸赛战报
	public static final String RECORD_KEY = "RECORD:KEY";

	public static final String RECORD_STRONG_KEY = "RECORD:STRONG:KEY";

	public static final String RECORD_BATTLE_CONTENT_KEY = "RECORD:BATTLE:CONTENT:KEY";
	//战队击杀排行
	public static final String HERO_KEY = "HERO:KEY";
	//积分出战开始
	public static final String ALL_FIGHT_START = "ALL:FIGHT:START";
	//积分出战结束
	public static final String ALL_FIGHT_END = "ALL:FIGHT:END";
	//积分出战开始时间
	public static final String ALL_FIGHT_START_TIME = "ALL:FIGHT:START:TIME";
	//积分出战结束时间
	public static final String ALL_FIGHT_END_TIME = "ALL:FIGHT:END:TIME";
	//积分出战胜利+积分
	public static final String ALL_FIGHT_WIN_SCORE = "ALL:FIGHT:WIN:SCORE";
	//积分出战失败+积分
	public static final String ALL_FIGHT_FAIL_SCORE = "ALL:FIGHT:FAIL:SCORE";
	//32强第一场出战开始
	public static final String THIRTYTWO_STRONG_FIGHT_START_ONE = "THIRTYTWO:STRONG:FIGHT:START:ONE";
	//32强第一场出战结束
	public static final String THIRTYTWO_STRONG_FIGHT_END_ONE = "THIRTYTWO:STRONG:FIGHT:END:ONE";
	//32强第二场出战开始
	public static final String THIRTYTWO_STRONG_FIGHT_START_TWO = "THIRTYTWO:STRONG:FIGHT:START:TWO";
	//32强第二场出战结束
	public static final String THIRTYTWO_STRONG_FIGHT_END_TWO = "THIRTYTWO:STRONG:FIGHT:END:TWO";
	//32强第三场出战开始
	public static final String THIRTYTWO_STRONG_FIGHT_START_THREE = "THIRTYTWO:STRONG:FIGHT:START:THREE";
	//32强第三场出战结束
	public static final String THIRTYTWO_STRONG_FIGHT_END_THREE = "THIRTYTWO:STRONG:FIGHT:END:THREE";
	//16强第一场出战开始
	public static final String SIXTEEM_STRONG_FIGHT_START_ONE = "SIXTEEM:STRONG:FIGHT:START:ONE";
	//16强第一场出战结束
	public static final String SIXTEEM_STRONG_FIGHT_END_ONE = "SIXTEEM:STRONG:FIGHT:END:ONE";
	//16强第二场出战开始
	public static final String SIXTEEM_STRONG_FIGHT_START_TWO = "SIXTEEM:STRONG:FIGHT:START:TWO";
	//16强第二场出战结束
	public static final String SIXTEEM_STRONG_FIGHT_END_TWO = "SIXTEEM:STRONG:FIGHT:END:TWO";
	//16强第三场出战开始
	public static final String SIXTEEM_STRONG_FIGHT_START_THREE = "SIXTEEM:STRONG:FIGHT:START:THREE";
	//16强第三场出战结束
	public static final String SIXTEEM_STRONG_FIGHT_END_THREE = "SIXTEEM:STRONG:FIGHT:END:THREE";
	//8强第一场出战开始
	public static final String EIGHT_STRONG_FIGHT_START_ONE = "EIGHT:STRONG:FIGHT:START:ONE";
	//8强第一场出战结束
	public static final String EIGHT_STRONG_FIGHT_END_ONE = "EIGHT:STRONG:FIGHT:END:ONE";
	//8强第二场出战开始
	public static final String EIGHT_STRONG_FIGHT_START_TWO = "EIGHT:STRONG:FIGHT:START:TWO";
	//8强第二场出战结束
	public static final String EIGHT_STRONG_FIGHT_END_TWO = "EIGHT:STRONG:FIGHT:END:TWO";
	//8强第三场出战开始
	public static final String EIGHT_STRONG_FIGHT_START_THREE = "EIGHT:STRONG:FIGHT:START:THREE";
	//8强第三场出战结束
	public static final String EIGHT_STRONG_FIGHT_END_THREE = "EIGHT:STRONG:FIGHT:END:THREE";
	//4强第一场出战开始
	public static final String FOUR_STRONG_FIGHT_START_ONE = "FOUR:STRONG:FIGHT:START:ONE";
	//4强第一场出战结束
	public static final String FOUR_STRONG_FIGHT_END_ONE = "FOUR:STRONG:FIGHT:END:ONE";
	//4强第二场出战开始
	public static final String FOUR_STRONG_FIGHT_START_TWO = "FOUR:STRONG:FIGHT:START:TWO";
	//4强第二场出战结束
	public static final String FOUR_STRONG_FIGHT_END_TWO = "FOUR:STRONG:FIGHT:END:TWO";
	//4强第三场出战开始
	public static final String FOUR_STRONG_FIGHT_START_THREE = "FOUR:STRONG:FIGHT:START:THREE";
	//4强第三场出战结束
	public static final String FOUR_STRONG_FIGHT_END_THREE = "FOUR:STRONG:FIGHT:END:THREE";
	//决赛第一场出战开始
	public static final String FINAL_FIGHT_START_ONE = "FINAL:FIGHT:START:ONE";
	//决赛第一场出战结束
	public static final String FINAL_FIGHT_END_ONE = "FINAL:FIGHT:END:ONE";
	//决赛第二场出战开始
	public static final String FINAL_FIGHT_START_TWO = "FINAL:FIGHT:START:TWO";
	//决赛第二场出战结束
	public static final String FINAL_FIGHT_END_TWO = "FINAL:FIGHT:END:TWO";
	//决赛第三场出战开始
	public static final String FINAL_FIGHT_START_THREE = "FINAL:FIGHT:START:THREE";
	//决赛第三场出战结束
	public static final String FINAL_FIGHT_END_THREE = "FINAL:FIGHT:END:THREE";
	//版本信息
	public static final String VERSION = "VERSION";
	//跨服英雄榜排行
	public static final String RANK_KEY = "HERO:TEAM:RANK";
	//跨服英雄榜排行serverId
	public static final String TEAM_SERVERID = "TEAM:SERVERID";
	/**
	 * Date and time pattern strings in Java date-format letters, with dots in the day part;
	 * FORMAT_DAY_ALL is FORMAT_DAY and FORMAT_TIME joined by a space.
	 */
	public static final String FORMAT_DAY = "yyyy.MM.dd";
	public static final String FORMAT_DAY_ALL = "yyyy.MM.dd HH:mm";
	public static final String FORMAT_TIME = "HH:mm";
	public static final String MATCH_KEY = "MATCH:KEY";
	//报名开始时间
	public static final String SIGN_START_TIME = "SIGN:START:TIME";
	//报名结束时间
	public static final String SIGN_END_TIME = "SIGN:END:TIME";
	//32强
	public static final String THIRTYTWO_BATTLE_KEY = "THIRTYTWO:BATTLE:KEY";
	//32强
	public static final String THIRTYTWO_BATTLE_ONE_FLAG = "THIRTYTWO:BATTLE:ONE:FLAG";
	//32强
	public static final String THIRTYTWO_BATTLE_TWO_FLAG = "THIRTYTWO:BATTLE:TWO:FLAG";
	//32强
	public static final String THIRTYTWO_BATTLE_THREE_FLAG = "THIRTYTWO:BATTLE:THREE:FLAG";
	//16强
	public static final String SIXTEEM_BATTLE_KEY = "SIXTEEM:BATTLE:KEY";
	//16强
	public static final String SIXTEEM_BATTLE_ONE_FLAG = "SIXTEEM:BATTLE:ONE:FLAG";
	//16强
	public static final String SIXTEEM_BATTLE_TWO_FLAG = "SIXTEEM:BATTLE:TWO:FLAG";
	//16强
	public static final String SIXTEEM_BATTLE_THREE_FLAG = "SIXTEEM:BATTLE:THREE:FLAG";
	//8强
	public static final String EIGHT_BATTLE_KEY = "EIGHT:BATTLE:KEY";
	//8强
	public static final String EIGHT_BATTLE_ONE_FLAG = "EIGHT:BATTLE:ONE:FLAG";
	//8强
	public static final String EIGHT_BATTLE_TWO_FLAG = "EIGHT:BATTLE:TWO:FLAG";
	//8强
	public static final String EIGHT_BATTLE_THREE_FLAG = "EIGHT:BATTLE:THREE:FLAG";
	//4强
	public static final String FOUR_BATTLE_KEY = "FOUR:BATTLE:KEY";
	//4强
	public static final String FOUR_BATTLE_ONE_FLAG = "FOUR:BATTLE:ONE:FLAG";
	//4强
	public static final String FOUR_BATTLE_TWO_FLAG = "FOUR:BATTLE:TWO:FLAG";
	//4强
	public static final String FOUR_BATTLE_THREE_FLAG = "FOUR:BATTLE:THREE:FLAG";
	//决赛
	public static final String FINAL_BATTLE_KEY = "FINAL:BATTLE:KEY";
	//决赛
	public static final String FINAL_BATTLE_ONE_FLAG = "FINAL:BATTLE:ONE:FLAG";
	//决赛
	public static final String FINAL_BATTLE_TWO_FLAG = "FINAL:BATTLE:TWO:FLAG";
	//决赛
	public static final String FINAL_BATTLE_THREE_FLAG = "FINAL:BATTLE:THREE:FLAG";
	//第一育龙赛
	public static final String BATTLE_FIRST_KEY = "BATTLE:FIRST:KEY";
	//第二育龙赛
	public static final String BATTLE_SECOND_KEY = "BATTLE:SECOND:KEY";
	//第三育龙赛
	public static final String BATTLE_THREE_KEY = "BATTLE:THREE:KEY";
	//八强奖励计算最后发奖时间
	public static final String EIGHT_STRONG_REWARD_TIME_KEY = "EIGHT:STRONG:REWARD:TIME:KEY";
	/**
	 * The fight status codes are Strings, not ints, so any comparison against them must use equals
	 * rather than ==.
	 */
	public static final String FIGHT_STATUS_FAIL = "0";
	public static final String FIGHT_STATUS_SUC = "1";
	public static final String FIGHT_STATUS_OUT = "2";
	//32强
	public static final String THIRTYTWO_FIGHT_STATUS_KEY = "THIRTYTWO:FIGHT:STATUS:KEY";
	//16强
	public static final String SIXTEEM_FIGHT_STATUS_KEY = "SIXTEEM:FIGHT:STATUS:KEY";
	//8强
	public static final String EIGHT_FIGHT_STATUS_KEY = "EIGHT:FIGHT:STATUS:KEY";
	//4强
	public static final String FOUR_FIGHT_STATUS_KEY = "FOUR:FIGHT:STATUS:KEY";
	//决赛
	public static final String FINAL_FIGHT_STATUS_KEY = "FINAL:FIGHT:STATUS:KEY";
	//积分出战发奖
	public static final String FIGHT_REWARD = "FIGHT:REWARD:";
	/**
	 * Unlike most keys above, these and FIGHT_REWARD end in a colon, which leaves them ready to
	 * take a suffix by string concatenation.
	 */
	public static final String THIRTYTWO_REWARD = "THIRTYTWO:REWARD:";
	public static final String SIXTEEM_REWARD = "SIXTEEM:REWARD:";
	public static final String EIGHT_REWARD = "EIGHT:REWARD:";
	public static final String THIRTYTWO_MAIL = "THIRTYTWO:MAIL:";
	public static final String SIXTEEM_MAIL = "SIXTEEM:MAIL:";
	public static final String EIGHT_MAIL = "EIGHT:MAIL:";
	public static final String THIRTYTWO_MAIL_AHEAD = "THIRTYTWO:MAIL:AHEAD:";
	public static final String SIXTEEM_MAIL_AHEAD = "SIXTEEM:MAIL:AHEAD:";
	public static final String EIGHT_MAIL_AHEAD = "EIGHT:MAIL:AHEAD:";
	public static final String FOUR_MAIL_AHEAD = "FOUR:MAIL:AHEAD:";
	public static final String TWO_MAIL_AHEAD = "TWO:MAIL:AHEAD:";
	//每日发送邮件
	public static final int TYPE_DAILY_REWARD = 1;
	//积分赛排行奖励
	public static final int TYPE_ALL_FIGHT_RANK_REWARD = 2;
	//强人奖励
	public static final int TYPE_STRONG_REWARD = 3;
	//英雄奖励
	public static final int TYPE_KILL_REWARD = 4;
	//小组赛第一场
	public static final String COMPLETE_ONE = "1";
	//小组赛第二场
	public static final String COMPLETE_TWO = "2";
	/**
	 * The COMPLETE codes run as the strings "1" to "7"; the 8, 16 and 32 codes below are "5", "6"
	 * and "7", so the digit text does not match the stage size.
	 */
	public static final String COMPLETE_THREE = "3";
	public static final String COMPLETE_FOUR = "4";
	//8
	public static final String COMPLETE_EIGHT = "5";
	//16
	public static final String COMPLETE_SIXTEEM = "6";
	//32
	public static final String COMPLETE_THIRTYTWO = "7";
	public static final String TEAM_MES_KEY = "TEAM:MES:KEY";
	public static final String HERO_TEAMID_BATTLEING = "HERO:TEAMID:BATTLEING";
	public static final String PLAYER_TEAMID = "PLAYER:TEAMID";
	public static final String NOW_TIME = "NOW:TIME";
	public static final String CLEAR_TIME = "CLEAR:TIME";
	public static final String SEND_MAIL_TIME_THIRTYTWO = "SEND:MAIL:TIME:THIRTYTWO";
	public static final String SEND_MAIL_TIME_SIXTEEM = "SEND:MAIL:TIME:SIXTEEM";
	public static final String FIND_THIRTYTWO_BATTLE_KEY = "FIND:THIRTYTWO:BATTLE:KEY";
	public static final String FIND_SIXTEEM_BATTLE_KEY = "FIND:SIXTEEM:BATTLE:KEY";
	public static final String FIND_EIGHT_BATTLE_KEY = "FIND:EIGHT:BATTLE:KEY";
	public static final String FIND_FOUR_BATTLE_KEY = "FIND:FOUR:BATTLE:KEY";
	public static final String FIND_TWO_BATTLE_KEY = "FIND:TWO:BATTLE:KEY";
	public static final String FIND_FINAL_BATTLE_KEY = "FIND:FINAL:BATTLE:KEY";
	public static final String SEND_THIRTYTWO_MAIL_KEY = "SEND:THIRTYTWO:MAIL:KEY";
	public static final String SEND_SIXTEEM_MAIL_KEY = "SEND:SIXTEEM:MAIL:KEY";
	public static final String NOW_VERSION = "NOW:VERSION";
	public static final String PUNISH_TIME_APPLY = "PUNISH:TIME:APPLY";
	public static final String PUNISH_TIME_MAKEPAIR = "PUNISH:TIME:MAKEPAIR";
	public static final String SERVER_VERSION = "SERVER:VERSION:";
	public static final String THIRTYTWO_BROAD = "THIRTYTWO:BROAD:";
	public static final String SIXTEEM_BROAD = "SIXTEEM:BROAD:";
	public static final String EIGHT_BROAD = "EIGHT:BROAD:";
	public static final String FOUR_BROAD = "FOUR:BROAD:";
	public static final String TWO_BROAD = "TWO:BROAD:";

	/**
	 * Flat bonus per attribute type, taken from the second value of each property whose type is
	 * not 18; getPropValue adds it after scaling.
	 */
	private Map<Integer, Integer> propMap = new HashMap<Integer, Integer>();
	
	/**
	 * Percentage multiplier per attribute type, taken from zsProperty for every record, type 18
	 * included; a value of 100 leaves a stat unchanged.
	 */
	private Map<Integer, Integer> zsPropMap = new HashMap<Integer, Integer>();
	
	/**
	 * Range thresholds from type 18 records, in input order; getPropValue scans from the end, so
	 * thresholds must ascend for the largest one not above the player's range to be picked.
	 */
	private List<Integer> scopeList = new ArrayList<Integer>();
	
	/**
	 * Attack bonus paired by index with scopeList; initData adds to both lists in the same step
	 * and assigns them together, so their sizes match.
	 */
	private List<Integer> scopeATKList = new ArrayList<Integer>();
	
	public void initData(String baseData){
		try {
			// Expects a JSON array of objects; each element arrives as a Map and is converted to
			// YxrankAttribute below.
			List<Map> rankList = JsonUtil.readValue(baseData, List.class);
			// The four tables are built in locals and assigned to the fields only at the end, so
			// any exception partway leaves every field with its previous contents.
			Map<Integer, Integer> rankMap = new HashMap<Integer, Integer>();
			Map<Integer, Integer> zsRankMap = new HashMap<Integer, Integer>();
			List<Integer> sList = new ArrayList<Integer>();
			List<Integer> sATKList = new ArrayList<Integer>();
			for(Map rankInfo : rankList){
				YxrankAttribute rank = JsonUtil.readValue(rankInfo, YxrankAttribute.class);
				// property is text such as "[3,50]": the brackets are removed and the rest is
				// split on commas with no trimming, so a space after a comma makes parseInt throw
				// NumberFormatException, which none of the catches below handle.
				String[] datas = rank.getProperty().replace("[", "").replace("]", "").split(",");
				// The first value is the attribute type; a later record with the same type
				// overwrites the earlier one in both maps.
				int pt = Integer.parseInt(datas[0]);
				zsRankMap.put(pt, rank.getZsProperty());
				// Other types carry one flat bonus in datas[1]; any further values are ignored.
				if(pt != 18){
					rankMap.put(pt, Integer.parseInt(datas[1]));
				}else{
					// type 18 holds range/attack pairs
					for(int i = 1 ; i < datas.length ; i++){
						// i advances twice per pass, here and in the loop header, so pairs are
						// read from index 1: "[18,100,5,200,10]" gives thresholds [100,200] and
						// bonuses [5,10]. An odd count of values after the type throws
						// ArrayIndexOutOfBoundsException on the next line, and a second type 18
						// record appends its pairs after the first instead of replacing them.
						sList.add(Integer.parseInt(datas[i++]));
						sATKList.add(Integer.parseInt(datas[i]));
					}
				}
			}
			propMap = rankMap;
			zsPropMap = zsRankMap;
			scopeList = sList;
			scopeATKList = sATKList;
		} catch (InstantiationException e) {
			e.printStackTrace();
			log.error(e,e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			log.error(e,e);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			log.error(e,e);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			log.error(e,e);
		} catch (JsonParseException e) {
			e.printStackTrace();
			log.error(e,e);
		} catch (JsonMappingException e) {
			e.printStackTrace();
			log.error(e,e);
		} catch (IOException e) {
			e.printStackTrace();
			log.error(e,e);
		}
	}
	
	/**
	 * player is read only when type is 3, so other types work with a null player.
	 */
	public int getPropValue(WorldPlayer player, int value, int type){
		if(zsPropMap.containsKey(type)){
			// Integer arithmetic multiplies before dividing, so fractions truncate: value 250 with
			// a percentage of 120 gives 30000/100 = 300, and the product can overflow int for
			// large values.
			value = value*zsPropMap.get(type)/100;
		}
		if(propMap.containsKey(type)){
			// The flat bonus is added after scaling and is not itself scaled: 300 plus a bonus of
			// 50 gives 350.
			value+=propMap.get(type);
		}
		if(type == 3){
			// Walks the thresholds from the last one down and adds only the first match's bonus:
			// with thresholds [100,200], bonuses [5,10] and range 150, index 1 fails and index 0
			// matches, giving 355. A range below 100 adds nothing.
			for(int i = scopeList.size() - 1 ; i >= 0 ; i--){
				if(player.getRange() >= scopeList.get(i)){
					value+=scopeATKList.get(i);
					break;
				}
			}
		}
		return value;
	}
	
}
