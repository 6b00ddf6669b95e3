/*
 * A scheduled job runs every second, reads the game clock from Redis, and on each minute rollover
 * rebuilds today's props match window from the open-days and open-time settings. It then
 * broadcasts a start or end notice when the current hour and minute equal the configured start or
 * end. The clock, the last-seen second and the window live in static volatile fields shared by
 * every instance, so isInActivity answers from the latest tick instead of reading Redis.
 * getNowDate and getActivity fill these fields on first use, and reloadConfig rebuilds the window
 * at once. If the open-days setting is null, the job returns before touching any state.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.server.service.base.IIntegralService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPropsMatchService;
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
 * 道具赛服务
 */
@Service("com.privelix.empire.world.server.service.base.impl.PropsMatchService")
public class PropsMatchService implements IPropsMatchService {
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
	 * Second-of-minute value seen by is0Second on the previous tick; static, so it persists
	 * between scheduler runs and is shared by all instances.
	 */
	private static volatile int recordSecond = 0;

	/**
	 * Clock taken from the Redis key NOW:TIME and refreshed on each scheduler tick; isInActivity
	 * reads this instead of the JVM clock.
	 */
	private static volatile Date nowDate = null;

	/**
	 * Today's match window, replaced as a whole by initActivity; an Activity built with no
	 * arguments stands for a day without a match.
	 */
	private static volatile Activity activity = null;

	/**
	 * 定时检查活动是否开启或者关闭
	 */
	@Scheduled(cron = "0/1 * * * * ?")
	private void checkActivity() {
		// A null open-days setting stops the tick before the clock or window is touched, so both
		// keep their last values.
		if (null == getOpenDayOfWeek0()) {
			logger.info("\u9053\u5177\u8d5b\u5f00\u653e\u7684\u65f6\u95f4:propsMatchOpenDayOfWeek \u672a\u914d\u7f6e\uff01");
			return;
		}
		// The clock is refreshed before the rollover check so that is0Second, initActivity and the
		// notice checks all use the same instant.
		setNowDate();
		Date now = getNowDate();
		// Only the one tick per minute whose second value wraps around goes on to rebuild the
		// window and test for start or end.
		if (!is0Second(now)) {//0秒时触发
			return;
		}
		// Rebuilding every minute lets the window follow the day of week and any edited open-time
		// setting without a restart.
		initActivity(now);//更新活动
		Activity activity = getActivity();
		// Start and end are tested separately, so a window whose start equals its end would send
		// both notices in the same minute.
		if (activity.isActivityStart(now)) {
			String content = GameMessageService.getGameMessage("", "PROPS_MATCH_START");
			sendBoardcast(content);
		}
		if (activity.isActivityEnd(now)) {
			String content = GameMessageService.getGameMessage("", "PROPS_MATCH_END");
			sendBoardcast(content);
		}
	}

	/**
	 * 判断当前是否在赛事开始与结束的有效期间
	 * @return boolean
	 */
	@Override
	public boolean isInActivity() {
		// Both values come from the cached statics; a window never built yet is built here from
		// the stored or freshly read clock.
		Activity activity = getActivity();
		Date now = getNowDate();
		return activity.isInActivity(now);
	}

	/**
	 * 赛事开始与结束，向用户发送系统公告
	 * @param gameMsg
	 */
	private void sendBoardcast(String gameMsg) {
		ServiceManager manager = ServiceManager.getManager();
		ChatService chatService = manager.getChatService();
		// The same text is sent through both broadcast methods of the chat service obtained from
		// ServiceManager.
		chatService.sendBroad(gameMsg);
		chatService.sendGMZSBroad(gameMsg);
	}

	/**
	 * 设置当前时间，便于同意管理时间
	 */
	private void setNowDate() {
		int curretnTimestamp = redisService.getInt("NOW:TIME");
		// The stored value is whole seconds; the long literal keeps the multiply in long, since
		// 3,000,000 seconds times 1000 already overflows an int.
		nowDate = new Date(curretnTimestamp * 1000L);
	}

	/**
	 * 获取当前时间，便于同意管理时间
	 */
	private Date getNowDate() {
		// Lazy read, so callers arriving before the first scheduler tick still get a clock value.
		if (nowDate == null) {
			setNowDate();
		}
		return nowDate;
	}

