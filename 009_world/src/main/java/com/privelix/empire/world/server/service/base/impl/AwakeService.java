/*
 * Tracks each player's awakening progress and turns it into property bonuses, item grants and
 * client messages. The progress covers stages chained through pre and post config ids, a task
 * collection with progress for each stage, soul-crystal level and experience, a talent set and an
 * awakening skill. Player state is a cached PlayerAwakeInfo bean, and every lookup through the
 * private id-based getter first runs refreshTask, which adds missing stage collections and base
 * talents. Task progress moves through checkTaskProgress, which advances matching tasks and marks
 * finished stages as ready; enableAwake then enables a stage and re-runs the checks so the next
 * stage can progress. Crystal training reads a static item-id map that reloadConfig builds from
 * operation parameters.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.awake.AwakeSoulTrainOk;
import com.privelix.empire.protocol.data.awake.DrawAwakeSuitOk;
import com.privelix.empire.protocol.data.awake.GetAwakeInfoOk;
import com.privelix.empire.world.awake.AwakeCrystalTrain;
import com.privelix.empire.world.awake.AwakeTask;
import com.privelix.empire.world.awake.AwakeTaskCollection;
import com.privelix.empire.world.bean.AwakeConfig;
import com.privelix.empire.world.bean.AwakeCrystalConfig;
import com.privelix.empire.world.bean.AwakeEvolution;
import com.privelix.empire.world.bean.AwakeExtract;
import com.privelix.empire.world.bean.AwakeTaskConfig;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerAwakeInfo;
import com.privelix.empire.world.bean.Skill;
import com.privelix.empire.world.bean.TalentSkill;
import com.privelix.empire.world.bean.TrioRankMatchInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IAchievementService;
import com.privelix.empire.world.server.service.base.IAwakeService;
import com.privelix.empire.world.server.service.base.IButtonInfoService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.base.ISkillService;
import com.privelix.empire.world.server.service.base.ITaskService;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * Registered as a Spring bean under its full class name; each collaborator is injected by the same
 * qualifier convention.
 */
@Service("com.privelix.empire.world.server.service.base.impl.AwakeService")
public class AwakeService implements IAwakeService {
	private Logger logger = Logger.getLogger(AwakeService.class);

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
	private IOperationParamService operationParamService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ButtonInfoService")
	private IButtonInfoService buttonInfoService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ItemService")
	private IItemService itemService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerItemService")
	private IPlayerItemService playerItemService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.TrioRankMatchService")
	private ITrioRankMatchService trioRankMatchService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerRedDotService")
	private IPlayerRedDotService playerRedDotService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.AchievementService")
	private IAchievementService achievementService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.SkillService")
	private ISkillService skillService;

	/**
	 * Crystal training configs keyed by cost item id, shared by all instances; volatile so a map
	 * swapped in by initCrystalTrain or created lazily is seen by other threads.
	 */
	private static volatile Map<Integer, AwakeCrystalTrain> awakeCrystalTrainMap;
	/**
	 * Stage collection statuses are only ever compared with == and !=, never ordered, so
	 * STATUS_CAN_ACTIVATE (3) being above STATUS_ENABLE (2) has no effect; a collection starts at
	 * its config status (0 or 1), becomes 3 once all tasks finish and becomes 2 in enableAwake.
	 */
	public final static byte STATUS_CLOSE = 0;
	public final static byte STATUS_OPEN = 1;
	public final static byte STATUS_CAN_ACTIVATE = 3;
	public final static byte STATUS_ENABLE = 2;

	/**
	 * Stage config ids; refreshTask starts its chain walk at 1, and resetTalentNum checks stages 3
	 * and 4.
	 */
	public final static int AWAKE_CONFIG_ID_1 = 1;
	public final static int AWAKE_CONFIG_ID_2 = 2;
	public final static int AWAKE_CONFIG_ID_3 = 3;
	public final static int AWAKE_CONFIG_ID_4 = 4;
	public final static int AWAKE_CONFIG_ID_5 = 5;

	/**
	 * Suit reward flag; sendAwakeSuit moves it from INIT to DRAW once and refuses later draws.
	 */
	public final static byte SUIT_STATUS_INIT = 0;
	public final static byte SUIT_STATUS_DRAW = 1;
	/**
	 * Source types passed as the type argument of getPercentByItemId, which uses them to decide
	 * whether a talent bonus applies to an item gain.
	 */
	public final static int PERCENT_SINGLE_TYPE = 1;
	public final static int PERCENT_DAILY_TYPE = 2;
	public final static int PERCENT_TOWER_TYPE = 3;
	public final static int PERCENT_TEAM_TYPE = 4;
	public final static int PERCENT_DAILY_TASK_TYPE = 5;
	public final static int PERCENT_CHIDACAN_TYPE = 6;
	public final static int PERCENT_JINGJI_TYPE = 7;

	@Override
	public void pushPlayerAwakeInfo(WorldPlayer wPlayer) {
		PlayerAwakeInfo playerAwakeInfo = getPlayerAwakeInfo(wPlayer);
		Map<Integer, AwakeTaskCollection> taskMap = playerAwakeInfo.getTaskMap();
		int size = taskMap.size();
		List<Integer> ids = new ArrayList<>(size);
		List<Byte> statusList = new ArrayList<>(size);
		List<String> taskIdStrList = new ArrayList<>(size);
		List<Integer> taskIdList = new ArrayList<>(size * 4);
		List<Integer> taskProgressList = new ArrayList<>(size * 4);
		for (Map.Entry<Integer, AwakeTaskCollection> entry : taskMap.entrySet()) {
			Integer configId = entry.getKey();
			AwakeConfig awakeConfig = getAwakeConfigById(configId);
			// Stages are skipped before anything is added to any list, so the per-stage lists stay
			// aligned.
			if (awakeConfig == null) {
				continue;
			}
			AwakeTaskCollection taskCollection = entry.getValue();
			if (taskCollection == null) {
				continue;
			}
			ids.add(configId);
			byte status = taskCollection.getStatus();
			List<AwakeTask> task = taskCollection.getTask();
			List<Integer> subTaskIdLists = new ArrayList<>(task.size());
			for (AwakeTask awakeTask : task) {
				int taskId = awakeTask.getTaskId();
				int progress = awakeTask.getProgress();
				subTaskIdLists.add(taskId);
				taskIdList.add(taskId);
				taskProgressList.add(progress);
			}
			taskIdStrList.add(StringUtils.join(subTaskIdLists, ","));
			statusList.add(status);
		}
		List<Integer> talentId = new ArrayList<>();
		talentId.addAll(playerAwakeInfo.getTalentSet());
		GetAwakeInfoOk ok = new GetAwakeInfoOk();
		ok.setAwakeConfigId(ServiceUtils.getInts(ids));
		ok.setTask(ServiceUtils.getStrings(taskIdStrList.toArray()));
		ok.setStatus(ServiceUtils.getBytes(statusList));
		ok.setTaskConfigId(ServiceUtils.getInts(taskIdList));
		ok.setProgress(ServiceUtils.getInts(taskProgressList));
		ok.setSoulLevel(playerAwakeInfo.getSoulLevel());
		ok.setSoulExp(playerAwakeInfo.getSoulExp());
		ok.setSuitDrawStatus(playerAwakeInfo.getSuitDrawStatus());
		ok.setTalentId(ServiceUtils.getInts(playerAwakeInfo.getTalentSet().toArray()));
		ok.setSkill(playerAwakeInfo.getSkill());
		ok.setEvolve(playerAwakeInfo.getEvolve());
		wPlayer.sendData(ok);
	}

