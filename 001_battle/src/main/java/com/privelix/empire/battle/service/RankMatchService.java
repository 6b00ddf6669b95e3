/*
 * Holds ranked-match configuration and applies it to players. setRankSegmentMap indexes rank
 * segments by level, and initPropMap parses property rules into a percentage map, a flat bonus map
 * and two index-aligned threshold lists. getPropValue combines these to adjust a stat, while
 * addTimes updates a player's ranked battle counters and win streaks. Both loaders assign their
 * freshly built collections only after the whole input parses, so the old ones remain if parsing
 * fails.
 */
package com.privelix.empire.battle.service;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.privelix.empire.battle.bean.RankProperty;
import com.privelix.empire.battle.bean.RankSegment;
import com.privelix.empire.battle.bean.WorldPlayer;
import com.privelix.utils.JsonUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class RankMatchService {

	private Logger log = Logger.getLogger(RankMatchService.class);


	/* 等级索引Map */
	private Map<Integer, RankSegment> rankMap = null;

	/**
	 * Flat bonus per property type, added after the percentage scaling in getPropValue.
	 */
	private Map<Integer, Integer> propMap = new HashMap<Integer, Integer>();
	/**
	 * Percentage per property type, applied before the flat bonus; 100 leaves the value unchanged.
	 */
	private Map<Integer, Integer> zsPropMap = new HashMap<Integer, Integer>();

	/**
	 * Range thresholds, index-aligned with scopeATKList; getPropValue scans from the end and uses
	 * the first threshold the player's range reaches.
	 */
	private List<Integer> scopeList = new ArrayList<Integer>();

	private List<Integer> scopeATKList = new ArrayList<Integer>();

	/**
	 * Returns null for a level that is not in the map, and throws NullPointerException until
	 * setRankSegmentMap has succeeded.
	 */
	public RankSegment getRankSegmentByLevel(int level) {
		return rankMap.get(level);
	}

	/**
	 * Later entries with the same level replace earlier ones.
	 */
	public void setRankSegmentMap(String baseData) {
		try {
			List<Map> shopboList = (List<Map>) JsonUtil.readValue(baseData,
					List.class);
			Map<Integer, RankSegment> rankMap = new HashMap<Integer, RankSegment>();
			for (Map shopInfo : shopboList) {
				RankSegment rank = JsonUtil.readValue(shopInfo, RankSegment.class);
				rankMap.put(rank.getLevel(), rank);
			}
			this.rankMap = rankMap;
		} catch (InstantiationException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (JsonParseException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (JsonMappingException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (IOException e) {
			e.printStackTrace();
			log.error(e, e);
		}
	}
	
	
	/**
	 * The declared checked exceptions are caught and logged inside, so callers only see unchecked
	 * ones, such as number parsing errors.
	 */
	public void initPropMap(String baseData) throws JsonParseException, JsonMappingException, IOException{
		try {
			List<Map> shopboList = (List<Map>) JsonUtil.readValue(baseData,
					List.class);
			Map<Integer, Integer> rankMap = new HashMap<Integer, Integer>();
			Map<Integer, Integer> zsRankMap = new HashMap<Integer, Integer>();
			List<Integer> sList = new ArrayList<Integer>();
			List<Integer> sATKList = new ArrayList<Integer>();
			for (Map shopInfo : shopboList) {
				RankProperty rank = JsonUtil.readValue(shopInfo, RankProperty.class);
				// A property string such as "[3,20]" becomes ["3","20"]: the first number is the
				// property type and the second its flat bonus.
				String[] datas = rank.getProperty().replace("[", "").replace("]", "").split(",");
				int pt = Integer.parseInt(datas[0]);
				// Every entry records its percentage, including type 18.
				zsRankMap.put(pt, rank.getZsProperty());
				if(pt != 18){
					rankMap.put(pt, Integer.parseInt(datas[1]));
				}else{
					// For type 18 the remaining numbers are read as pairs, with the index
					// advancing twice per pass; for example, "[18,100,5,200,10]" gives thresholds
					// 100 and 200 with bonuses 5 and 10.
					for (int i = 1; i < datas.length; i++) {
						sList.add(Integer.parseInt(datas[i++]));
						sATKList.add(Integer.parseInt(datas[i]));
					}
				}
			}
			this.propMap = rankMap;
			this.zsPropMap = zsRankMap;
			this.scopeList = sList;
			this.scopeATKList = sATKList;
		} catch (InstantiationException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (JsonParseException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (JsonMappingException e) {
			e.printStackTrace();
			log.error(e, e);
		} catch (IOException e) {
			e.printStackTrace();
			log.error(e, e);
		}
	}

	/**
	 * 更新玩家当前的场次和胜利场次
	 * @param player
	 * @param isWin
	 */
	public void addTimes(WorldPlayer player, boolean isWin) {
		// Every result counts a battle. A win also extends the day streak, and the week streak
		// keeps the best day streak seen; a loss resets only the day streak.
		player.setRankWeekBTimes(player.getRankWeekBTimes() + 1);
		player.setRankDayBTimes(player.getRankDayBTimes() + 1);
		if (isWin) {
			player.setRankWeekWTimes(player.getRankWeekWTimes() + 1);
			player.setRankDayWTimes(player.getRankDayWTimes() + 1);
			player.setRankDayStreak(player.getRankDayStreak() + 1);
			if (player.getRankDayStreak() > player.getRankWeekStreak()) {
				player.setRankWeekStreak(player.getRankDayStreak());
			}
		} else {
			player.setRankDayStreak(0);
		}
	}

	
	
	/**
	 * For example, value 200 with percentage 150 and flat bonus 20 gives 200*150/100 = 300, then
	 * 320. Integer division truncates, so 7*150/100 gives 10. A type found in neither map returns
	 * the value unchanged.
	 */
	public int getPropValue(WorldPlayer player, int value, int type){
		if(zsPropMap.containsKey(type)){
			value = (value * zsPropMap.get(type)) / 100;
		}
		
		if(propMap.containsKey(type)){
			value =  value + propMap.get(type);
		}
		// Only type 3 gets the range bonus, and a range below every threshold adds nothing. For
		// example, with thresholds 100 and 200 and range 150, index 1 fails and index 0 matches
		// and adds its bonus.
		if(type == 3){
			for (int i = scopeList.size()-1; i >= 0; i--) {
				if(player.getRange() >= scopeList.get(i)){
					return value += scopeATKList.get(i);
				}
			}
		}
		return value;
	}

}
