/*
 * Pages a MaterialCalendarView by week. createRange builds a WeekRange from the calendar's first
 * day of week. createPage turns a page position into a WeekView for that page's start day, and
 * indexOfPage maps a WeekView back to a position through the same range. WeekRange anchors on a
 * start day derived from minDay and counts whole weeks up to maxDay with ChronoUnit.WEEKS. Both
 * the range and the pages read the first day of week from calendarView.
 */
package app.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.WeekFields;

import app.core2.AmountFormatter;

public final class WeekPagerAdapter extends CalendarPagerAdapter
{
	public WeekPagerAdapter(MaterialCalendarView view)
	{
		super(view);
	}
	
	@Override
	public final
	WeekPage createPage(int position)
	{
		final MaterialCalendarView calendar = calendarView;
		final CalendarDay startDay = getPageStartDay(position);
		final DayOfWeek firstDayOfWeek = calendar.getFirstDayOfWeek();
		final boolean showDates = showOtherDates;
		
		return new WeekView(calendar, startDay, firstDayOfWeek, showDates);
	}
	
	@Override
	public final int
	indexOfPage(WeekPage page)
	{
		// Throws ClassCastException for a WeekPage that is not a WeekView; isPageType is the check
		// that tells such pages apart.
		WeekView view = (WeekView) page;
		CalendarDay day = view.day;
		int index = range.indexOfDay(day);
		
		return index;
	}
	
	@Override
	public final boolean
	isPageType(Object page)
	{
		return page instanceof WeekView;
	}
	
	@Override
	public final DayRange
	createRange(CalendarDay minDay, CalendarDay maxDay)
	{
		DayOfWeek firstDay = calendarView.getFirstDayOfWeek();
		DayRange range = new WeekRange(minDay, maxDay, firstDay);
		
		return range;
	}
	
	public static final
	class WeekRange implements DayRange
	{
		public final DayOfWeek  firstDayOfWeek;
		public final CalendarDay startDay;
		public final int        weekCount;
		
		public WeekRange(CalendarDay minDay, CalendarDay maxDay,
		                 DayOfWeek  firstDayOfWeek_)
		{
			// firstDayOfWeek and startDay must be set before indexOfDay is called below, because
			// that method reads both fields.
			firstDayOfWeek = firstDayOfWeek_;
			
			{
				final int    unit  = 1;
				final WeekFields weekFields = WeekFields.c(unit, firstDayOfWeek_);
				final LocalDate minLocalDay = minDay.a;
				final LocalDate day          = minLocalDay.m(unit, weekFields.a);
				
				startDay = CalendarDay.a(day);
			}
			
			final int maxDayIndex = indexOfDay(maxDay);
			// The count includes maxDay's own week: if maxDay falls 3 weeks after startDay,
			// indexOfDay gives 3 and weekCount becomes 4.
			final int pageCount   = maxDayIndex + 1;
			
			weekCount = pageCount;
		}
		
		@Override
		public final CalendarDay
		getItem(int index)
		{
			final int    step = 7;
			final long   days = AmountFormatter.multiply(index, step);
			final LocalDate  date = startDay.a.d0(days);
			final CalendarDay day  = CalendarDay.a(date);
			
			return day;
		}
		
		@Override
		public final int
		indexOfDay(CalendarDay day)
		{
			final WeekFields weekFields     = WeekFields.c(1, firstDayOfWeek);
			final LocalDate dayDate        = day.a;
			final LocalDate date           = dayDate.m(1, weekFields.a);
			final ChronoUnit timeUnit       = ChronoUnit.WEEKS;
			final LocalDate startLocalDate = startDay.a;
			// until with WEEKS counts whole weeks from startDay, so a day before startDay yields a
			// negative index; the long result is narrowed to int.
			final long diff = startLocalDate.until(date, timeUnit);
			final int  index = (int) diff;
			
			return index;
		}
		
		@Override
		public final int
		getCount()
		{
			return weekCount;
		}
	}
}
