// Stand-in for the outside calendar library's day value (com.tyczj.extendedcalendarview.Day): the
// year, month (1-12) and day of month of one calendar cell.
package com.tyczj.extendedcalendarview;

public class Day {
    private final int year;
    private final int month;
    private final int day;

    public Day(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    /** 1 for January … 12 for December. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public String toString() {
        return String.format("%04d-%02d-%02d", year, month, day);
    }
}
