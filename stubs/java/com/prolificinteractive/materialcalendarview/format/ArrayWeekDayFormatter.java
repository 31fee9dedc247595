// Stand-in for material-calendarview's ArrayWeekDayFormatter (no registry serves it): labels from
// an array of seven.
package com.prolificinteractive.materialcalendarview.format;

public class ArrayWeekDayFormatter implements WeekDayFormatter {
    private final CharSequence[] weekDayLabels;

    public ArrayWeekDayFormatter(CharSequence[] weekDayLabels) {
        if (weekDayLabels.length != 7) throw new IllegalArgumentException("Array must contain exactly 7 elements");
        this.weekDayLabels = weekDayLabels;
    }

    @Override
    public CharSequence format(int dayOfWeek) { return weekDayLabels[dayOfWeek]; }
}
