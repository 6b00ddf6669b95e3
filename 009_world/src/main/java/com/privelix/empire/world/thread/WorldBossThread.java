/*
 * Wakes about once a minute and compares the clock, in HH:mm form, with each world boss map's
 * start and end times. Five minutes before start it sends chat notice 0 and the worldbossToAll
 * broadcast. At the start minute it sends notice 1 and calls bossOpen for that map id; at the end
 * minute it calls timeOver.
 */
package com.privelix.empire.world.thread;

import com.privelix.empire.world.bean.WorldBossMap;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.ChatService;
import com.privelix.empire.world.server.service.impl.WorldBossService;

import java.util.Date;
import java.util.List;

public class WorldBossThread implements Runnable {

	@Override
	public void run() {
		WorldBossService worldBossService = ServiceManager.getManager().getWorldBossService();
		ChatService chatService = ServiceManager.getManager().getChatService();
		while (true) {
			try {
				int second = DateUtil.getCurrentSecond() * 1000;
				// Uses the same alignment as the team boss timer: with a getCurrentSecond reading
				// of 20 it sleeps 40000 ms.
				Thread.sleep(1000 * 60 - second);
				// 获得当前系统时间
				Date nowTime = new Date();
				List<WorldBossMap> wmList = ServiceManager.getManager().getMapService().getWorldMapList();
				// Notices are sent per matching map, so two maps that share a start time send them
				// twice.
				for (WorldBossMap worldMap : wmList) {
					// 5分钟开服通知
					if (worldMap.getStartTime().equals(DateUtil.format(DateUtil.addMillisecond(nowTime,5*60*1000),"HH:mm"))) {
						// Boss开始通知
						chatService.openWorldBoss(0);
						// 发送信鸽消息
						ServiceManager.getManager().getXingeService().worldbossToAll();
					}
					if (worldMap.getStartTime().equals(DateUtil.format(nowTime,"HH:mm"))) {
						// Boss开始通知
						chatService.openWorldBoss(1);
						worldBossService.bossOpen(worldMap.getId());
					}
					if (worldMap.getEndTime().equals(DateUtil.format(nowTime,"HH:mm"))) {
						worldBossService.timeOver(worldMap.getId());
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

}
