/*
 * Manages each player's opening-event task list. createPlayerOpenServer stamps a record with the
 * creation time and one task per configured OpenServerTask, then stores it in the cache. taskCheck
 * receives an event script, and updatePlayerTask matches it against each task's target conditions
 * to advance progress and mark completion. taskCheck saves changed records and adds a red dot when
 * the task's opening day is reached. Days are counted from the record's creation, starting at 1.
 * The record is visible through day 9, but progress is counted only through day 7.
 * sendOpenServerInfo builds the client message from the same record.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.activity.GetOpenServerTaskOk;
import com.privelix.empire.world.bean.OpenServerTask;
import com.privelix.empire.world.bean.PlayerOpenServerInfo;
import com.privelix.empire.world.bean.PlayerOpenServerTask;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IOpenServerService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 开服活动相关的 Service
 * 
 */
@Service("com.privelix.empire.world.server.service.base.impl.OpenServerService")
public class OpenServerService implements IOpenServerService {
	Logger log = Logger.getLogger(OpenServerService.class);
	
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;

	@Override
	public void createPlayerOpenServer(int playerId) {
		try {
			PlayerOpenServerInfo posi = new PlayerOpenServerInfo();
			posi.setPlayerId(playerId);
			posi.setCreateTime(new Date());
			// The task list is filled before caching, so the stored record already carries it.
			initActivitiesTask(posi);
			posi = (PlayerOpenServerInfo)cacheService.addBeanByPlayerOnly(posi, playerId);
			//开服七天乐
			ServiceManager.getManager().getTaskService().taskCheck(playerId, "chdl*1,", 0, 1);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	private void initActivitiesTask(PlayerOpenServerInfo posi) {
		List<OpenServerTask> all = new ArrayList<OpenServerTask>();
		try {
			all = cacheService.getAll(OpenServerTask.class);
			// With no config rows, the method logs and returns, leaving the task list as it was.
			if (all == null || all.isEmpty()) {
				this.log.error("ActivityTask is null");
				return;
			}
			List<PlayerOpenServerTask> playerTaskList = posi.getPlayerTaskList();
			// Cleared first, so repeated initialisation does not duplicate tasks.
			playerTaskList.clear();
			PlayerOpenServerTask post = null;
			for (OpenServerTask ost : all) {
				post = createPlayerActivityTask(ost);
				playerTaskList.add(post);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	private PlayerOpenServerTask createPlayerActivityTask(OpenServerTask ost) {
		// The task is keyed by the config id and takes the config's target string, from which its
		// condition and value lists are read.
		PlayerOpenServerTask pt = new PlayerOpenServerTask(ost.getId());
		pt.setTarget(ost.getTarget());
		pt.getFinishValuetList();
		return pt;
	}

	@Override
	public PlayerOpenServerInfo getPlayerOpenServerInfo(int playerId, boolean isOverTime) {
		PlayerOpenServerInfo playerOpenServerInfo = null;
		try {
			 playerOpenServerInfo = (PlayerOpenServerInfo) cacheService.getBeanByPlayerId(PlayerOpenServerInfo.class, playerId);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// When isOverTime is false, the record is returned regardless of its age.
		if (playerOpenServerInfo != null && isOverTime) {
			// 超过九天 不显示 不记录	
			Date createTime = playerOpenServerInfo.getCreateTime();
			// Adding one makes the creation day day 1: a difference of 0 gives 1 and a difference
			// of 9 gives 10. Any day past 9 returns null, as if no record existed.
			int differentDays = DateUtil.differentDays(createTime, new Date()) + 1; // 天数差
			if(differentDays > 9){
				return null;
			}
		}
		return playerOpenServerInfo;
	}

	@Override
	public void taskCheck(WorldPlayer player, String findshScript, int count, int val, int taskId) {
		try {
			PlayerOpenServerInfo playerOpenServerInfo =  getPlayerOpenServerInfo(player.getId(), true);
			if(playerOpenServerInfo == null){
				return;
			}
			
			// Same day numbering as above; from day 8 on, no task progress is recorded, although
			// the record is still returned through day 9.
			int differentDays = DateUtil.differentDays(playerOpenServerInfo.getCreateTime(), new Date()) + 1;
			 // 七天之后的任务不进行红点记录
			if(differentDays > 7){
				return;
			}
			List<PlayerOpenServerTask> taskVOList = playerOpenServerInfo.getPlayerTaskList();
			if (null == taskVOList) {
				return;
			}
			for (int index = 0; index < taskVOList.size(); index++) {
				PlayerOpenServerTask taskVO = taskVOList.get(index);
				// A taskId of -1 checks every task; any other value restricts the check to that
				// one task.
				if (taskId != -1 && taskVO.getTaskId() != taskId) {
					continue;
				}
				// Only status 0 tasks are updated. updatePlayerTask sets status 1 on completion,
				// so finished tasks are skipped afterwards.
				if (taskVO.getStatus() != 0) {
					continue;
				}
				// Snapshot taken before the update, so the record is saved only when the task
				// completed or its complete count grew.
				int completeNum = taskVO.getCompleteNum();
				boolean completed = updatePlayerTask(taskVO, findshScript, count, val);
				if (completed || completeNum < taskVO.getCompleteNum()) {
					try {
						cacheService.update(playerOpenServerInfo);
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
				OpenServerTask openServerTask = null;
				try {
					// The config row is needed for its day number; a failed lookup leaves it null
					// and no red dot is added.
					openServerTask = (OpenServerTask) cacheService.getBean(OpenServerTask.class, Integer.valueOf(taskVO.getTaskId()));
				} catch (Throwable e) {
					e.printStackTrace();
				}
				// 完成了任务并且已到任务开放天数 添加红点
				if (completed && openServerTask != null && differentDays >= openServerTask.getDayNum()) {
					// Added only on the call that completes the task, and only if its opening day
					// has arrived. For example, a task opening on day 5 that completes on day 3
					// adds no red dot here.
					ServiceManager.getManager().getPlayerRedDotService().addRedDot(player.getId(), PlayerRedDotService.REDDOTTYPE_237, (short) 1);
				}
			}
		} catch (Exception e) {
			// Any exception is logged and the remaining tasks are not checked.
			this.log.error("", e);
		}
	}
	
	private boolean updatePlayerTask(PlayerOpenServerTask taskVO, String findshScript, int count, int val) {
		boolean isFinishTitle = false;
		// With a leading comma, every token in the script is wrapped in commas, assuming the
		// script ends with one. For example, "a,b," becomes ",a,b," and the condition "b" is
		// searched as ",b,", so a token "ab" cannot match "b".
		findshScript = "," + findshScript;
		int i = 0;
		// 检测是否满足条件
		for (String[] splits : taskVO.getTargetList()) {
			boolean check = true;
			for (String split : splits) {
				String[] tjs = split.split("\\|");
				boolean checkt = false;
				for (String tj : tjs) {
					tj = "," + tj + ",";
					if (findshScript.indexOf(tj) != -1) {
						checkt = true;
						break;
					}
				}
				if (!checkt) {
					check = false;
					break;
				}
			}
			// 满足条件 累加进度
			if (check) {
				// Progress only moves while it is below the target.
				if (taskVO.getFinishValuetList().get(i) < taskVO.getTargetValueList().get(i)) {
					// A positive count is added; otherwise val replaces the progress. For example,
					// finish 3 with target 10 becomes 5 for count 2, and 7 for count 0 with val 7.
					if (count > 0) {
						taskVO.getFinishValuetList().set(i, taskVO.getFinishValuetList().get(i) + count);
					} else {
						taskVO.getFinishValuetList().set(i, val);
					}
					// Caps progress at the target: finish 9 plus count 4 against target 10 stores
					// 10.
					if (taskVO.getFinishValuetList().get(i) > taskVO.getTargetValueList().get(i)) {
						taskVO.getFinishValuetList().set(i, taskVO.getTargetValueList().get(i));
					}
					// 更新进度
					updateTaskProgress(taskVO);
				}
			}
			i++;
		}

		// The task is complete only when every finish value reaches its target; with an empty
		// target list the loop never runs and the task counts as complete.
		boolean check = true;
		// 检测是否全部完成
		for (int y = 0; y < taskVO.getTargetValueList().size(); y++) {
			if (taskVO.getTargetValueList().get(y) > taskVO.getFinishValuetList().get(y)) {
				check = false;
				break;
			}
		}

		if (check) {
			taskVO.setStatus(1);
			// Builds the same progress string as updateTaskProgress from the final values.
			StringBuffer targetStatus = new StringBuffer();
			for (int y = 0; y < taskVO.getTargetList().size(); y++) {
				String[] trs = taskVO.getTargetList().get(y);
				StringBuffer targer = new StringBuffer();
				for (int k = 0; k < trs.length; k++) {
					if (k == trs.length - 1) {
						targer.append(trs[k]);
					} else {
						targer.append(trs[k]).append(",");
					}
				}
				if (y == taskVO.getTargetList().size() - 1) {
					targetStatus.append(targer.toString()).append("=") .append(taskVO.getFinishValuetList().get(y));
				} else {
					targetStatus.append(targer.toString()).append("=").append(taskVO.getFinishValuetList().get(y)).append("&");
				}
			}
			taskVO.setProgress(targetStatus.toString());
			isFinishTitle = true;
		}
		
		return isFinishTitle;
	}
	
	/**
	 * Writes progress as entries "cond,cond=finish" joined by "&". For example, entries [x,y] with
	 * finish 4 and [z] with finish 1 give "x,y=4&z=1".
	 */
	public void updateTaskProgress(PlayerOpenServerTask taskVO) {
		StringBuffer targetStatucheck = new StringBuffer();
		int i = 0;
		for (String[] trs : taskVO.getTargetList()) {
			StringBuffer targerBf = new StringBuffer();
			for (String tr : trs) {
				targerBf.append(tr).append(",");
			}
			// Drops the trailing comma appended after the last condition.
			String targer = targerBf.substring(0, targerBf.length() - 1);
			targetStatucheck.append(targer).append("=")
					.append(taskVO.getFinishValuetList().get(i)).append("&");
			i++;
		}
		String targetStatus = "";
		// An empty target list leaves an empty progress string; otherwise the trailing "&" is
		// removed.
		if (targetStatucheck.length() > 0) {
			targetStatus = targetStatucheck.substring(0,
					targetStatucheck.length() - 1);
		}
		taskVO.setProgress(targetStatus);
	}
	
	/**
	 * 发送开服活动
	 */
	@Override
	public void sendOpenServerInfo(WorldPlayer player) {
		try {
			ServiceManager manager = ServiceManager.getManager();
			IOpenServerService openServerService = manager.getOpenServerService();
			// With isOverTime true, a record older than day 9 comes back null and is sent as
			// closed.
			PlayerOpenServerInfo playerOpenServerInfo = openServerService.getPlayerOpenServerInfo(player.getId(), true);
			GetOpenServerTaskOk ok = new GetOpenServerTaskOk();
			// When closed, open is 0 and every array field is set to an empty array, so the client
			// receives no null arrays; the time is left unset.
			if (playerOpenServerInfo == null) {
				int[] i = new int[0];
				ok.setOpen(0);
				ok.setBuyShop(i);
				ok.setComplete(i);
				ok.setId(i);
				ok.setStatus(i);
				ok.setTarget(i);
			} else {
				ok.setOpen(1);
				List<PlayerOpenServerTask> playerTaskList = playerOpenServerInfo.getPlayerTaskList();
				List<Integer> id = new ArrayList<Integer>();
				List<Integer> status = new ArrayList<Integer>();
				List<Integer> target = new ArrayList<Integer>();
				List<Integer> complete = new ArrayList<Integer>();
				PlayerOpenServerTask playerOpenServerTask  = null;
				// The four lists are parallel, so one index describes one task across all of them.
				for (int i = 0; i < playerTaskList.size(); i++) {
					if(i>= playerTaskList.size()){
						break;
					}
					playerOpenServerTask = playerTaskList.get(i);
					id.add(playerOpenServerTask.getTaskId());
					status.add(playerOpenServerTask.getStatus());
					target.add(playerOpenServerTask.getTargetNum());
					complete.add(playerOpenServerTask.getCompleteNum());
				}
				List<Integer> shopIdSet = new ArrayList<Integer>();
				shopIdSet.addAll(playerOpenServerInfo.getShopSet());
				ok.setBuyShop(ServiceUtils.getInts(shopIdSet.toArray()));
				ok.setComplete(ServiceUtils.getInts(complete.toArray()));
				ok.setId(ServiceUtils.getInts(id.toArray()));
				ok.setStatus(ServiceUtils.getInts(status.toArray()));
				ok.setTarget(ServiceUtils.getInts(target.toArray()));
				// Falls back to the player's own creation time when the record has none. The time
				// is sent as epoch seconds of DateUtil.getMorning for that date.
				Date date = playerOpenServerInfo.getCreateTime() == null?player.getPlayer().getCreateTime():playerOpenServerInfo.getCreateTime();
				int morning = (int) (DateUtil.getMorning(date).getTime()/1000);
				ok.setTime(morning);
			}
				
			// The message is sent in both the open and the closed case.
			player.sendData(ok);
		} catch (Exception e) {
			this.log.error(e, e);
		}
	}
	
}
