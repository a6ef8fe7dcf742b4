package com.prineria.gsgazeteler;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Adapter class of dates view pager on main activity.
 */
public class DatesViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Ordered dates. Each page uses one date and the date after it.
     */
    List<Date> daysOfYear;
    private Context context;
    int pageCount;

    /**
     * Initialize adapter class with following parameters.
     *
     * @param fm {@link FragmentManager}
     * @param context {@link Context} context of the activity that uses the adapter.
     * @param daysOfYear {@link List} of dates that holds which days there are news papers.
     */
    public DatesViewPagerAdapter(FragmentManager fm, Context context, List<Date> daysOfYear) {
        super(fm);
        this.context = context;
        this.daysOfYear = daysOfYear;
    }

    //Last day is necessary for query (because of date range in api), so it shouldn't be renderer in the pager. That's why.
    @Override
    public int getCount() {
        // With zero or one dates there is no pair, so the count is 0 rather than negative.
        return Math.max(0, daysOfYear.size() - 1);
    }

    @Override
    public Fragment getItem(int position) {
        // position is always below size - 1, so position + 1 exists.
        return DatesPagerFragment.newInstance(daysOfYear.get(position), daysOfYear.get(position + 1));
    }

    public View getTabView(int position) {
        // Inflated without a parent. The tab strip that receives this view applies its own layout
        // params.
        View tab = LayoutInflater.from(context).inflate(R.layout.tab_view, null);

        TextView dayNumberView = (TextView) tab.findViewById(R.id.dayNumberView);
        TextView dayView = (TextView) tab.findViewById(R.id.dayView);
        TextView monthView = (TextView) tab.findViewById(R.id.monthView);
        MyDate date = Utils.getFormattedDate(daysOfYear.get(position));

        dayNumberView.setText(date.getDayNumber());
        dayView.setText(date.getDay());
        monthView.setText(date.getMonth());

        return tab;
    }

    /**
     * Because current year's dates holds on the adapter list, developer can get current date's position(index) to mark it.
     *
     * @return Position of the current date.
     */
    public int getCurrentDayPosition() {
        // The locale affects calendar rules such as the first day of the week, not the instant
        // returned by getTime.
        Calendar calendar = new GregorianCalendar(new Locale("tr"));
        return Utils.getDatePosition(daysOfYear, calendar.getTime());
    }
}
