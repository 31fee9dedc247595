// Stand-in for material-calendarview's DayViewFacade (no registry serves it): what decorators set
// on one day cell.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.LinkedList;
import java.util.List;

public class DayViewFacade {
    private final LinkedList<Object> spans = new LinkedList<>();
    private Drawable backgroundDrawable;

    public void addSpan(Object span) { spans.add(span); }

    public void setBackgroundDrawable(Drawable drawable) { backgroundDrawable = drawable; }

    public List<Object> getSpans() { return spans; }

    public Drawable getBackgroundDrawable() { return backgroundDrawable; }
}
