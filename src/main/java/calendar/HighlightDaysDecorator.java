package calendar;

import android.content.Context;

import app.calendar.DayDecorator;
import app.calendar.DayDecoratorState;
import app.text.DotLineSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

import utils.DimensionUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dots every day in days except the selected one, so a selected day never gets this mark on top of
 * its own selection decoration.
 */
public final class HighlightDaysDecorator implements DayDecorator {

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

        return days.contains(day) && !Intrinsics.areEqual(day, selectedDay);
    }

    @Override
    public void decorate(DayDecoratorState state) {
        // Despite its name, this value is not a density. It is 3dp converted to pixels and passed
        // to the span.
        float density = DimensionUtils.dpToPx(3);
        int dotColor = androidx.core.content.ContextCompat.getColor(context, R.color.primary);

        DotLineSpan span = new DotLineSpan(dotColor, density);
        LinkedList<DayDecoratorState.SpanEntry> spans = state.spans;
        // With no span list, nothing is added and decorated is left unchanged.
        if (spans != null) {
            spans.add(new DayDecoratorState.SpanEntry(span));
            state.decorated = true;
        }
    }
}