	@Override
	public byte getAwakeStatus(PlayerAwakeInfo playerAwakeInfo, int awakeType) {
		Integer configId = awakeType;
		AwakeConfig awakeConfig = getAwakeConfigById(configId);
		if (awakeConfig == null) {
			return 0;
		}
		Map<Integer, AwakeTaskCollection> taskMap = playerAwakeInfo.getTaskMap();
		AwakeTaskCollection awakeTaskCollection = taskMap.get(configId);
		if (awakeTaskCollection == null) {
			return 0;
		}
		byte status = awakeTaskCollection.getStatus();
		return status;
	}

	/**
	 * Recomputes red dot 202 from the whole task map on each call: it is set when any stage is
	 * STATUS_CAN_ACTIVATE and removed otherwise.
	 */
	private void checkRedDot(PlayerAwakeInfo playerAwakeInfo) {
		Map<Integer, AwakeTaskCollection> taskMap = playerAwakeInfo.getTaskMap();
		int playerId = playerAwakeInfo.getPlayerId();
		boolean add = false;
		for (Map.Entry<Integer, AwakeTaskCollection> entry : taskMap.entrySet()) {
			AwakeTaskCollection value = entry.getValue();
			if (value.getStatus() == STATUS_CAN_ACTIVATE) {
				add = true;
				break;
			}
		}

		if (add) {
			playerRedDotService.addRedDot(playerId, PlayerRedDotService.REDDOTTYPE_202, (short) 1);
		} else {
			playerRedDotService.removeRedDot(playerId, PlayerRedDotService.REDDOTTYPE_202);
		}
	}

	@Override
	public PlayerAwakeInfo getPlayerAwakeInfo(WorldPlayer wPlayer) {
		int playerId = wPlayer.getId();
		PlayerAwakeInfo playerAwakeInfo = getPlayerAwakeInfo(playerId);
		return playerAwakeInfo;
	}

	@Override
	public Map<Integer, Integer> getAwakeSoulAddProperty(WorldPlayer wPlayer) {
		Map<Integer, Integer> propertyMap = Collections.emptyMap();
		int level = wPlayer.getLevel();
		if (level < getOpenLevel()) {
			return propertyMap;
		}
		PlayerAwakeInfo playerAwakeInfo = getPlayerAwakeInfo(wPlayer);
		int soulLevel = playerAwakeInfo.getSoulLevel();
		AwakeCrystalConfig awakeCrystalConfigByLevel = getAwakeCrystalConfigByLevel(soulLevel);
		if (awakeCrystalConfigByLevel == null) {
			return propertyMap;
		}
		String addProperty = awakeCrystalConfigByLevel.getAddProperty();
		if (StringUtils.isEmpty(addProperty) || addProperty.trim().equals("0")) {
			return propertyMap;
		}
		return ServiceUtils.parseProperty(addProperty);
	}

	@Override
	public Map<Integer, Integer> getAwakeStepAddProperty(WorldPlayer wPlayer) {
		Map<Integer, Integer> propertyMap = Collections.emptyMap();
		int level = wPlayer.getLevel();
		if (level < getOpenLevel()) {
			return propertyMap;
		}
		int awakeStep = getAwakeStep(wPlayer);
		if (awakeStep <= 0) {
			return propertyMap;
		}
		int awakeConfigId = awakeStep;
		AwakeConfig awakeConfig = getAwakeConfigById(awakeConfigId);
		if (awakeConfig == null) {
			logger.error("读取属性加成失败!觉醒配置表id错误,id:" + awakeConfigId);
			return propertyMap;
		}
		String addProperty = awakeConfig.getAddProperty();
		if (StringUtils.isEmpty(addProperty) || addProperty.trim().equals("0")) {
			return propertyMap;
		}
		return ServiceUtils.parseProperty(addProperty);
	}

	@Override
	public Map<Integer, Integer> getAwakeEvolveAddProperty(WorldPlayer wPlayer) {
		Map<Integer, Integer> propertyMap = Collections.emptyMap();
		int level = wPlayer.getLevel();
		if (level < getOpenLevel()) {
			return propertyMap;
		}
		PlayerAwakeInfo playerAwakeInfo = getPlayerAwakeInfo(wPlayer);
		int evolve = playerAwakeInfo.getEvolve();
		if (evolve <= 0) {
			return propertyMap;
		}
		AwakeEvolution awakeEvolution = getAwakeEvolutionById(evolve);
		if (awakeEvolution == null) {
			logger.error("读取属性加成失败!觉醒进化表id错误,id:" + evolve);
			return propertyMap;
		}
		String addProperty = awakeEvolution.getProperty();
		if (StringUtils.isEmpty(addProperty) || addProperty.trim().equals("0")) {
			return propertyMap;
		}
		return ServiceUtils.parseProperty(addProperty);
	}

	@Override
	public Map<Integer, Integer> getAwakeTalentAddProperty(WorldPlayer wPlayer) {
		return getAwakeTalentAddProperty(wPlayer.getId());
	}

	@Override
	public Map<Integer, Integer> getAwakeTalentAddProperty(int playerId) {
		Map<Integer, Integer> propertyMap = new HashMap<>();
		PlayerAwakeInfo playerAwakeInfo = getPlayerAwakeInfo(playerId);
		Set<Integer> set = new HashSet<>();
		set.addAll(playerAwakeInfo.getTalentSet());
		for (Integer integer : set) {
			int id = integer;
			TalentSkill talentSkill = getTalentSkillById(id);
			if (talentSkill == null) {
				continue;
			}
			for (ServiceUtils.ParamInfo paramInfo : talentSkill.getAttributeList()) {
				int num = paramInfo.getValue();
				if (num == 0) {
					continue;
				}
				if (propertyMap.containsKey(paramInfo.getKey())) {
					num += propertyMap.get(paramInfo.getKey());
				}
				propertyMap.put(paramInfo.getKey(), num);
			}
		}
		return propertyMap;
	}

