/*
 * Schedules a recurring melee event from two operation parameters, an "H:M-H:M" time window and a
 * comma list of open weekdays, and reports whether it is running and how long remains.
 * checkActivity is the driving tick: it copies the shared clock from the Redis key NOW:TIME into
 * the static nowDate, which the other date methods read, so they see null until it has run. The
 * static startDate/endDate pair is filled lazily by initActivityDate and rebuilt at local midnight
 * and on reloadConfig. The service also hands out per-player match records from the cache and
 * parses the score reward JSON.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.MeleeMatchInfo;
import com.privelix.empire.world.bean.MeleeScore;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMeleeService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.ChatService;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.redis.service.base.IRedisService;
import com.privelix.utils.JsonUtil;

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
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.MeleeService")
public class MeleeService implements IMeleeService {

	private Log logger = LogFactory.getLog(MeleeService.class);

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
	@Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerRedDotService")
	private IPlayerRedDotService playerRedDotService;

	/**
	 * Highest second seen in the current minute; isNow0Second uses it to spot the minute rolling
	 * over.
	 */
	private static int recordSecond= 0;
	/**
	 * Shared clock, written only by calcNowDate0 and read through getNowDate.
	 */
	private static volatile Date nowDate = null;
	@Override
	public void checkActivity() {
		if (null == operationParamService.getMeleeOpenTime()) {
			// 活动时间未配置
			logger.info("获取大乱斗活动时间区间:meleeOpenTime 未配置！");
			return;
		}
		// Must run before anything reads getNowDate, or the checks below would use the previous
		// tick's time or null.
		calcNowDate0();
		Date nowDate = getNowDate();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(nowDate);
		// Everything below runs at most once per minute, on the first tick whose second is lower
		// than the last one seen.
		if (!isNow0Second(nowDate))
			return;
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		// 刷新活动信息
		if (hour == 0 && minute == 0) {
			// Tick landing on 00:00 recomputes the window, so startDate moves on to the next open
			// day.
			logger.info("跨天重置活动信息!");
			initActivityDate();
		}

		Date startDate = getStartDate();
		// Broadcasts only fire on the day the window starts.
		if (!DateUtil.isSameDay(startDate, nowDate))
			return;

		calendar.setTime(startDate);
		int startHour = calendar.get(Calendar.HOUR_OF_DAY);
		int startMinute = calendar.get(Calendar.MINUTE);

		// Steps back one minute from the start, e.g. start 20:00 gives 19:59.
		calendar.add(Calendar.MINUTE, -1);
		int boardcastHour = calendar.get(Calendar.HOUR_OF_DAY);
		int boardcastMinute = calendar.get(Calendar.MINUTE);

		// 活动开始1分钟前--广播
		if (hour == boardcastHour && minute == boardcastMinute) {
			String content = GameMessageService.getGameMessage("", "MELEE_START");
			content = content.replace("{0}", "1");
			sendBoardcast(content);
		}
		// Another four minutes back, five in total, so start 20:00 gives 19:55.
		calendar.add(Calendar.MINUTE, -4);
		startHour = calendar.get(Calendar.HOUR_OF_DAY);
		startMinute = calendar.get(Calendar.MINUTE);
		// 活动开始5分钟前--广播
		if (hour == startHour && minute == startMinute) {
			String content = GameMessageService.getGameMessage("", "MELEE_START");
			content = content.replace("{0}", "5");
			sendBoardcast(content);
		}

		calendar.setTime(getEndDate());
		int endHour = calendar.get(Calendar.HOUR_OF_DAY);
		int endMinute = calendar.get(Calendar.MINUTE);
		// 活动结束--广播
		if (hour == endHour && minute == endMinute) {
			String content = GameMessageService.getGameMessage("", "MELEE_END");
			sendBoardcast(content);
		}

	}

	/**
	 * Both ends are exclusive: at exactly the start or end time this returns false.
	 */
	@Override
	public boolean isInActivity() {
		Date now = getNowDate();
		Date startDate = getStartDate();
		if (now == null || startDate == null)
			return false;
		if (!now.after(startDate))
			return false;
		Date endDate = getEndDate();
		return endDate != null && now.before(endDate);
	}

	/**
	 * Before the window it returns seconds until the start, e.g. start 20:00:00 and now 19:58:30
	 * gives 90. Inside the window it returns the seconds left to the end, floored at 0.
	 */
	@Override
	public int getActivityCountDown() {
		Date now = getNowDate();
		if (!isInActivity()) {
			// 活动未开始
			Date startDate = getStartDate();
			if (startDate == null || now == null)
				return 0;
			return (int) ((startDate.getTime() - now.getTime()) / 1000L);
		}
		Date endDate = getEndDate();
		if (endDate == null)
			return 0;
		int countDown = (int) ((endDate.getTime() - now.getTime()) / 1000L);
		return Math.max(countDown, 0);
	}

	/**
	 * Parses the hours and minutes, finds the next open weekday on or after today and stores that
	 * day's start and end into the static fields. It leaves them unchanged when nothing is
	 * configured or no open day is listed.
	 */
	private void initActivityDate() {
		String meleeOpenTime = operationParamService.getMeleeOpenTime();
		if (meleeOpenTime == null) { // 活动时间未配置
			return;
		}
		String regex = "(\\d+):(\\d+)-(\\d+):(\\d+)";

		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(meleeOpenTime);
		// find() accepts the pattern anywhere in the string, so surrounding text is tolerated.
		if (!matcher.find()) {
			throw new IllegalArgumentException("大乱斗活动时间区间配置错误!");
		}

		List<Integer> openDayOfWeek = getOpenDayOfWeek();
		if (openDayOfWeek.isEmpty())
			return;

		Date currentDate = getNowDate();
		if (currentDate == null) {
			System.out.println("nowDate is null");
			return;
		}

		int startHour = Integer.parseInt(matcher.group(1));
		int startMinute = Integer.parseInt(matcher.group(2));
		int endHour = Integer.parseInt(matcher.group(3));
		int endMinute = Integer.parseInt(matcher.group(4));
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(getNowDate());
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		int count = 0;
		// 找到下一个开放日，跨周时推进到下一周
		while (!openDayOfWeek.contains(dayOfWeek) && count < 8) {
			// count caps the scan at eight steps, so the loop ends even if no listed day ever
			// matches.
			++count;
			++dayOfWeek;
			// Passing Saturday (7) wraps to Sunday (8 % 7 = 1) and moves the calendar one week
			// ahead. For example, today Thursday (5) with only Monday (2) open scans 6, 7, 1, then
			// 2 in the next week.
			if (dayOfWeek > 7) {
				dayOfWeek = dayOfWeek % 7;
				calendar.add(Calendar.WEEK_OF_YEAR, 1);
			}
		}

		// Zeroes seconds and milliseconds so the stored times fall exactly on the minute.
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
		calendar.set(Calendar.HOUR_OF_DAY, startHour);
		calendar.set(Calendar.MINUTE, startMinute);
		startDate = calendar.getTime();

		calendar.set(Calendar.HOUR_OF_DAY, endHour);
		calendar.set(Calendar.MINUTE, endMinute);
		endDate = calendar.getTime();
	}

	/**
	 * Loads the player's record from the cache, creating and registering an empty one if absent.
	 * Any error is logged and the record obtained so far is returned, which may be null.
	 */
	@Override
	public MeleeMatchInfo getPlayerMeleeInfo(WorldPlayer worldPlayer) {
		int playerId = worldPlayer.getId();
		MeleeMatchInfo info = null;
		try {
			info = (MeleeMatchInfo) cacheService.getBeanByPlayerId(MeleeMatchInfo.class, playerId);
			if (info == null) {
				info = new MeleeMatchInfo();
				info.setPlayerId(playerId);
				cacheService.addBeanByPlayerOnly(info, playerId);
			}

			Date refreshDate = info.getRefreshDate();
			Date now = getNowDate();
			if (refreshDate == null) {
				// Checks again under the record's lock so only one thread zeroes the counters and
				// stamps the refresh date.
				synchronized (info) {
					refreshDate = info.getRefreshDate();
					if (refreshDate == null) {
						info.setContinuousKillTimes((byte) 0);
						info.setJoinTimes(0);
						info.setKillTimes(0);
						logger.info("init player Melee info: playerId:"+worldPlayer.getId()+"\tnow:"+now+"\tlastRefreshDate:"+refreshDate);
						info.setRefreshDate(now);
						info.setWinTimes(0);
						cacheService.update(info);
					}
				}
			}
		} catch (Throwable e) {
			logger.error("", e);
		}
		return info;
	}

	/**
	 * Shared by all instances. They stay null until initActivityDate succeeds, so getStartDate and
	 * getEndDate retry it on every call until then.
	 */
	private static Date startDate = null, endDate = null;

	@Override
	public String getOpenDayOfWeek0() {
		return operationParamService.getMeleeOpenDayOfWeek();
	}

	// 返回一周中开放的天数
	private List<Integer> getOpenDayOfWeek() {
		String meleeOpenDayOfWeek = getOpenDayOfWeek0();
		List<Integer> dayOfWeekList = new ArrayList<Integer>(4);
		// Config uses 0-6. Adding 1 maps 0 to Calendar.SUNDAY (1) and 6 to SATURDAY (7). Values
		// outside 0-6 are skipped, and a non-numeric entry throws NumberFormatException.
		if (meleeOpenDayOfWeek == null) { // not configured: never open
			return dayOfWeekList;
		}
		String[] split = meleeOpenDayOfWeek.split(",");
		for (String string : split) {
			int parseInt = Integer.parseInt(string);
			if (parseInt < 0 || parseInt > 6)
				continue;
			dayOfWeekList.add(Integer.parseInt(string) + 1);
		}
		return dayOfWeekList;
	}

	private Date getStartDate() {
		if (startDate == null) {
			initActivityDate();
		}
		return startDate;
	}

	private Date getEndDate() {
		if (endDate == null) {
			initActivityDate();
		}
		return endDate;
	}

	private Date getNowDate() {
		return nowDate;
	}

	private void calcNowDate0() {
		int curretnTimestamp = redisService.getInt("NOW:TIME");
		// The long literal makes the multiplication 64-bit, so seconds past roughly 2.1 million do
		// not overflow int when scaled to milliseconds.
		nowDate = new Date(curretnTimestamp * 1000l);
	}

	/**
	 * Returns true only when the second drops below the last recorded one, e.g. 58 followed by 2.
	 * It then resets the record to 0. The very first call always returns false.
	 */
	private boolean isNow0Second(Date now) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		int currentSecond =calendar.get(Calendar.SECOND);
		if (currentSecond>=recordSecond) {
			recordSecond=currentSecond;
			return false;
		}
		recordSecond=0;
		return true;
	}

	private void sendBoardcast(String gameMsg) {
		ServiceManager manager = ServiceManager.getManager();
		ChatService chatService = manager.getChatService();

		// 兼容发送跑马灯
		chatService.sendBroad(gameMsg);
		// 兼容发送公告
		chatService.sendGMZSBroad(gameMsg);
	}
	
	/**
	 * A missing or unparsable JSON value is logged and then reported as IllegalArgumentException,
	 * so callers never receive null.
	 */
	@Override
	public MeleeScore getMeleeScore() {
		String meleeScore = operationParamService.getMeleeScore();
		MeleeScore readValue = null;
		try {
			readValue = JsonUtil.readValue(meleeScore, MeleeScore.class);
		} catch (Exception e) {
			logger.error("", e);
		}
		if (readValue == null) {
			throw new IllegalArgumentException("大乱斗积分奖励配置错误!");
		}
		return readValue;
	}
	
	@Override
	public void reloadConfig() {
		// Rebuilds the window from the current parameters; it uses the last stored nowDate.
		initActivityDate();
	}
}
