package com.privelix.empire.world.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 日期工具
 */
public class DateUtil {

	private static final Logger log = Logger.getLogger(DateUtil.class);

	public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
	public static final String DAY_FORMAT = "yyyy-MM-dd";

	/** 默认格式 yyyy-MM-dd HH:mm:ss */
	public static String dateFormat(Date date) {
		return format(date, DEFAULT_FORMAT);
	}

	public static String format(Date date) {
		return format(date, DEFAULT_FORMAT);
	}

	public static String format(Date date, String pattern) {
		if (date == null) {
			return null;
		}
		return new SimpleDateFormat(pattern).format(date);
	}

	/** 按 yyyy-MM-dd HH:mm:ss 解析, 失败返回null */
	public static Date parse(String dateStr) {
		return parse(dateStr, DEFAULT_FORMAT);
	}

	public static Date parse(String dateStr, String pattern) {
		if (dateStr == null || dateStr.trim().isEmpty()) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern).parse(dateStr.trim());
		} catch (ParseException e) {
			log.error("parse date error : " + dateStr + " , " + pattern);
			return null;
		}
	}

	/** 完整日期 "yyyy-MM-dd HH:mm:ss" (或 "yyyy-MM-dd HH:mm") */
	public static Date constructDate(String dateTime) {
		if (dateTime == null) {
			return null;
		}
		String s = dateTime.trim();
		return s.length() <= 16 ? parse(s, "yyyy-MM-dd HH:mm") : parse(s, DEFAULT_FORMAT);
	}

	/** 日期 "yyyy-MM-dd" 与时间 "HH:mm[:ss]" 组成的时间 */
	public static Date constructDate(String date, String time) {
		String t = time.trim();
		if (t.split(":").length == 2) {
			t = t + ":00";
		}
		return parse(date.trim() + " " + t, DEFAULT_FORMAT);
	}

	/** 今天的 "HH:mm:ss" 时刻 */
	public static Date parseDate(String time) {
		return constructDate(getCurrentDate(), time);
	}

	/** 当天 yyyy-MM-dd */
	public static String getCurrentDate() {
		return format(new Date(), DAY_FORMAT);
	}

	/** 当前 HH:mm */
	public static String getCurrentHourMinute() {
		return format(new Date(), "HH:mm");
	}

	/** 当前 yyyy-MM-dd HH:mm */
	public static String getCurrentDayMinute() {
		return format(new Date(), "yyyy-MM-dd HH:mm");
	}

	/** 当前秒 (0-59) */
	public static int getCurrentSecond() {
		return Calendar.getInstance().get(Calendar.SECOND);
	}

	/** 当天0点 */
	public static Date getMorning(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	/** 今天0点的秒数 */
	public static long getMorningSecond() {
		return getMorning(new Date()).getTime() / 1000;
	}

	/** 星期几: 周一为1 ... 周日为7 */
	public static int getDayOfWeek(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int day = cal.get(Calendar.DAY_OF_WEEK) - 1;
		return day == 0 ? 7 : day;
	}

	public static Date addMillisecond(Date date, long millisecond) {
		return new Date(date.getTime() + millisecond);
	}

	public static boolean isSameDay(Date d1, Date d2) {
		if (d1 == null || d2 == null) {
			return false;
		}
		return getMorning(d1).getTime() == getMorning(d2).getTime();
	}

	public static boolean isSameDayNew(Date d1, Date d2) {
		return isSameDay(d1, d2);
	}

	/** 同一周 (周一开始) */
	public static boolean isSameWeek(Date d1, Date d2) {
		if (d1 == null || d2 == null) {
			return false;
		}
		return weekStart(d1) == weekStart(d2);
	}

	private static long weekStart(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(getMorning(date));
		cal.add(Calendar.DAY_OF_YEAR, 1 - getDayOfWeek(date));
		return cal.getTimeInMillis();
	}

	/** d2 到 d1 相隔的自然天数 (按0点计) */
	public static int differentDays(Date d1, Date d2) {
		long diff = getMorning(d2).getTime() - getMorning(d1).getTime();
		return (int) Math.round(diff / 86400000D);
	}

	/** 比较先后: d1 早于 d2 为 -1, 相同 0, 晚于 1 */
	public static int compareDate(Date d1, Date d2) {
		return d1.compareTo(d2);
	}

	/** d1 - d2 的秒数 */
	public static long compareDateOnSecond(Date d1, Date d2) {
		return (d1.getTime() - d2.getTime()) / 1000;
	}

	/** d1 - d2 的分钟数 */
	public static long compareDateOnMinute(Date d1, Date d2) {
		return (d1.getTime() - d2.getTime()) / 60000;
	}

	/** d1 - d2 的小时数 */
	public static long compareDateOnHour(Date d1, Date d2) {
		return (d1.getTime() - d2.getTime()) / 3600000;
	}

	/** d1 - d2 的天数 */
	public static int compareDateOnDay(Date d1, Date d2) {
		return (int) ((d1.getTime() - d2.getTime()) / 86400000);
	}

	/** 分钟数显示为 "x小时y分钟" */
	public static String getTimeStrByMins(int mins) {
		int hour = mins / 60;
		int min = mins % 60;
		return (hour > 0 ? hour + "小时" : "") + min + "分钟";
	}

	/** 毫秒数显示为 "x小时y分钟z秒" */
	public static String getTimeStrByMillisSec(long millis) {
		long sec = Math.max(0, millis / 1000);
		long hour = sec / 3600;
		long min = sec % 3600 / 60;
		return (hour > 0 ? hour + "小时" : "") + (hour > 0 || min > 0 ? min + "分钟" : "") + sec % 60 + "秒";
	}
}