	/**
	 * On a cache miss it locks the per-player lock object and checks again before creating, so two
	 * concurrent first calls store a single bean. The refreshTask call then runs on every lookup,
	 * so a plain read can also create stage collections and write to the cache.
	 */
	private PlayerAwakeInfo getPlayerAwakeInfo(int playerId) {
		PlayerAwakeInfo playerAwakeInfo = null;
		try {
			playerAwakeInfo = (PlayerAwakeInfo) cacheService.getBeanByPlayerId(PlayerAwakeInfo.class, playerId);
			if (playerAwakeInfo == null) {
				Object lockObject = LockObjectUtil.getLockObject(PlayerAwakeInfo.class, playerId);
				synchronized (lockObject) {
					playerAwakeInfo = (PlayerAwakeInfo) cacheService.getBeanByPlayerId(PlayerAwakeInfo.class, playerId);
					if (playerAwakeInfo == null) {
						playerAwakeInfo = new PlayerAwakeInfo();
						playerAwakeInfo.setPlayerId(playerId);
						cacheService.addBeanByPlayerOnly(playerAwakeInfo, playerId);
					}
				}
			}
		} catch (Throwable e) {
			logger.error(e, e);
		}
		refreshTask(playerAwakeInfo);
		return playerAwakeInfo;
	}

