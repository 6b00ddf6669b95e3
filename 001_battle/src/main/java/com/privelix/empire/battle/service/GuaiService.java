/*
 * Loads monster definitions from a JSON array into a map keyed by monster id, which getGuaiById
 * reads. setMonsterMap must succeed before any lookup, because monsterMap is null until then.
 */
package com.privelix.empire.battle.service;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.privelix.empire.battle.bean.Monster;
import com.privelix.utils.JsonUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 怪物服务
 */
public class GuaiService {
	private Logger log = Logger.getLogger(GuaiService.class);
	/** 普通怪物 */
	public static final int MONSTER_TYPE_MOBS = 1;
	/** boss */
	public static final int MONSTER_TYPE_BOSS = 2;
	/** NPC */
	public static final int MONSTER_TYPE_NPC = 10001;
	/** 单独行动方式 */
	public static final int ACTION_TYPE_ALONE = 1;
	/** 组队行动方式 */
	public static final int ACTION_TYPE_GROUP = 2;
	
	/** 怪物数据 */
	private Map<Integer,Monster> monsterMap = null;
	
	/**
	 * Returns null for an id that is not loaded.
	 */
	public Monster getGuaiById(int guaiId){
		return monsterMap.get(guaiId);
	}
	
	/**
	 * 初始化怪物数据
	 * @param baseData
	 */
	public void setMonsterMap(String baseData){
		try {
			List<Map> monsterList  =JsonUtil.readValue(baseData,List.class);
			// The map is built locally and assigned only after all entries convert, so a failed
			// parse leaves the earlier data in place; duplicate ids keep the last entry.
			Map<Integer,Monster> monsterMap = new HashMap<Integer,Monster>();
			for (Map monsterInfo : monsterList) {
				Monster monster = JsonUtil.readValue(monsterInfo, Monster.class);
				monsterMap.put(monster.getId(), monster);
			}
			this.monsterMap = monsterMap;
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
}
