/*
 * Keeps each player's task list, sign-in record and advertisement rewards, all read from and
 * written back through the cache service. Game events are turned into a comma-terminated script by
 * keyCheck or check. taskCheck then runs the script through updateProgress for each task in
 * progress, saves the record and pushes the list to the player, and check passes the same script
 * to the achievement service. Rewarding a complete task marks it rewarded before giving items;
 * checkNewTask then adds the tasks this unlocks and seeds them from the player's level, VIP level
 * and single maps. Sign-ins reset by month and advertisement rewards by day.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.battle.CrossGameOver;
import com.privelix.empire.protocol.data.task.GetTaskListOk;
import com.privelix.empire.protocol.data.task.ReceiveDailyRewardOk;
import com.privelix.empire.protocol.data.task.SendADRewardInfo;
import com.privelix.empire.world.battle.Combat;
import com.privelix.empire.world.bean.Advertising;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerMap;
import com.privelix.empire.world.bean.PlayerSignInfo;
import com.privelix.empire.world.bean.PlayerTask;
import com.privelix.empire.world.bean.PlayerTaskInfo;
import com.privelix.empire.world.bean.SignReward;
import com.privelix.empire.world.bean.Task;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.ITaskService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.time.DateUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * Tasks: a player holds every task whose parent (pId) is 0 or has been rewarded. A task's target is
 * "key,key2=n&key3=m"; progress events are comma-terminated scripts such as "jsrw," or "kill*-1,kill*5,"
 * (a count to add, or with count 0 a value to set). Status 0 in progress, 1 complete, 2 rewarded.
 * The key hooks feed the same script to the achievements; taskCheck also feeds the open-server and
 * mark tasks of an online player.
 */
@Service("com.privelix.empire.world.server.service.base.impl.TaskService")
public class TaskService implements ITaskService {

	/**
	 * taskCheck, checkTask and hasTask act only on DOING tasks, and receiveAwards only on COMPLETE
	 * ones.
	 */
	private static final int DOING = 0;
	private static final int COMPLETE = 1;
	private static final int RECEIVED = 2;
	/** task type of the daily tasks */
	private static final int TYPE_DAILY = 3;
	/** sign types: the day's sign-in, the VIP sign-in (the day's reward again), a make-up sign-in */
	private static final int SIGN_NORMAL = 0;
	private static final int SIGN_VIP = 1;
	private static final int SIGN_REPLENISH = 2;
	/** item origins */
	private static final int ORIGIN_TASK = 20004;
	/**
	 * Each origin is passed with every item given through give, so the item service is told which
	 * feature gave it.
	 */
	private static final int ORIGIN_SIGN = 20008;
	private static final int ORIGIN_AD = 20015;

	/**
	 * Serves both the configuration beans (Task, SignReward, Advertising), fetched by id or all at
	 * once, and the per-player records, fetched by player id.
	 */
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;

	@Override
	public void savePlayerTask(int playerId) {
		// Callers change the record returned by getPlayerTaskInfo in place; this writes the whole
		// record back.
		update(getPlayerTaskInfo(playerId));
	}

	/** the task's status, -1 when the player does not hold it */
	@Override
	public int getPlayerTaskStatus(int playerId, int id) {
		PlayerTask task = getPlayerTask(playerId, id);
		return task == null ? -1 : task.getStatus();
	}

	/**
	 * Linear scan by task id; returns the first match, or null when the player does not hold the
	 * task.
	 */
	private PlayerTask getPlayerTask(int playerId, int id) {
		for (PlayerTask task : getPlayerTaskInfo(playerId).getPlayerTaskList()) {
			if (task.getTaskId() == id) {
				return task;
			}
		}
		return null;
	}

	@Override
	public void sendVOList(int playerId) {
		WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
		// Offline players get nothing; the record is not even read.
		if (player == null) {
			return;
		}
		List<PlayerTask> tasks = getPlayerTaskInfo(playerId).getPlayerTaskList();
		int[] id = new int[tasks.size()];
		int[] status = new int[tasks.size()];
		int[] count = new int[tasks.size()];
		List<Integer> target = new ArrayList<>();
		List<Integer> complete = new ArrayList<>();
		for (int i = 0; i < tasks.size(); i++) {
			PlayerTask task = tasks.get(i);
			id[i] = task.getTaskId();
			status[i] = task.getStatus();
			// The arrays run in parallel, and count[i] says how many entries of the flattened
			// target and complete lists belong to task i. For example, tasks with 2 and 1 targets
			// give count {2,1} and three target values, the first two of which belong to task 0.
			count[i] = task.getTargetValueList().size();
			target.addAll(task.getTargetValueList());
			complete.addAll(task.getFinishValuetList());
		}
		GetTaskListOk ok = new GetTaskListOk();
		ok.setId(id);
		ok.setStatus(status);
		ok.setCount(count);
		ok.setTarget(ServiceUtils.getInts(target));
		ok.setComplete(ServiceUtils.getInts(complete));
		player.sendData(ok);
	}

