/*
 * Adds a dot-line span in the primary colour to every day in a given collection, except the one
 * selected day, which this decorator never touches.
 */
package calendar;

import android.content.Context;

import app.text.DotLineSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import java.util.ArrayList;
import java.util.Collection;

import utils.DimensionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class HighlightDaysDecorator implements DayViewDecorator {

    public final Context context;
    public final Collection<CalendarDay> days;
    public final CalendarDay selectedDay;

    public HighlightDaysDecorator(
            Context context,
            CalendarDay selectedDay,
            ArrayList<CalendarDay> days
    ) {
        this.context = context;
        this.selectedDay = selectedDay;
        this.days = days;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        Intrinsics.checkNotNullParameter(day, "day");

        // Matching uses the collection's contains, so CalendarDay equality decides it. The
        // selected day is excluded even when it is in days, and a null selectedDay matches nothing
        // because day is never null here.
        return days.contains(day) && !Intrinsics.areEqual(day, selectedDay);
    }

    @Override
    public void decorate(DayViewFacade state) {
        // The size passed to the span is 3 run through dpToPx. The colour and span are rebuilt on
        // each decorate call.
        float density = DimensionUtils.dpToPx(3);
        int dotColor = androidx.core.content.ContextCompat.getColor(context, R.color.primary);

        DotLineSpan span = new DotLineSpan(dotColor, density);
        state.addSpan(span);
    }
}
