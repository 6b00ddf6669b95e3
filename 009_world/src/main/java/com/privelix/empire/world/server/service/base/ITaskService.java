package com.privelix.empire.world.server.service.base;

import com.privelix.empire.protocol.data.battle.CrossGameOver;
import com.privelix.empire.world.battle.Combat;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerSignInfo;
import com.privelix.empire.world.bean.PlayerTaskInfo;
import com.privelix.empire.world.bean.SignReward;
import com.privelix.empire.world.bean.Task;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;
import java.util.Map;

/**
 * 任务系统接口
 * 
 * 
 */
public interface ITaskService {

	/**
	 * 保存玩家的任务信息
	 * @param playerId
	 */
	public void savePlayerTask(int playerId);
	
	/**
	 * 获取玩家任务的状态
	 * @param playerId
	 * @param id
	 * @return
	 */
	public int getPlayerTaskStatus(int playerId, int id);
	
	/**
	 * 下发任务给玩家
	 * @param playerId
	 */
	public void sendVOList(int playerId);
	
	/**
	 * 领取任务奖励
	 * @param wp
	 * @param id
	 */
	public void receiveAwards(WorldPlayer wp, int id);
	
	/**
	 * 重置日常任务
	 * @param playerId
	 */
	public void resetDayTask(int playerId);
	
	/**
	 * 刷新进行中的任务
	 * @param playerId
	 */
	public void refreshTask(int playerId);
	
	/**
	 * Resets all of the player's task data, which is wider in scope than resetDayTask.
	 */
	public void resetPlayerTask(int playerId);
	
	/**
	 * Returns the player's sign-in record used by sign.
	 */
	public PlayerSignInfo getPlayerSignInfo(int playerId);

	/**
	 * Task-progress hooks: each add method below records progress for one task key; call it after
	 * the action has succeeded.
	 */
	public void addCZTask(int playerId, int checkTask);

	public void addXHWPTask(int playerId, int id, int num);

	public void addAXXYTask(int playerId, int num);

	public void addPetLevelTask(int playerId, int id, int num);

	public void addPetJJTask(int playerId, int id, int num);

	public void addHCWPTask(int playerId, int id, int num);

	/**
	 * Progress for strengthening: the level argument is the reached level, and num is how many
	 * times it happened.
	 */
	public void addQHWPTask(int playerId, int id, int level, int num);

	public void addSXWPTask(int playerId, int id, int num);

	/**
	 * Progress for inlaying: level1 is the gem level.
	 */
	public void addXQWP(int playerId, int id, int level1, int num);

	public void addZJJJTask(int playerId, int id, int num);

	public void addZBWPTask(int playerId, int id, int num);

	/**
	 * 
	 * @param wp
	 * @param signId
	 * @return	0代表成功、1代表物品背包不足
	 */
	public int sign(WorldPlayer wp, int signId);
	
	/**
	 * Returns all sign-in reward definitions.
	 */
	public List<SignReward> getAllSignRewards();
	
	public List<Task> getAllTasks();

	/**
	 * Generic progress check: string is the task key, id the target and num the amount added.
	 */
	public void taskCheck(int playerId, String string, int id, int num);

	/**
	 * 类型表中签到次数
	 *
	 * @param playerId
	 * @param key
	 */
	public void addKeyTask(int playerId, String key);

	/**
	 * 按次数累加类型表中的任务
	 *
	 * @param playerId
	 * @param key
	 * @param count
	 */
	public void addKeyTaskCount(int playerId, String key, int count);

	/**
	 * @param playerId
	 * @param key
	 * @param value
	 */
	public void addKeyTask(int playerId, String key, int value);

	/**
	 * 类型表中固定点位任务
	 *
	 * @param playerId
	 * @param key
	 * @param id
	 */
	public void addKeyValTask(int playerId, String key, int id);

	/**
	 * @param playerId
	 * @param key
	 * @param id
	 * @param value
	 */
	public void addKeyValTask(int playerId, String key, int id, int value);

	/**
	 * @param playerId
	 * @param key
	 * @param value
	 * @param count
	 */
	public void addKeyTask(int playerId, String key, int value, int count);

	/**
	 * Records a level-type task, where the level given is the value reached rather than an
	 * increment.
	 */
	public void addLevelTask(int playerId, String key, int level);

	/**
	 * Records battle force progress, using the force value now reached.
	 */
	public void addUpFight(int playerId, int battleForce);

	/**
	 * Records progress that also depends on how many talents the player has.
	 */
	public void addYYWPTask(int playerId, int id, int level, int num, int talentSize);

	/**
	 * Checks whether new tasks have become available to the player.
	 */
	public void checkNewTask(int playerId);

	public void addMOUNTLEVELTask(int playerId, int id, int num);

	/**
	 * Updates death-related task progress at the end of a battle; isSkip marks a battle that was
	 * skipped.
	 */
	public void battleDeadTask(Combat combat, int sideId, byte camp, boolean isSkip);

	public void buyTask(int playerId, int type, int itemId, int itemCount);

	/**
	 * Updates task progress from a finished cross-server battle.
	 */
	public void battleTask(CrossGameOver overVo);

	public void bossBattleTask(CrossGameOver overVo);

	public void addPetTask(int playerId, List<Item> items);

	public void addMountTask(int playerId, Item item);

