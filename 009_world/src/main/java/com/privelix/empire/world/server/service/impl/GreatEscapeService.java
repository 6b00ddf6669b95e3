/*
 * Turns the great-escape schedule from the operation parameters into open and close broadcasts.
 * Each call parses the JSON config and decides whether the current day and time fall inside it. It
 * broadcasts only when that result differs from the one kept from the previous call.
 */
package com.privelix.empire.world.server.service.impl;

import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.escape.GreatEscapeConfig;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.utils.JsonUtil;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 大逃杀: 每分钟检查频道开放状态, 开放和关闭时各发一次全服公告
 */
public class GreatEscapeService {

	private static final Logger log = Logger.getLogger(GreatEscapeService.class);

	/** 上次检查时频道是否开放 */
	private boolean open = false;

	public synchronized void sendGreatEscapeBulletin() {
		String timeStr = ServiceManager.getManager().getOperationParamService().getGreatEscapeTime();
		// A blank or unreadable config returns early and leaves open unchanged, so no close
		// broadcast follows.
		if (StringUtils.isBlank(timeStr)) {
			return;
		}
		GreatEscapeConfig config;
		try {
			config = JsonUtil.readValue(timeStr, GreatEscapeConfig.class);
		} catch (Exception e) {
			log.error("greatEscapeTime config error : " + timeStr, e);
			return;
		}
		Date now = new Date();
		String nowTime = DateUtil.getCurrentHourMinute();
		// Start is inclusive and end exclusive by string comparison: with "20:00" to "21:00",
		// "20:30" is open and "21:00" is closed.
		boolean nowOpen = config.inDay(DateUtil.getDayOfWeek(now)) && nowTime.compareTo(config.getStartTime()) >= 0
				&& nowTime.compareTo(config.getEndTime()) < 0;
		// Since open starts false, the first call inside the window broadcasts the open text.
		if (nowOpen != open) {
			open = nowOpen;
			String key = nowOpen ? "GREAT_ESCAPE_OPEN" : "GREAT_ESCAPE_CLOSE";
			ServiceManager.getManager().getChatService().sendBroad(GameMessageService.getGameMessage("", key));
		}
	}
}
