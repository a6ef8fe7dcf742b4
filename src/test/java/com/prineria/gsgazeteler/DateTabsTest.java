/*
 * Checks the main screen's date strip and the Utils helpers behind it: tab count and selection
 * against the days of the current year, the Turkish tab texts, the day lookup, the pager's count
 * and drawable resizing. A test that starts MainActivity first sets the api/arsiv answer, and each
 * test resets Parse afterwards.
 */
package com.prineria.gsgazeteler;

import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DateTabsTest {

    @After
    public void resetParse() {
        ParseReset.reset();
    }

    @Test
    public void startShowsATabForEachDayButTheLastWithTodaySelected() throws Exception {
        TestPanel.answer("api/arsiv", 200, "[]");
        MainActivity activity = AppScreen.startMain();

        List<Date> days = Utils.getDaysOfYear();
        TabLayout tabs = activity.tabLayout;
        // There is one tab fewer than days in the year because the last day gets none, which
        // matches DatesViewPagerAdapter's count of size minus one.
        assertEquals(days.size() - 1, tabs.getTabCount());
        // DAY_OF_YEAR counts from 1, so today's zero-based position is one less; on 1 January it
        // is 0.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1;
        assertEquals(today, tabs.getSelectedTabPosition());
        assertEquals(today, activity.viewPager.getCurrentItem());

        MyDate date = Utils.getFormattedDate(new Date());
        View tab = tabs.getTabAt(today).getCustomView();
        assertEquals(date.getDayNumber(), ((TextView) tab.findViewById(R.id.dayNumberView)).getText().toString());
        assertEquals(date.getDay(), ((TextView) tab.findViewById(R.id.dayView)).getText().toString());
        assertEquals(date.getMonth(), ((TextView) tab.findViewById(R.id.monthView)).getText().toString());

        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());
        assertNull(activity.containerLayout.getBackground());
    }

    @Test
    public void daysOfYearRunFromTheFirstToTheLastDayOfThisYear() {
        List<Date> days = Utils.getDaysOfYear();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // A leap year such as 2016 gives 366 dates, otherwise 365. Each date must fall in this
        // year, with a DAY_OF_YEAR equal to its index plus one.
        assertEquals(new GregorianCalendar().isLeapYear(year) ? 366 : 365, days.size());
        for (int i = 0; i < days.size(); i++) {
            calendar.setTime(days.get(i));
            assertEquals(year, calendar.get(Calendar.YEAR));
            assertEquals(i + 1, calendar.get(Calendar.DAY_OF_YEAR));
        }
    }

    @Test
    public void formattedDateHasTurkishNamesInCapitals() {
        // 1 January 2016 was a Friday, so the day name is "CUM", the month "OCAK" and the day
        // number the zero-padded "01".
        MyDate date = Utils.getFormattedDate(new GregorianCalendar(2016, Calendar.JANUARY, 1).getTime());
        assertEquals("01", date.getDayNumber());
        assertEquals("CUM", date.getDay());
        assertEquals("OCAK", date.getMonth());
    }

    @Test
    public void datePositionMatchesTheDayWhateverTheTimeAndIsTheSizeWhenMissing() {
        List<Date> dates = Arrays.asList(new GregorianCalendar(2016, Calendar.MARCH, 4, 9, 0).getTime(),
                new GregorianCalendar(2016, Calendar.MARCH, 5, 9, 0).getTime());
        // 23:30 on 5 March matches the entry at 9:00 on 5 March at index 1, so only the calendar
        // day counts, not the time.
        assertEquals(1, Utils.getDatePosition(dates, new GregorianCalendar(2016, Calendar.MARCH, 5, 23, 30).getTime()));
        // 5 April matches neither entry, so the result is the list's size, 2.
        assertEquals(2, Utils.getDatePosition(dates, new GregorianCalendar(2016, Calendar.APRIL, 5).getTime()));
    }

    @Test
    public void pagerLeavesOutTheLastDayAndCountsNoneBelowTwo() {
        List<Date> days = Utils.getDaysOfYear();
        assertEquals(days.size() - 1, new DatesViewPagerAdapter(null, null, days).getCount());
        // An empty list gives 0, not -1.
        assertEquals(0, new DatesViewPagerAdapter(null, null, new ArrayList<Date>()).getCount());
    }

    @Test
    public void resizeDrawableScalesToTheGivenSize() {
        Drawable drawable = Utils.resizeDrawable(RuntimeEnvironment.getApplication(), R.mipmap.bg_newspaper, 30, 40);
        assertEquals(30, drawable.getIntrinsicWidth());
        assertEquals(40, drawable.getIntrinsicHeight());
    }
}
