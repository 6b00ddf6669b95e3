/*
 * Keeps three lookup tables keyed by id, for team maps, boss maps and team world-boss maps; each
 * setter builds its table from a JSON array and each getter reads it. Each setter fills a new map
 * and assigns the field only after every element has been converted, so a failed load keeps the
 * previous table. The fields start null, so a getter called before its setter has succeeded throws
 * NullPointerException. An unknown id returns null.
 */
package com.privelix.empire.battle.service;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.privelix.empire.battle.bean.BossMap;
import com.privelix.empire.battle.bean.TeamMap;
import com.privelix.empire.battle.bean.TeamWorldBossMap;
import com.privelix.utils.JsonUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class MapService {

	private Logger log = Logger.getLogger(MapService.class);
	//迷雾哈尼
	public static final int HAW_MAP = 0;
	//名将之门
	public static final int MACHINE_MAP = 7;
	//团队地图数据
	private Map<Integer, TeamMap> teamMap = null;
	//boss地图数据
	private Map<Integer, BossMap> bossMap = null;
	//团队远征地图
	private Map<Integer, TeamWorldBossMap> teamWorldBossMap = null;
	
	public TeamMap getTeamMapById(int mapId) {
		return teamMap.get(mapId);
	}
	
	public BossMap getBossMapById(int mapId) {
		return bossMap.get(mapId);
	}

	public TeamWorldBossMap getTeamWorldBossMapById(int mapId) {
		return teamWorldBossMap.get(mapId);
	}

	public void setTeamMap(String baseData){
		try {
			List<Map> teamMapList = JsonUtil.readValue(baseData, List.class);
			Map<Integer, TeamMap> teamMapMap = new HashMap<Integer, TeamMap>();
			for(Map mapInfo : teamMapList){
				TeamMap teamMap = JsonUtil.readValue(mapInfo, TeamMap.class);
				// Records that share an id overwrite each other, so the last one in the array
				// wins.
				teamMapMap.put(teamMap.getId(), teamMap);
			}
			this.teamMap = teamMapMap;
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
	
	public void setBossMap(String baseData){
		try {
			List<Map> bossMapList = JsonUtil.readValue(baseData, List.class);
			Map<Integer, BossMap> bossMapMap = new HashMap<Integer, BossMap>();
			for(Map mapInfo : bossMapList){
				BossMap bossMap = JsonUtil.readValue(mapInfo, BossMap.class);
				bossMapMap.put(bossMap.getId(), bossMap);
			}
			this.bossMap = bossMapMap;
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

	public void setTeamWorldBossMap(String baseData){
		try {
			List<Map> bossMapList = JsonUtil.readValue(baseData, List.class);
			Map<Integer, TeamWorldBossMap> bossMapMap = new HashMap<Integer, TeamWorldBossMap>();
			for(Map mapInfo : bossMapList){
				TeamWorldBossMap bossMap = JsonUtil.readValue(mapInfo, TeamWorldBossMap.class);
				bossMapMap.put(bossMap.getId(), bossMap);
			}
			this.teamWorldBossMap = bossMapMap;
		} catch (Exception e){
			log.error("",e);
		}
	}
}