	/** gives the reward of a complete task; the tasks it opens are added */
	@Override
	public void receiveAwards(WorldPlayer wp, int id) {
		PlayerTask playerTask = getPlayerTask(wp.getId(), id);
		Task task = cacheService.getBean(Task.class, id);
		// Throws instead of returning, so a repeated claim fails. receiveReward and
		// receiveDailyReward call this only for tasks already at COMPLETE.
		if (playerTask == null || task == null || playerTask.getStatus() != COMPLETE) {
			throw new IllegalStateException("task " + id + " is not complete");
		}
		// Status is set and saved before items are given, so a second call on the same task finds
		// status 2 and throws.
		playerTask.setStatus(RECEIVED);
		savePlayerTask(wp.getId());
		give(wp, task.getReward(), ORIGIN_TASK);
		if (task.getType() == TYPE_DAILY) {
			// Rewarding a daily task counts towards the "mrrw" targets that the daily boxes use.
			addKeyTask(wp.getId(), "mrrw");
		}
		// Must come after the status change, because addNewTasks unlocks a child only when its
		// parent has status 2.
		checkNewTask(wp.getId());
		sendVOList(wp.getId());
	}

	/** the daily tasks start again */
	@Override
	public void resetDayTask(int playerId) {
		PlayerTaskInfo info = getPlayerTaskInfo(playerId);
		for (PlayerTask task : info.getPlayerTaskList()) {
			if (task.getType() == TYPE_DAILY) {
				// Restarts with the target already stored on the task, not the current
				// configuration; refreshTask is the method that takes the configured target.
				restart(task, task.getTarget());
			}
		}
		update(info);
	}

	/**
	 * Shared by resetDayTask (same target) and refreshTask (new target). The three lists are
	 * nulled together with the target so none keeps values from the old target.
	 */
	private void restart(PlayerTask task, String target) {
		task.setStatus(DOING);
		task.setTarget(target);
		task.setProgress("");
		task.setTargetList(null);
		task.setTargetValueList(null);
		task.setFinishValuetList(null);
	}

	/** tasks in progress take their current target; tasks no longer configured are dropped */
	@Override
	public void refreshTask(int playerId) {
		PlayerTaskInfo info = getPlayerTaskInfo(playerId);
		// Drops unconfigured tasks first, so the getBean in the loop below always finds a Task.
		info.getPlayerTaskList().removeIf(t -> cacheService.getBean(Task.class, t.getTaskId()) == null);
		for (PlayerTask playerTask : info.getPlayerTaskList()) {
			String target = cacheService.getBean(Task.class, playerTask.getTaskId()).getTarget();
			// Only tasks in progress are restarted; complete or rewarded tasks keep their old
			// target and progress.
			if (playerTask.getStatus() == DOING && !target.equals(playerTask.getTarget())) {
				restart(playerTask, target);
			}
		}
		update(info);
		checkNewTask(playerId);
	}

	@Override
	public void resetPlayerTask(int playerId) {
		PlayerTaskInfo info = getPlayerTaskInfo(playerId);
		info.getPlayerTaskList().clear();
		info.getDailyTaskRewardStatus().clear();
		info.getAdTaskMap().clear();
		info.getAdTimeMap().clear();
		// With the list empty nothing counts as rewarded, so only tasks with pId 0 come back.
		addNewTasks(info);
		update(info);
	}

	/** the sign-in record; the days signed start again each month */
	@Override
	public PlayerSignInfo getPlayerSignInfo(int playerId) {
		PlayerSignInfo info = cacheService.getBeanByPlayerId(PlayerSignInfo.class, playerId);
		if (info == null) {
			info = new PlayerSignInfo();
			info.setPlayerId(playerId);
			// Epoch sign times make the same-day checks in sign false for a new record.
			info.setSignTime(new Date(0));
			info.setVipSignTime(new Date(0));
			info = cacheService.addBeanByPlayerOnly(info, playerId);
		}
		Date now = new Date();
		// Compares year and month as text. A reset time in one month and "now" in the next zero
		// the days and make-up count; the year is part of the key, so the same month a year later
		// resets too.
		if (info.getResetTime() == null || !DateUtil.format(info.getResetTime(), "yyyy-MM").equals(DateUtil.format(now, "yyyy-MM"))) {
			info.setDays(0);
			info.setReplenishSignCount(0);
			info.setResetTime(now);
			cacheService.update(info);
		}
		return info;
	}

	@Override
	public void addCZTask(int playerId, int checkTask) {
		keyCheck(playerId, 1, 0, "cz", checkTask);
	}

