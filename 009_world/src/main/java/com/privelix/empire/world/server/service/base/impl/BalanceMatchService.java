/*
 * Runs a once-a-second scheduled check of the balance-match event window against a game clock read
 * from the Redis key NOW:TIME. At each minute boundary it rebuilds the current day's Activity from
 * the configured open days and time range. It broadcasts a start or end message when the clock's
 * hour and minute equal the window's edges. The clock Date, the last seen second and the current
 * Activity are static volatile fields that the scheduler, isInActivity and reloadConfig all share,
 * so each sees whatever the latest rebuild produced.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.BattleAttribute;
import com.privelix.empire.world.server.service.base.IBalanceMatchService;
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
 * 均衡模式竞技服务类
 *
 */
@Service("com.privelix.empire.world.server.service.base.impl.BalanceMatchService")
public class BalanceMatchService implements IBalanceMatchService {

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

	/** 上次记录的时间（秒） */
	private static volatile int recordSecond = 0;

	/**
	 * Game time last read from Redis; refreshed on every scheduled tick, and filled lazily on the
	 * first read if no tick has run yet.
	 */
	private static volatile Date nowDate = null;

	/**
	 * Window for the current day, replaced at each minute boundary, so a new day or a changed
	 * config takes effect at the next minute.
	 */
	private static volatile Activity activity = null;

	/**
	 * 获取全部战斗属性
	 * 
	 * @return
	 */
	@Override
	public List<BattleAttribute> getBattleAttribute() {
		List<BattleAttribute> allAttribute = null;
		try {
			// Any failure, including an Error, is logged and yields null rather than an empty
			// list.
			allAttribute = cacheService.getAll(BattleAttribute.class);
		} catch (Throwable e) {
			logger.error(e, e);
		}
		return allAttribute;
	}

	/**
	 * 检查活动开启的定时任务
	 * 
	 */
	@Scheduled(cron = "0/1 * * * * ?")
	private void checkActivity() {
		// 为空的时候提示
		if (null == getOpenDayOfWeek0()) {
			logger.info("均衡模式开放的时间:balanceMatchOpenDayOfWeek 未配置！");
			return;
		}

		// Re-read on every tick so that is0Second sees each second; only the first tick of a new
		// minute gets past the next check.
		setNowDate();
		Date now = getNowDate();
		// 查看0s时执行
		if (!is0Second(now)) {
			return;
		}

		// Rebuilding once a minute lets the day-of-week check follow the clock across midnight.
		initActivity(now);
		// 活动开始和结束的时候发送广播
		Activity activity = getActivity();
		// Both checks compare only hour and minute, and run at most once per minute boundary, so
		// each edge of the window triggers one broadcast.
		if (activity.isActivityStart(now)) {
			String content = GameMessageService.getGameMessage("", "BALANCE_MATCH_START");
			sendBoardcast(content);
		}
		if (activity.isActivityEnd(now)) {
			String content = GameMessageService.getGameMessage("", "BALANCE_MATCH_END");
			sendBoardcast(content);
		}
	}

	/**
	 * 均衡模式是否开启中
	 * 
	 * @return
	 */
	@Override
	public boolean isInActivity () {
		Activity activity = getActivity();
		Date now = getNowDate();
		return activity.isInActivity(now);
	}

	/**
	 * 重新加载配置表参数
	 */
	@Override
	public void reloadConfig() {
		initActivity(getNowDate());
	}

	/**
	 * 发送广播
	 * 
	 * @param gameMsg
	 */
	private void sendBoardcast(String gameMsg) {
		ServiceManager manager = ServiceManager.getManager();
		ChatService chatService = manager.getChatService();
		chatService.sendBroad(gameMsg);
		chatService.sendGMZSBroad(gameMsg);
	}

	private void setNowDate() {
		// Redis holds epoch seconds; the 1000L multiplier makes the product a long, so the
		// conversion to milliseconds cannot overflow int.
		int curretnTimestamp = redisService.getInt("NOW:TIME");
		nowDate = new Date(curretnTimestamp * 1000L);
	}

	private Date getNowDate() {
		if (nowDate == null) {
			setNowDate();
		}
		return nowDate;
	}

