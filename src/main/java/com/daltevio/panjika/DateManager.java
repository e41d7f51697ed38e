package com.daltevio.panjika;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds the shown month and gives the dates of its grid: whole weeks from Sunday to Saturday.
 */
public class DateManager {

    /**
     * Day 1 of the shown month.
     */
    Calendar mCalendar;

    /**
     * @param month 0 for January
     * @param year  e.g. 2023
     */
    public DateManager(int month, int year) {
        mCalendar = Calendar.getInstance();
        mCalendar.clear();
        mCalendar.set(year, month, 1);
    }

    /**
     * The dates of the grid, from the Sunday on or before day 1 to the Saturday ending the last week.
     */
    public List<Date> getDays() {
        Calendar day = (Calendar) mCalendar.clone();
        day.add(Calendar.DATE, 1 - day.get(Calendar.DAY_OF_WEEK));
        List<Date> days = new ArrayList<>();
        int count = getWeeks() * 7;
        for (int i = 0; i < count; i++) {
            days.add(day.getTime());
            day.add(Calendar.DATE, 1);
        }
        return days;
    }

    /**
     * Number of grid rows, 4 to 6: the days before day 1 in its week plus the month's days.
     */
    public int getWeeks() {
        int before = mCalendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        return (before + mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
    }

    public int getDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public boolean isCurrentMonth(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM", Locale.US);
        return format.format(mCalendar.getTime()).equals(format.format(date));
    }

    /**
     * True for today's date.
     */
    public boolean isCurrentday(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
        return format.format(new Date()).equals(format.format(date));
    }

    public void nextMonth() {
        mCalendar.add(Calendar.MONTH, 1);
    }

    public void prevMonth() {
        mCalendar.add(Calendar.MONTH, -1);
    }
}
