/*
 * Decorates the one day equal to selectedDay. It sets the selection background drawable and, when
 * showOutline is true, also adds a yellow dot-line span of size 5 on top.
 */
package calendar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.text.DotLineSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;


import kotlin.jvm.internal.Intrinsics;

public final class SelectedDayDecorator implements DayViewDecorator {

    public final Context context;
    public final CalendarDay selectedDay;
    public final boolean showOutline;

    public SelectedDayDecorator(Context context, CalendarDay selectedDay, boolean showOutline) {
        // A null selectedDay fails here at construction, rather than later in shouldDecorate.
        Intrinsics.checkNotNullParameter(selectedDay, "selectedDay");

        this.context = context;
        this.selectedDay = selectedDay;
        this.showOutline = showOutline;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        Intrinsics.checkNotNullParameter(day, "day");

        // Intrinsics.areEqual calls CalendarDay.equals, so a separate CalendarDay instance for the
        // same day still matches.
        return Intrinsics.areEqual(day, selectedDay);
    }

    @Override
    public void decorate(DayViewFacade state) {
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.calendar_selection_bg);

        // If the drawable can't be resolved, the background is left alone. The outline step below
        // can still add its span.
        if (drawable != null) {
            state.setBackgroundDrawable(drawable);
        }

        if (showOutline) {
            // The outline colour comes from the yellow resource, and the fixed 5f size is passed
            // as given with no conversion.
            DotLineSpan span = new DotLineSpan(androidx.core.content.ContextCompat.getColor(context, R.color.yellow), 5f);
            state.addSpan(span);
        }
    }
}
