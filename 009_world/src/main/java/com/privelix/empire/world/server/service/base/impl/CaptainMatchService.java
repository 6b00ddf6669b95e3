/*
 * Runs a captain match on server time read from Redis and announces its start and end. A
 * once-per-second scheduled tick refreshes the shared clock, detects the first tick of each new
 * minute, and only then rebuilds the day's Activity from the configured open weekdays and
 * "H:M-H:M" window. It broadcasts when the current hour and minute equal the window's start or
 * end. isInActivity and reloadConfig read the same static clock and Activity, building either
 * lazily if no tick has run yet.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.BattleAttribute;
import com.privelix.empire.world.server.service.base.ICaptainMatchService;
import com.privelix.empire.world.server.service.base.IIntegralService;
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

/**
 * 队长赛服务
 *
 */
@Service("com.privelix.empire.world.server.service.base.impl.CaptainMatchService")
public class CaptainMatchService implements ICaptainMatchService {
    private Log logger = LogFactory.getLog(PropsMatchService.class);
    @Autowired
    @Qualifier("com.privelix.redis.service.impl.RedisService")
    private IRedisService redisService=null;
    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    private ICacheService cacheService = null;
	@Autowired
	@Qualifier ("com.privelix.empire.world.server.service.base.impl.OperationParamService")
	private IOperationParamService operationParamService;
	@Autowired
	@Qualifier ("com.privelix.empire.world.server.service.base.impl.IntegralService")
	private IIntegralService integralService;

	/**
	 * Second seen on the previous tick; is0Second compares against it to notice the minute rolling
	 * over.
	 */
	private static volatile int recordSecond = 0;

	/**
	 * Clock and Activity are static and volatile so the scheduler thread and callers of
	 * isInActivity see the latest values without locking.
	 */
	private static volatile Date nowDate = null;
	private static volatile Activity activity = null;

	@Override
	public List<BattleAttribute> getBattleAttribute() {
		// Stays null if the cache lookup throws, so callers get null rather than an exception.
		List<BattleAttribute> allAttribute = null;
		try {
			allAttribute = cacheService.getAll(BattleAttribute.class);
	    } catch (Throwable e) {
	    	logger.error(e,e );
	    }
		return allAttribute;
	}

	@Scheduled(cron = "0/1 * * * * ?")
	private void checkActivity() {
		// With no weekday setting, the tick stops here each second, so neither the clock nor the
		// Activity is refreshed by the scheduler.
		if(null==getOpenDayOfWeek0()) {
			logger.info("队长赛开放的时间:captainMatchOpenDayOfWeek 未配置！");
			return;
		}
        setNowDate();
		Date now = getNowDate();;
		// Everything below runs about once a minute, so each start or end broadcast goes out once
		// rather than on every second of the matching minute.
		boolean is0Second = is0Second(now);
		if (!is0Second) {
			return;
		}
		// Rebuilding each minute picks up a new day or changed settings without a restart.
		initActivity(now);
		Activity activity = getActivity();
		if (activity.isActivityStart(now)) {
			String content = GameMessageService.getGameMessage("", "CAPTAIN_MATCH_START");
			sendBoardcast(content);
		}
		if (activity.isActivityEnd(now)) {
			String content = GameMessageService.getGameMessage("", "CAPTAIN_MATCH_END");
			sendBoardcast(content);
		}
	}

	@Override
	public boolean isInActivity() {
		Activity activity = getActivity();
		Date now = getNowDate();;
		return activity.isInActivity(now);
	}

	@Override
	public void reloadConfig() {
		initActivity(getNowDate());
	}

	/**
	 * 发送广播
	 *
	 * @param gameMsg 要广播的消息
	 */
	private void sendBoardcast(String gameMsg) {
		ServiceManager manager = ServiceManager.getManager();
		ChatService chatService = manager.getChatService();
		chatService.sendBroad(gameMsg);
		chatService.sendGMZSBroad(gameMsg);
	}

    private void setNowDate() {
    	// Redis holds the server time in whole seconds; multiplying by 1000L keeps the millisecond
    	// value in long arithmetic so it cannot overflow an int.
    	int curretnTimestamp=redisService.getInt("NOW:TIME");
    	nowDate=new Date(curretnTimestamp*1000L);
    }

	private Date getNowDate() {
    	// Lazy fill for callers that run before the first scheduled tick has set the clock.
    	if(nowDate==null) {
    		setNowDate();
    	}
		return nowDate;
	}

