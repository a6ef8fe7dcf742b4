/*
 * Static helpers for building and labelling a year of day pages and for scaling bitmap resources.
 */
package com.prineria.gsgazeteler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public final class Utils {


    public static List<Date> getDaysOfYear(){

        // Starts from the current moment, so both bounds keep the current time of day. The range
        // runs from January 1 to December 31 of this year.
        Calendar cal = Calendar.getInstance(new Locale("tr"));
        cal.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        cal.set(Calendar.DAY_OF_YEAR, 1);
        Date startDate = cal.getTime();

        cal.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        cal.set(Calendar.MONTH, Calendar.DECEMBER);
        cal.set(Calendar.DATE, 31);
        Date endDate = cal.getTime();

        List<Date> dates = new ArrayList<>();
        Calendar calendar = new GregorianCalendar(new Locale("tr"));
        calendar.setTime(startDate);

        // include the last day of the year as well
        while (!calendar.getTime().after(endDate))
        {
            dates.add(calendar.getTime());
            // Each step adds one calendar day, giving 365 entries, or 366 in a leap year.
            calendar.add(Calendar.DATE, 1);
        }

        return dates;
    }

    public static MyDate getFormattedDate(Date date){

        // The Turkish pattern yields four dash-separated parts: two-digit day, abbreviated
        // weekday, full month name and four-digit year. The split indexes below rely on that order
        // and on no part containing a dash.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-EEE-MMMM-yyyy", new Locale("tr"));
        String[] splittedDate = formatter.format(date).split("-");

        MyDate myDate = new MyDate();
        myDate.setDayNumber(splittedDate[0]);
        myDate.setDay(splittedDate[1].toUpperCase());
        myDate.setMonth(splittedDate[2].toUpperCase());
        myDate.setYear(splittedDate[3]);
        myDate.setPureDate(date);

        return myDate;
    }

    public static int getDatePosition(List<Date> dates, Date currentDate){
        int position = 0;
        // Dates are compared as formatted strings, so only the two-digit year, month and day
        // (padded to four digits) count, not the time. If nothing matches, the loop ends with
        // position equal to the list size.
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMdddd");
        for (Date date:dates){
            String date1 = formatter.format(date);
            String date2 = formatter.format(currentDate);
            if(date1.equals(date2)){
                break;
            }
            position++;
        }

        return position;
    }

    public static Drawable resizeDrawable(Context context, int image, int x, int y){
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), image);
        // Scales to exactly x by y pixels without filtering, then wraps the result with the
        // context's resources so it is sized for display density.
        Bitmap bitmapResized = Bitmap.createScaledBitmap(b, x, y, false);
        return new BitmapDrawable(context.getResources(), bitmapResized);
    }

}