	@Override
	public AwakeExtract getAwakeExtractByItemId(int itemId) {
		AwakeExtract bean = null;
		try {
			bean = (AwakeExtract) cacheService.getBean(AwakeExtract.class, itemId);
			if (bean == null) {
				logger.error("觉醒,萃取物品找不到配置!itemId:" + itemId);
			}
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return bean;
	}

	/**
	 * Walks the stage chain from config 1 through postId until -1 or a missing config. Since &&
	 * binds tighter than ||, a stage is (re)built when it has no collection, or when it is closed
	 * in player data while its config is now open; a rebuild resets that stage's progress. It
	 * persists only if some stage was built.
	 */
	private void refreshTask(PlayerAwakeInfo playerAwakeInfo) {
		Map<Integer, AwakeTaskCollection> taskMap = playerAwakeInfo.getTaskMap();
		AwakeConfig awakeConfig = getAwakeConfigById(AWAKE_CONFIG_ID_1);
		boolean update = false;
		while (awakeConfig != null) {
			int configId = awakeConfig.getId();
			AwakeTaskCollection awakeTaskCollection = taskMap.get(configId);
			if (awakeTaskCollection == null || awakeTaskCollection.getStatus() == STATUS_CLOSE && awakeConfig.getStatus() == STATUS_OPEN) {
				initTask(taskMap, awakeConfig);
				update = true;
			}
			int postId = awakeConfig.getPostId();
			if (postId == -1) {
				break;
			}
			awakeConfig = getAwakeConfigById(postId);
		}
		// Runs on every refresh, so talents cleared elsewhere get their base entries back on the
		// next lookup.
		initTalentSkill(playerAwakeInfo);
		if (update) {
			updatePlayerAwakeInfo(playerAwakeInfo);
		}
	}

	/**
	 * Adds every level-0 talent whose type the player holds no talent of, so each type gets at
	 * least a base entry. For example, a player holding only a level-3 talent of type 2 gains the
	 * level-0 ids of types 1 and 3, and no level-0 id of type 2. The set is changed in place.
	 */
	public void initTalentSkill(PlayerAwakeInfo playerAwakeInfo) {
		try {
			List<TalentSkill> all = cacheService.getAll(TalentSkill.class);
			Set<Integer> skillTypeSet = new HashSet<>();
			Set<Integer> talentSet = playerAwakeInfo.getTalentSet();
			for (int talentId : talentSet) {
				TalentSkill talentSkill = getTalentSkillById(talentId);
				if (talentSkill == null) {
					continue;
				}
				skillTypeSet.add(talentSkill.getType());
			}
			for (TalentSkill ts : all) {
				if (ts.getLevel() == 0 && !skillTypeSet.contains(ts.getType())) {
					talentSet.add(ts.getId());
				}
			}
			playerAwakeInfo.setTalentSet(talentSet);
		} catch (Throwable e) {
			e.printStackTrace();
			logger.error(e, e);
		}
	}

	@Override
	public TalentSkill getTalentSkillById(int talentId) {
		try {
			List<TalentSkill> all = cacheService.getAll(TalentSkill.class);
			for (TalentSkill ts : all) {
				if (ts.getId() == talentId) {
					return ts;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			logger.error(e, e);
		}
		return null;
	}

	@Override
	public List<TalentSkill> getTalentSkills() {
		List<TalentSkill> all;
		try {
			all = cacheService.getAll(TalentSkill.class);
		} catch (Throwable e) {
			logger.error("", e);
			all = new ArrayList<>();
		}
		return all;
	}

	/**
	 * Builds one task at a time for each configured task id that has a task config; unknown ids
	 * are dropped. The new collection takes the config's status and replaces any existing entry,
	 * so its progress starts again. An empty task id list is logged and leaves the map unchanged.
	 */
	private void initTask(Map<Integer, AwakeTaskCollection> taskMap, AwakeConfig awakeConfig) {
		int configId = awakeConfig.getId();
		List<Integer> taskIds = awakeConfig.getTaskIds();
		if (taskIds.isEmpty()) {
			logger.error("觉醒任务列表为空,觉醒id:" + configId + "\t任务列表:" + awakeConfig.getTask());
			return;
		}
		List<AwakeTask> awakeTasks = new ArrayList<>();
		for (Integer taskId : taskIds) {
			AwakeTaskConfig awakeTaskConfig = getAwakeTaskConfigById(taskId);
			if (awakeTaskConfig == null) {
				continue;
			}
			AwakeTask awakeTask = AwakeTask.valueOf(taskId);
			awakeTasks.add(awakeTask);
		}
		AwakeTaskCollection awakeTaskCollection = AwakeTaskCollection.valueOf(awakeTasks);
		awakeTaskCollection.setStatus(awakeConfig.getStatus());
		taskMap.put(configId, awakeTaskCollection);
	}

	/**
	 * Returns null and logs when the task config is missing; every caller skips or stops on null.
	 */
	private AwakeTaskConfig getAwakeTaskConfigById(int taskConfigId) {
		AwakeTaskConfig bean = null;
		try {
			bean = (AwakeTaskConfig) cacheService.getBean(AwakeTaskConfig.class, taskConfigId);
			if (bean == null) {
				logger.error("觉醒,任务配置表不存在!taskConfigId:" + taskConfigId);
			}
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return bean;
	}

	@Override
	public void sendAwakeSuit(WorldPlayer wPlayer, PlayerAwakeInfo playerAwakeInfo) {
		byte suitDrawStatus = playerAwakeInfo.getSuitDrawStatus();
		if (suitDrawStatus == SUIT_STATUS_DRAW) {
			logger.error("觉醒-皮肤奖励重复领取!");
			return;
		}
		String awakeSkinStr = operationParamService.getAwakeSkin();
		if (StringUtils.isEmpty(awakeSkinStr)) {
			logger.error("觉醒-皮肤奖励不存在!");
			return;
		}
		List<RewardInfo> rewardInfos = ServiceUtils.getRewardInfo(awakeSkinStr);
		byte playerSex = wPlayer.getSex();
		for (RewardInfo rewardInfo : rewardInfos) {
			Item item = rewardInfo.getItem();
			if (item == null) {
				logger.error("觉醒-皮肤奖励找不到物品!");
				continue;
			}
			byte sex = item.getSex();
			// 2: 不限性别
			if (sex != 2 && sex != playerSex) {
				continue;
			}
			int itemId = item.getId();
			int num = rewardInfo.getCount();
			// 123012 is passed unchanged as the grant's source code.
			playerItemService.givePlayerItem(wPlayer, itemId, num, 123012);
		}
		playerAwakeInfo.setSuitDrawStatus(SUIT_STATUS_DRAW);
		DrawAwakeSuitOk ok = new DrawAwakeSuitOk();
		ok.setRewardStr(awakeSkinStr);
		wPlayer.sendData(ok);
		updatePlayerAwakeInfo(playerAwakeInfo);
	}

	@Override
	public AwakeConfig getAwakeConfigById(int awakeConfigId) {
		AwakeConfig awakeConfig = null;
		try {
			awakeConfig = (AwakeConfig) cacheService.getBean(AwakeConfig.class, awakeConfigId);
			if (awakeConfig == null) {
				logger.error("觉醒配置表不存在!awakeConfigId:" + awakeConfigId);
			}
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return awakeConfig;
	}

	@Override
	public int getOpenLevel() {
		return buttonInfoService.getOpenLevel(120);
	}

	/**
	 * 激活觉醒
	 *
	 * @param wPlayer
	 * @param awakeConfigId
	 */
	@Override
	public void enableAwake(WorldPlayer wPlayer, int awakeConfigId) {
		AwakeConfig awakeConfig = getAwakeConfigById(awakeConfigId);
		if (awakeConfig == null) {
			return;
		}
		PlayerAwakeInfo playerAwakeInfo = getPlayerAwakeInfo(wPlayer);
		Map<Integer, AwakeTaskCollection> taskMap = playerAwakeInfo.getTaskMap();
		AwakeTaskCollection awakeTaskCollection = taskMap.get(awakeConfigId);
		int playerId = wPlayer.getId();
		if (awakeTaskCollection == null) {
			logger.error("玩家任务不存在!playerId:" + playerId + "\tawakeConfigId:" + awakeConfigId);
			return;
		}
		byte status = awakeTaskCollection.getStatus();
		if (status == STATUS_ENABLE) {
			logger.error("觉醒重复激活!playerId:" + playerId + "\tawakeConfigId:" + awakeConfigId);
			return;
		}
		List<AwakeTask> task = awakeTaskCollection.getTask();
		for (AwakeTask awakeTask : task) {
			int taskId = awakeTask.getTaskId();
			AwakeTaskConfig awakeTaskConfig = getAwakeTaskConfigById(taskId);
			if (awakeTaskConfig == null) {
				logger.error("进行中的任务找不到配置表!taskId:" + taskId);
				continue;
			}
			int currentProgress = awakeTask.getProgress();
			boolean taskFinish = isTaskFinish(awakeTaskConfig, currentProgress);
			if (!taskFinish) {
				logger.error("任务未完成,无法觉醒!taskId:" + taskId);
				return;
			}
		}
		// The status must be set before checkTask, because isPreAwakeEnable for the next stage
		// reads this stage's STATUS_ENABLE; otherwise the successor's tasks would not advance yet.
		awakeTaskCollection.setStatus(STATUS_ENABLE);
		updatePlayerAwakeInfo(playerAwakeInfo);
		// 记录日志
		GameLogService.addAwakeLog(playerId, wPlayer.getLevel(), awakeConfigId);
		// 觉醒完成,检查觉醒任务
		checkTask(wPlayer);

		checkRedDot(playerAwakeInfo);

		// 重新计算战力
		wPlayer.updateFight();
		// 通知任务服务觉醒激活
		ITaskService taskService = ServiceManager.getManager().getTaskService();
		taskService.addJXJH(playerId, awakeConfigId);
		// 更新客户端角色信息
		Map<String, String> map = new HashMap<>(2);

		// getAwakeStep is read after the status change, so the client receives the new highest
		// enabled stage.
		map.put("awakeStep", String.valueOf(getAwakeStep(wPlayer)));

		ServiceManager manager = ServiceManager.getManager();
		PlayerService playerService = manager.getPlayerService();
		playerService.sendUpdatePlayer(map, wPlayer);
	}

	@Override
	public void checkTaskProgress(int playerId, int taskType, Object... params) {
		ServiceManager manager = ServiceManager.getManager();
		PlayerService playerService = manager.getPlayerService();
		WorldPlayer wPlayer = playerService.getWorldPlayerById(playerId);
		checkTaskProgress(wPlayer, taskType, params);
	}

	@Override
	public void checkTaskProgress(WorldPlayer wPlayer, int taskType, Object... params) {
		PlayerAwakeInfo playerAwakeInfo = getPlayerAwakeInfo(wPlayer.getId());
		synchronized (playerAwakeInfo) {
			Map<Integer, AwakeTaskCollection> taskMap = playerAwakeInfo.getTaskMap();
			for (Map.Entry<Integer, AwakeTaskCollection> entry : taskMap.entrySet()) {
				Integer awakeConfigId = entry.getKey();
				AwakeTaskCollection taskCollection = entry.getValue();
				if (taskCollection == null || taskCollection.getStatus() == STATUS_ENABLE) {
					continue;
				}
				AwakeConfig awakeConfig = getAwakeConfigById(awakeConfigId);
				if (awakeConfig == null || awakeConfig.getStatus() == STATUS_CLOSE) {
					continue;
				}
				boolean preAwakeEnable = isPreAwakeEnable(playerAwakeInfo, awakeConfigId);
				if (!preAwakeEnable) {
					continue;
				}
				List<AwakeTask> task = taskCollection.getTask();
				for (AwakeTask awakeTask : task) {
					int taskId = awakeTask.getTaskId();
					int currentProgress = awakeTask.getProgress();
					AwakeTaskConfig awakeTaskConfig = getAwakeTaskConfigById(taskId);
					if (awakeTaskConfig == null) {
						continue;
					}
					byte type = awakeTaskConfig.getTaskType();
					if (type != taskType) {
						continue;
					}
					boolean finish = isTaskFinish(awakeTaskConfig, currentProgress);
					if (finish) {
						continue;
					}
					updateTaskProgress(wPlayer, awakeTask, params);
				}
				// Runs for every eligible stage even when nothing advanced; it can only promote a
				// stage to STATUS_CAN_ACTIVATE.
				checkAwakeTaskCollectionStatus(taskCollection);
			}
		}
		updatePlayerAwakeInfo(playerAwakeInfo);
		checkRedDot(playerAwakeInfo);
	}

	/**
	 * Promotes the stage when no configured task is unfinished; tasks with missing config do not
	 * block, and an empty task list is promoted at once. It never lowers a status.
	 */
	private void checkAwakeTaskCollectionStatus(AwakeTaskCollection taskCollection) {
		List<AwakeTask> task = taskCollection.getTask();
		boolean update = true;
		for (AwakeTask awakeTask : task) {
			int taskId = awakeTask.getTaskId();
			int currentProgress = awakeTask.getProgress();
			AwakeTaskConfig awakeTaskConfig = getAwakeTaskConfigById(taskId);
			if (awakeTaskConfig != null && !isTaskFinish(awakeTaskConfig, currentProgress)) {
				update = false;
				break;
			}
		}
		if (update) {
			taskCollection.setStatus(STATUS_CAN_ACTIVATE);
		}
	}

	/**
	 * Checks the threshold task types 1, 2, 3, 4 and 6 without params; type 5 needs map params and
	 * is left to callers that supply them. Each call saves the bean separately.
	 */
	private void checkTask(WorldPlayer wPlayer) {
		checkTaskProgress(wPlayer, 1);
		checkTaskProgress(wPlayer, 2);
		checkTaskProgress(wPlayer, 3);
		checkTaskProgress(wPlayer, 4);
		checkTaskProgress(wPlayer, 6);
	}

	@Override
	public void playerLogin(WorldPlayer wPlayer) {
		checkTask(wPlayer);
	}

	/**
	 * Types 1, 2, 3, 4 and 6 compare one current player value with the integer in the config
	 * params; when the threshold is met, progress rises from 0 to 1, which isTaskFinish treats as
	 * done. Type 5 needs at least two params, a Byte map type and an Integer map id, and config
	 * "type,id,count"; a matching pass adds 1. Other types leave progress unchanged.
	 */
	private void updateTaskProgress(WorldPlayer wPlayer, AwakeTask awakeTask, Object... params) {
		int taskId = awakeTask.getTaskId();
		int currentProgress = awakeTask.getProgress();
		AwakeTaskConfig awakeTaskConfig = getAwakeTaskConfigById(taskId);
		byte taskType = awakeTaskConfig.getTaskType();
		boolean addProgress = false;
		if (taskType == 1) {
			String needLevelStr = awakeTaskConfig.getParams();
			int needLevel = Integer.parseInt(needLevelStr);
			int playerLevel = wPlayer.getLevel();
			addProgress = playerLevel >= needLevel;
		} else if (taskType == 2) {
			String needFightingStr = awakeTaskConfig.getParams();
			int needFighting = Integer.parseInt(needFightingStr);
			int fighting = wPlayer.getFighting();
			addProgress = fighting >= needFighting;
		} else if (taskType == 3) {
			String needSportLevelStr = awakeTaskConfig.getParams();
			int needSportLevel = Integer.parseInt(needSportLevelStr);
			Player player = wPlayer.getPlayer();
			int tournamentLevel = player.getTournamentLevel();
			addProgress = tournamentLevel >= needSportLevel;
		} else if (taskType == 4) {
			String needMatchLevelStr = awakeTaskConfig.getParams();
			int needMatchLevel = Integer.parseInt(needMatchLevelStr);
			TrioRankMatchInfo trioRankMatchInfo = trioRankMatchService.getPlayerTrioRankMatchInfo(wPlayer);
			int matchLevel = trioRankMatchInfo.getMatchLevel();
			addProgress = matchLevel >= needMatchLevel;
		} else if (taskType == 6) {
			String needSoulLevelStr = awakeTaskConfig.getParams();
			int needSoulLevel = Integer.parseInt(needSoulLevelStr);
			PlayerAwakeInfo playerAwakeInfo = getPlayerAwakeInfo(wPlayer);
			int soulLevel = playerAwakeInfo.getSoulLevel();
			addProgress = soulLevel >= needSoulLevel;
		} else if (taskType == 5) {
			Object typeParam = params[0];
			Object idParam = params[1];
			// A wrong-typed or null id param returns without progress; params shorter than two
			// elements would throw before this check.
			if (idParam == null || !(typeParam instanceof Byte) || !(idParam instanceof Integer)) {
				return;
			}
			int mapId = (int) idParam;
			byte mapType = (Byte) typeParam;
			String paramStr = awakeTaskConfig.getParams();
			String[] split = paramStr.split(",");
			// With config "2,1005,3", only a call carrying (byte) 2 and 1005 adds progress, and
			// isTaskFinish needs three such calls.
			addProgress = mapType == Byte.parseByte(split[0]) && mapId == Integer.parseInt(split[1]);

		}
		if (addProgress) {
			currentProgress++;
			awakeTask.setProgress(currentProgress);
		}
	}

	/**
	 * Threshold types finish at any positive progress; type 5 finishes when progress reaches the
	 * third comma field; unknown types never finish.
	 */
	private boolean isTaskFinish(AwakeTaskConfig awakeTaskConfig, int currentProgress) {
		byte taskType = awakeTaskConfig.getTaskType();
		if (taskType == 1 || taskType == 2 || taskType == 3 || taskType == 4 || taskType == 6) {
			return currentProgress > 0;
		} else if (taskType == 5) {
			String params = awakeTaskConfig.getParams();
			String[] split = params.split(",");
			int needPassTimes = Integer.parseInt(split[2]);
			return currentProgress >= needPassTimes;
		}
		return false;
	}

	@Override
	public void awakeSoulTrain(WorldPlayer wPlayer, int costItemId, int num) {
		if (num <= 0) {
			logger.error("魂晶培养-数量错误,num:" + num);
			return;
		}
		Map<Integer, AwakeCrystalTrain> awakeCrystalTrainMap = getAwakeCrystalTrainMap();
		AwakeCrystalTrain awakeCrystalTrain = awakeCrystalTrainMap.get(costItemId);
		if (awakeCrystalTrain == null) {
			logger.error("魂晶培养-找不到配置,itemId:" + costItemId);
			return;
		}
		// Per-round base exp, multiplier and level before and after are collected for the client
		// reply.
		int[] baseExpArr = new int[num];
		int[] randomMultipleArr = new int[num];
		int[] preLevelArr = new int[num];
		int[] levelArr = new int[num];
		int gainTalentPoint = 0;
		boolean updateFighting = false;
		PlayerAwakeInfo playerAwakeInfo = getPlayerAwakeInfo(wPlayer);
		for (int i = 0; i < num; i++) {
			int baseExp = awakeCrystalTrain.getBaseExp();
			int randomMultiple = awakeCrystalTrain.getRandomMultiple();
			int addExp = randomMultiple * baseExp;
			baseExpArr[i] = baseExp;
			randomMultipleArr[i] = randomMultiple;
			int soulLevel = playerAwakeInfo.getSoulLevel();
			preLevelArr[i] = soulLevel;
			int currentSoulExp = playerAwakeInfo.getSoulExp();
			currentSoulExp += addExp;
			AwakeCrystalConfig awakeCrystalConfig = getAwakeCrystalConfigByLevel(soulLevel);
			int needExp = awakeCrystalConfig.getNeedExp();
			while (currentSoulExp >= needExp) {
				AwakeCrystalConfig nextCrystalConfig = getAwakeCrystalConfigByLevel(soulLevel + 1);
				// A missing next-level config marks the top level; exp then keeps accumulating
				// beyond needExp.
				if (nextCrystalConfig == null) {
					break;
				}
				updateFighting = true;
				soulLevel++;
				currentSoulExp -= needExp;
				// Adds the talent points of the level being left, so passing two levels adds both
				// levels' points.
				gainTalentPoint += awakeCrystalConfig.getGainTalentPoint();
				awakeCrystalConfig = nextCrystalConfig;
				needExp = nextCrystalConfig.getNeedExp();
			}
			levelArr[i] = soulLevel;
			playerAwakeInfo.setSoulLevel(soulLevel);
			playerAwakeInfo.setSoulExp(currentSoulExp);
		}
		if (gainTalentPoint > 0) {
			// Talent points earned over all rounds are granted once, as item 62 with source code
			// 123010.
			playerItemService.givePlayerItem(wPlayer, 62, gainTalentPoint, 123010);
		}
		// Fight power and the client's soul level are refreshed only if at least one level-up
		// happened.
		if (updateFighting) {
			wPlayer.updateFight();

			// 更新客户端角色信息
			Map<String, String> map = new HashMap<>(2);

			map.put("awakeSoulLevel", String.valueOf(playerAwakeInfo.getSoulLevel()));

			ServiceManager manager = ServiceManager.getManager();
			PlayerService playerService = manager.getPlayerService();
			playerService.sendUpdatePlayer(map, wPlayer);
		}
		// 检查觉醒任务
		checkTaskProgress(wPlayer, 6);
		// Read after the type-6 task check, so the reply shows the final saved state.
		int currentLevel = playerAwakeInfo.getSoulLevel();
		int currentExp = playerAwakeInfo.getSoulExp();
		AwakeSoulTrainOk trainOk = AwakeSoulTrainOk.valueOf(baseExpArr, currentExp, currentLevel, randomMultipleArr, preLevelArr, levelArr);
		wPlayer.sendData(trainOk);
	}

	/**
	 * Returns null for levels without config; awakeSoulTrain treats that as the top level.
	 */
	private AwakeCrystalConfig getAwakeCrystalConfigByLevel(int soulLevel) {
		AwakeCrystalConfig config = null;
		try {
			config = (AwakeCrystalConfig) cacheService.getBean(AwakeCrystalConfig.class, soulLevel);
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return config;
	}

	@Override
	public void reloadConfig() {
		initCrystalTrain();
	}

	/**
	 * Fills a new map and assigns it only at the end, so readers see either the old map or the
	 * complete new one. Entries are keyed by item id, so two configs with the same item id keep
	 * the later one.
	 */
	private void initCrystalTrain() {
		Map<Integer, AwakeCrystalTrain> map = new ConcurrentHashMap<>(4);
		String awakeCrystalStr0 = operationParamService.getawakeCrystal0();
		if (awakeCrystalStr0 == null) { // not configured: no crystal training
			return;
		}
		AwakeCrystalTrain crystalTrain0 = generateAwakeCrystalTrain(awakeCrystalStr0);
		map.put(crystalTrain0.getItemId(), crystalTrain0);

		String awakeCrystalStr1 = operationParamService.getawakeCrystal1();
		AwakeCrystalTrain crystalTrain1 = generateAwakeCrystalTrain(awakeCrystalStr1);
		map.put(crystalTrain1.getItemId(), crystalTrain1);

		String awakeCrystalStr2 = operationParamService.getawakeCrystal2();
		AwakeCrystalTrain crystalTrain2 = generateAwakeCrystalTrain(awakeCrystalStr2);
		map.put(crystalTrain2.getItemId(), crystalTrain2);

		String awakeCrystalStr3 = operationParamService.getawakeCrystal3();
		AwakeCrystalTrain crystalTrain3 = generateAwakeCrystalTrain(awakeCrystalStr3);
		map.put(crystalTrain3.getItemId(), crystalTrain3);
		awakeCrystalTrainMap = map;
	}

	/**
	 * The regex character class removes every '[', ']' and '|', then the string is split on commas
	 * into six integers: item id, base exp and the four rate fields. For example,
	 * "[60,10,70,20,8,2]" gives item 60, base exp 10 and rates 70, 20, 8 and 2. Fewer than six
	 * fields throws.
	 */
	private AwakeCrystalTrain generateAwakeCrystalTrain(String awakeCrystalStr) {
		String[] split = awakeCrystalStr.replaceAll("[\\[|\\]]", "").split(",");
		int itemId = Integer.parseInt(split[0]);
		int baseExp = Integer.parseInt(split[1]);
		int baseExoRate = Integer.parseInt(split[2]);
		int doubleExoRate = Integer.parseInt(split[3]);
		int quintupleExpRate = Integer.parseInt(split[4]);
		int decupleExpRate = Integer.parseInt(split[5]);
		AwakeCrystalTrain train = AwakeCrystalTrain.valueOf(itemId, baseExp, baseExoRate, doubleExoRate, quintupleExpRate, decupleExpRate);
		return train;
	}

	/**
	 * Double-checked creation under the class lock, valid because the field is volatile. If
	 * reloadConfig has not built the map, the result is an empty map, and every training request
	 * fails the config lookup.
	 */
	private Map<Integer, AwakeCrystalTrain> getAwakeCrystalTrainMap() {
		if (awakeCrystalTrainMap == null) {
			synchronized (AwakeService.class) {
				if (awakeCrystalTrainMap == null) {
					awakeCrystalTrainMap = new ConcurrentHashMap<>(4);
				}
			}
		}
		return awakeCrystalTrainMap;
	}

	/**
	 * Save failures are only logged, so callers continue as if the save succeeded.
	 */
	private void updatePlayerAwakeInfo(PlayerAwakeInfo playerAwakeInfo) {
		try {
			cacheService.update(playerAwakeInfo);
		} catch (Throwable e) {
			logger.error(e, e);
		}
	}

	@Override
	public boolean isPreAwakeEnable(PlayerAwakeInfo playerAwakeInfo, int configId) {
		Map<Integer, AwakeTaskCollection> taskMap = playerAwakeInfo.getTaskMap();
		AwakeTaskCollection awakeTaskCollection = taskMap.get(configId);
		if (awakeTaskCollection == null) {
			return false;
		}
		AwakeConfig awakeConfig = getAwakeConfigById(configId);
		if (awakeConfig == null) {
			return false;
		}
		int preId = awakeConfig.getPreId();
		if (preId == -1) {
			return true;
		}
		awakeTaskCollection = taskMap.get(preId);
		awakeConfig = getAwakeConfigById(preId);
		if (awakeConfig == null || awakeTaskCollection == null || awakeTaskCollection.getStatus() != STATUS_ENABLE) {
			return false;
		}
		return true;
	}

	@Override
	public int getAwakeStep(WorldPlayer wPlayer) {
		int level = wPlayer.getLevel();
		if (level < getOpenLevel()) {
			return 0;
		}
		int playerId = wPlayer.getId();
		PlayerAwakeInfo playerAwakeInfo = getPlayerAwakeInfo(playerId);
		Map<Integer, AwakeTaskCollection> taskMap = playerAwakeInfo.getTaskMap();
		int maxStep = 0;
		for (Map.Entry<Integer, AwakeTaskCollection> entry : taskMap.entrySet()) {
			AwakeTaskCollection taskCollection = entry.getValue();
			if (taskCollection == null || taskCollection.getStatus() != STATUS_ENABLE) {
				continue;
			}
			maxStep = Math.max(maxStep, entry.getKey());
		}
		return maxStep;
	}

	@Override
	public int getAwakeSoulLevel(WorldPlayer wPlayer) {
		int level = wPlayer.getLevel();
		if (level < getOpenLevel()) {
			return 0;
		}
		int playerId = wPlayer.getId();
		PlayerAwakeInfo playerAwakeInfo = getPlayerAwakeInfo(playerId);
		return playerAwakeInfo.getSoulLevel();
	}

	@Override
	public void checkAwaKeTask(WorldPlayer player) {
		PlayerAwakeInfo playerAwakeInfo = getPlayerAwakeInfo(player.getId());
		Map<Integer, AwakeTaskCollection> taskMap = playerAwakeInfo.getTaskMap();
		for (Map.Entry<Integer, AwakeTaskCollection> entry : taskMap.entrySet()) {
			AwakeConfig awakeConfig = getAwakeConfigById(entry.getKey());
			if (awakeConfig == null) {
				return;
			}
			AwakeTaskCollection value = entry.getValue();
			if (value.getStatus() == STATUS_ENABLE) {
				ServiceManager.getManager().getTaskService().addJXJH(player.getId(), awakeConfig.getId());
			}
		}
	}

	@Override
	public void giveTalentNum(int playerId, int num) {
		if (num <= 0) {
			return;
		}
		PlayerAwakeInfo playerAwakeInfo = getPlayerAwakeInfo(playerId);
		playerAwakeInfo.setTalentNum(playerAwakeInfo.getTalentNum() + num);
		updatePlayerAwakeInfo(playerAwakeInfo);
	}

	@Override
	public void useTalentNum(int playerId, int num) {
		if (num <= 0) {
			return;
		}
		PlayerAwakeInfo playerAwakeInfo = getPlayerAwakeInfo(playerId);
		if (playerAwakeInfo.getTalentNum() < num) {
			return;
		}
		playerAwakeInfo.setTalentNum(playerAwakeInfo.getTalentNum() - num);
		updatePlayerAwakeInfo(playerAwakeInfo);
	}

	@Override
	public boolean enoughtTalentNum(int playerId, int num) {
		PlayerAwakeInfo playerAwakeInfo = getPlayerAwakeInfo(playerId);
		return playerAwakeInfo.getTalentNum() >= num;
	}

	/**
	 * 重置天赋树
	 *
	 * @param wPlayer
	 * @return
	 */
	@Override
	public boolean resetTalentNum(WorldPlayer wPlayer) {
		PlayerAwakeInfo playerAwakeInfo = getPlayerAwakeInfo(wPlayer.getId());
		Set<Integer> talents = playerAwakeInfo.getTalentSet();
		// 要返回玩家的材料id, 材料数
		Map<Integer, Integer> paramInfos = new HashMap<>();
		List<TalentSkill> talentSkills = getTalentSkills();
		Map<Integer, TalentSkill> skillMap = new HashMap<>();
		// Id-to-talent index, so each held talent is found without rescanning the table.
		talentSkills.forEach(skill -> {
			TalentSkill skill2 = skillMap.put(skill.getId(), skill);
		});
		boolean hasTalentSkill = false;
		for (Integer talentId : talents) {
			TalentSkill skill = skillMap.get(talentId);
			if (skill != null && skill.getId() == talentId && skill.getLevel() > 0) {
				hasTalentSkill = true;
				break;
			}
		}
		// 如果天赋树没有点, 就直接触发不了操作
		if (!hasTalentSkill && (playerAwakeInfo.getSkill() == 0 || playerAwakeInfo.getSkill() == operationParamService.getAwakeSkill())) {
			return false;
		}
		if (getAwakeStatus(playerAwakeInfo, AWAKE_CONFIG_ID_3) != STATUS_ENABLE) {
			return false;
		}
		for (int talentId : talents) {
			TalentSkill playerSkill = skillMap.get(talentId);
			if (playerSkill != null) {
				for (TalentSkill talentSkill : talentSkills) {
					if (playerSkill.getType() == talentSkill.getType() && talentSkill.getLevel() < playerSkill.getLevel()) {
						String consume = talentSkill.getConsume();
						List<ServiceUtils.ParamInfo> consumeParams = ServiceUtils.parseParam(consume);
						for (ServiceUtils.ParamInfo paramInfo : consumeParams) {
							paramInfos.merge(paramInfo.getKey(), paramInfo.getValue(), (x, y) -> x + y);
						}
					}
				}
			}
		}
		// The set is cleared in place; the next lookup re-seeds the level-0 talents through
		// initTalentSkill.
		talents.clear();
		// With stage 4 enabled, it also refunds the upgrade costs of every type-5 skill whose
		// specialAttackParam is below the player's skill, then resets the skill to the default
		// awake skill.
		if (getAwakeStatus(playerAwakeInfo, AWAKE_CONFIG_ID_4) == STATUS_ENABLE) {
			List<Skill> awakeSkills = skillService.getSkillListByType(5);
			Skill playerSkill = skillService.getSkillById(playerAwakeInfo.getSkill());
			for (Skill awakeSkill : awakeSkills) {
				if (awakeSkill.getSpecialAttackParam() < playerSkill.getSpecialAttackParam()) {
					String consume = awakeSkill.getUpgrade();
					List<ServiceUtils.ParamInfo> consumeParams = ServiceUtils.parseParam(consume);
					for (ServiceUtils.ParamInfo paramInfo : consumeParams) {
						paramInfos.merge(paramInfo.getKey(), paramInfo.getValue(), (x, y) -> x + y);
					}
				}
			}
			playerAwakeInfo.setSkill(operationParamService.getAwakeSkill());
		}
		// State is saved and fight power recomputed before the refund items (source code 123021)
		// are granted.
		updatePlayerAwakeInfo(playerAwakeInfo);
		wPlayer.updateFight();
		for (Map.Entry<Integer, Integer> entry : paramInfos.entrySet()) {
			playerItemService.givePlayerItem(wPlayer, entry.getKey(), entry.getValue(), 123021);
		}
		Map<String, String> map = new HashMap<>();
		map.put("awakeSkillId", String.valueOf(playerAwakeInfo.getSkill()));
		ServiceManager.getManager().getPlayerService().sendUpdatePlayer(map, wPlayer);
		return true;
	}

	/**
	 * 根据属性类型获取属性
	 *
	 * @param typeId
	 * @param playerId
	 * @return
	 */
	@Override
	public int getPropertyByType(int typeId, int playerId) {
		Map<Integer, Integer> awakeTalentAddProperty = getAwakeTalentAddProperty(playerId);
		if (awakeTalentAddProperty.containsKey(typeId)) {
			return awakeTalentAddProperty.get(typeId);
		}
		return 0;
	}

	/**
	 * 根据对应的类型增强获取对象的数量
	 *
	 * @param itemId   物品id
	 * @param playerId 玩家id
	 * @param type     获取类型
	 * @param count    数量
	 * @return
	 */
	@Override
	public int addPercentCount(int itemId, int playerId, int type, int count) {
		double c = 0;
		int percent = getPercentByItemId(itemId, playerId, type) + 10000;
		c = Double.valueOf(count) * Double.valueOf(percent) / 10000;
		c = Math.ceil(c);
		return (int) c;
	}

	/**
	 * 根据物品id和获取类型获取加成万分比
	 *
	 * @param itemId
	 * @param playerId
	 * @param type
	 * @return
	 */
	@Override
	public int getPercentByItemId(int itemId, int playerId, int type) {
		int percent = 0;
		switch (itemId) {
		case 1:
			if (type != PERCENT_DAILY_TASK_TYPE)
				return 0;
			percent = getPropertyByType(32, playerId);
			break;
		case 2:
			if (type != PERCENT_SINGLE_TYPE && type != PERCENT_DAILY_TYPE && type != PERCENT_TEAM_TYPE && type != PERCENT_TOWER_TYPE)
				return 0;
			percent = getPropertyByType(30, playerId);
			break;
		case 3:
			if (type != PERCENT_SINGLE_TYPE && type != PERCENT_DAILY_TYPE && type != PERCENT_TEAM_TYPE && type != PERCENT_TOWER_TYPE)
				return 0;
			percent = getPropertyByType(31, playerId);
			break;
		case 6:
			if (type == PERCENT_CHIDACAN_TYPE)
				return getPropertyByType(33, playerId);
		case 13:
			if (type == PERCENT_JINGJI_TYPE)
				return getPropertyByType(34, playerId);
			break;
		case 70:
			if (type != PERCENT_DAILY_TASK_TYPE)
				return 0;
			percent = getPropertyByType(32, playerId);
			break;
		default:
			break;
		}
		return percent;
	}

	@Override
	public String getAwakeSkillStr(WorldPlayer wPlayer) {
		String s = "";
		PlayerAwakeInfo playerAwakeInfo = getPlayerAwakeInfo(wPlayer.getId());
		if (playerAwakeInfo.getSkill() != 0) {
			s += playerAwakeInfo.getSkill();
		}
		return s;
	}

	@Override
	public AwakeEvolution getAwakeEvolutionById(int awakeEvolutionId) {
		AwakeEvolution awakeEvolution = null;
		try {
			awakeEvolution = (AwakeEvolution) cacheService.getBean(AwakeEvolution.class, awakeEvolutionId);
			if (awakeEvolutionId != 0 && awakeEvolution == null) {
				logger.error("觉醒配置表不存在!awakeEvolutionId:" + awakeEvolutionId);
			}
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return awakeEvolution;
	}

	@Override
	public int getAwakePlayerLevel(WorldPlayer player) {
		int level = 0;
		PlayerAwakeInfo playerAwakeInfo = getPlayerAwakeInfo(player);
		AwakeEvolution awakeEvolution = getAwakeEvolutionById(playerAwakeInfo.getEvolve());
		if (awakeEvolution != null)
			level = awakeEvolution.getLvOpen();
		return level;
	}
}
