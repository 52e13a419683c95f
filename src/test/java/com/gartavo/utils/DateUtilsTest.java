/*
 * Tests DateUtils' week and month arithmetic with Monday as the first day of the week. The first
 * day lives in the static DateUtils.FIRST_DAY_OF_WEEK, which is set before each test and put back
 * to Sunday after it, so each test starts from Monday-first. Dates come from the day helper in
 * local time, and days are compared through DateUtils.formatDay.
 */
package com.gartavo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The week and month arithmetic that the week and month views rest on, Monday first as the app sets it. */
public class DateUtilsTest {

  /**
   * The field is static and shared by every caller of DateUtils, so it is set again before each
   * test.
   */
  @Before
  public void mondayFirst() {
    DateUtils.FIRST_DAY_OF_WEEK = Calendar.MONDAY;
  }

  /**
   * Restores Sunday so other tests in the same JVM see the default, including after a test that
   * fails.
   */
  @After
  public void reset() {
    DateUtils.FIRST_DAY_OF_WEEK = Calendar.SUNDAY;
  }

  /**
   * The month is 1-based and converted to Calendar's 0-based month, and the minute is fixed at 30.
   * For example, day(2026, 12, 20, 15) is 20 December 2026 at 15:30 local time.
   */
  private static Date day(int year, int month, int day, int hour) {
    return new GregorianCalendar(year, month - 1, day, hour, 30).getTime();
  }

  @Test
  public void aWeekRunsMondayToSundayFromLocalMidnight() {
    List<Date> week = DateUtils.dateToWeek(day(2026, 12, 20, 15)); // a Sunday afternoon
    assertEquals(7, week.size());
    // day(2026, 12, 14, 0) is 00:30 on Monday 14 December. Taking 30 minutes off requires the
    // week's first entry to be exactly local midnight.
    assertEquals(day(2026, 12, 14, 0).getTime() - 30 * 60 * 1000, week.get(0).getTime());
    assertEquals("2026-12-20", DateUtils.formatDay(week.get(6)));
    // The names array is given Sunday first, so "周一" shows that the week's first day is a Monday.
    assertEquals("周一", DateUtils.getWeekOfDate(week.get(0),
        new String[] { "周日", "周一", "周二", "周三", "周四", "周五", "周六" }));
  }

  @Test
  public void theWeekAcrossNewYearIsWeekOneOfTheNewYear() {
    // 30 December 2025 falls in the week of Monday 29 December to Sunday 4 January, which holds 1
    // January 2026, so it is counted as week 1.
    assertEquals(1, DateUtils.getWeekInYear(day(2025, 12, 30, 9)));
    assertEquals("2025-12-29", DateUtils.formatDay(DateUtils.dateToWeek(2026, 1).get(0)));
    // Week 1 begins on 29 December 2025, and adding 51 × 7 = 357 days gives Monday 21 December
    // 2026 as the start of week 52.
    assertEquals("2026-12-21", DateUtils.formatDay(DateUtils.dateToWeek(2026, 52).get(0)));
    // the last week of 2026 holds 1 January 2027, so 2026 has 52 weeks before it
    assertEquals(52, DateUtils.getWeekCountByYear(2026));
    // Round trip for a mid-year date. Index 2 of the week is its Wednesday, which must map back to
    // the week number it came from.
    assertEquals(DateUtils.getWeekInYear(day(2026, 7, 15, 9)),
        DateUtils.getWeekInYear(DateUtils.dateToWeek(2026, DateUtils.getWeekInYear(day(2026, 7, 15, 9))).get(2)));
  }

  @Test
  public void monthRowsAndWeeksOfAMonth() {
    // 1 March 2026 is a Sunday: with Monday first it ends the first row, so March spans 6 rows
    assertEquals(6, DateUtils.getWeekCountByMonth(2026, 3));
    // Month rows use the same Monday-first weeks: row 1 of March 2026 runs from Monday 23 February
    // to Sunday 1 March. Rows 2 to 5 start on 2, 9, 16 and 23 March, and row 6 holds 30 and 31
    // March.
    assertEquals("2026-02-23", DateUtils.formatDay(DateUtils.dateToWeek(2026, 3, 1).get(0)));
    assertEquals("2026-03-02", DateUtils.formatDay(DateUtils.dateToWeek(2026, 3, 2).get(0)));
    assertEquals(31, DateUtils.dateToMonth(2026, 3).size());
    // 2 March opens row 2 of March, so it is in week 2 of the month.
    assertEquals(2, DateUtils.getWeekInMonth(day(2026, 3, 2, 9)));
  }

  @Test
  public void everyWeekOfTheSpinnersYearsFollowsTheWeekBefore() throws Exception {
    // Starts from the Monday of 2009's last week, so the first step checks that week 1 of 2010
    // begins exactly 7 days later. Chaining through each year boundary catches any gap or overlap
    // between years.
    Date before = DateUtils.dateToWeek(2009, DateUtils.getWeekCountByYear(2009)).get(0);
    // 2012 has 53 weeks: it begins on a Sunday and has 366 days
    assertEquals(53, DateUtils.getWeekCountByYear(2012));
    for (int year = 2010; year <= 2030; year++) {
      for (int week = 1; week <= DateUtils.getWeekCountByYear(year); week++) {
        Date monday = DateUtils.dateToWeek(year, week).get(0);
        assertEquals(week, DateUtils.getWeekInYear(monday));
        // The message names the year and week that broke the 7-day step.
        assertEquals(year + "/" + week, 7, DateUtils.daysBetween(before, monday));
        before = monday;
      }
    }
  }

  @Test
  public void theRowsOfAMonthHoldItsDaysFromTheFirstToTheLast() {
    for (int month = 1; month <= 12; month++) {
      List<Date> days = DateUtils.dateToMonth(2026, month);
      int rows = DateUtils.getWeekCountByMonth(2026, month);
      // The first day of each month must fall in row 1, its last day in the last row, and the row
      // after that must start later. Together these show the row count neither cuts off nor pads
      // the month.
      assertTrue(DateUtils.dateToWeek(2026, month, 1).contains(days.get(0)));
      assertTrue(DateUtils.dateToWeek(2026, month, rows).contains(days.get(days.size() - 1)));
      assertTrue(DateUtils.dateToWeek(2026, month, rows + 1).get(0).after(days.get(days.size() - 1)));
    }
  }

  @Test
  public void sundayFirstWhenTheAppDoesNotSetIt() {
    DateUtils.FIRST_DAY_OF_WEEK = Calendar.SUNDAY;
    // With Sunday first, the week of Sunday 20 December 2026 starts on that same day.
    assertEquals("2026-12-20", DateUtils.formatDay(DateUtils.dateToWeek(day(2026, 12, 20, 15)).get(0)));
  }
}
