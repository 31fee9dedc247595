/*
 * A one-week calendar page that uses two rows when other dates are shown and one row otherwise,
 * treats every day as enabled, and fills its week by calling addDay for seven dates.
 */
package app.calendar;

import android.annotation.SuppressLint;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Collection;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

@SuppressLint("ViewConstructor")
public final
class WeekView extends WeekPage
{
	public WeekView(MaterialCalendarView calendarView, CalendarDay day,
	                DayOfWeek  firstDayOfWeek, boolean showOtherDates)
	{
		super(calendarView, day, firstDayOfWeek, showOtherDates);
	}
	
	@Override
	public final int
	getRowCount()
	{
		final boolean otherDates = showOtherDates;
		final int rowCount = otherDates ? 2 : 1;
		
		return rowCount;
	}
	
	@Override
	public final boolean
	isDayEnabled(CalendarDay day)
	{
		return true;
	}
	
	@Override
	public final void
	fillWeek(Collection<BudgetsState> buds,
	         LocalDate start)
	{
		LocalDate current = start;
		int i = 0;
		
		// Each pass hands current to addDay, then advances it with d0(1L) before the next of the
		// seven passes.
		while (i < 7)
		{
			addDay(buds, current);
			current = current.d0(1L);
			i = i + 1;
		}
	}
}
