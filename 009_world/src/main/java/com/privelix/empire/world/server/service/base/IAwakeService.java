package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.AwakeConfig;
import com.privelix.empire.world.bean.AwakeEvolution;
import com.privelix.empire.world.bean.AwakeExtract;
import com.privelix.empire.world.bean.PlayerAwakeInfo;
import com.privelix.empire.world.bean.TalentSkill;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;
import java.util.Map;

/**
 * <p>Title:IAwakeService.java</p>
 * <p>Description:觉醒系统</>
 */
public interface IAwakeService {
	
	/**
	 * 获取玩家觉醒信息
	 * @param player
	 * @return
	 */
	public PlayerAwakeInfo getPlayerAwakeInfo(WorldPlayer player);
	
	//整个觉醒系统开放等级
	public int getOpenLevel();
	
	//觉醒系统 开启一项功能
	public void enableAwake(WorldPlayer wPlayer, int awakeId);
	
	//附体功能
	public void awakeSoulTrain(WorldPlayer wPlayer, int useItemId, int useItemCount);
	
	/**
	 * 重新加载配置
	 */
	public void reloadConfig();
	
	/**
	 * Returns one awakening configuration by its id.
	 */
	public AwakeConfig getAwakeConfigById(int id);
	
	/**
	 * 检测任务当前进度
	 * @param wPlayer
	 */
	public void checkTaskProgress(WorldPlayer wPlayer, int targetType ,Object ... params);
	
	/**
	 * Overload keyed by player id, for use when no WorldPlayer object is at hand.
	 */
	public void checkTaskProgress(int playerId, int targetType ,Object ... params);
	
	/**
	 * 推送最新 觉醒状况和任务进度
	 * @param wPlayer
	 */
	public void pushPlayerAwakeInfo(WorldPlayer wPlayer);
	
	/**
	 * 玩家登录
	 * @param wPlayer
	 */
	public void playerLogin(WorldPlayer wPlayer);
	
	/**
	 * 获取灵魂附体带来的属性加成
	 * @param wPlayer
	 * @return
	 */
	public Map<Integer, Integer> getAwakeSoulAddProperty(WorldPlayer wPlayer);
	
	/**
	 * 获取觉醒阶段带来的属性加成
	 * @param wPlayer
	 * @return
	 */
	public Map<Integer, Integer> getAwakeStepAddProperty(WorldPlayer wPlayer);
	
	/**
	 * 获取觉醒天赋带来的属性加成  
	 * @param wPlayer
	 * @return
	 */
	public Map<Integer, Integer> getAwakeTalentAddProperty(WorldPlayer wPlayer);
	
	/**
	 * Overload of the talent bonus lookup, keyed by player id.
	 */
	public Map<Integer, Integer> getAwakeTalentAddProperty(int playerId);
	
	/**
	 * Returns the awakening status byte stored at startIndex in the player's awakening info.
	 */
	public byte getAwakeStatus(PlayerAwakeInfo playerAwakeInfo, int startIndex);
	
	/**
	 * 发送觉醒套装数据
	 * @param wPlayer
	 */
	public void sendAwakeSuit(WorldPlayer wPlayer, PlayerAwakeInfo playerAwakeInfo);
	
	/**
	 * Returns the awakening extraction configuration for an item id.
	 */
	public AwakeExtract getAwakeExtractByItemId(int itemId);
	
	/**
	 * 前置条件
	 * @param playerAwakeInfo
	 * @return
	 */
	public boolean isPreAwakeEnable(PlayerAwakeInfo playerAwakeInfo, int preAwakeId);

	/**
	 * 获取觉醒阶段
	 * @param wPlayer
	 * @return
	 */
	public int getAwakeStep(WorldPlayer wPlayer);
	
	/**
	 * 获取灵魂附体级数
	 * @param wPlayer
	 * @return
	 */
	public int getAwakeSoulLevel(WorldPlayer wPlayer);
	
	/**
	 * Checks the player's awakening tasks.
	 */
	public void checkAwaKeTask(WorldPlayer wPlayer);
	
	/**
	 * Grants the player num talent points.
	 */
	public void giveTalentNum(int playerId, int num);
	
	/**
	 * Spends costNum of the player's talent points. Call enoughtTalentNum first to check that the
	 * player has them.
	 */
	public void useTalentNum(int playerId, int costNum);
	
	/**
	 * Tells whether the player has at least costNum talent points.
	 */
	public boolean enoughtTalentNum(int playerId, int costNum);
	
	/**
	 * Resets the player's talent points and returns whether the reset was done.
	 */
	public boolean resetTalentNum(WorldPlayer wPlayer);
	
	/**
	 * 根据ID获得天赋技能
	 * @param id
	 * @return
	 */
	public TalentSkill getTalentSkillById(int id);
	
	/**
	 * Returns all talent skill configurations.
	 */
	public List<TalentSkill> getTalentSkills();
	
	/**
	 * 获取装备属性
	 * @param itemId
	 * @param itemLevel
	 * @return
	 */
	public int getPropertyByType(int itemId, int itemLevel);
	
	/**
	 * 获得buffId 中的percentCount值
	 * @param buffId 
	 * @param status 0,值为buff2Arg1 , 1,值为buff2Arg2
	 * @return
	 */
	public int addPercentCount(int buffId, int wuxingValue, int level, int status);
	
	/**
	 * 获取技能伤害百分比或最大目标数量
	 * @param skillId
	 * @param level
	 * @param status 
	 * @return
	 */
	public int getPercentByItemId(int skillId, int level, int status);
	
	
	/**
	 * Returns the player's awakening skills encoded as a string.
	 */
	public String getAwakeSkillStr(WorldPlayer wPlayer);
	
	/**
	 * 角色进化带来的属性加成
	 * @param wPlayer
	 * @return
	 */
	public Map<Integer, Integer> getAwakeEvolveAddProperty(WorldPlayer wPlayer);
	
	/**
	 * 根据进化ID,取进化配置数据
	 * @param id
	 * @return
	 */
	public AwakeEvolution getAwakeEvolutionById(int id);
	
	/**
	 * 获取玩家已觉醒完成的等级
	 * 0:单觉醒任何一系,都为0
	 * @param wPlayer
	 * @return
	 */
	public int getAwakePlayerLevel(WorldPlayer wPlayer);
	
}
