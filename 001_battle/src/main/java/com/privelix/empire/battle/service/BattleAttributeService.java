/*
 * Holds per-battle-type attribute bonuses for heroes, plus escape-mode settings such as
 * supply-station time, item refresh, maps, ghost-skill limits and monster ids. init decodes a
 * compressed JSON list into four maps keyed by battle type. getPropValue maps a battle channel and
 * mode to one of six battle types and applies that type's percent multiplier, flat bonus and, for
 * attribute 3, a range-based attack bonus from those maps. Until init has loaded data,
 * getPropValue returns its input unchanged, and setEscapeBattleMaps must run before
 * getRandomEscapeBattleMap.
 */
package com.privelix.empire.battle.service;

import com.privelix.empire.battle.bean.WorldPlayer;
import com.privelix.utils.JsonUtil;
import com.privelix.empire.battle.util.ServiceUtils;
import com.privelix.empire.battle.util.StringUtil;
import com.privelix.empire.protocol.data.captain.BattleAttribute;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BattleAttributeService {

	// K1战斗类型(1.组队战斗,2,司令战，3,逃回补给站)
	// K2属性类型号
	// V属性值
	private Map<Integer,Map<Integer,Integer>> propMap  = new HashMap<Integer,Map<Integer,Integer>>();
	// K1战斗类型(1.组队战斗,2,司令战，3,逃回补给站)
	// K2属性类型号
	// V属性值
	private Map<Integer,Map<Integer,Integer>> zsPropMap  = new HashMap<Integer,Map<Integer,Integer>>();
	// 1战斗类型(1.组队战斗,2,司令战，3,逃回补给站)
	// V范围值
	private Map<Integer,List<Integer>> scopeList  = new HashMap<Integer,List<Integer>>();
	// 1战斗类型(1.组队战斗,2,司令战，3,逃回补给站)
	private Map<Integer,List<Integer>> scopeATKList  = new HashMap<Integer,List<Integer>>();
	// 逃回补给站时间
	private int escapeTime;
	// 突围道具刷新周期（毫秒）
	private long escapeItemRefreshTime;
	// 突围道具刷新个数
	private int escapeItemRefreshNum;
	// 突围战斗战场
	private int[] escapeBattleMaps;
	// 突围小游戏鬼魂附身技能数量
	private int ghostMaxSkillNum;
	// 突围小游戏鬼魂附身充能上限
	private int ghostOwnLimitNum;
	// 突围小游戏鬼魂附身充能间隔
	private int ghostInterval;
	// 多人突围
	// 怪物对照表
	private List<Integer> monsterMatchIds = new ArrayList<Integer>();

	// 战斗类型 组队
	private static final int BATTLE_TYPE_TRIO = 1;	
	// 战斗类型 司令战
	private static final int BATTLE_TYPE_CAPTAIN = 2;	
	// 战斗类型 逃回补给站
	private static final int BATTLE_TYPE_ESCAPE = 3;	
	// 战斗类型 遭遇敌方玩家
	private static final int BATTLE_TYPE_GS_USER = 4;
	// 战斗类型 遭遇突围怪物
	private static final int BATTLE_TYPE_GS_MONSTER = 5;
	// 战斗类型 将军城
	private static final int BATTLE_TYPE_JH = 6;	
	/**
	 * 读取英雄属性加成信息
	 * @param battleAttributeBytes
	 */
	public void init(byte[] battleAttributeBytes){
		String battleAttributeStr = StringUtil.decompress(battleAttributeBytes);
		try {
			// 强制清空内容，防止重复加载是出现的数据方面的问题
			propMap.clear();
			zsPropMap.clear();
			scopeList.clear();
			scopeATKList.clear();
			// The decompressed text must be a JSON array; each element is read as a generic map
			// and then converted into a BattleAttribute.
			List<Map> battleAttributes  =JsonUtil.readValue(battleAttributeStr,List.class);
			for (Map mapInfo : battleAttributes) {
				BattleAttribute attribute = JsonUtil.readValue(mapInfo, BattleAttribute.class);
				int battleType = attribute.getBattleType();
				// The four per-type containers are created on first sight of a battle type, so
				// every loaded type has entries in all four maps.
				Map<Integer, Integer> rankMap = propMap.get(battleType);
				if(rankMap == null) {
					rankMap = new HashMap<Integer,Integer>();
					propMap.put(battleType, rankMap);
				}
				Map<Integer, Integer> zsRankMap = zsPropMap.get(battleType);
				if(zsRankMap == null) {
					zsRankMap = new HashMap<Integer,Integer>();
					zsPropMap.put(battleType, zsRankMap);
				}
				List<Integer> sList = scopeList.get(battleType);
				if(sList == null) {
					sList = new ArrayList<Integer>();
					scopeList.put(battleType, sList);
				}
				List<Integer> sATKList = scopeATKList.get(battleType);
				if(sATKList == null) {
					sATKList = new ArrayList<Integer>();
					scopeATKList.put(battleType, sATKList);
				}
				// The property string looks like "[type,value,...]": brackets are stripped and the
				// rest is split on commas, so datas[0] is the attribute type number.
				String[] datas = attribute.getProperty().replace("[", "").replace("]", "").split(",");
				int pt = Integer.parseInt(datas[0]);
				// The percent multiplier is stored for every entry, type 18 included; a later
				// entry with the same type pair overwrites an earlier one.
				zsRankMap.put(pt, attribute.getZsProperty());
				// For type 18 the remaining numbers are read as (range threshold, attack bonus)
				// pairs instead of one flat value; an odd count of remaining numbers would index
				// past the array.
				if(pt != 18) {
					rankMap.put(pt,Integer.parseInt(datas[1]));
				}else {
					for(int i =1;i < datas.length;i++) {
						// The inner i++ steps to the pair's second number. Example:
						// "[18,100,5,200,10]" gives sList [100,200] and sATKList [5,10].
						sList.add(Integer.parseInt(datas[i++]));
						sATKList.add(Integer.parseInt(datas[i]));
					}
				}
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 计算对应属性值
	 * @param player			角色
	 * @param value				原值
	 * @param type				属性号
	 * @param battleChannel		3组队11逃回补给站
	 * @param battleMode		8遭遇战
	 * @param camp				0攻方
	 * @return
	 */
	public int getPropValue(WorldPlayer player, int value ,int type,int battleChannel
			, int battleMode, int camp) {
		// Channel checks come first, so channel 3 or 11 wins regardless of mode; mode 8 splits on
		// camp, mode 9 is type 6, and anything else falls to the captain type 2.
		int battleType = 0;
		if(battleChannel == 3) {
			battleType = BATTLE_TYPE_TRIO;
		}else if(battleChannel == 11) {
			battleType = BATTLE_TYPE_ESCAPE;
		}else if(battleMode == 8) {
			if(camp == 0) {
				battleType = BATTLE_TYPE_GS_USER;
			}else {
				battleType = BATTLE_TYPE_GS_MONSTER;
			}
		}else if(battleMode == 9) {
			battleType = BATTLE_TYPE_JH;
		}else {
			battleType = BATTLE_TYPE_CAPTAIN;
		}
		Map<Integer, Integer> zsProp = zsPropMap.get(battleType);
		if(zsProp != null && zsProp.containsKey(type)) {
			// The multiplier is a percentage applied before the flat bonus, with integer
			// truncation: value 200 and 150 gives 300, and value 7 and 50 gives 3.
			value = value * zsProp.get(type)/100;
		}
		Map<Integer, Integer> prop = propMap.get(battleType);
		if(prop != null && prop.containsKey(type)) {
			value += prop.get(type);
		}
		if(type == 3) {
			List<Integer> scopes = scopeList.get(battleType);
			if(scopes != null) {
				// Scanning from the last pair backward takes the first threshold the player's
				// range reaches; with ascending thresholds [100,200] and bonuses [5,10], range 250
				// adds 10, range 150 adds 5, and range 80 adds nothing.
				for(int i = scopes.size() - 1;i >= 0;i--) {
					if(player.getRange() >= scopes.get(i)) {
						List<Integer> scopeATKs = scopeATKList.get(battleType);
						if(scopeATKs != null) {
							value += scopeATKs.get(i);
						}
						break;
					}
				}
			}
		}
		return value;
	}
	
	/**
	 * 逃回补给站时间
	 * @return
	 */
	public int getEscapeTime() {
		return escapeTime;
	}

	/**
	 * 逃回补给站时间
	 * @param escapeTime
	 */
	public void setEscapeTime(int escapeTime) {
		this.escapeTime = escapeTime;
	}
	
	/**
	 * 突围周期
	 * @return
	 */
	public long getEscapeItemRefreshTime() {
		return escapeItemRefreshTime;
	}

	/**
	 * 突围周期
	 * @param escapeItemRefreshTime
	 */
	public void setEscapeItemRefreshTime(int escapeItemRefreshTime) {
		// The argument is in minutes and is stored as milliseconds: 5 becomes 300000.
		this.escapeItemRefreshTime = escapeItemRefreshTime * 1000 * 60;
	}

	/**
	 * 突围道具刷新个数
	 * @return
	 */
	public int getEscapeItemRefreshNum() {
		return escapeItemRefreshNum;
	}

	/**
	 * 突围道具刷新个数
	 * @param escapeItemRefreshNum
	 */
	public void setEscapeItemRefreshNum(int escapeItemRefreshNum) {
		this.escapeItemRefreshNum = escapeItemRefreshNum;
	}
	
	/**
	 * 随机突围战斗地图
	 * @return
	 */
	public int getRandomEscapeBattleMap() {
		// escapeBattleMaps stays null until setEscapeBattleMaps is called.
		return escapeBattleMaps[ServiceUtils.getRandomNum(0, escapeBattleMaps.length)];
	}

	/**
	 * 突围战斗地图
	 * @param dataStr
	 */
	public void setEscapeBattleMaps(String dataStr) {
		// Expects plain comma-separated integers such as "3,7,9"; any non-numeric piece makes
		// Integer.parseInt throw.
		String[] datas = dataStr.split(",");
		this.escapeBattleMaps = new int[datas.length];
		for(int i = 0;i < datas.length;i++) {
			this.escapeBattleMaps[i] = Integer.parseInt(datas[i]);
		}
	}

	/**
	 * 获取单局游戏鬼魂附身大招最大数量
	 * @return
	 */
	public int getGhostMaxSkillNum() {
		return ghostMaxSkillNum;
	}

	/**
	 * 单局游戏鬼魂附身大招最大数量
	 * @param ghostMaxSkillNum
	 */
	public void setGhostMaxSkillNum(int ghostMaxSkillNum) {
		this.ghostMaxSkillNum = ghostMaxSkillNum;
	}

	/**
	 * 获取单局游戏鬼魂附身充能上限
	 * @return
	 */
	public int getGhostOwnLimitNum() {
		// A non-positive configured limit is replaced by 3 and that replacement is stored, so
		// later calls see 3 directly.
		if(this.ghostOwnLimitNum <= 0) {
			this.ghostOwnLimitNum = 3;
		}
		return ghostOwnLimitNum;
	}

	/**
	 * 单局游戏鬼魂附身充能上限
	 * @param ghostOwnLimitNum
	 */
	public void setGhostOwnLimitNum(int ghostOwnLimitNum) {
		this.ghostOwnLimitNum = ghostOwnLimitNum;
	}

	/**
	 * 获取单局游戏鬼魂附身充能间隔
	 * @return
	 */
	public int getGhostInterval() {
		return ghostInterval;
	}

	/**
	 * 单局游戏鬼魂附身充能间隔
	 * @param ghostInterval
	 */
	public void setGhostInterval(int ghostInterval) {
		this.ghostInterval = ghostInterval;
	}
	
	/**
	 * 获取怪物列表
	 * @return
	 */
	public List<Integer> getMonsterMatchIds() {
		// Returns the stored list itself, so changes by the caller show up in getRandomMonsterId.
		return monsterMatchIds;
	}

	/**
	 * 设置怪物列表
	 * @param monsterMatchIds
	 */
	public void setMonsterMatchIds(List<Integer> monsterMatchIds) {
		this.monsterMatchIds = monsterMatchIds;
	}
	
	/**
	 * 获取一个随机的怪物ID
	 * @return
	 */
	public int getRandomMonsterId() {
		// An empty list yields 0 rather than an index into the list.
		if(monsterMatchIds.isEmpty()) {
			return 0;
		}
		int index = ServiceUtils.getRandomNum(0, monsterMatchIds.size());
		return monsterMatchIds.get(index);
	}
}
