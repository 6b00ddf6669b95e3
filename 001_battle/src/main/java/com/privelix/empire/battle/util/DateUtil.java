/*
 * Turns a date into a weekday number, using the default time zone and locale calendar.
 */
package com.privelix.empire.battle.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers.
 */
public class DateUtil {

	/** 星期几: 周一为1 ... 周日为7 */
	public static int getDayOfWeek(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Calendar gives Sunday 1 and Saturday 7, so after the minus 1 only Sunday becomes 0,
		// which is then mapped to 7.
		int day = cal.get(Calendar.DAY_OF_WEEK) - 1;
		return day == 0 ? 7 : day;
	}
}
