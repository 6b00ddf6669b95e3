/*
 * Keeps world bosses in memory, keyed by server id and map id. createBoss builds a boss from a
 * cross-server create message, and the getters and setBossNowHP look it up by the same key.
 * Lookups for an unknown boss return 0 or null, and setBossNowHP on an unknown boss does nothing.
 */
package com.privelix.empire.battle.service;

import com.privelix.empire.battle.bean.WorldBoss;
import com.privelix.empire.protocol.data.worldboss.CrossCreateBoss;

import java.util.HashMap;
import java.util.Map;

/**
 * 世界boss
 */
public class BossService {

	// boss信息key=服务器组代码-BOSS地图
	private Map<String,WorldBoss> bossMap = new HashMap<String, WorldBoss>();

	/**
	 * 生成bossKey
	 * @param serverId
	 * @param mapId
	 * @return
	 */
	private String getBossKey(String serverId,int mapId){
		// Example: serverId "s1" and mapId 3 give the key "s1-3".
		StringBuffer bf = new StringBuffer();
		bf.append(serverId);
		bf.append("-");
		bf.append(mapId);
		return bf.toString();
	}
	
	/**
	 * 创建world boss
	 * @param ccb
	 */
	public void createBoss(CrossCreateBoss ccb){
		WorldBoss boss = new WorldBoss(ccb.getServerId(),ccb.getMapId());
		boss.setBossATK(ccb.getBossATK());
		boss.setBossLevel(ccb.getBossLevel());
		boss.setBossMaxHP(ccb.getBossMaxHP());
		// A new boss starts at full health.
		boss.setBossNowHP(ccb.getBossMaxHP());
		// The message's over time is an offset in seconds, turned into an absolute end time in
		// milliseconds from now.
		long overTime = System.currentTimeMillis() + (ccb.getOverTime() * 1000);
		boss.setOverTime(overTime);
		// Creating a boss again for the same server and map replaces the earlier one, including
		// its current health.
		bossMap.put(getBossKey(ccb.getServerId(), ccb.getMapId()),boss);
	}
	
	/**
	 * 获取boss最大血量
	 * @param serverId
	 * @param mapId
	 * @return
	 */
	public int getBossMaxHP(String serverId,int mapId){
		WorldBoss boss = bossMap.get(getBossKey(serverId, mapId));
		if(null != boss){
			return boss.getBossMaxHP();
		}
		// A missing boss reads as 0, which callers cannot tell apart from a boss whose value is 0.
		return 0;
	}
	
	/**
	 * 获取boss当前血量
	 * @param serverId
	 * @param mapId
	 * @return
	 */
	public int getBossNowHP(String serverId,int mapId){
		WorldBoss boss = bossMap.get(getBossKey(serverId, mapId));
		if(null != boss){
			return boss.getBossNowHP();
		}
		return 0;
	}
	
	/**
	 * 设置boss当前血量
	 * @param serverId
	 * @param mapId
	 * @param nowHP
	 */
	public void setBossNowHP(String serverId,int mapId,int nowHP){
		WorldBoss boss = bossMap.get(getBossKey(serverId, mapId));
		if(null != boss){
			boss.setBossNowHP(nowHP);
		}
	}
	
	/**
	 * 获取BOSS
	 * @param serverId
	 * @param mapId
	 * @return
	 */
	public WorldBoss getWorldBoss(String serverId,int mapId){
		return bossMap.get(getBossKey(serverId, mapId));
	}
}
