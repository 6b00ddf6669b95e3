/*
 * Holds guild-war score settings as one JSON object that is parsed by setScoreMap and read by key
 * through getScore; the string constants are the expected keys.
 */
package com.privelix.empire.battle.service;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * 军团战服务
 */
public class GuildWarService {
	
	private Logger log = Logger.getLogger(GuildWarService.class);

	/** 数据 */
	private JSONObject json = null;
	
	// ======================================淘汰赛积分获取begin===============================================
	/** 城外战淘汰 */
	public static final String outWarLoseScore = "outWarLoseScore";
	/** 城外战投降 */
	public static final String outWarQuitScore = "outWarQuitScore";
	/** 城外战胜利 */
	public static final String outWarWinScore = "outWarWinScore";
	// ======================================淘汰赛积分获取end=================================================
	
	// ======================================决赛积分获取begin===============================================
	/** 决赛淘汰 */
	public static final String finalistWarLoseScore = "finalistWarLoseScore";
	/** 决赛投降 */
	public static final String finalistWarQuitScore = "finalistWarQuitScore";
	/** 决赛胜利 */
	public static final String finalistWarWinScore = "finalistWarWinScore";
	// ======================================决赛积分获取end=================================================
	
	/**
	 * 初始化积分数据
	 * @param baseData
	 */
	public void setScoreMap(String baseData){
		try {

			// If parsing throws, json keeps its previous value.
			json = JSONObject.fromObject(baseData);
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e, e);
		}
	}
	
	/**
	 * 获取积分数据
	 * @param key
	 * @return
	 */
	public int getScore(String key){
		if(json == null){
			// Only an unloaded document gives 0; a key missing from a loaded document makes
			// json-lib's getInt throw a JSONException.
			return 0;
		}
		return json.getInt(key);
	}
}
