/*
 * Wakes about once a minute and, on a cross server, drives the team world boss schedule. It sends
 * a notice five minutes before start, opens the boss at the start time and runs time over at the
 * end time. Stage and rank rewards go out on the pass after the one that ran the end.
 */
package com.privelix.empire.world.thread;

import com.privelix.empire.world.Server;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.ChatService;
import com.privelix.empire.world.server.service.impl.TeamWorldBossService;
import com.privelix.empire.world.teamworldboss.TeamWorldBossConfig;
import com.privelix.empire.world.teamworldboss.TeamWorldBossRoom;

import java.util.Date;

import org.apache.log4j.Logger;

public class TeamWorldBossThread implements Runnable {

	Logger log = Logger.getLogger(TeamWorldBossThread.class);
	/**
	 * Static, so it carries across passes; it records whether the previous pass ran the end
	 * branch.
	 */
	private static boolean sendReward = false;

	@Override
	public void run() {
		TeamWorldBossService teamWorldBossService = ServiceManager.getManager().getTeamWorldBossService();
		ChatService chatService = ServiceManager.getManager().getChatService();

		while (true) {
			try {
				int second = DateUtil.getCurrentSecond() * 1000;
				// Sleeps 60000 ms minus getCurrentSecond times 1000. With a reading of 15 it
				// sleeps 45000 ms, so passes fall near the start of each minute.
				Thread.sleep((1000 * 60) - second);
				executeTask(teamWorldBossService,chatService);
			} catch (Throwable e) {
				log.error("", e);
			}
		}
	}

	private void executeTask(TeamWorldBossService teamWorldBossService, ChatService chatService) {
		// 获得当前系统时间
		Date nowTime = new Date();
		TeamWorldBossConfig config = TeamWorldBossConfig.getInstance();
		
		TeamWorldBossRoom room = teamWorldBossService.getTeamWorldBossRoom();
		
		boolean timeOver = false;
		if(room != null && Server.config.isCrossServer()){
			String nowTimeStr0 = DateUtil.format(nowTime,"HH:mm");
			// Both the HH:mm and H:mm forms are compared, so a configured start or end of 9:05
			// matches as well as 09:05. The five-minute notice compares only the HH:mm form.
			String nowTimeStr1 = DateUtil.format(nowTime,"H:mm");
			// 5分钟开服通知
			if (config.getStartTime().equals(DateUtil.format(DateUtil.addMillisecond(nowTime,5*60*1000),"HH:mm"))) {
				// Boss开始通知
				chatService.openTeamWorldBoss(0);
			}
			// 开始
			if (nowTimeStr0.equals(config.getStartTime()) || nowTimeStr1.equals(config.getStartTime()) 
					|| (System.currentTimeMillis() >= config.getOpenTime() && System.currentTimeMillis() < config.getOverTime()
					&& !room.isOpen() && !room.isExecBossOpen())) {
				// Boss开始通知
				room.setExecBossOpen(true);
				// Besides the exact minute, a pass inside the open window opens the boss if the
				// room is not open and no open has begun. The flag is set before bossOpen so the
				// following minute does not repeat it.
				chatService.openTeamWorldBoss(1);
				// 开始执行
				teamWorldBossService.bossOpen();
				
			}
			// 结束
			if (nowTimeStr0.equals(config.getEndTime()) || nowTimeStr1.equals(config.getEndTime()) 
					|| (System.currentTimeMillis() >= config.getOverTime() && !room.isExecTimeOver())) {
				room.setExecTimeOver(true);
				// 执行结束
				teamWorldBossService.timeOver();
				timeOver = true;
			}
			
			if(sendReward){
				// 活动奖励发送
				teamWorldBossService.checkStageReward();
				
				// 排名奖励发送
				teamWorldBossService.sendRankReward();
			}
			
			// Example: the end minute sets timeOver, so this pass stores true. One minute later
			// the rewards are sent, and that pass stores false unless the end branch fires again.
			sendReward = timeOver;
		}
	}

}
