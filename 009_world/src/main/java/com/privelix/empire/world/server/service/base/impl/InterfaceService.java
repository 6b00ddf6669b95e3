/*
 * Holds fixed interface id constants that callers compare against, and looks up one Interface
 * config row by id from the cache service. The lookup logs any Throwable and returns null, so
 * callers must handle a null result for unknown ids or cache failures.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.Interface;
import com.privelix.empire.world.server.service.base.IInterfaceService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 界面 服务层.
 */
@Service("com.privelix.empire.world.server.service.base.impl.InterfaceService")
public class InterfaceService implements IInterfaceService {

	private Logger log = Logger.getLogger(InterfaceService.class);

	/**
	 * Id of the main city interface; the remaining constants are likewise fixed numeric ids, and
	 * only some carry a label comment.
	 */
	public final static int INTERFACE_ID_MAINCITY = 1;

	/** 战场大厅 */
	public static final int INTERFACE_ID_HALL = 2;

	/** 房间 4 */
	public static final int INTERFACE_ID_ROOM = 4;

	public static final int INTERFACE_ID_SINGLEMAP = 12;

	public static final int INTERFACE_ID_TEAMMAP = 15;

	public static final int INTERFACE_ID_BOSSROOM = 16;

	public static final int INTERFACE_ID_GUILD = 29;

	public static final int INTERFACE_ID_MARRY = 86;

	/** 神域战场房间 */
	public static final int INTERFACE_ID_BOSSBATTLE = 91;

	/** 充值界面 */
	public static final int INTERFACE_ID_RECHARGE = 116;

	/** 跑镖 */
	public static final int INTERFACE_ID_PW = 118;

	/** 世界BOSS界面 */
	public static final int INTERFACE_ID_WORLDBOSS = 108;

	/** 战场Id */
	public static final int INTERFACE_ID_BATTLE = 138;
	
	public static final int INTERFACE_ID_PWBATTLE = 141;

	/** 一键英雄房间 */
	public static final int INTERFACE_ID_HEROROOM = 157;

	/** 一键英雄编队 */
	public static final int INTERFACE_ID_HEROTEAM = 158;

	/** 一键英雄战场 */
	public static final int INTERFACE_ID_HEROBATTLE = 164;

	/** 公会战准备 */
	public static final int INTERFACE_ID_GUILDWARROOM = 174;

	/** 单人战场 */
	public static final int INTERFACE_ID_BATTLE_SINGLE = 136;
	/** 世界BOSS战场 */
	public static final int INTERFACE_ID_BATTLE_WORLD_BOSS = 137;
	/** 闯塔战场 */
	public static final int INTERFACE_ID_BATTLE_TOWER = 139;
	/** 普通战场 */
	public static final int INTERFACE_ID_BATTLE_NORMAL = 140;
	/** 公会战战场 */
	public static final int INTERFACE_ID_BATTLE_GUILD_WAR = 152;
	/** 巅峰竞技房间 */
	public static final int INTERFACE_ID_RANK_MATCH_ROOM = 154;
	/** 世界BOSS组队房间 */
	public static final int INTERFACE_ID_TEAMWORLDBOSS_ROOM = 244;
	/** 羁绊界面 */
	public static final int INTERFACE_ID_PETS_FETTER = 246;

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;

	@Override
	public Interface getInterfaceById(int id) {
		try {
			// The id is boxed and used as the cache key; both a missing row and a failed read
			// reach the caller as null.
			return (Interface) cacheService.getBean(Interface.class, Integer.valueOf(id));
		} catch (Throwable e) {
			log.error("", e);
			return null;
		}
	}
}
