/*
 * Calendar helpers in the default time zone. calendar() builds every Calendar with
 * FIRST_DAY_OF_WEEK and a one-day minimal first week, and day() turns a 1-based month into a
 * midnight Calendar. offsetInWeek() gives a day's position within its week. The week lists step
 * back to the week start and then collect consecutive days through days(). FIRST_DAY_OF_WEEK is
 * read on each call, so changing it changes later results.
 */
package com.gartavo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 日期工具。周从 FIRST_DAY_OF_WEEK 开始；一年的第 1 周是包含 1 月 1 日的那一周（可从上一年 12 月开始），
 * 一月的第 1 周是包含 1 日的那一周。月份从 1 开始。返回的日期都是当地时间零点。
 */
public class DateUtils {

  /** 每周的第一天（Calendar.SUNDAY 等），所有按周的计算都以它为准 */
  public static int FIRST_DAY_OF_WEEK = Calendar.SUNDAY;

  /** 时:分 */
  public static final SimpleDateFormat format_hm = new SimpleDateFormat("HH:mm");

  private static final long DAY_MS = 24L * 60 * 60 * 1000;

  /** yyyy-MM-dd HH:mm */
  public static String format(Date date) {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
  }

  public static String format(long ms) {
    return format(new Date(ms));
  }

  /** yyyy-MM-dd */
  public static String formatDay(Date date) {
    return new SimpleDateFormat("yyyy-MM-dd").format(date);
  }

  public static String formatDay(long ms) {
    return formatDay(new Date(ms));
  }

  /** HH:mm */
  public static String formatHM(Date date) {
    return format_hm.format(date);
  }

  public static int getYear(Date date) {
    return calendar(date).get(Calendar.YEAR);
  }

  /** 1 到 12 */
  public static int getMonthInYear(Date date) {
    return calendar(date).get(Calendar.MONTH) + 1;
  }

  public static int getDayInMonth(Date date) {
    return calendar(date).get(Calendar.DAY_OF_MONTH);
  }

  public static int getHour(Date date) {
    return calendar(date).get(Calendar.HOUR_OF_DAY);
  }

  public static int getMinute(Date date) {
    return calendar(date).get(Calendar.MINUTE);
  }

  /** 一年中的第几周；跨年的那一周算下一年的第 1 周 */
  public static int getWeekInYear(Date date) {
    return calendar(date).get(Calendar.WEEK_OF_YEAR);
  }

  /** 一月中的第几周 */
  public static int getWeekInMonth(Date date) {
    return calendar(date).get(Calendar.WEEK_OF_MONTH);
  }

  /** 星期几的名称，weekDays 从周日开始（周日、周一…周六） */
  public static String getWeekOfDate(Date date, String[] weekDays) {
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday whatever FIRST_DAY_OF_WEEK is, so
    // weekDays needs seven entries with Sunday first.
    return weekDays[calendar(date).get(Calendar.DAY_OF_WEEK) - 1];
  }

  /** 一年的周数，即 dateToWeek(year, 1..n) 的 n：到下一年第 1 周之前为止 */
  public static int getWeekCountByYear(int year) {
    Calendar first = day(year, 1, 1);
    int days = first.getActualMaximum(Calendar.DAY_OF_YEAR);
    // Counts whole weeks from the start of week 1 to the start of next year's week 1. With Sunday
    // first, Jan 1 on a Tuesday (offset 2), 365 days and the next Jan 1 on a Wednesday (offset 3),
    // this gives (2 + 365 - 3) / 7 = 52.
    return (offsetInWeek(first) + days - offsetInWeek(day(year + 1, 1, 1))) / 7;
  }

  /** 一个月跨几周（月历的行数） */
  public static int getWeekCountByMonth(int year, int month) {
    Calendar first = day(year, month, 1);
    // This is the ceiling of leading blanks plus days over 7. A 31-day month starting on a
    // Saturday, with Sunday first, gives (6 + 31 + 6) / 7 = 6 rows.
    return (offsetInWeek(first) + first.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
  }

  /** date 所在周的 7 天，从 FIRST_DAY_OF_WEEK 开始 */
  public static List<Date> dateToWeek(Date date) {
    Calendar c = calendar(date);
    // Drops the time of day so every returned date is midnight.
    c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
    c.set(Calendar.MILLISECOND, 0);
    // Steps back to the first day of the week, for example 6 days from a Saturday when weeks start
    // on Sunday.
    c.add(Calendar.DATE, -offsetInWeek(c));
    return days(c, 7);
  }

  /** year 年第 week 周的 7 天 */
  public static List<Date> dateToWeek(int year, int week) {
    Calendar c = day(year, 1, 1);
    // Week n is found by adding whole weeks to Jan 1 and taking the week that holds the result, so
    // week 1 may start in December.
    c.add(Calendar.DATE, (week - 1) * 7);
    return dateToWeek(c.getTime());
  }

  /** year 年 month 月第 week 周的 7 天（首尾可含相邻月份的日期） */
  public static List<Date> dateToWeek(int year, int month, int week) {
    Calendar c = day(year, month, 1);
    c.add(Calendar.DATE, (week - 1) * 7);
    return dateToWeek(c.getTime());
  }

  /** year 年 month 月的每一天 */
  public static List<Date> dateToMonth(int year, int month) {
    Calendar c = day(year, month, 1);
    return days(c, c.getActualMaximum(Calendar.DAY_OF_MONTH));
  }

  /** 两个时间（毫秒）是否是同一天 */
  public static boolean isSameDay(long ms1, long ms2) {
    Calendar c1 = calendar(new Date(ms1));
    Calendar c2 = calendar(new Date(ms2));
    return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
        && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
  }

  public static Date addDay(Date date, int days) {
    Calendar c = calendar(date);
    c.add(Calendar.DATE, days);
    return c.getTime();
  }

  /** 两个日期相差的天数（只看日期，不看时间），end 在前时为负 */
  public static int daysBetween(Date start, Date end) throws ParseException {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    // Formatting and parsing back truncates each date to local midnight, so only the calendar days
    // count.
    long from = sdf.parse(sdf.format(start)).getTime();
    long to = sdf.parse(sdf.format(end)).getTime();
    // 四舍五入，抵消夏令时造成的一小时误差
    return (int) Math.round((double) (to - from) / DAY_MS);
  }

  private static Calendar calendar(Date date) {
    Calendar c = new GregorianCalendar();
    c.setFirstDayOfWeek(FIRST_DAY_OF_WEEK);
    // A minimal first week of one day makes the week that holds Jan 1, or the 1st of a month, week
    // 1.
    c.setMinimalDaysInFirstWeek(1);
    c.setTime(date);
    return c;
  }

  /** month 从 1 开始，零点 */
  private static Calendar day(int year, int month, int dayOfMonth) {
    Calendar c = calendar(new Date());
    c.clear();
    c.set(year, month - 1, dayOfMonth);
    return c;
  }

  /** c 是本周的第几天，从 0 开始 */
  private static int offsetInWeek(Calendar c) {
    // Adding 7 keeps the result non-negative. With Monday first, a Sunday gives (1 - 2 + 7) % 7 =
    // 6.
    return (c.get(Calendar.DAY_OF_WEEK) - FIRST_DAY_OF_WEEK + 7) % 7;
  }

  private static List<Date> days(Calendar c, int count) {
    List<Date> list = new ArrayList<Date>(count);
    for (int i = 0; i < count; i++) {
      list.add(c.getTime());
      c.add(Calendar.DATE, 1);
    }
    return list;
  }
}
