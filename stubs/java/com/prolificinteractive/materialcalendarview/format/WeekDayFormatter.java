// Stand-in for material-calendarview's WeekDayFormatter (no registry serves it): the label of the
// day of week at a position (0 = the first column).
package com.prolificinteractive.materialcalendarview.format;

public interface WeekDayFormatter {
    CharSequence format(int dayOfWeek);
}
