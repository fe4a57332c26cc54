/*
 * Converts between date strings, epoch-millisecond values and readable durations, using
 * SimpleDateFormat and Calendar in the JVM's default time zone and locale. Each method builds its
 * own formatter, so no formatter state is shared between calls or threads. Parse failures are
 * caught rather than thrown, and the method returns a fallback instead: 0, an empty string, the
 * current weekday or false. Callers must treat those values as "could not parse". The duration
 * methods split an elapsed millisecond count into day, hour, minute and second parts and append
 * Chinese unit suffixes.
 */
package com.zenvanor.zenvanor.android.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

	/**
	 * Parses month-day-year text into epoch milliseconds at local midnight. On a parse failure it
	 * returns 0, which is the same value as the epoch itself.
	 */
	public static long timeTransition(String timer) {
		long finalTime = 0;
		DateFormat format = new SimpleDateFormat("MM-dd-yyyy");
		try {
			Date date = format.parse(timer);
			finalTime = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return finalTime;
	}

	/**
	 * Returns epoch seconds rather than milliseconds because the parsed time is divided by 1000. A
	 * parse failure returns 0.
	 */
	public static long timeTransition2(String timer) {
		long time = 0;
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date date = format.parse(timer);
			time = date.getTime() / 1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * Age is the current calendar year minus the first four characters read as a year, so month
	 * and day play no part. A null input, one shorter than four characters or a non-numeric one
	 * leaves the default "0".
	 */
	public static String getAge(String timer) {
		String age = "0";
		Calendar ca = Calendar.getInstance();
		int year = ca.get(Calendar.YEAR);
		try {
			String times = timer.substring(0, 4);
			age = String.valueOf(year - Integer.valueOf(times));
		} catch (Exception e) {
		}
		return age;
	}

	/**
	 * Month 2 falls into the default branch, and so does any value outside 1 to 12. The leap rule
	 * is: divisible by 4 and not by 100, or divisible by 400. So year 2000 gives 29 and year 1900
	 * gives 28.
	 */
	public static int getDaysOfMonth(int year, int month) {
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			return 31;
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		default:
			if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0))
				return 29;
			else
				return 28;
		}
	}

	/**
	 * Each unit is the remainder left after the larger units, and only nonzero parts are appended.
	 * For example, 90061000 ms is 90061 s, which gives 1 day, 1 hour, 1 minute and 1 second. Under
	 * one second the result is the empty string, and a null argument throws when it is unboxed.
	 */
	public static String getCommonDate(Long time) {
		StringBuffer sb = new StringBuffer();

		long day = time / 24 / 60 / 60 / 1000;
		long hour = (time / 60 / 60 / 1000 - day * 24);
		long min = ((time / 60 / 1000) - (day * 24 * 60) - (hour * 60));
		long s = (time / 1000 - (day * 24 * 60 * 60) - (hour * 60 * 60) - (min * 60));

		if (day > 0) {
			sb.append(day + "天");
		}
		if (hour > 0) {
			sb.append(hour + "小时");
		}
		if (min > 0) {
			sb.append(min + "分");
		}
		if (s > 0) {
			sb.append(s + "秒");
		}
		return sb.toString();

	}

	public static String getDate(long timeMillis) {
		Date date = new Date(timeMillis);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(date);
	}

	/**
	 * The pattern comes from the caller. SimpleDateFormat throws IllegalArgumentException if the
	 * pattern is invalid.
	 */
	public static String getDate5(long timeMillis, String fmtStr) {
		Date date = new Date(timeMillis);
		SimpleDateFormat sdf = new SimpleDateFormat(fmtStr);
		return sdf.format(date);
	}

	public static String getDate4(long timeMillis) {
		Date date = new Date(timeMillis);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sdf.format(date);
	}

	public static String getDate3(long timeMillis) {
		Date date = new Date(timeMillis);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		return sdf.format(date);
	}

	public static String getDate2(long timeMillis) {
		Date date = new Date(timeMillis);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}

	/**
	 * Elapsed time over one full day shows the month, day and time of oldTime. Anything shorter
	 * shows whole hours, minutes or seconds elapsed. Exactly 86400000 ms is not greater than day,
	 * so it shows "24" hours. For example, 5400000 ms is 1.5 hours, which floors to 1.
	 */
	public static String getTimeDiff(long oldTime) {
		long time = System.currentTimeMillis() - oldTime;
		int day = 1000 * 60 * 60 * 24;
		int hour = 1000 * 60 * 60;
		int minute = 1000 * 60;

		if (time > day) { // 显示月日加时间
			Date date = new Date(oldTime);
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
			return sdf.format(date);
		} else {
			if (time > hour) {
				return (int) Math.floor(time / (float) hour) + "小时";
			} else if (time > minute) {
				// time / minute is already long integer division, so the floor changes nothing
				// here.
				return (int) Math.floor(time / minute) + "分钟";
			} else {
				return (int) Math.floor(time / 1000) + "秒";
			}
		}
	}

	/**
	 * Shows one unit, the largest whose rounded-up count exceeds 1, followed by the suffix meaning
	 * "ago". For example, t = 90000 gives seconds 90, minutes ceil(1.5) = 2, hours 1 and days 1.
	 * The days and hours tests fail and the minutes branch produces 2 minutes.
	 */
	public static String getStandardDate(Long time) { // 毫秒
		StringBuffer sb = new StringBuffer();
		long t = time;
		long seconds = (long) Math.ceil(t / 1000);
		long minutes = (long) Math.ceil(t / 60 / 1000.0f);
		long hours = (long) Math.ceil(t / 60 / 60 / 1000.0f);
		long days = (long) Math.ceil(t / 24 / 60 / 60 / 1000.0f);
		// Because every count is rounded up, each branch needs a count of at least 2. The checks
		// for 24 and 60 turn a value that has reached the next unit into "1" of that unit.
		if (days - 1 > 0) {
			sb.append(days + "天");
		} else if (hours - 1 > 0) {
			if (hours >= 24) {
				sb.append("1天");
			} else {
				sb.append(hours + "小时");
			}
		} else if (minutes - 1 > 0) {
			if (minutes == 60) {
				sb.append("1小时");
			} else {
				sb.append(minutes + "分钟");
			}
		} else if (seconds - 1 > 0) {
			if (seconds == 60) {
				sb.append("1分钟");
			} else {
				sb.append(seconds + "秒");
			}
		} else {
			sb.append("刚刚");
		}
		// Every result except the "just now" text gets the "ago" suffix.
		if (!sb.toString().equals("刚刚")) {
			sb.append("前");
		}
		return sb.toString();
	}

	public static String getStringDateShort() {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = formatter.format(currentTime);
		return dateString;
	}

	public static int getWeekdayOfDateTime(String date) {
		/**
		 * 解析成功返回对应日期的星期，解析失败返回当前日期的星期
		 */
		int systemDate = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		try {
			Date date1 = format.parse(date);
			calendar.setTime(date1);
			// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0 to 6, the
			// same scale as the fallback.
			systemDate = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return systemDate;
	}

	/**
	 * True only when endTime is strictly later than startTime, compared to the minute. Equal
	 * times, an earlier end and unparseable input all give false.
	 */
	public static boolean getTimeCompareSize(String startTime, String endTime) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date now = sdf.parse(startTime);
			Date date = sdf.parse(endTime);
			if (date.getTime() < now.getTime()) {
				return false;
			} else if (date.getTime() == now.getTime()) {
				return false;
			} else if (date.getTime() > now.getTime()) {
				return true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * DateFormat.format(Object) accepts a Number as epoch milliseconds, so the long is boxed and
	 * formatted directly.
	 */
	public static String parseLongTime(long times) {
		try {
			return new SimpleDateFormat("MM/dd HH:mm").format(times);

		} catch (Exception e) {
			return "";
		}
	}

	public static String parseLongTimeGetYear(long times) {
		try {
			return new SimpleDateFormat("yyyy").format(times);

		} catch (Exception e) {
			return "";
		}
	}

	public static String parseLongTimeGetMonth(long times) {
		try {
			return new SimpleDateFormat("MM").format(times);

		} catch (Exception e) {
			return "";
		}
	}

	public static String parseLongTimeGetYearAndMonth(long times) {
		try {
			return new SimpleDateFormat("yyyy年MM月").format(times);

		} catch (Exception e) {
			return "";
		}
	}

	public static String parseLongTimeGetYearAndMonthDay(long times) {
		try {
			return new SimpleDateFormat("yyyy年MM月dd日").format(times);

		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Re-parses full date-time text into a shorter form. Null or malformed input gives an empty
	 * string.
	 */
	public static String parseTimeString(String times) {
		try {
			return new SimpleDateFormat("MM/dd HH:mm").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(times));

		} catch (Exception e) {
			return "";
		}
	}

	public static String parseTimeStringGetYear(String times) {
		try {
			return new SimpleDateFormat("yyyy").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(times));

		} catch (Exception e) {
			return "";
		}
	}

	public static String parseTimeStringGetMonth(String times) {
		try {
			// Passing the two-digit month through Integer.parseInt drops the leading zero, so "03"
			// becomes "3".
			return String.valueOf(Integer.parseInt(new SimpleDateFormat("MM").format(new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss").parse(times))));

		} catch (Exception e) {
			return "";
		}
	}

	public static String parseTimeStringGetYearAndMonth(String times) {
		try {
			return new SimpleDateFormat("yyyy年MM月").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(times));
		} catch (Exception e) {
			return "";
		}
	}
	/**
	 * 
	 * @Description: 获取当前年
	 * @return:String
	 */
	public static String getCurentYear() {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
		String dateString = formatter.format(currentTime);
		return dateString;
	}
	/**
	 * 
	 * @Description: 获取当前月
	 * @return:String
	 */
	public static String getCurentMonth(){
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("MM");
		String dateString = formatter.format(currentTime);
		// Same leading-zero removal as parseTimeStringGetMonth, applied to the current month.
		return String.valueOf(Integer.parseInt(dateString));
	}
	/**
	 * yyyy/MM/dd HH:mm
	 * @return:String
	 */
	public static String getYearMonthDayHourMin(long timeMillis){
		Date date = new Date(timeMillis);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		return sdf.format(date);
	}
	

}