	private boolean is0Second(Date now) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		int currentSecond = calendar.get(Calendar.SECOND);
		// Seconds only fall when a minute rolls over: with 59 stored, a tick at second 0 returns
		// true and resets the record to 0, while the tick at second 1 then sees 1 >= 0 and returns
		// false.
		if (currentSecond >= recordSecond) {
			recordSecond = currentSecond;
			return false;
		} else {
			recordSecond = 0;
			return true;
		}
	}

	@Override
	public String getOpenDayOfWeek0() {
		return operationParamService.getCaptainMatchOpenDayOfWeek();
	}

	private List<Integer> getOpenDayOfWeek() {
		String meleeOpenDayOfWeek = getOpenDayOfWeek0();
		List<Integer> dayOfWeekList = new ArrayList<>(4);
		if (meleeOpenDayOfWeek == null) { // not configured: never open
			return dayOfWeekList;
		}
		// Items that are not plain integers, such as ones with spaces, make parseInt throw
		// NumberFormatException.
		String[] split = meleeOpenDayOfWeek.split(",");
		for (String str : split) {
			int parseInt = Integer.parseInt(str);
			// Settings use 0 to 6, and adding 1 matches Calendar.DAY_OF_WEEK, so "0" becomes 1
			// (Sunday) and "6" becomes 7 (Saturday); other numbers are dropped.
			if (parseInt >= 0 && parseInt <= 6) {
				dayOfWeekList.add(Integer.parseInt(str) + 1);
			}
		}
		return dayOfWeekList;
	}

	private Activity getActivity() {
		if (activity == null) {
			initActivity(getNowDate());
		}
		return activity;
	}

	private void initActivity(Date now) {
		List<Integer> openDayOfWeek = getOpenDayOfWeek();
		// An Activity with no times answers false to start, end and in-activity checks.
		if (openDayOfWeek.isEmpty()) {
			// 本来就没开
			activity = new Activity();
			return;
		}

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

		if (!openDayOfWeek.contains(dayOfWeek)) {
			// 今天没开
			activity = new Activity();
			return;
		}

		String matchOpenTime = operationParamService.getCaptainMatchOpenTime();
		Pattern pattern = Pattern.compile("(\\d+):(\\d+)-(\\d+):(\\d+)");
		Matcher matcher = pattern.matcher(matchOpenTime);
		// find accepts the pattern anywhere in the text, so surrounding characters are ignored; a
		// text with no match throws instead of leaving the old Activity.
		if (!matcher.find()) {
			throw new IllegalArgumentException("队长赛活动时间区间配置错误!");
		}

		int startHour = Integer.parseInt(matcher.group(1));
		int startMinute = Integer.parseInt(matcher.group(2));
		int endHour = Integer.parseInt(matcher.group(3));
		int endMinute = Integer.parseInt(matcher.group(4));

		// Zeroing seconds and milliseconds puts start and end exactly on the minute of today's
		// date, e.g. "20:00-20:30" gives today 20:00:00.000 and 20:30:00.000.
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
	 * Holds one day's window: the Dates serve the range check and the hour/minute fields serve the
	 * exact-minute start and end checks.
	 */
	public class Activity {

		private Date startDate;
		private Date endDate;
		private Integer startHour;
		private Integer startMinute;
		private Integer endHour;
		private Integer endMinute;

		public Activity() {
		}

		public Activity(Date startDate, Date endDate, Integer startHour, Integer startMinute, Integer endHour, Integer endMinute) {
			this.startDate = startDate;
			this.endDate = endDate;
			this.startHour = startHour;
			this.startMinute = startMinute;
			this.endHour = endHour;
			this.endMinute = endMinute;
		}

		/**
		 * 是否已经结束
		 *
		 * @param now 现在
		 * @return true : 说明队长赛结束了
		 */
		public boolean isActivityEnd(Date now) {
			if (endHour == null || endMinute == null) {
				return false;
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(now);
            // 判断是否正好匹配到
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            int currentMinute = calendar.get(Calendar.MINUTE);
            // The boxed Integer fields unbox here, and the null check above keeps that from
            // throwing.
            return currentHour == endHour && currentMinute == endMinute;
		}

		/**
		 * 是否已经开始
		 *
		 * @param now 现在
		 * @return true : 说明队长赛已经开始了
		 */
		public boolean isActivityStart(Date now) {
			if (startHour == null || startMinute == null) {
				return false;
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(now);
            // 判断是否正好匹配到
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            int currentMinute = calendar.get(Calendar.MINUTE);
			// Only the hour and minute are compared, so this is true for the whole start minute;
			// the once-a-minute gate in checkActivity limits it to a single broadcast.
			return currentHour == startHour && currentMinute == startMinute;
		}

		/**
		 * 是否在活动时间中
		 *
		 * @param now 当前时间
		 * @return true : 说明当前时间,队长赛在进行中
		 */
		public boolean isInActivity(Date now) {
			// Both bounds are exclusive: at exactly the start or end instant this returns false.
			return startDate != null && endDate != null && startDate.before(now) && endDate.after(now);
		}
	}
}
