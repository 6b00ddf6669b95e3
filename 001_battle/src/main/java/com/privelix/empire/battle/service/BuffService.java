/*
 * Loads buff definitions from a JSON array into a map keyed by buff id, and builds BuffInfo
 * objects for a casting combat from that map. setBuffMap must succeed before any lookup, because
 * buffMap is null until then.
 */
package com.privelix.empire.battle.service;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.privelix.empire.battle.bean.Buff;
import com.privelix.empire.battle.bean.BuffInfo;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.utils.JsonUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * buffer管理类
 */
public class BuffService {
	private Logger log = Logger.getLogger(BuffService.class);
	
	/** 晕眩 */
	public static final int BUFF_TYPE_FR = 4;	
	
	/** 武道会晕眩 */
	public static final int BUFF_TYPE_WD = 7004;	
	
	/** buffId,buff信息 */
	private Map<Integer, Buff> buffMap = null;

	/**
	 * 根据buffId获取buff
	 * @param buffId
	 * @return
	 */
	public Buff getBuffById(int buffId){
		// Returns null for an id that is not loaded.
		return buffMap.get(buffId);
	}

	/**
	 * 设置buff信息
	 * @param baseData
	 */
	public void setBuffMap(String baseData) {
		try {
			List<Map> buffList  =JsonUtil.readValue(baseData,List.class);
			// The new map is built in a local variable and swapped in only after every entry
			// converts, so a failed load keeps the previously loaded map.
			Map<Integer, Buff> buffMap = new HashMap<Integer, Buff>();
			for (Map buffInfo : buffList) {
				Buff buff = JsonUtil.readValue(buffInfo, Buff.class);
				// Duplicate ids keep the last definition in the array.
				buffMap.put(buff.getId(), buff);
			}
			this.buffMap = buffMap;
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
	 * 根据buffId获取buffInfo信息
	 * @param myCombat
	 * @param buffId
	 * @return
	 */
	public BuffInfo getBuffInfoById(Combat myCombat, int buffId) {
		// The id must be loaded; a null buff fails at getDuration.
		Buff buff = getBuffById(buffId);
		BuffInfo info = new BuffInfo(buff);
		info.setShootCombat(myCombat);
		if(buff.getDuration()<0){
			// Any negative duration is replaced by the fixed value 999999999.
			info.setDuration(999999999);
		}
		return info;
	}
}