	@Override
	public void addXHWPTask(int playerId, int id, int num) {
		keyCheck(playerId, num, 0, "xhwp", id);
	}

	@Override
	public void addAXXYTask(int playerId, int num) {
		keyCheck(playerId, 1, 0, "axxy", num);
	}

	@Override
	public void addPetLevelTask(int playerId, int id, int num) {
		// Level-style hooks pass count 0 and the value as val, so updateProgress sets the target
		// value instead of adding to it.
		keyCheck(playerId, 0, num, "petlevel", id);
	}

	@Override
	public void addPetJJTask(int playerId, int id, int num) {
		keyCheck(playerId, 0, num, "petjj", id);
	}

	@Override
	public void addHCWPTask(int playerId, int id, int num) {
		keyCheck(playerId, num, 0, "hcwp", id);
	}

	@Override
	public void addQHWPTask(int playerId, int id, int level, int num) {
		keyCheck(playerId, num, 0, "qhwp", id, level);
	}

	@Override
	public void addSXWPTask(int playerId, int id, int num) {
		keyCheck(playerId, 0, num, "sxwp", id);
	}

	/** "xqbs*-1*level" is also the key the achievements lower when gems are removed */
	@Override
	public void addXQWP(int playerId, int id, int level1, int num) {
		keyCheck(playerId, num, 0, "xqbs", id, level1);
	}

	@Override
	public void addZJJJTask(int playerId, int id, int num) {
		keyCheck(playerId, 0, num, "zjjj", id);
	}

	@Override
	public void addZBWPTask(int playerId, int id, int num) {
		keyCheck(playerId, num, 0, "zbwp", id);
	}

	/** returns the days signed this month */
	@Override
	public int sign(WorldPlayer wp, int signId) {
		PlayerSignInfo info = getPlayerSignInfo(wp.getId());
		Date now = new Date();
		// True only if the normal sign-in already happened today.
		boolean signed = info.getSignTime() != null && DateUtils.isSameDay(now, info.getSignTime());
		int day;
		if (signId == SIGN_NORMAL && !signed) {
			// The day's number is kept in todaySignNum so the VIP sign-in can give that same day's
			// reward again.
			day = info.getDays() + 1;
			info.setSignTime(now);
			info.setTodaySignNum(day);
			addKeyTask(wp.getId(), "qd");
		} else if (signId == SIGN_VIP && signed && !DateUtils.isSameDay(now, info.getVipSignTime())
				&& isVipSignAllowed(wp, info.getTodaySignNum())) {
			// Reached only after today's normal sign-in, at most once a day, and only when the
			// player's VIP level is at least the reward's VIP level. days is left unchanged.
			day = info.getTodaySignNum();
			info.setVipSignTime(now);
		} else if (signId == SIGN_REPLENISH && signed
				&& info.getDays() < Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
			// Needs today's normal sign-in and fewer days signed than today's day of the month. On
			// the 10th with 7 days signed, a make-up gives the day-8 reward and sets days to 8;
			// make-ups stay possible until days reaches 10.
			day = info.getDays() + 1;
			info.setReplenishSignCount(info.getReplenishSignCount() + 1);
			info.setReplenishSignTime(now);
		} else {
			// Every other combination, including a second normal sign-in on the same day, throws.
			throw new IllegalStateException("sign " + signId + " not allowed");
		}
		if (signId != SIGN_VIP) {
			info.setDays(day);
		}
		cacheService.update(info);
		// The reward is looked up by day number; a day with no SignReward gives nothing but still
		// counts.
		SignReward reward = cacheService.getBean(SignReward.class, day);
		if (reward != null) {
			give(wp, reward.getReward(), ORIGIN_SIGN);
		}
		return info.getDays();
	}

	private boolean isVipSignAllowed(WorldPlayer wp, int day) {
		SignReward reward = cacheService.getBean(SignReward.class, day);
		// A day with no configured reward never allows the VIP sign-in.
		return reward != null && wp.getVIPLevel() >= reward.getVipLevel();
	}

	@Override
	public List<SignReward> getAllSignRewards() {
		return cacheService.getAll(SignReward.class);
	}

	@Override
	public List<Task> getAllTasks() {
		return cacheService.getAll(Task.class);
	}

