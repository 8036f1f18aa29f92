/*
 * Stand-in for the maker's library (com.yqbsoft.laser.service.tool.util.DateUtil): dates as text.
 */
package com.yqbsoft.laser.service.tool.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	public static String getDateString(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/** the date so many days after (before, when negative) the given one, as text */
	public static String getAfterDate(Date date, int days, String pattern) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return getDateString(calendar.getTime(), pattern);
	}
}
