package com.daltevio.panjika;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The grid rule that the calendars rest on: whole weeks from Sunday, as many as the month needs. */
public class DateManagerTest {

    @Test
    public void gridIsWholeWeeksFromSundayCoveringTheMonth() {
        assertGrid(new DateManager(1, 2026), 4, "2026.02.01", "2026.02.28");  // 28 days from a Sunday
        assertGrid(new DateManager(9, 2022), 6, "2022.09.25", "2022.11.05");  // 31 days from a Saturday
    }

    @Test
    public void monthsTurnAcrossTheYearsEnd() {
        DateManager manager = new DateManager(11, 2022);
        manager.nextMonth();
        assertGrid(manager, 5, "2023.01.01", "2023.02.04");
        manager = new DateManager(0, 2022);
        manager.prevMonth();
        assertGrid(manager, 5, "2021.11.28", "2022.01.01");
    }

    private static void assertGrid(DateManager manager, int weeks, String first, String last) {
        List<Date> days = manager.getDays();
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
        assertEquals(weeks, manager.getWeeks());
        assertEquals(weeks * 7, days.size());
        assertEquals(first, format.format(days.get(0)));
        assertEquals(last, format.format(days.get(days.size() - 1)));
    }
}
