/*
 * Holds one day as the strings a date tab shows: a zero-padded day number such as "01", a short
 * day name such as "CUM" and a month such as "OCAK". It also keeps the year and the Date itself.
 */
package com.prineria.gsgazeteler;

import java.util.Date;

/**
 * A date split into the parts that a date tab shows.
 */
public class MyDate {

    private String dayNumber;
    private String day;
    private String month;
    private String year;
    private Date pureDate;

    public String getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(String dayNumber) {
        this.dayNumber = dayNumber;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setPureDate(Date pureDate) {
        this.pureDate = pureDate;
    }
}