	/**
	 * Adds count (or with count 0 sets val) to each target of the tasks in progress that the script matches;
	 * a target part "a|b" matches either code.
	 */
	@Override
	public void taskCheck(int playerId, String string, int id, int num) {
		// The last two arguments reach updateProgress as count and val. When both are zero or
		// negative nothing is fed, not even to the open-server and mark services.
		if (id <= 0 && num <= 0) {
			return;
		}
		PlayerTaskInfo info = getPlayerTaskInfo(playerId);
		boolean change = false;
		for (PlayerTask task : info.getPlayerTaskList()) {
			// Tasks with an empty target list are never matched.
			if (task.getStatus() == DOING && !task.getTargetList().isEmpty()) {
				// The non-short-circuit |= makes every task be updated even after the first
				// change.
				change |= updateProgress(task, string, id, num);
			}
		}
		if (change) {
			update(info);
			sendVOList(playerId);
		}
		// The open-server and mark services get the script even when no task changed.
		WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
		if (player != null) {
			ServiceManager.getManager().getOpenServerService().taskCheck(player, string, id, num, -1);
			ServiceManager.getManager().getMarkTaskService().taskCheck(player, string, id, num, -1);
		}
	}

	/** returns whether the progress changed; a task whose targets are all reached becomes complete */
	private boolean updateProgress(PlayerTask task, String script, int count, int val) {
		// The leading comma puts every code in the script between commas, so a search for ",code,"
		// matches whole codes only. Code "kill*5" matches ",kill*-1,kill*5," but not ",kill*50,".
		script = "," + script;
		List<Integer> finish = task.getFinishValuetList();
		List<Integer> target = task.getTargetValueList();
		boolean change = false;
		boolean complete = true;
		StringBuilder progress = new StringBuilder();
		for (int i = 0; i < target.size(); i++) {
			String[] codes = task.getTargetList().get(i);
			// Finished parts and parts the script does not match keep their value.
			if (finish.get(i) < target.get(i) && matches(codes, script)) {
				// A positive count is added; otherwise val replaces the finish value, even if it
				// is smaller. Both are capped at the target: with a target of 10, a finish of 8
				// and a count of 5, the result is 10.
				int value = Math.min(count > 0 ? finish.get(i) + count : val, target.get(i));
				change |= value != finish.get(i);
				finish.set(i, value);
			}
			// Checks every part, including the ones this script did not touch.
			complete &= finish.get(i) >= target.get(i);
			// Rebuilds the progress text from every part. Parts {a} and {b|c,d} with finish values
			// 2 and 1 give "a=2&b|c,d=1".
			progress.append(i > 0 ? "&" : "").append(String.join(",", codes)).append('=').append(finish.get(i));
		}
		task.setProgress(progress.toString());
		if (complete) {
			task.setStatus(COMPLETE);
		}
		// Also true when the task is complete but unchanged, so callers still save the new status.
		return change || complete;
	}

	/**
	 * All codes of a part must be in the script; within one code, "|" separates alternatives. The
	 * code "kill*5|kill*6" matches ",kill*6,".
	 */
	private boolean matches(String[] codes, String script) {
		for (String code : codes) {
			boolean found = false;
			for (String alternative : code.split("\\|")) {
				found |= script.contains("," + alternative + ",");
			}
			if (!found) {
				return false;
			}
		}
		return true;
	}

	/** feeds the script to the tasks and the achievements */
	private void check(int playerId, String script, int count, int val) {
		// Tasks are updated before achievements, and both receive the same count and val.
		taskCheck(playerId, script, count, val);
		ServiceManager.getManager().getAchievementService().check(playerId, script, count, val);
	}

	/**
	 * Feeds "key*-1*rest," (any first id) and "key*id*rest," where the ids are id, rest...
	 */
	private void keyCheck(int playerId, int count, int val, String key, int id, int... rest) {
		// keyCheck(p, 2, 0, "qhwp", 7, 3) feeds "qhwp*-1*3,qhwp*7*3," with count 2. A target
		// written with -1 as its first id therefore matches any id.
		StringBuilder tail = new StringBuilder();
		for (int r : rest) {
			tail.append('*').append(r);
		}
		check(playerId, key + "*-1" + tail + "," + key + "*" + id + tail + ",", count, val);
	}

	@Override
	public void addKeyTask(int playerId, String key) {
		addKeyTaskCount(playerId, key, 1);
	}

	@Override
	public void addKeyTaskCount(int playerId, String key, int count) {
		// A bare "key," without ids, matching only targets written as the plain key.
		check(playerId, key + ",", count, 0);
	}

	/**
	 * value is used as the first id, and the count is 1.
	 */
	@Override
	public void addKeyTask(int playerId, String key, int value) {
		keyCheck(playerId, 1, 0, key, value);
	}

	/** sets the task value, e.g. the number of friends */
	@Override
	public void addKeyValTask(int playerId, String key, int id) {
		check(playerId, key + ",", 0, id);
	}

	@Override
	public void addKeyValTask(int playerId, String key, int id, int value) {
		keyCheck(playerId, 0, value, key, id);
	}

	@Override
	public void addKeyTask(int playerId, String key, int value, int count) {
		keyCheck(playerId, count, 0, key, value);
	}

