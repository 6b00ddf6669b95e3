/*
 * Loads a JSON array of Integral records into a map keyed by level and remembers the highest level
 * seen, so getIntegralByLevel can reject out-of-range levels before the lookup.
 */
package com.privelix.empire.battle.service;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.privelix.empire.battle.bean.Integral;
import com.privelix.utils.JsonUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class IntegralService {

	private Logger log = Logger.getLogger(IntegralService.class);
	
	private Map<Integer, Integral> integralMap = null;
	
	/**
	 * Only ever raised, never reset, so reloading a table with fewer levels keeps the old maximum,
	 * and lookups above the new top return null from the map.
	 */
	private int maxlevel;
	
	public void setIntegralMap(String baseData){
		try {
			List<Map> integralList = JsonUtil.readValue(baseData, List.class);
			Map<Integer, Integral> integralMap = new HashMap<Integer, Integral>();
			for(Map integralInfo : integralList){
				Integral integral = JsonUtil.readValue(integralInfo, Integral.class);
				integralMap.put(integral.getLevel(), integral);
				if(integral.getLevel() > maxlevel)maxlevel = integral.getLevel();
			}
			this.integralMap = integralMap;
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
	
	public Integral getIntegralByLevel(int level){
		// Until a load has read a record, maxlevel is 0, so every call returns null here and the
		// still-null map is never touched; a gap inside 1..maxlevel also yields null.
		if(level < 1 || level > maxlevel)return null;
		
		return integralMap.get(level);
	}
}