	/**
	 * 0秒开始，便于定时任务
	 * @param now
	 * @return boolean
	 */
	private boolean is0Second(Date now) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		int currentSecond = calendar.get(Calendar.SECOND);
		// A rollover is detected when the second drops below the recorded one: recorded 59, now 0
		// gives true and resets the record to 0, and the next tick at 1 gives false. Because the
		// record starts at 0, the first tick after startup never counts as a rollover.
		if (currentSecond >= recordSecond) {
			recordSecond = currentSecond;
			return false;
		} else {
			recordSecond = 0;
			return true;
		}
	}

	/**
	 * 道具赛开放的时间:propsMatchOpenDayOfWeek
	 * 获取从配置中获取的周几（逗号分割）
	 * @return String 0,1,2,3,4,5,6（周日到周六）
	 */
	@Override
	public String getOpenDayOfWeek0() {
		return operationParamService.getPropsMatchOpenDayOfWeek();
	}

	/**
	 * 将配置中的周几（逗号分割），转为list，方便使用
	 * @return List<Integer> 1,2,3,4,5,6,7（周日到周六，对应Calendar.DAY_OF_WEEK）
	 */
	public List<Integer> getOpenDayOfWeek() {
		String meleeOpenDayOfWeek = this.getOpenDayOfWeek0();
		List<Integer> dayOfWeekList = new ArrayList<>(4);
		if (meleeOpenDayOfWeek == null) { // not configured: never open
			return dayOfWeekList;
		}
		// Entries must be plain integers, since Integer.parseInt throws on spaces or other text;
		// "0,6" gives [1,7], Sunday and Saturday in Calendar.DAY_OF_WEEK numbering.
		String[] split = meleeOpenDayOfWeek.split(",");
		for (String string : split) {
			int parseInt = Integer.parseInt(string);
			// Numbers outside 0 to 6 are skipped, not rejected.
			if (parseInt >= 0 && parseInt <= 6) {
				dayOfWeekList.add(Integer.parseInt(string) + 1);
			}
		}
		return dayOfWeekList;
	}

	/**
	 * 获取赛事活动的详细信息
	 * @return Activity
	 */
	private Activity getActivity() {
		// Built on first use so that isInActivity never works on a null window.
		if (activity == null) {
			this.initActivity(this.getNowDate());
		}
		return activity;
	}

	/**
	 * 初始化赛事活动
	 * @param now
	 */
	private void initActivity(Date now) {
		List<Integer> openDayOfWeek = this.getOpenDayOfWeek();
		// An empty list, or a day not in it, leaves an empty Activity whose start, end and
		// in-window checks all return false.
		if (openDayOfWeek.isEmpty()) {
			activity = new Activity();
			return;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);//1.Sunday,2.Monday...7.Saturday
		if (!openDayOfWeek.contains(dayOfWeek)) {
			activity = new Activity();
			return;
		}
		String propsMatchOpenTime = operationParamService.getPropsMatchOpenTime();
		// find accepts the range anywhere in the setting; "20:00-21:30" yields hours 20 and 21 and
		// minutes 0 and 30.
		Pattern pattern = Pattern.compile("(\\d+):(\\d+)-(\\d+):(\\d+)");
		Matcher matcher = pattern.matcher(propsMatchOpenTime);
		// A setting with no match throws, which ends the current tick or reloadConfig call before
		// the window field is replaced.
		if (!matcher.find()) {
			throw new IllegalArgumentException("\u9053\u5177\u8d5b\u6d3b\u52a8\u65f6\u95f4\u533a\u95f4\u914d\u7f6e\u9519\u8bef!");
		}
		int startHour = Integer.parseInt(matcher.group(1));
		int startMinute = Integer.parseInt(matcher.group(2));
		int endHour = Integer.parseInt(matcher.group(3));
		int endMinute = Integer.parseInt(matcher.group(4));
		// Seconds and milliseconds are zeroed on today's calendar, so the example gives a start of
		// 20:00:00.000 and an end of 21:30:00.000 on the date of now.
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.HOUR_OF_DAY, startHour);
		calendar.set(Calendar.MINUTE, startMinute);
		Date startDate = calendar.getTime();
		// The end is set on the same calendar and date, so an end clock time earlier than the
		// start gives an interval that isInActivity never reports as active.
		calendar.set(Calendar.HOUR_OF_DAY, endHour);
		calendar.set(Calendar.MINUTE, endMinute);
		Date endDate = calendar.getTime();
		activity = new Activity(startDate, endDate, startHour, startMinute, endHour, endMinute);
	}

	/**
	 * Holds one day's window twice over: as full timestamps for isInActivity and as hour and
	 * minute values for the per-minute start and end notices. Every field stays null in the
	 * no-argument form.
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

		public boolean isActivityEnd(Date now) {
			// Only hour and minute of now are compared, ignoring the date; the int on the left
			// makes == unbox the Integer field and compare values.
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
			// Both bounds are exclusive, so at exactly the start or end instant this returns
			// false.
			return startDate != null && endDate != null && startDate.before(now) && endDate.after(now);
		}
	}

	/**
	 * 重新计算赛事活动时间区间。
	 */
	@Override
	public void reloadConfig() {
		// Rebuilds the window from the last stored clock, so setting changes apply before the next
		// minute rollover.
		this.initActivity(this.getNowDate());
	}
}