	/**
	 * Detects a minute rollover by watching the second value drop. With recordSecond at 59, a
	 * reading of 0 is lower, so recordSecond resets to 0 and the method returns true. Readings of
	 * 12 and then 13 only raise recordSecond and return false, as does a repeat of the same
	 * second.
	 */
	private boolean is0Second(Date now) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		int currentSecond = calendar.get(Calendar.SECOND);
		if (currentSecond >= recordSecond) {
			recordSecond = currentSecond;
			return false;
		}
		recordSecond = 0;
		return true;
	}

	/**
	 * 获取系统设置的开放日
	 * 
	 * @return
	 */
	@Override
	public String getOpenDayOfWeek0() {
		return operationParamService.getBalanceOpenDayOfWeek();
	}

	/**
	 * 获取开放日列表
	 * 
	 * @return
	 */
	private List<Integer> getOpenDayOfWeek() {
		String meleeOpenDayOfWeek = getOpenDayOfWeek0();
		List<Integer> dayOfWeekList = new ArrayList<Integer>(4);
		if (meleeOpenDayOfWeek == null) { // not configured: never open
			return dayOfWeekList;
		}
		// A non-numeric entry throws NumberFormatException.
		String[] split = meleeOpenDayOfWeek.split(",");
		for (String string : split) {
			// 兼容原配置表，原配置表0-6代表周天至周六
			int parseInt = Integer.parseInt(string);
			if (parseInt >= 0 && parseInt <= 6) {
				// Adding one maps config 0 (Sunday) to Calendar.SUNDAY (1) and 6 to
				// Calendar.SATURDAY (7). Values outside 0-6 are dropped, so "0,3,9" becomes [1,4].
				dayOfWeekList.add(Integer.parseInt(string) + 1);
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

	/**
	 * 初始化当前活动信息
	 * 
	 * @param now
	 */
	private void initActivity(Date now) {
		List<Integer> openDayOfWeek = getOpenDayOfWeek();
		// 开放日为空
		if (openDayOfWeek.isEmpty()) {
			// An Activity with no dates or times makes isActivityStart, isActivityEnd and
			// isInActivity all return false.
			activity = new Activity();
			return;
		}
		// 判断当前时间是否在开放日之一
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		if (!openDayOfWeek.contains(dayOfWeek)) {
			activity = new Activity();
			return;
		}

		String matchOpenTime = operationParamService.getBalanceMatchOpenTime();
		// Expects H:M-H:M anywhere in the string. For example, "20:00-21:30" gives a start of
		// 20:00 and an end of 21:30 on the clock's current date.
		Pattern pattern = Pattern.compile("(\\d+):(\\d+)-(\\d+):(\\d+)");
		Matcher matcher = pattern.matcher(matchOpenTime);
		if (!matcher.find()) {
			// The exception propagates to the caller, whether that is the scheduled tick,
			// isInActivity or reloadConfig.
			throw new IllegalArgumentException("均衡模式活动时间区间配置错误!");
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
		// Start and end share the same date, so an end time earlier than the start time gives a
		// window that isInActivity never matches.
		Date endDate = calendar.getTime();

		activity = new Activity(startDate, endDate, startHour, startMinute, endHour, endMinute);
	}

	/**
	 * 活动信息实体类
	 * 
	 */
	public class Activity {

		/** 开始时间 */
		private Date startDate = null;
		/** 结束时间 */
		private Date endDate = null;
		/** 时 */
		private Integer startHour = null;
		/** 分 */
		private Integer startMinute = null;
		/** 结束时间时 */
		private Integer endHour = null;
		/** 结束时间分 */
		private Integer endMinute = null;

		public Activity() {

		}

		public Activity(Date startDate, Date endDate, Integer startHour, Integer startMinute,
				Integer endHour, Integer endMinute) {
			this.startDate = startDate;
			this.endDate = endDate;
			this.startHour = startHour;
			this.startMinute = startMinute;
			this.endHour = endHour;
			this.endMinute = endMinute;
		}

		public boolean isActivityEnd(Date now) {
			if (endHour != null && endMinute != null) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(now);
				int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
				int currentMinute = calendar.get(Calendar.MINUTE);
				// Integer fields are unboxed here, so the comparison is by value.
				return currentHour == endHour && currentMinute == endMinute;
			}
			return false;
		}

		public boolean isActivityStart(Date now) {
			if (startHour != null && startMinute != null) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(now);
				int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
				int currentMinute = calendar.get(Calendar.MINUTE);
				return currentHour == startHour && currentMinute == startMinute;
			}
			return false;
		}

		public boolean isInActivity(Date now) {
			// Both bounds are strict, so the exact start and end instants count as outside the
			// window.
			return startDate != null && endDate != null && startDate.before(now)
					&& endDate.after(now);
		}
	}
}