	@Override
	public void addLevelTask(int playerId, String key, int level) {
		// Same script as addKeyValTask: the level replaces the finish value.
		check(playerId, key + ",", 0, level);
	}

	@Override
	public void addUpFight(int playerId, int battleForce) {
		addLevelTask(playerId, "zdl", battleForce);
	}

	@Override
	public void addYYWPTask(int playerId, int id, int level, int num, int talentSize) {
		keyCheck(playerId, num, 0, "yywp", id, level, talentSize);
	}

	/** adds the tasks that became available and brings them up to the player's level, VIP level and maps */
	@Override
	public void checkNewTask(int playerId) {
		PlayerTaskInfo info = getPlayerTaskInfo(playerId);
		// New tasks are appended, so the entries from this size onward are exactly the ones added
		// now.
		int size = info.getPlayerTaskList().size();
		// If nothing was added, nothing is saved or sent.
		if (!addNewTasks(info)) {
			return;
		}
		update(info);
		// Walks a copy of just the appended tasks, seeding each from the maps, the level and the
		// VIP level.
		for (PlayerTask playerTask : new ArrayList<>(info.getPlayerTaskList().subList(size, info.getPlayerTaskList().size()))) {
			checkProgress(playerId, cacheService.getBean(Task.class, playerTask.getTaskId()));
		}
		sendVOList(playerId);
	}

	private boolean addNewTasks(PlayerTaskInfo info) {
		// Task id to status for the tasks already held.
		Map<Integer, Integer> status = new HashMap<>();
		for (PlayerTask task : info.getPlayerTaskList()) {
			status.put(task.getTaskId(), task.getStatus());
		}
		boolean added = false;
		for (Task task : getAllTasks()) {
			if (!status.containsKey(task.getId())
					&& (task.getpId() == 0 || Integer.valueOf(RECEIVED).equals(status.get(task.getpId())))) {
				// A task is added when it is not held and either has pId 0 or its parent has
				// status 2. Task 12 with pId 11 appears only after task 11 is rewarded. One pass
				// is made, so a task added here never unlocks its own children in the same call.
				PlayerTask playerTask = new PlayerTask(task.getId());
				playerTask.setTarget(task.getTarget());
				info.getPlayerTaskList().add(playerTask);
				added = true;
			}
		}
		return added;
	}

	@Override
	public void addMOUNTLEVELTask(int playerId, int id, int num) {
		keyCheck(playerId, 0, num, "mountlevel", id);
	}

	/** a player who died without acting */
	@Override
	public void battleDeadTask(Combat combat, int sideId, byte camp, boolean isSkip) {
		// Only a real player's combat that was not skipped and had zero actions; the combat id is
		// taken as the player id.
		if (!isSkip && !combat.isRobot() && combat.getActionTimes() == 0) {
			addKeyTask(combat.getId(), "dldjy");
		}
	}

	@Override
	public void buyTask(int playerId, int type, int itemId, int itemCount) {
		// The type is the first id and the item id the trailing one:
		// "gmwp*-1*item,gmwp*type*item,".
		keyCheck(playerId, itemCount, 0, "gmwp", type, itemId);
	}

	/** every player of the battle: "zd" by battle mode, and "zdsl" for the winners */
	@Override
	public void battleTask(CrossGameOver overVo) {
		// combatIds, robot and camps are indexed in parallel. Robots are skipped, every other
		// combatant counts "zd", and the winners also count "zdsl", both keyed by battle mode.
		for (int i = 0; i < overVo.getCombatIds().length; i++) {
			if (overVo.getRobot()[i]) {
				continue;
			}
			keyCheck(overVo.getCombatIds()[i], 1, 0, "zd", overVo.getBattleMode());
			if (overVo.getCamps()[i] == overVo.getWinCamp()) {
				keyCheck(overVo.getCombatIds()[i], 1, 0, "zdsl", overVo.getBattleMode());
			}
		}
	}

	@Override
	public void bossBattleTask(CrossGameOver overVo) {
		for (int i = 0; i < overVo.getCombatIds().length; i++) {
			// Only winning non-robot combatants count, keyed by the map id.
			if (!overVo.getRobot()[i] && overVo.getCamps()[i] == overVo.getWinCamp()) {
				keyCheck(overVo.getCombatIds()[i], 1, 0, "boss", overVo.getMapId());
			}
		}
	}

	@Override
	public void addPetTask(int playerId, List<Item> items) {
		// One event per item, so the same item id listed twice counts twice.
		for (Item item : items) {
			keyCheck(playerId, 1, 0, "pet", item.getId());
		}
	}

	@Override
	public void addMountTask(int playerId, Item item) {
		keyCheck(playerId, 1, 0, "mount", item.getId());
	}

