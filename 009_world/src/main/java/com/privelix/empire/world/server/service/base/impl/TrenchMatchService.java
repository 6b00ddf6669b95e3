/*
 * Tracks a weekly timed match whose open weekdays and daily time window come from operation
 * parameters, and announces its start and end on the chat channels. A scheduled check runs every
 * second and refreshes the shared clock from the Redis key "NOW:TIME". Once per minute it rebuilds
 * the Activity for the current day and broadcasts when the hour and minute equal the start or end
 * time. The clock, the second counter and the current Activity are static volatile fields, so
 * every instance shares them. isInActivity and reloadConfig build them lazily when no tick has run
 * yet.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.world.server.service.base.IIntegralService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.ITrenchMatchService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.ChatService;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component("com.privelix.empire.world.server.service.base.impl.TrenchMatchService")
public class TrenchMatchService implements ITrenchMatchService
{
	private Log logger = LogFactory.getLog(TrenchMatchService.class);
	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	private IRedisService redisService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
	private IOperationParamService operationParamService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.IntegralService")
	private IIntegralService integralService;
	/**
	 * Last second-of-minute seen, used to detect the moment the clock moves into a new minute.
	 */
	private static volatile int recordSecond = 0;
	private static volatile Date nowDate = null;
	private static volatile Activity activity = null;

	@Override
	public boolean isInActivity() {
		Activity activity = getActivity();
		Date now = getNowDate();
		return activity.isInActivity(now);
	}

	@Override
	public String getOpenDayOfWeek0() {
		return operationParamService.getTrenchMatchOpenDayOfWeek();
	}

	@Scheduled(cron = "0/1 * * * * ?")
	private void checkActivity() {
		if (null == getOpenDayOfWeek0()) {
			logger.info("挖坑赛开放的时间:trenchMatchOpenDayOfWeek 未配置！");
			return;
		}
		setNowDate();
		Date now = getNowDate();
		if (!is0Second(now)) {
			return;
		}
		initActivity(now);
		Activity activity = getActivity();
		if (activity.isActivityStart(now)) {
			// 小喇叭
			String content = GameMessageService.getGameMessage("", "TRENCH_MATCH_START");
			sendBoardcast(content);
		}
		if (activity.isActivityEnd(now)) {
			// 小喇叭
			String content = GameMessageService.getGameMessage("", "TRENCH_MATCH_END");
			sendBoardcast(content);
		}
	}

	private void sendBoardcast(String gameMsg) {
		ServiceManager manager = ServiceManager.getManager();
		ChatService chatService = manager.getChatService();
		chatService.sendBroad(gameMsg);
		chatService.sendGMZSBroad(gameMsg);
	}

	/**
	 * Returns true only when the second value falls below the recorded one, meaning the minute has
	 * rolled over. For example, after 59 a reading of 0 gives true and resets the record to 0. A
	 * reading of 0 with a record of 0 gives false.
	 */
	private boolean is0Second(Date now) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		int currentSecond = calendar.get(Calendar.SECOND);
		if (currentSecond >= recordSecond) {
			recordSecond = currentSecond;
			return false;
		} else {
			recordSecond = 0;
			return true;
		}
	}

	private void setNowDate() {
		// The Redis value is in seconds; multiplying by 1000L promotes it to long before the
		// product is taken, so it cannot overflow an int.
		int curretnTimestamp = redisService.getInt("NOW:TIME");
		nowDate = new Date(curretnTimestamp * 1000L);
	}

	private Date getNowDate() {
		if (nowDate == null) {
			setNowDate();
		}
		return nowDate;
	}

	private Activity getActivity() {
		if (activity == null) {
			initActivity(getNowDate());
		}
		return activity;
	}

	/**
	 * 返回开放的星期
	 * @return
	 */
	private List<Integer> getOpenDayOfWeek() {
		// Configured values 0 to 6 are shifted by one to match Calendar.DAY_OF_WEEK, where Sunday
		// is 1. For example "1,3" becomes [2, 4], Monday and Wednesday. Values outside that range
		// are dropped, and a non-numeric entry throws NumberFormatException.
		String meleeOpenDayOfWeek = getOpenDayOfWeek0();
		List<Integer> dayOfWeekList = new ArrayList<>(4);
		if (meleeOpenDayOfWeek == null) { // not configured: never open
			return dayOfWeekList;
		}
		String[] split = meleeOpenDayOfWeek.split(",");
		for (String string : split) {
			int parseInt = Integer.parseInt(string);
			if (parseInt >= 0 && parseInt <= 6) {
				dayOfWeekList.add(Integer.parseInt(string) + 1);
			}
		}
		return dayOfWeekList;
	}

	private void initActivity(Date now) {
		List<Integer> openDayOfWeek = getOpenDayOfWeek();
		// On a closed day an empty Activity is used; its null fields make every start, end and
		// in-window check return false.
		if (openDayOfWeek.isEmpty()) {
			activity = new Activity();
			return;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		if (!openDayOfWeek.contains(dayOfWeek)) {
			activity = new Activity();
			return;
		}
		String matchOpenTime = operationParamService.getTrenchMatchOpenTime();
		// The time window must look like "20:00-21:30". Both ends are placed on the current day,
		// with seconds and milliseconds cleared.
		Pattern pattern = Pattern.compile("(\\d+):(\\d+)-(\\d+):(\\d+)");
		Matcher matcher = pattern.matcher(matchOpenTime);
		if (!matcher.find()) {
			throw new IllegalArgumentException("挖坑赛活动时间区间配置错误!");
		}
		int startHour = Integer.parseInt(matcher.group(1));
		int startMinute = Integer.parseInt(matcher.group(2));
		int endHour = Integer.parseInt(matcher.group(3));
		int endMinute = Integer.parseInt(matcher.group(4));

		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.HOUR_OF_DAY, startHour);
		calendar.set(Calendar.MINUTE, startMinute);
		Date startDate = calendar.getTime();
		calendar.set(Calendar.HOUR_OF_DAY, endHour);
		calendar.set(Calendar.MINUTE, endMinute);
		Date endDate = calendar.getTime();
		activity = new Activity(startDate, endDate, startHour, startMinute, endHour, endMinute);
	}

	/**
	 * Holds one day's window both as full dates, for the in-window test, and as hour and minute,
	 * for the start and end broadcasts.
	 */
	public class Activity
	{
		private Date startDate = null;
		private Date endDate = null;
		private Integer startHour = null;
		private Integer startMinute = null;
		private Integer endHour = null;
		private Integer endMinute = null;

		public Activity() {
			super();
		}

		public Activity(Date startDate, Date endDate, Integer startHour, Integer startMinute, Integer endHour,
				Integer endMinute) {
			super();
			this.startDate = startDate;
			this.endDate = endDate;
			this.startHour = startHour;
			this.startMinute = startMinute;
			this.endHour = endHour;
			this.endMinute = endMinute;
		}

		/**
		 * Matches on hour and minute only, so every second of the end minute qualifies. The
		 * once-a-minute gate in checkActivity keeps the announcement from repeating.
		 */
		public boolean isActivityEnd(Date now) {
			if (endHour == null || endMinute == null) {
				return false;
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(now);
			int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
			int currentMinute = calendar.get(Calendar.MINUTE);
			return currentHour == endHour && currentMinute == endMinute;

		}

		public boolean isActivityStart(Date now) {
			if (startHour == null || startMinute == null) {
				return false;
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(now);
			int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
			int currentMinute = calendar.get(Calendar.MINUTE);
			return currentHour == startHour && currentMinute == startMinute;
		}

		public boolean isInActivity(Date now) {
			// Both ends are exclusive: exactly at the start or end instant the match is not
			// running.
			return startDate != null
					&& endDate != null
					&& startDate.before(now)
					&& endDate.after(now);
		}
	}

	@Override
	public void reloadConfig() {
		initActivity(getNowDate());
	}
}
