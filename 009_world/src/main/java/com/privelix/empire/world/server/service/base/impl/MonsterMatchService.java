/*
 * Runs a once-per-second scheduled check that reads the game clock from Redis, detects each new
 * minute, and at that point rebuilds the monster-match window for the current day from the
 * configured weekdays and "HH:mm-HH:mm" range. When the current minute equals the window's start
 * or end minute, it broadcasts the matching game message through the chat service. The scheduler
 * and callers share state through static volatile fields: the last seen second, the cached Redis
 * time and the current Activity. isInActivity and reloadConfig read that state, and build the
 * Activity lazily if the scheduler has not yet done so.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.BattleAttribute;
import com.privelix.empire.world.server.service.base.IIntegralService;
import com.privelix.empire.world.server.service.base.IMonsterMatchService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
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
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.MonsterMatchService")
public class MonsterMatchService implements IMonsterMatchService {
	private Log logger = LogFactory.getLog(PropsMatchService.class);

	@Autowired
	@Qualifier("com.privelix.redis.service.impl.RedisService")
	private IRedisService redisService;

	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	private ICacheService cacheService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
	private IOperationParamService operationParamService;

	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.IntegralService")
	private IIntegralService integralService;

	/**
	 * Last second-of-minute seen by is0Second; a value lower than this one marks the start of a
	 * new minute.
	 */
	private static volatile int recordSecond = 0;
	
	/**
	 * Game time last read from Redis and refreshed on every scheduler tick; isInActivity compares
	 * against this value rather than the local clock.
	 */
	private static volatile Date nowDate = null;
	/**
	 * Window for the current day. An Activity with all fields null means no match today, so every
	 * check on it returns false.
	 */
	private static volatile Activity activity = null;

	@Override
	public List<BattleAttribute> getBattleAttribute() {
		// Stays null if the cache read throws, so callers can receive null rather than an empty
		// list.
		List<BattleAttribute> allAttribute = null;
		try {
			allAttribute = cacheService.getAll(BattleAttribute.class);
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return allAttribute;
	}

	/**
	 * The cron fires every second, but the work after the minute check runs only once per minute.
	 */
	@Scheduled(cron = "0/1 * * * * ?")
	private void checkActivity() {

		// When no weekday list is configured, the tick stops before reading Redis and logs this
		// message every second.
		if (null == this.getOpenDayOfWeek0()) {
			logger.info("怪兽模式开放的时间:monsterMatchOpenDayOfWeek 未配置！");
			return;
		}
		// Refreshing the time on every tick keeps nowDate current for isInActivity between minute
		// boundaries.
		setNowDate();
		Date now = getNowDate();
		// Only the first tick of a new minute goes on, and the activity is then rebuilt for today,
		// so a change of weekday takes effect at the first minute boundary after midnight.
		if (!is0Second(now)) {
			return;
		}
		//示例 
//      monsterMatchOpenTime = 09:00-10:00
//		monsterMatchOpenDayOfWeek = 2,3,4
		initActivity(now);
		Activity activity = getActivity();
		// Start and end compare only hour and minute, and this code runs once per minute, so each
		// message goes out at most once per day. With 09:00-10:00, the start broadcast fires on
		// the tick that enters 09:00.
		if (activity.isActivityStart(now)) {
			String content = GameMessageService.getGameMessage("", "MONSTER_MATCH_START");
			sendBoardcast(content);
		}
		if (activity.isActivityEnd(now)) {
			// 活动结束 
			String content = GameMessageService.getGameMessage("", "MONSTER_MATCH_END");
			sendBoardcast(content);
		}
	}
	/**
	 * Uses the cached Redis time and the Activity built at the last minute boundary or reload.
	 */
	@Override
	public boolean isInActivity() {
		Activity activity = getActivity();
		Date now = getNowDate();
		return activity.isInActivity(now);
	}
	/**
	 * Rebuilds at once from the current config, so changed days or times apply without waiting for
	 * the next minute.
	 */
	@Override
	public void reloadConfig() {
		initActivity(getNowDate());
	}

	/**
	 * Each message is sent through both chat broadcast methods.
	 */
	private void sendBoardcast(String gameMsg) {
		ServiceManager manager = ServiceManager.getManager();
		ChatService chatService = manager.getChatService();
		chatService.sendBroad(gameMsg);
		chatService.sendGMZSBroad(gameMsg);
	}

	/**
	 * 获得redis内当前的时间戳，设置到类变量中
	 */
	private void setNowDate() {
		// The Redis value is in epoch seconds; multiplying by 1000L in long arithmetic avoids int
		// overflow when converting to milliseconds.
		int curretnTimestamp = redisService.getInt("NOW:TIME");
		nowDate = new Date(curretnTimestamp * 1000L);
	}

	/**
	 * Reads Redis only when no time is cached yet; otherwise it returns the value from the latest
	 * tick.
	 */
	private Date getNowDate() {
		if (nowDate == null) {
			setNowDate();
		}
		return nowDate;
	}

	/**
	 * Returns true exactly when the second falls below the recorded one. For example, recorded 59
	 * then 0 gives true and resets to 0, while 0 then 1 gives false. A skipped tick such as 58
	 * then 1 still counts as a new minute, and an unchanged Redis time gives false.
	 */
	private boolean is0Second(Date now) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		int currentSecond = calendar.get(Calendar.SECOND);
		if (currentSecond >= recordSecond) {
			recordSecond = currentSecond;
			return false;
		} else { // 秒数回到 0，进入新的一分钟
			recordSecond = 0;
			return true;
		}
		
	}
	@Override
	public String getOpenDayOfWeek0() {
		return operationParamService.getMonsterMatchOpenDayOfWeek();
	}

	/**
	 * Turns the config string into Calendar.DAY_OF_WEEK values by adding one, so "2,3,4" becomes
	 * [3,4,5], which is Tuesday to Thursday. Entries outside 0..6 are dropped, and an entry with a
	 * space, such as " 3", makes parseInt throw NumberFormatException.
	 */
	private List<Integer> getOpenDayOfWeek() {
		String meleeOpenDayOfWeek = this.getOpenDayOfWeek0();
		// 解析开放的星期列表
		List<Integer> dayOfWeekList = new ArrayList<>(4);
		if (meleeOpenDayOfWeek == null) { // not configured: never open
			return dayOfWeekList;
		}
		String[] split = meleeOpenDayOfWeek.split(",");
		for (String string : split) {
			int parseInt = Integer.parseInt(string);
			if (parseInt >= 0 && parseInt <= 6) {
				// 0~6 周日到周六
				// 1~7 周日到周六
				dayOfWeekList.add(Integer.parseInt(string)+1);
			}
		}
		return dayOfWeekList;
	}

	
	/**
	 * Builds the activity lazily for callers that run before the first scheduled minute boundary.
	 */
	private Activity getActivity() {
		if (activity == null) {
			initActivity(getNowDate());
		}
		return activity;
	}
	/**
	 * Replaces the shared activity with an empty one when no days are configured or today is not
	 * an open day, so a window from a previous day does not carry over.
	 */
	private void initActivity(Date now) {

		List<Integer> openDayOfWeek = this.getOpenDayOfWeek();
		if (openDayOfWeek.isEmpty()) {
			activity = new Activity();
			return;
		}

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		if (openDayOfWeek.contains(dayOfWeek)==false) {
			activity = new Activity();
			return;
		}

		// The pattern is searched rather than matched whole, so the first h:m-h:m found anywhere
		// in the string is used. No match throws and leaves the previous activity in place.
		String matchOpenTime = operationParamService.getMonsterMatchOpenTime();
		// 解析激活时间
		Pattern pattern = Pattern.compile("(\\d+):(\\d+)-(\\d+):(\\d+)");
		Matcher matcher = pattern.matcher(matchOpenTime);
		if (!matcher.find()) {
			throw new IllegalArgumentException("怪兽模式活动时间区间配置错误!");
		}

		int startHour = Integer.parseInt(matcher.group(1));
		int startMinute = Integer.parseInt(matcher.group(2));

		int endHour = Integer.parseInt(matcher.group(3));
		int endMinute = Integer.parseInt(matcher.group(4));

		// Seconds and milliseconds are cleared so the window starts exactly on the minute; both
		// dates take today's date from the Redis time.
		calendar.set(Calendar.SECOND,0);
		calendar.set(Calendar.MILLISECOND,0);
		
		calendar.set(Calendar.HOUR_OF_DAY, startHour);
		calendar.set(Calendar.MINUTE, startMinute);
		Date startDate = calendar.getTime();
		
		calendar.set(Calendar.HOUR_OF_DAY, endHour);
		calendar.set(Calendar.MINUTE, endMinute);
		Date endDate = calendar.getTime();
		
		// If the end is not after the start, as with 22:00-02:00, endDate comes before startDate
		// and isInActivity never returns true, while the start and end broadcasts still fire by
		// hour and minute.
		activity = new Activity(startDate, endDate, startHour, startMinute, endHour, endMinute);

	}

	/**
	 * Holds one day's window in two forms: full dates for the in-window test, and plain hour and
	 * minute for the start and end broadcasts.
	 */
	public class Activity {
		private Date startDate = null;
		private Date endDate = null;
		private Integer startHour = null;
		private Integer startMinute = null;
		private Integer endHour = null;
		private Integer endMinute = null;

		public Activity() {
		}

		public Activity(Date startDate, Date endDate, Integer startHour, Integer startMinute, Integer endHour,
				Integer endMinute) {
			this.startDate = startDate;
			this.endDate = endDate;
			this.startHour = startHour;
			this.startMinute = startMinute;
			this.endHour = endHour;
			this.endMinute = endMinute;
		}
		/**
		 * 比较当前的时间的小时,分钟与活动结束时间去比较,如果相等，表示活动结束
		 * 
		 * @param now
		 * @return
		 */
		public boolean isActivityEnd(Date now) {
			// 活动结束时间未知,所以活动还未结束
			if (this.endHour == null || this.endMinute == null) {
				return false;
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(now);
			int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
			int currentMinute = calendar.get(Calendar.MINUTE);
			// Matches on any day with the same hour and minute, because the date is not compared.
			return currentHour == endHour && currentMinute == endMinute;
		}
		/**
		 * 比较当前的时间的小时,分钟与活动开始时间去比较,如果相等，表示活动开始
		 * 
		 * @param now
		 * @return
		 */
		public boolean isActivityStart(Date now) {
			// 活动开始时间未知,所以活动还未开始
			if (this.startHour == null || this.startMinute == null) {
				return false;
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(now);
			int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
			int currentMinute = calendar.get(Calendar.MINUTE);
			return currentHour == startHour && currentMinute == startMinute;
		}
		/**
		 * 当前时间在活动时间内返回true 否则返回false
		 * 
		 * @param now
		 * @return
		 */
		public boolean isInActivity(Date now) {
			// Both bounds are exclusive. At exactly 09:00:00 with a 09:00 start,
			// startDate.before(now) is false, so the match counts as open only from the next
			// second of Redis time.
			return startDate != null && endDate != null && startDate.before(now) && endDate.after(now);
		}
	}

}