	@Override
	public void upgradeMountQualityTask(int playerId, int quality) {
		keyCheck(playerId, 1, 0, "mountquality", quality);
	}

	@Override
	public void ownOrangeMountTask(int playerId, int modelId) {
		keyCheck(playerId, 1, 0, "orangemount", modelId);
	}

	@Override
	public void addGHGXTask(int playerId, int num) {
		addKeyTaskCount(playerId, "ghgx", num);
	}

	/** whether a task in progress has the key in its target */
	@Override
	public boolean hasTask(int playerId, String key) {
		// A plain substring test on the raw target, so "drfb" also matches a target holding
		// "drfbstars".
		for (PlayerTask task : getPlayerTaskInfo(playerId).getPlayerTaskList()) {
			if (task.getStatus() == DOING && task.getTarget() != null && task.getTarget().contains(key)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean hastask(int playerId, int taskId) {
		return getPlayerTask(playerId, taskId) != null;
	}

	@Override
	public void addDRFBTask(int playerId, int mapId, int battleResult) {
		// Only results above zero count.
		if (battleResult > 0) {
			keyCheck(playerId, 1, 0, "drfb", mapId);
		}
	}

	/** the stars of all single maps */
	@Override
	public void addDRFBSTARSTask(int playerId) {
		int stars = 0;
		// The star total over all single maps replaces the "drfbstars" value.
		for (PlayerMap map : ServiceManager.getManager().getPlayerMapService().getPlayerMapInfo(playerId).getSingleMapData().values()) {
			stars += map.getStar();
		}
		addLevelTask(playerId, "drfbstars", stars);
	}

	@Override
	public void addXLYTask(int playerId, int modelId) {
		keyCheck(playerId, 1, 0, "xly", modelId);
	}

	/** the player's task record, created with the first tasks on first use */
	@Override
	public PlayerTaskInfo getPlayerTaskInfo(int playerId) {
		// A new record starts with the tasks whose pId is 0, and the object returned by
		// addBeanByPlayerOnly is the one kept.
		PlayerTaskInfo info = cacheService.getBeanByPlayerId(PlayerTaskInfo.class, playerId);
		if (info == null) {
			info = new PlayerTaskInfo();
			info.setPlayerId(playerId);
			addNewTasks(info);
			info = cacheService.addBeanByPlayerOnly(info, playerId);
		}
		return info;
	}

	/** brings one task up to the player's level, VIP level and single maps */
	@Override
	public void checkProgress(int playerId, Task task) {
		// Does nothing for a missing task or an offline player.
		WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
		if (task == null || player == null) {
			return;
		}
		checkSingleMap(playerId, task);
		// The level and the VIP level replace the finish value of any part written as "level" or
		// "vip".
		checkTask(playerId, task.getId(), "level,", 0, player.getLevel());
		checkTask(playerId, task.getId(), "vip,", 0, player.getVIPLevel());
	}

	private void checkTask(int playerId, int taskId, String script, int count, int val) {
		PlayerTask playerTask = getPlayerTask(playerId, taskId);
		// Saves only when updateProgress reports a change. It does not push the list and does not
		// feed the achievements; checkNewTask sends the list afterwards.
		if (playerTask != null && playerTask.getStatus() == DOING && !playerTask.getTargetList().isEmpty()
				&& updateProgress(playerTask, script, count, val)) {
			savePlayerTask(playerId);
		}
	}

	@Override
	public void update(PlayerTaskInfo activeTaskInfo) {
		cacheService.update(activeTaskInfo);
	}

	@Override
	public void add(PlayerTaskInfo activeTaskInfo) {
		cacheService.addBeanByPlayerOnly(activeTaskInfo, activeTaskInfo.getPlayerId());
	}

	@Override
	public void checkVIPTask(int playerId) {
		WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
		if (player != null) {
			// Offline players are skipped, because the VIP level is read from the online player.
			addLevelTask(playerId, "vip", player.getVIPLevel());
		}
	}

	@Override
	public void addEaLevelTask(int playerId, int eaLevel) {
		addLevelTask(playerId, "ealevel", eaLevel);
	}

	/** counts the single maps already passed towards the task */
	@Override
	public void checkSingleMap(int playerId, Task task) {
		for (PlayerMap map : ServiceManager.getManager().getPlayerMapService().getPlayerMapInfo(playerId).getSingleMapData().values()) {
			// Each map with at least one star adds 1 for that map id, so three starred maps add 3
			// to a "drfb*-1" target.
			if (map.getStar() > 0) {
				checkTask(playerId, task.getId(), "drfb*-1,drfb*" + map.getMapId() + ",", 1, 0);
			}
		}
	}

	@Override
	public void upgradeBadgeTask(int playerId, Byte type, Integer level) {
		keyCheck(playerId, 0, level, "badge", type);
	}

	@Override
	public void moveAttributeTask(int playerId) {
		addKeyTask(playerId, "zysx");
	}

	@Override
	public void changeSkillTask(int playerId) {
		addKeyTask(playerId, "ghjn");
	}

	/** the player visited another player's space */
	@Override
	public void getPlayerInfo(int playerId) {
		addKeyTask(playerId, "fwkj");
	}

	/** gives the rewards of all complete tasks of an online player */
	@Override
	public void receiveReward(int playerId) {
		// Offline players get nothing.
		WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
		if (player == null) {
			return;
		}
		// receiveAwards can append tasks through checkNewTask, so the loop walks a copy. Tasks
		// added during the loop are not rewarded in this call.
		for (PlayerTask task : new ArrayList<>(getPlayerTaskInfo(playerId).getPlayerTaskList())) {
			if (task.getStatus() == COMPLETE) {
				receiveAwards(player, task.getTaskId());
			}
		}
	}

	/** the reward of the player's sign-in of today (the next day while not signed yet) */
	@Override
	public SignReward getSignReward1(int signType) {
		// signType is used as the player id for the sign record.
		PlayerSignInfo info = getPlayerSignInfo(signType);
		boolean signed = info.getSignTime() != null && DateUtils.isSameDay(new Date(), info.getSignTime());
		// With 5 days signed and no sign-in today, this is day 6's reward; after today's sign-in
		// as day 6 it is still day 6.
		return cacheService.getBean(SignReward.class, signed ? info.getTodaySignNum() : info.getDays() + 1);
	}

	/** the advertisements with how often and when their reward was last taken */
	@Override
	public void sendADList(WorldPlayer wp) {
		PlayerTaskInfo info = getPlayerTaskInfo(wp.getId());
		List<Advertising> ads = cacheService.getAll(Advertising.class);
		int[] adId = new int[ads.size()];
		int[] rewardCount = new int[ads.size()];
		int[] lastTime = new int[ads.size()];
		for (int i = 0; i < ads.size(); i++) {
			adId[i] = ads.get(i).getId();
			// Advertisements never taken show 0 for both count and time.
			rewardCount[i] = info.getAdTaskMap().getOrDefault(adId[i], 0);
			lastTime[i] = info.getAdTimeMap().getOrDefault(adId[i], 0);
		}
		SendADRewardInfo msg = new SendADRewardInfo();
		// The day of account creation counts as day 1.
		msg.setCreateDays(DateUtil.differentDays(wp.getPlayer().getCreateTime(), new Date()) + 1);
		msg.setAdId(adId);
		msg.setRewardCount(rewardCount);
		msg.setLastTime(lastTime);
		wp.sendData(msg);
	}

	/** the advertisement's reward (its params), once a day */
	@Override
	public void getADReward(WorldPlayer wp, int adId) {
		PlayerTaskInfo info = getPlayerTaskInfo(wp.getId());
		Advertising ad = cacheService.getBean(Advertising.class, adId);
		Integer last = info.getAdTimeMap().get(adId);
		// Last times are stored as epoch seconds. A reward taken earlier on the same calendar day,
		// or an unknown advertisement id, throws.
		if (ad == null || (last != null && DateUtils.isSameDay(new Date(last * 1000L), new Date()))) {
			throw new IllegalStateException("advertising reward " + adId + " not available");
		}
		// The count starts at 1 on first use, and the record is saved before items are given.
		info.getAdTaskMap().merge(adId, 1, Integer::sum);
		info.getAdTimeMap().put(adId, (int) (System.currentTimeMillis() / 1000));
		update(info);
		give(wp, ad.getParams(), ORIGIN_AD);
		sendADList(wp);
	}

	@Override
	public void tzghfb(int playerId, int id) {
		keyCheck(playerId, 1, 0, "tzghfb", id);
	}

	@Override
	public void tgzdfbTask(int playerId, int side, int battleResult) {
		// One count by default.
		tgzdfbTask(playerId, side, battleResult, 1);
	}

	/** a won (1) or swept (-1) team map; petCount is how many times */
	@Override
	public void tgzdfbTask(int playerId, int side, int battleResult, int petCount) {
		// A result of 0 is ignored; 1 and -1 both count petCount times.
		if (battleResult != 0) {
			keyCheck(playerId, petCount, 0, "tgzdfb", side);
		}
	}

	@Override
	public void addJDBS(int playerId, int id, int num) {
		keyCheck(playerId, num, 0, "jdbs", id);
	}

	@Override
	public void addWDBS(int playerId, int id, int num) {
		keyCheck(playerId, num, 0, "wdbs", id);
	}

	@Override
	public void addLotteryRuneTask(int playerId, int id, int num) {
		keyCheck(playerId, num, 0, "fwcj", id);
	}

	@Override
	public void addRollDiceTimes(int playerId, int diceNum) {
		addKeyTaskCount(playerId, "zsz", diceNum);
	}

	@Override
	public void addJXJH(int playerId, int id) {
		keyCheck(playerId, 1, 0, "jxjh", id);
	}

	/** skill levels reached: level -> number of skills */
	@Override
	public void addJNDJ(int playerId, Map<Integer, Integer> addJnjjTask) {
		addKeyCounts(playerId, "jndj", addJnjjTask);
	}

	/**
	 * Each entry is one event: the key as the id and the value as the count. {3:2} feeds
	 * "jndj*-1,jndj*3," with count 2.
	 */
	private void addKeyCounts(int playerId, String key, Map<Integer, Integer> counts) {
		for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
			keyCheck(playerId, entry.getValue(), 0, key, entry.getKey());
		}
	}

	@Override
	public void addXLCSTask(int playerId, int id) {
		// The argument is added as a count, not used as an id.
		addKeyTaskCount(playerId, "xlcs", id);
	}

	@Override
	public void addJDMXSLTask(int playerId, int id) {
		keyCheck(playerId, 1, 0, "jdmxsl", id);
	}

	@Override
	public void addJDMXJSTask(int playerId, int id) {
		keyCheck(playerId, 1, 0, "jdmxjs", id);
	}

	@Override
	public void addXCXBTask(int playerId, int id) {
		keyCheck(playerId, 1, 0, "xcxb", id);
	}

	@Override
	public void addGBOSS(int playerId, int id, int num) {
		keyCheck(playerId, num, 0, "gboss", id);
	}

	/** the money recharged */
	@Override
	public void addCZJE(int playerId, int id) {
		// The amount is added as a count.
		addKeyTaskCount(playerId, "czje", id);
	}

	@Override
	public void shapeFetterTask(int playerId, List<Integer> shapeIds) {
		for (int shapeId : shapeIds) {
			keyCheck(playerId, 1, 0, "sbjb", shapeId);
		}
	}

	@Override
	public void addDJDJ(int playerId, Map<Integer, Integer> equipQiangHua) {
		addKeyCounts(playerId, "djdj", equipQiangHua);
	}

	@Override
	public void addWPLXSLTask(int playerId, int id, int level, int num) {
		keyCheck(playerId, num, 0, "wplxsl", id, level);
	}

	/** the daily reward boxes and the daily tasks start again */
	@Override
	public void resetPlayerDailyTaskReward(int playerId) {
		PlayerTaskInfo info = getPlayerTaskInfo(playerId);
		// The box statuses and reset time are cleared before resetDayTask restarts the daily tasks
		// and writes the record.
		info.getDailyTaskRewardStatus().clear();
		info.setDailyTaskRewardResetDate(System.currentTimeMillis());
		resetDayTask(playerId);
	}

	/** a daily box is a task (its target counts daily tasks, "mrrw"); status 0 taken, 1 not available */
	@Override
	public void receiveDailyReward(WorldPlayer wp, int rewardId) {
		PlayerTaskInfo info = getPlayerTaskInfo(wp.getId());
		int status = 1;
		// A box is given only if it has no entry yet and its task is COMPLETE. receiveAwards then
		// marks the task rewarded, and the map entry records the box. Any other case sends status
		// 1 instead of throwing.
		if (info.getDailyTaskRewardStatus().get(rewardId) == null && getPlayerTaskStatus(wp.getId(), rewardId) == COMPLETE) {
			receiveAwards(wp, rewardId);
			info.getDailyTaskRewardStatus().put(rewardId, RECEIVED);
			update(info);
			status = 0;
		}
		ReceiveDailyRewardOk ok = new ReceiveDailyRewardOk();
		ok.setStatus(status);
		ok.setIndex(rewardId);
		wp.sendData(ok);
	}

	@Override
	public void addJSKT(int playerId, int id) {
		keyCheck(playerId, 1, 0, "jskt", id);
	}

	/** the damage of one battle */
	@Override
	public void addDCSC(int playerId, int id) {
		// The damage replaces the finish value, capped at the target.
		addLevelTask(playerId, "dcsc", id);
	}

	/** the floor reached */
	@Override
	public void addYYT(int playerId, int id) {
		addLevelTask(playerId, "yyt", id);
	}

	private void give(WorldPlayer wp, String reward, int origin) {
		// The reward text is parsed into key and value pairs, and each pair is given with the
		// caller's origin.
		for (ServiceUtils.ParamInfo item : ServiceUtils.parseParam(reward)) {
			ServiceManager.getManager().getPlayerItemService().givePlayerItem(wp, item.getKey(), item.getValue(), origin);
		}
	}
}
