/*
 * Claims the reward for one open-server task. It loads the player's open-server record and counts
 * the days since it was created, with the creation day as day 1. It finds the first task with the
 * requested id. If that task has status 1 and its configured day has been reached, it marks the
 * task 2, saves the record through the cache and grants each reward with source 150001. A second
 * pass clears red dot 237 when no task is left claimable. If the matched task fails a check, the
 * handler returns with no reply. If no task matches, the reply is still sent.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.activity.GetOpenServerReward;
import com.privelix.empire.protocol.data.activity.GetOpenServerRewardOk;
import com.privelix.empire.world.bean.OpenServerTask;
import com.privelix.empire.world.bean.PlayerOpenServerInfo;
import com.privelix.empire.world.bean.PlayerOpenServerTask;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.impl.PlayerRedDotService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 领奖
 * 
 */
public class GetOpenServerRewardHandler implements IDataHandler {

	private static Logger log = Logger.getLogger(GetOpenServerRewardHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		GetOpenServerReward getOpenServerReward = (GetOpenServerReward) data;
		int id = getOpenServerReward.getId();
		PlayerOpenServerInfo playerOpenServerInfo =  ServiceManager.getManager().getOpenServerService().getPlayerOpenServerInfo(player.getId(),true);
		if (playerOpenServerInfo == null) {
			return;
		}
		// differentDays is 0 on the creation day, so the +1 makes it day 1. A task with dayNum 3
		// becomes claimable from the third day on.
		int differentDays = DateUtil.differentDays(playerOpenServerInfo.getCreateTime(),new Date()) + 1;
		ICacheService cacheService = ServiceManager.getManager().getCacheService();
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		List<PlayerOpenServerTask> playerTaskList = playerOpenServerInfo.getPlayerTaskList();
		for(int i = 0;i < playerTaskList.size();i++) {
			if (playerTaskList.size() <= i) {
				break;
			}
			PlayerOpenServerTask playerOpenServerTask = playerTaskList.get(i);
			if (playerOpenServerTask == null) {
				continue;
			}
			if (! (playerOpenServerTask.getTaskId() == id)) {
				continue;
			}
			// 状态1：已完成未领取
			if (!(playerOpenServerTask.getStatus() == 1)) {
				// Any status other than 1 ends the handler here, with no reply and no red-dot
				// update.
				return;
			}
			OpenServerTask openServerTask = null;
			try {
				openServerTask = cacheService.getBean(OpenServerTask.class, Integer.valueOf(playerOpenServerTask.getTaskId()));
			}catch (Throwable e) {
				e.printStackTrace();
			}
			if (openServerTask == null) {
				return;
			}
			if (!(differentDays >= openServerTask.getDayNum())) {
				// The reward is refused until the player's day count reaches the task's configured
				// day.
				return;
			}
			// 状态2：已领取
			playerOpenServerTask.setStatus(2);
			{
				// The status is already 2 in memory here. A failed save is only logged, and the
				// rewards below are still granted.
				try {
					cacheService.update(playerOpenServerInfo);
				}catch (Throwable  e) {
					e.printStackTrace();
					log.error(e,e);
				}
			}
			//给奖励
			for (ServiceUtils.ParamInfo paramInfo : openServerTask.getRewardList()) {
				//给奖励
				playerItemService.givePlayerItem(player, paramInfo.getKey(), paramInfo.getValue(), 150001);
			}
			// Only the first task with the requested id is processed.
			break;
		}
		boolean flag = false;
		// Second pass uses the same claim rule as above: status 1 and the day reached. Tasks whose
		// config cannot be loaded are skipped.
		for(int i= 0;i< playerTaskList.size();i++) {
			if (playerTaskList.size() <= i) {
				break;
			}
			PlayerOpenServerTask playerOpenServerTask = playerTaskList.get(i);
			if (playerOpenServerTask == null) {
				continue;
			}
			{
				OpenServerTask openServerTask = null;
				try {
					openServerTask = cacheService.getBean(OpenServerTask.class, Integer.valueOf(playerOpenServerTask.getTaskId()));
				}catch (Throwable e) {
					e.printStackTrace();
				}
				if (openServerTask == null) {
					continue;
				}
				if (differentDays >= openServerTask.getDayNum() && playerOpenServerTask.getStatus() == 1) {
					flag = true;
					break;
				}
			}
		}
		if (!flag) {
			// The red dot is only removed here, never added, and only when no claimable task
			// remains.
			ServiceManager.getManager().getPlayerRedDotService().removeRedDot(player.getId(), PlayerRedDotService.REDDOTTYPE_237);
		}
		GetOpenServerRewardOk getOpenServerRewardOk = new GetOpenServerRewardOk();
		// Echoes the requested id, even when no task in the list matched it.
		getOpenServerRewardOk.setTaskId(id);
		player.sendData(getOpenServerRewardOk);
	}
}