	public void upgradeMountQualityTask(int playerId, int quality);

	public void ownOrangeMountTask(int playerId, int modelId);

	public void addGHGXTask(int playerId, int num);

	/**
	 * Checks by task key; the similarly named hastask below checks by task id.
	 */
	public boolean hasTask(int playerId, String key);

	public boolean hastask(int playerId, int taskId);

	/**
	 * @param playerId
	 * @param mapId
	 * @param battleResult
	 */
	public void addDRFBTask(int playerId, int mapId, int battleResult);

	/**
	 * @param playerId
	 */
	void addDRFBSTARSTask(int playerId);

	/**
	 * @param playerId
	 * @param modelId
	 */
	public void addXLYTask(int playerId, int modelId);

	/**
	 * Returns the player's task record; update saves an existing record and add inserts a new one.
	 */
	public PlayerTaskInfo getPlayerTaskInfo(int playerId);

	/**
	 * Re-evaluates the player's progress on a single task.
	 */
	public void checkProgress(int playerId, Task task);

	public void update(PlayerTaskInfo activeTaskInfo);

	public void add(PlayerTaskInfo activeTaskInfo);

	/**
	 * @param playerId
	 */
	public void checkVIPTask(int playerId);

	/**
	 * @param playerId
	 * @param eaLevel
	 */
	public void addEaLevelTask(int playerId, int eaLevel);

	/**
	 * @param playerId
	 * @param task
	 */
	public void checkSingleMap(int playerId, Task task);

	/**
	 * @param playerId
	 * @param type
	 * @param level
	 */
	public void upgradeBadgeTask(int playerId, Byte type, Integer level);

	/**
	 * @param playerId
	 */
	public void moveAttributeTask(int playerId);

	/**
	 * @param playerId
	 */
	public void changeSkillTask(int playerId);

	/**
	 * @param playerId
	 */
	public void getPlayerInfo(int playerId);

	/**
	 * 每日领取任务奖励
	 * @param playerId
	 */
	public void receiveReward(int playerId);

	/**
	 * @param signType
	 * @return
	 */
	public SignReward getSignReward1(int signType);

	/**
	 * @param wp
	 */
	public void sendADList(WorldPlayer wp);

	/**
	 * @param wp
	 * @param adId
	 */
	public void getADReward(WorldPlayer wp, int adId);

	/**
	 * Task hooks below use the task-key abbreviations as they are; the side and battleResult
	 * values come from the battle outcome.
	 */
	public void tzghfb(int playerId, int id);

	public void tgzdfbTask(int playerId, int side, int battleResult);

	public void tgzdfbTask(int playerId, int side, int battleResult, int petCount);

	/**
	 * @param playerId
	 * @param id
	 * @param num
	 */
	public void addJDBS(int playerId, int id, int num);
	
	/**
	 * Same form as addJDBS, for another task key.
	 */
	public void addWDBS(int playerId, int id, int num);

	/**
	 * @param playerId
	 * @param id
	 * @param num
	 */
	public void addLotteryRuneTask(int playerId, int id, int num);

	/**
	 * @param playerId
	 * @param diceNum
	 */
	public void addRollDiceTimes(int playerId, int diceNum);
	
	/**
	 * @param playerId
	 * @param id
	 */
	public void addJXJH(int playerId, int id);

	/**
	 * @param playerId
	 * @param addJnjjTask
	 */
	public void addJNDJ(int playerId, Map<Integer, Integer> addJnjjTask);

	/**
	 * @param playerId
	 * @param id
	 */
	public void addXLCSTask(int playerId, int id);

	/**
	 * @param playerId
	 * @param id
	 */
	public void addJDMXSLTask(int playerId, int id);

	/**
	 * @param playerId
	 * @param id
	 */
	public void addJDMXJSTask(int playerId, int id);

	/**
	 * 将星车升星任务
	 *
	 * @param playerId
	 * @param id
	 */
	public void addXCXBTask(int playerId, int id);

	/**
	 * @param playerId
	 * @param id
	 * @param num
	 */
	public void addGBOSS(int playerId, int id, int num);

	/**
	 * @param playerId
	 * @param id
	 */
	public void addCZJE(int playerId, int id);

	/**
	 * 神兵羁绊任务
	 *
	 * @param playerId
	 * @param shapeIds
	 */
	public void shapeFetterTask(int playerId, List<Integer> shapeIds);

	/**
	 * 挡剑锻甲
	 *
	 * @param playerId
	 * @param equipQiangHua
	 */
	public void addDJDJ(int playerId, Map<Integer, Integer> equipQiangHua);

	/**
	 * 武器洗炼
	 *
	 * @param playerId
	 * @param id
	 * @param level
	 * @param num
	 */
	public void addWPLXSLTask(int playerId, int id, int level, int num);

	/**
	 * 重置玩家每日任务奖励信息
	 *
	 * @param playerId
	 */
	public void resetPlayerDailyTaskReward(int playerId);

	/**
	 * 获得每日奖励
	 *
	 * @param wp
	 * @param rewardId
	 */
	public void receiveDailyReward(WorldPlayer wp, int rewardId);

	/**
	 * Further keyed task hooks, each taking the player and a target id.
	 */
	public void addJSKT(int playerId, int id);

	public void addDCSC(int playerId, int id);

	public void addYYT(int playerId, int id);
	
}
