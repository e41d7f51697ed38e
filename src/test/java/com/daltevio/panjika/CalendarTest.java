/*
 * Drives MainActivity, Calendar2023 and CalendarAdapter under Robolectric and checks month titles,
 * cell texts, weekday colours, tapped dates and the bangla.db lookup. Small helpers do the shared
 * steps. startCalendar2023 launches a month by its "key" extra, fragmentView finds a tab's view,
 * tap clicks a button and runs the posted work, and assertCell reads one grid cell.
 */
package com.daltevio.panjika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The month calendars as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tappingAMonthInThe2023TabOpensItsCalendar() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Runs the work the tab selection posted, so the second page's fragment and its list exist
        // before fragmentView looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        ListView months = (ListView) fragmentView(activity, c2023Fragment.class);
        assertEquals("মার্চ", months.getItemAtPosition(2));
        shadowOf(months).performItemClick(2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Calendar2023.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("key", -1));
    }

    @Test
    public void calendar2023ShowsTheMonthOfItsKey() {
        Calendar2023 activity = startCalendar2023(2);
        assertEquals("মার্চ 2023\nফাগুন- চৈত্র", ((TextView) activity.findViewById(R.id.tittile)).getText().toString());
        GridView grid = activity.findViewById(R.id.calendarGridView);
        // From Sunday 26 February to Saturday 1 April, both blank.
        assertEquals(35, grid.getChildCount());
        // The colour follows the weekday column even on blank padding cells: Sunday red, Saturday
        // blue, other days black. Cell 0 is Sunday 26 February and cell 6 is Saturday 4 March.
        assertCell(grid, 0, "", "", Color.RED);
        assertCell(grid, 6, "4", "১৯", Color.BLUE);
        assertCell(grid, 7, "5", "২০", Color.RED);
        assertCell(grid, 16, "14", "২৯", Color.BLACK);
        // The Bengali day count restarts at its first day between 14 and 15 March.
        assertCell(grid, 17, "15", "১", Color.BLACK);
        assertCell(grid, 34, "", "", Color.BLUE);
    }

    @Test
    public void the2022TabShowsJanuaryAndItsButtonsTurnTheMonth() {
        View tab = fragmentView(Robolectric.setupActivity(MainActivity.class), c2022Fragment.class);
        TextView title = tab.findViewById(R.id.tittile);
        GridView grid = tab.findViewById(R.id.calendarGridView);
        assertEquals("জানুয়ারি 2022\nপৌষ - মাঘ", title.getText().toString());
        // 1 January 2022 is a Saturday, so it lands in the last cell of the first row, at position
        // 6.
        assertCell(grid, 6, "1", "১৭", Color.BLUE);

        // Two steps forward and one back end on February, so both buttons are tried.
        tap(tab, R.id.nextButton);
        tap(tab, R.id.nextButton);
        tap(tab, R.id.prevButton);
        assertEquals("ফেব্রুয়ারি 2022\nমাঘ- ফাগুন", title.getText().toString());
        // 1 February 2022 is at position 2; each day shows its number, whichever cell view it reuses.
        for (int day = 1; day <= 28; day++) {
            TextView number = grid.getChildAt(day + 1).findViewById(R.id.rastiyaday);
            assertEquals(View.VISIBLE, number.getVisibility());
            assertEquals(String.valueOf(day), number.getText().toString());
        }

        // December 2021 has no rows in bangla.db.
        tap(tab, R.id.prevButton);
        tap(tab, R.id.prevButton);
        assertEquals("ডিসেম্বর 2021\nঅগ্রহায়ণ - পৌষ", title.getText().toString());
        // A date with no row shows a dash. Wednesday 1 December 2021 sits at position 3, so its
        // text is black.
        assertCell(grid, 3, "1", "-", Color.BLACK);
    }

    @Test
    public void tappingACellGivesItsDateAndNothingForPaddingDays() {
        GridView grid = startCalendar2023(2).findViewById(R.id.calendarGridView);
        grid.performItemClick(grid.getChildAt(7), 7, 0);
        CalendarAdapter adapter = (CalendarAdapter) grid.getAdapter();
        // getdate formats the cell's date as day/month/year without zero padding, while a padding
        // cell gives null.
        assertEquals("5/3/2023", adapter.getdate(7));
        assertNull(adapter.getdate(0));
    }

    @Test
    public void firstUseCopiesTheDatabaseFromAssetsAndLooksUpByDateText() {
        // The file must be absent here so that the helper's first open copies it from assets.
        assertFalse(context.getDatabasePath("bangla.db").exists());
        SqlLiteDbHelper helper = new SqlLiteDbHelper(context);
        helper.openDataBase().close();
        // Rows are looked up by day-month-two-digit-year text without padding.
        assertEquals("১", helper.getListPanchang("14-4-23").get(0).getOdiadate());
        // A key with no row ends in a RuntimeException, not an empty list.
        assertThrows(RuntimeException.class, () -> helper.getListPanchang("1-1-24"));
    }

    @Test
    public void titleIsYearDotMonthOfTheShownMonth() {
        // Month 11 is December, so one turn forward wraps into January of the next year.
        CalendarAdapter adapter = new CalendarAdapter(context, 11, 2022);
        adapter.nextMonth();
        assertEquals("2023.01", adapter.getTitle());
    }

    @Test
    public void todayIsRedWithWhiteText() {
        Calendar today = Calendar.getInstance();
        DateManager month = new DateManager(today.get(Calendar.MONTH), today.get(Calendar.YEAR));
        // Day 1 sits at DAY_OF_WEEK - 1, because Sunday is 1 and Sunday is column 0, and day d
        // sits d - 1 cells later. For March 2023, day 1 is a Wednesday (4), so the 15th is at 4 -
        // 2 + 15 = 17.
        int position = month.mCalendar.get(Calendar.DAY_OF_WEEK) - 2 + today.get(Calendar.DAY_OF_MONTH);
        View cell = new CalendarAdapter(context, today.get(Calendar.MONTH), today.get(Calendar.YEAR))
                .getView(position, null, new GridView(context));
        assertEquals(Color.RED, ((ColorDrawable) cell.getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) cell.findViewById(R.id.dateText)).getCurrentTextColor());
    }

    private Calendar2023 startCalendar2023(int key) {
        Intent intent = new Intent(context, Calendar2023.class).putExtra("key", key);
        // setup runs the activity through create, start and resume, so its grid is filled before
        // it is returned.
        return Robolectric.buildActivity(Calendar2023.class, intent).setup().get();
    }

    private static View fragmentView(MainActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first attached fragment of the given type.
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(type + " not shown");
    }

    private static void tap(View tab, int button) {
        tab.findViewById(button).performClick();
        // Lets the click's posted work finish before the caller checks the view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertCell(GridView grid, int position, String day, String bengali, int color) {
        // rastiyaday holds the day of the month, while dateText holds the Bengali date and carries
        // the weekday colour.
        TextView dateText = grid.getChildAt(position).findViewById(R.id.dateText);
        assertEquals(day, ((TextView) grid.getChildAt(position).findViewById(R.id.rastiyaday)).getText().toString());
        assertEquals(bengali, dateText.getText().toString());
        assertEquals(color, dateText.getCurrentTextColor());
    }
}
